/*
 * Callback for edits to the quick trigger preset name, forwarding each new value unchanged to the
 * view model.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class QuickTriggerPresetNameChange(
    private val viewModel: FakeCallViewModel,
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.onQuickTriggerPresetNameChange(value)
    }
}
