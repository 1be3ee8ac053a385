/*
 * Builds the mailbox submenu as one lazy list driven by the view model's state flows: two chips
 * switch between an MP3-folder mode and a custom node menu, and each mode adds its own rows. In
 * custom mode every node is drawn by MailboxItemContent, which gets the audio launcher and the
 * saveable ids it needs, and the mapping editor for the node named by mappingNodeId appears below
 * the list. Two dialogs sit outside the list, one naming a new node and one picking a digit and
 * target for a new route; each is open exactly while its state is non-null.
 */
package com.evdelix.fakeCall.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.FolderOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.R
import com.evdelix.fakeCall.ivr.IvrNode

/**
 * The voice mailbox submenu: custom menu of nodes (audio, root, digit mappings) or an MP3 folder.
 * The node whose mappings are open is edited below the list.
 */
@Composable
fun MailboxSettings(viewModel: FakeCallViewModel) {
    val mp3Mode by viewModel.mp3IvrMode.collectAsState()
    val mp3Folder by viewModel.mp3IvrFolderUri.collectAsState()
    val ivrNodes by viewModel.ivrNodes.collectAsState()
    val ivrConfig by viewModel.ivrConfig.collectAsState()
    // Saveable, so the ids survive recreation while a system picker is in front;
    // pendingAudioNodeId records which node the next picked file belongs to.
    val pendingAudioNodeId = rememberSaveable { mutableStateOf<String?>(null) }
    val mappingNodeId = rememberSaveable { mutableStateOf<String?>(null) }
    var newNodeTitle by remember { mutableStateOf<String?>(null) }
    // Null while the dialog is closed; otherwise the node that gets the route and the chosen
    // target, which stays null until a chip is picked.
    var newMapping by remember { mutableStateOf<Pair<String, String?>?>(null) }
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        uri?.let(viewModel::setMp3IvrFolder)
    }
    // The pending id is cleared whether or not a file came back, so a cancelled pick leaves the
    // node's audio unchanged and a later result is not applied to a stale node.
    val ivrAudioPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        pendingAudioNodeId.value?.let { id -> uri?.let { viewModel.setIvrNodeAudio(id, it) } }
        pendingAudioNodeId.value = null
    }
    // One read of the state, so the lazy list's count, keys and content see the same list.
    val items = ivrNodes
    val itemContent = MailboxItemContent(items, ivrNodes, ivrConfig, viewModel, pendingAudioNodeId, ivrAudioPicker, mappingNodeId)
    // Looked up by id on each composition, so if that node is deleted this is null and the editor
    // disappears even though mappingNodeId still holds the old id.
    val mappingNode = ivrNodes.firstOrNull { it.id == mappingNodeId.value }
    LazyColumn {
        item(content = ComposableSingletons.mailboxCategoryHeaderAlt)
        item {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips are exclusive: both read the same flag and each only ever sets it to
                // its own value.
                FilterChip(!mp3Mode, { viewModel.onMp3IvrModeChange(false) }, ComposableSingletons.ivrModeCustomLabel)
                FilterChip(mp3Mode, { viewModel.onMp3IvrModeChange(true) }, ComposableSingletons.ivrModeMp3Label)
            }
        }
        if (mp3Mode) {
            item(content = ComposableSingletons.mp3IvrModeCard)
            item {
                PreferenceCard(Icons.Outlined.Folder, stringResource(R.string.settings_mp3_ivr_folder_title),
                    mp3Folder?.let { Uri.parse(it).lastPathSegment } ?: stringResource(R.string.settings_mp3_ivr_no_folder_selected),
                    { folderPicker.launch(null) }, null)
            }
            item {
                PreferenceCard(Icons.Outlined.FolderOff, stringResource(R.string.settings_mp3_ivr_clear_folder_title),
                    stringResource(R.string.settings_mp3_ivr_clear_folder_subtitle), ClearMp3IvrFolderSelection(viewModel), null)
            }
        } else {
            item {
                PreferenceCard(Icons.Outlined.Add, stringResource(R.string.settings_add_node_title),
                    stringResource(R.string.settings_add_node_subtitle), { newNodeTitle = "" }, null)
            }
            if (items.isEmpty()) item(content = ComposableSingletons.noMailboxNodesText)
            // Items are keyed by node id, and a lazy list rejects duplicate keys, so node ids must
            // stay unique.
            items(items.size, ItemKeyLambda({ it.id }, items), ItemContentTypeLambda(NullContentTypeLambda, items)) {
                itemContent(this, it)
            }
            if (mappingNode != null) {
                item { PreferenceCategoryHeader("${stringResource(R.string.settings_digit_mappings)}: ${mappingNode.title}") }
                // The add dialog starts with no target, so its Add button stays disabled until a
                // node chip is chosen.
                item { MappingEditor(viewModel, mappingNode, ivrNodes) { newMapping = mappingNode.id to null } }
            }
        }
        item(content = ComposableSingletons.listBottomSpacer)
    }
    // The dialog shows while newNodeTitle is non-null; the add card opens it with an empty string,
    // and the same value then holds the text being typed.
    newNodeTitle?.let { title ->
        AlertDialog(
            onDismissRequest = { newNodeTitle = null },
            title = ComposableSingletons.newNodeDialogTitle,
            text = {
                OutlinedTextField(title, { newNodeTitle = it }, label = { Text(stringResource(R.string.dialog_node_title_label)) })
            },
            confirmButton = {
                TextButton({ viewModel.addIvrNode(title); newNodeTitle = null }, content = ComposableSingletons.createButtonText)
            },
            dismissButton = { TextButton({ newNodeTitle = null }, content = ComposableSingletons.cancelButtonText) },
        )
    }
    // The digit state lives only while this block is composed, so it starts empty each time the
    // dialog opens; picking a chip rebuilds the pair with the same node id and keeps the typed
    // digit.
    newMapping?.let { (nodeId, targetId) ->
        var digit by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { newMapping = null },
            title = ComposableSingletons.addMappingDialogTitle,
            text = {
                Column {
                    // take(1) keeps only the first character, so typing "12" leaves "1"; clearing
                    // the field leaves it empty.
                    OutlinedTextField(digit, { digit = it.take(1) }, label = ComposableSingletons.digitLabel, singleLine = true)
                    ComposableSingletons.targetNodeLabel()
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Every node, the source node included, is offered as a target.
                        ivrNodes.forEach { node ->
                            FilterChip(node.id == targetId, { newMapping = nodeId to node.id }, { Text(node.title) })
                        }
                    }
                }
            },
            confirmButton = {
                TextButton({
                    // The button is enabled only for exactly one character from DIGITS and a
                    // chosen target, which is why digit[0] and targetId!! cannot fail here.
                    viewModel.addIvrRoute(nodeId, digit[0], targetId!!)
                    newMapping = null
                }, enabled = digit.length == 1 && digit[0] in DIGITS && targetId != null, content = ComposableSingletons.addButtonText)
            },
            dismissButton = { TextButton({ newMapping = null }, content = ComposableSingletons.addMappingCancelButtonText) },
        )
    }
}

/**
 * The keys a phone keypad can send: ten digits, star and hash.
 */
private const val DIGITS = "0123456789*#"

/** Clears the open node's audio; lists its digit mappings, to remove or add. */
@Composable
private fun MappingEditor(viewModel: FakeCallViewModel, node: IvrNode, allNodes: List<IvrNode>, onAddMapping: () -> Unit) {
    // Built once per composition for this node and called with the digit of the row whose remove
    // icon is tapped.
    val removeRoute = RemoveIvrRoute(viewModel, node)
    Column(Modifier.padding(horizontal = 16.dp)) {
        // The clear-audio button appears only when the node has audio.
        if (node.audioUri != null) IconButton(ClearIvrNodeAudio(viewModel, node), content = ComposableSingletons.clearAudioIcon)
        if (node.routes.isEmpty()) Text(stringResource(R.string.settings_no_mappings))
        // Same Char ordering as on the card, so '#' and '*' rows come before '0'.
        node.routes.toSortedMap().forEach { (digit, targetId) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(mappingLabel(digit, targetId, allNodes), Modifier.weight(1f))
                IconButton({ removeRoute(digit) }, content = ComposableSingletons.removeMappingIcon)
            }
        }
        TextButton(onAddMapping, content = ComposableSingletons.addMappingButtonContent)
    }
}
