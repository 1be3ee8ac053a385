/*
 * Callback for edits to the quick trigger caller number, forwarding each new value unchanged to
 * the view model.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class QuickTriggerCallerNumberChange(
    private val viewModel: FakeCallViewModel,
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.onQuickTriggerCallerNumberChange(value)
    }
}
