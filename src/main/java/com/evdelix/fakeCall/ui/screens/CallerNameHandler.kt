package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

/**
 * Handler for custom caller name changes.
 * 
 * Architecture:
 * - Lambda handler pattern: Implements function type for composable parameter
 * - Delegation: Forwards caller name changes to FakeCallViewModel
 * - Type-safe: Implements (String) -> Unit function type
 */
class CallerNameHandler(private val viewModel: FakeCallViewModel) : (String) -> Unit {
    /**
     * Forwards the name unchanged, empty or blank text included; no trimming happens here.
     */
    override fun invoke(name: String) {
        viewModel.onCallerNameChange(name)
    }
}
