/*
 * Callback bound to one IVR node that asks the view model to delete that node, identified only by
 * its id.
 */
package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.ivr.IvrNode

private class RemoveIvrNode(
    private val viewModel: FakeCallViewModel,
    private val node: IvrNode,
) : () -> Unit {

    override fun invoke() {
        viewModel.deleteNode(node.id)
    }
}
