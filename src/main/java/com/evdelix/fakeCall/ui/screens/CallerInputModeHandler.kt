package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.CallerInputMode
import com.evdelix.fakeCall.FakeCallViewModel

/**
 * Handler for call input mode changes.
 * 
 * Architecture:
 * - Lambda handler pattern: Implements function type for composable parameter
 * - Delegation: Forwards call input mode changes to FakeCallViewModel
 * - Type-safe: Implements (CallerInputMode) -> Unit function type
 */
class CallerInputModeHandler(private val viewModel: FakeCallViewModel) : (CallerInputMode) -> Unit {
    /**
     * Passes the mode through unchanged; any validation or state change happens in the view model.
     */
    override fun invoke(mode: CallerInputMode) {
        viewModel.onCallerInputModeChange(mode)
    }
}
