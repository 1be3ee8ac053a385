/*
 * No-argument callback that asks the view model to save the provider.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class SaveProvider(
    private val viewModel: FakeCallViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.saveProvider()
    }
}
