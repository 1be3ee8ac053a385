/*
 * No-argument callback that forwards to the view model to clear the recording folder selection.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class ClearRecordingFolderSelection(
    private val viewModel: FakeCallViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.clearRecordingFolderSelection()
    }
}
