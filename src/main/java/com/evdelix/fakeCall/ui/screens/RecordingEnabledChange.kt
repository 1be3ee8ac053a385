/*
 * Toggle callback that reports the new recording-enabled Boolean to the view model without
 * transforming it.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class RecordingEnabledChange(
    private val viewModel: FakeCallViewModel,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        viewModel.onRecordingEnabledChange(value)
    }
}
