/*
 * Callback for edits to the quick trigger caller name, forwarding each new value unchanged to the
 * view model.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class QuickTriggerCallerNameChange(
    private val viewModel: FakeCallViewModel,
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.onQuickTriggerCallerNameChange(value)
    }
}
