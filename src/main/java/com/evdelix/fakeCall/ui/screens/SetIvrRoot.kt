/*
 * Callback bound to one IVR node that asks the view model to make that node the IVR root, by its
 * id.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.ivr.IvrNode

private class SetIvrRoot(
    private val viewModel: FakeCallViewModel,
    private val node: IvrNode,
) : () -> Unit {

    override fun invoke() {
        viewModel.setRoot(node.id)
    }
}
