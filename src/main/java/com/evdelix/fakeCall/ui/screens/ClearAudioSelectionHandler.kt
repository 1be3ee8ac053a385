package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

/**
 * Handler for clearing audio selection.
 * 
 * Architecture:
 * - Lambda handler pattern: Implements function type for composable parameter
 * - Delegation: Forwards audio selection clearing to FakeCallViewModel
 * - Type-safe: Implements () -> Unit function type
 */
class ClearAudioSelectionHandler(private val viewModel: FakeCallViewModel) : () -> Unit {
    /**
     * Takes no argument; every invocation forwards to the view model, even with nothing selected.
     */
    override fun invoke() {
        viewModel.clearAudioSelection()
    }
}
