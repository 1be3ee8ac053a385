/*
 * No-argument callback that asks the view model to clear its MP3 IVR folder selection.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class ClearMp3IvrFolderSelection(
    private val viewModel: FakeCallViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.clearMp3IvrFolderSelection()
    }
}
