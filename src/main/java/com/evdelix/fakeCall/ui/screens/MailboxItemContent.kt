/*
 * Draws one row of a lazy mailbox list as a MailboxNodeCard and connects each card action to the
 * view model or to shared state. The row index picks the node from items, while ivrNodes is passed
 * to the card whole. Choosing audio from files stores the node id in pendingAudioNodeIdState
 * before launching the file picker, so the id is already set when a result comes back. Editing
 * mappings stores the id in mappingNodeIdState instead.
 */
package com.evdelix.fakeCall.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.ivr.IvrConfig
import com.evdelix.fakeCall.ivr.IvrNode

class MailboxItemContent(
    private val items: List<IvrNode>,
    private val ivrNodes: List<IvrNode>,
    private val ivrConfig: IvrConfig?,
    private val viewModel: FakeCallViewModel,
    private val pendingAudioNodeIdState: MutableState<String?>,
    private val ivrAudioPicker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val mappingNodeIdState: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index falls outside items.
        val node = items[index]
        MailboxNodeCard(
            node = node,
            allNodes = ivrNodes,
            isRoot = ivrConfig?.rootId == node.id,
            onSetRoot = { viewModel.setRoot(node.id) },
            onChooseFromFiles = {
                pendingAudioNodeIdState.value = node.id
                ivrAudioPicker.launch(arrayOf("audio/mpeg", "audio/mp3", "audio/ogg", "audio/wav", "audio/*"))
            },
            onAutoGenerate = { viewModel.autoGenerateNodeAudio(node.id) },
            onEditMappings = {
                mappingNodeIdState.value = node.id
            },
            onRename = { name: String -> viewModel.renameNode(node.id, name) },
            onDelete = { viewModel.deleteNode(node.id) }
        )
    }
}
