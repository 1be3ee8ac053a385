/*
 * Callback bound to one IVR node: it takes a keypad digit and asks the view model to remove that
 * digit's route from the node.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.ivr.IvrNode

class RemoveIvrRoute(
    private val viewModel: FakeCallViewModel,
    private val node: IvrNode,
) : (Char) -> Unit {

    override fun invoke(digit: Char) {
        viewModel.removeIvrRoute(node.id, digit)
    }
}
