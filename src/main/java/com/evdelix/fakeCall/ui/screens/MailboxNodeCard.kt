/*
 * Renders one mailbox node as a card whose rows each hand a user action back to the caller through
 * a callback, so the card itself changes no data. The title field keeps a local copy of the text
 * that is reset whenever the node's title changes, while every keystroke is also reported through
 * onRename. The audio, root and mapping rows read straight from node, and mapping labels resolve
 * target ids against allNodes through mappingLabel.
 */
package com.evdelix.fakeCall.ui.screens

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdelix.fakeCall.R
import com.evdelix.fakeCall.ivr.IvrNode

/** A digit mapping as shown to the user: the digit and the title of the node it leads to. */
@Composable
fun mappingLabel(digit: Char, targetId: String, allNodes: List<IvrNode>) = stringResource(
    R.string.settings_mapping_chip_label, digit.toString(), allNodes.firstOrNull { it.id == targetId }?.title ?: targetId)

/**
 * One node of the voice mailbox: its title (edited in place), its audio and its digit mappings,
 * with the actions that change them.
 */
@Composable
fun MailboxNodeCard(
    node: IvrNode,
    allNodes: List<IvrNode>,
    isRoot: Boolean,
    onSetRoot: () -> Unit,
    onChooseFromFiles: () -> Unit,
    onAutoGenerate: () -> Unit,
    onEditMappings: () -> Unit,
    onRename: (String) -> Unit,
    onDelete: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Keyed on node.title, so the field shows the stored title again whenever it
                // changes; while typing, the local value answers each keystroke at once and
                // onRename receives the full text each time.
                var title by remember(node.title) { mutableStateOf(node.title) }
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it; onRename(it) },
                    label = { Text(stringResource(R.string.dialog_node_title_label)) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                // Deletion fires straight away; the card asks for no confirmation.
                IconButton(onClick = onDelete, content = ComposableSingletons.deleteNodeIcon)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.settings_node_audio_title) + ": " +
                        (node.audioUri?.let { Uri.parse(it).lastPathSegment }
                            ?: stringResource(R.string.settings_no_audio_selected)),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = onChooseFromFiles, content = ComposableSingletons.selectAudioIcon)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The root node shows a star and a label instead of the set-as-root button, so
                // onSetRoot can only be called for a node that is not yet the root.
                if (isRoot) {
                    ComposableSingletons.rootStarIcon()
                    ComposableSingletons.rootMenuLabel()
                } else {
                    TextButton(onClick = onSetRoot, content = ComposableSingletons.setAsRootButtonContent)
                }
                TextButton(onClick = onAutoGenerate) {
                    Text(stringResource(R.string.settings_use_default_audio_title))
                }
            }
            TextButton(onClick = onEditMappings) {
                // Sorted by Char code, so '#' (35) and '*' (42) come before the digits: routes
                // {'1', '#'} read '#' then '1'. A target id with no matching node appears as the
                // raw id.
                val mappings = node.routes.toSortedMap().map { (digit, targetId) -> mappingLabel(digit, targetId, allNodes) }
                Text((listOf(stringResource(R.string.settings_digit_mappings)) + mappings).joinToString("  "))
            }
        }
    }
}
