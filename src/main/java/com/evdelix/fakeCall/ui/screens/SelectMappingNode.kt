/*
 * Marks one IVR node as the one being mapped by writing its id into shared Compose state, without
 * calling any view model.
 */
package com.evdelix.fakeCall.ui.screens

import androidx.compose.runtime.MutableState

import com.evdelix.fakeCall.ivr.IvrNode

private class SelectMappingNode(
    private val node: IvrNode,
    private val mappingNodeId: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        mappingNodeId.value = node.id
    }
}
