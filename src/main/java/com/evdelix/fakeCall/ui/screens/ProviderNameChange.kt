/*
 * Text-change callback that passes each new provider name string unchanged to the view model.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel

class ProviderNameChange(
    private val viewModel: FakeCallViewModel,
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.onProviderNameChange(value)
    }
}
