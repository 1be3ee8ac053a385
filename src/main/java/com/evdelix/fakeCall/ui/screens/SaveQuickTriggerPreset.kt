/*
 * No-argument callback that asks the view model to save the quick trigger preset.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class SaveQuickTriggerPreset(
    private val viewModel: FakeCallViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.saveQuickTriggerPreset()
    }
}
