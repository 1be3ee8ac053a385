package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

/**
 * Handler for custom caller number changes.
 * 
 * Architecture:
 * - Lambda handler pattern: Implements function type for composable parameter
 * - Delegation: Forwards caller number changes to FakeCallViewModel
 * - Type-safe: Implements (String) -> Unit function type
 */
class CallerNumberHandler(private val viewModel: FakeCallViewModel) : (String) -> Unit {
    /**
     * Forwards the number text unchanged, without trimming, formatting or digit checks; empty text
     * passes too.
     */
    override fun invoke(number: String) {
        viewModel.onCallerNumberChange(number)
    }
}
