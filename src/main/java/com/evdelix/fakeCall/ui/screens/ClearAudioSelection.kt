/*
 * Wraps the view model's clearAudioSelection call as a no-argument callback holding the view
 * model.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

private class ClearAudioSelection(
    private val viewModel: FakeCallViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.clearAudioSelection()
    }
}
