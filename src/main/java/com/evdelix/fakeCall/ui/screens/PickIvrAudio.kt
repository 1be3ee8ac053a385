/*
 * Starts an audio file pick for one IVR node and records which node asked, so the picker's result
 * can be matched back to that node.
 */
package com.evdelix.fakeCall.ui.screens

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

import com.evdelix.fakeCall.ivr.IvrNode

private class PickIvrAudio(
    private val node: IvrNode,
    private val ivrAudioPicker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val pendingAudioNodeId: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // The id is stored before launching so that it is already in place whenever the picker
        // returns.
        pendingAudioNodeId.value = node.id
        ivrAudioPicker.launch(arrayOf("audio/*"))
    }
}
