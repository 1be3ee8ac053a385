/*
 * Binds one IVR node to the view model, so invoking this callback clears that node's audio by its
 * id.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.ivr.IvrNode

class ClearIvrNodeAudio(
    private val viewModel: FakeCallViewModel,
    private val node: IvrNode,
) : () -> Unit {

    override fun invoke() {
        viewModel.clearIvrNodeAudio(node.id)
    }
}
