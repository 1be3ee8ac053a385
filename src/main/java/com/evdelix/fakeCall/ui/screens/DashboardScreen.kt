/*
 * Builds the dashboard where the fake call is set up: who calls, what audio plays and when. Each
 * card collects the view model's flows and reports changes back through its methods, so the state
 * lives in FakeCallViewModel rather than in this screen. Pickers for contacts and audio and the
 * permission request are registered as activity-result launchers, and their results are read and
 * passed to the view model. Status messages appear through a shared snackbar helper, and the
 * countdown sheet uses a snapping wheel picker for minutes and seconds.
 */
package com.evdelix.fakeCall.ui.screens

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.evdelix.fakeCall.CallContact
import com.evdelix.fakeCall.CallerInputMode
import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.R
import com.evdelix.fakeCall.ui.components.StopPlaybackOnDispose
import com.evdelix.fakeCall.ui.components.bounceClick
import kotlinx.coroutines.flow.distinctUntilChanged

/** Runtime permissions the dashboard's and settings' jobs need (contacts, microphone). */
val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO)

/**
 * True as soon as any one required permission is not granted.
 */
private fun missingPermissions(context: Context) = REQUIRED_PERMISSIONS.any {
    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
}

/** Name and number of a contact phone row that the picker returned; null when it can't be read. */
private fun readPickedContact(context: Context, uri: Uri): CallContact? = runCatching {
    // The projection fixes the columns: index 0 is the name and index 1 the number. A missing name
    // becomes empty text, while a row without a number makes the CallContact constructor throw,
    // which runCatching turns into null.
    context.contentResolver.query(uri, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use {
        if (it.moveToFirst()) CallContact(it.getString(0).orEmpty(), it.getString(1)) else null
    }
}.getOrNull()

/**
 * Shows minutes and two-digit seconds: 125 becomes "2:05" and 0 becomes "0:00". Minutes are not
 * capped, so 3600 shows as "60:00".
 */
private fun formatDelay(seconds: Int) = "%d:%02d".format(seconds / 60, seconds % 60)

/** A snackbar host that shows each status message of [viewModel] once. */
@Composable
fun rememberStatusSnackbar(viewModel: FakeCallViewModel): SnackbarHostState {
    val snackbarHostState = remember { SnackbarHostState() }
    val status by viewModel.statusMessage.collectAsState()
    // The effect restarts whenever the message changes. Clearing it before showing it returns the
    // flow to null, so posting the same text again still counts as a change.
    LaunchedEffect(status) {
        status?.let { viewModel.clearStatus(); snackbarHostState.showSnackbar(it) }
    }
    return snackbarHostState
}

/** The dashboard: sets up the fake incoming call (caller, audio, timing). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(viewModel: FakeCallViewModel, onOpenSettings: () -> Unit) {
    val context = LocalContext.current
    val snackbarHostState = rememberStatusSnackbar(viewModel)
    // Checked when first composed and again each time the permission dialog returns.
    var permissionsMissing by remember { mutableStateOf(missingPermissions(context)) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        permissionsMissing = missingPermissions(context)
    }
    val onContactSelect = ContactSelectHandler(viewModel)
    // A cancelled pick has no data and does nothing, while a row that can't be read shows a
    // failure message.
    val contactPicker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data ?: return@rememberLauncherForActivityResult
        readPickedContact(context, uri)?.let(onContactSelect) ?: viewModel.showStatus(R.string.status_contact_pick_failed)
    }
    // OpenDocument gives null when the user backs out, and that is ignored.
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(viewModel::selectAudio)
    }
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(R.string.app_title)) }, actions = {
                IconButton(onClick = onOpenSettings) {
                    Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.cd_open_settings))
                }
            })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding), contentPadding = PaddingValues(16.dp)) {
            // The warning card appears only while some permission is missing, and tapping it asks
            // for all of them at once.
            if (permissionsMissing) item {
                Card(
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                    modifier = Modifier.fillMaxWidth().bounceClick { permissionLauncher.launch(REQUIRED_PERMISSIONS) },
                    content = { ComposableSingletonsDashboardScreen.errorGrantPermissions() },
                )
            }
            item(content = ComposableSingletonsDashboardScreen.spacerItem)
            // ACTION_PICK on the phone content type lists phone-number rows. The returned Uri
            // therefore points at a row with the DISPLAY_NAME and NUMBER columns that
            // readPickedContact reads.
            item { CallerCard(viewModel) { contactPicker.launch(Intent(Intent.ACTION_PICK).setType(Phone.CONTENT_TYPE)) } }
            item(content = ComposableSingletonsDashboardScreen.spacerItem)
            item { AudioCard(viewModel) { audioPicker.launch(arrayOf("audio/*")) } }
            item(content = ComposableSingletonsDashboardScreen.spacerItem)
            item { TimingCard(viewModel) }
        }
    }
}

/**
 * title is a string resource id, and the content goes below it in an evenly spaced column.
 */
@Composable
private fun DashboardCard(title: Int, content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

@Composable
private fun CallerCard(viewModel: FakeCallViewModel, onPickContact: () -> Unit) = DashboardCard(R.string.caller_details_title) {
    val mode by viewModel.callerInputMode.collectAsState()
    val onModeChange = CallerInputModeHandler(viewModel)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(mode == CallerInputMode.MANUAL, { onModeChange(CallerInputMode.MANUAL) },
            { Text(stringResource(R.string.caller_mode_manual)) })
        FilterChip(mode == CallerInputMode.CONTACT, { onModeChange(CallerInputMode.CONTACT) },
            { Text(stringResource(R.string.caller_mode_contact)) })
    }
    // Manual mode shows only the two text fields and returns early, so the contact sections below
    // are skipped.
    if (mode == CallerInputMode.MANUAL) {
        val name by viewModel.callerName.collectAsState()
        val number by viewModel.callerNumber.collectAsState()
        OutlinedTextField(name, CallerNameHandler(viewModel), Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_caller_name)) }, singleLine = true)
        OutlinedTextField(number, CallerNumberHandler(viewModel), Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_caller_number)) }, singleLine = true)
        return@DashboardCard
    }
    val selected by viewModel.selectedContact.collectAsState()
    val pinned by viewModel.pinnedContacts.collectAsState()
    val recent by viewModel.recentContacts.collectAsState()
    OutlinedButton(onClick = onPickContact) { Text(stringResource(R.string.action_select_contact)) }
    selected?.let {
        Text(stringResource(R.string.selected_contact_title), style = MaterialTheme.typography.labelLarge)
        Text("${it.name} · ${it.number}")
    }
    // Pinned contacts come before recent ones, and a contact in both lists appears in each. A
    // heading is shown only for a list with entries.
    listOf(R.string.pinned_contacts_title to pinned, R.string.recent_contacts_title to recent).forEach { (title, contacts) ->
        if (contacts.isNotEmpty()) Text(stringResource(title), style = MaterialTheme.typography.labelLarge)
        contacts.forEach { contact ->
            Row(Modifier.fillMaxWidth().bounceClick { ContactSelectHandler(viewModel)(contact) },
                verticalAlignment = Alignment.CenterVertically) {
                Text("${contact.name} · ${contact.number}", Modifier.weight(1f))
                IconButton(onClick = { PinnedContactToggleHandler(viewModel)(contact) }) {
                    // The star is filled when the row's contact is pinned, in whichever list the
                    // row appears.
                    Icon(if (contact in pinned) Icons.Filled.Star else Icons.Outlined.StarBorder,
                        contentDescription = stringResource(R.string.pinned_contacts_title))
                }
            }
        }
    }
}

@Composable
private fun AudioCard(viewModel: FakeCallViewModel, onPickAudio: () -> Unit) = DashboardCard(R.string.audio_preview_title) {
    val context = LocalContext.current
    val uri by viewModel.audioUri.collectAsState()
    val name by viewModel.audioName.collectAsState()
    // A player exists only while playing is true: the DisposableEffect below enters composition
    // when it turns true, and it leaves and releases the player when it turns false.
    var playing by remember { mutableStateOf(false) }
    Text(name ?: stringResource(R.string.default_selected_audio))
    Text(stringResource(R.string.audio_preview_hint), style = MaterialTheme.typography.bodySmall)
    // Keyed on the Uri, so choosing another file while playing releases the old player and starts
    // a new one.
    if (playing) DisposableEffect(uri) {
        val player = runCatching {
            MediaPlayer().apply {
                setDataSource(context, Uri.parse(uri))
                // Reaching the end sets playing to false, which removes the effect and releases
                // the player.
                setOnCompletionListener { playing = false }
                // prepare runs synchronously here. Any failure while creating, preparing or
                // starting leaves player null.
                prepare()
                start()
            }
        }.getOrNull()
        // After a failed start, the button goes back to Play instead of showing Stop with nothing
        // playing.
        if (player == null) playing = false
        StopPlaybackOnDispose { player?.release() }
    }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onPickAudio) { Text(stringResource(R.string.settings_select_audio_title)) }
        if (uri != null) {
            OutlinedButton(onClick = { playing = !playing }) {
                Text(stringResource(if (playing) R.string.action_stop else R.string.action_play))
            }
            // Stopping first takes the playback effect out before the Uri is cleared.
            OutlinedButton(onClick = { playing = false; ClearAudioSelectionHandler(viewModel)() }) {
                Text(stringResource(R.string.action_clear_audio))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimingCard(viewModel: FakeCallViewModel) = DashboardCard(R.string.timing_title) {
    val delay by viewModel.delaySeconds.collectAsState()
    val exact by viewModel.exactTimeMinutes.collectAsState()
    val presets by viewModel.delayPresets.collectAsState()
    var showSheet by remember { mutableStateOf(false) }
    var showTimePicker by remember { mutableStateOf(false) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Tapping Countdown re-applies the current delay, which only clears the exact time.
        FilterChip(exact == null, { viewModel.setDelay(delay) }, ComposableSingletonsDashboardScreen.filterCountdownText)
        // The exact time is set only when the dialog is confirmed, so cancelling leaves the mode
        // as it was.
        FilterChip(exact != null, { showTimePicker = true }, ComposableSingletonsDashboardScreen.filterExactTimeText)
    }
    // An exact time shows as hours and minutes, so 870 shows as "14:30". A zero delay shows the
    // "now" text; any other delay goes through formatDelay.
    Text(
        exact?.let { stringResource(R.string.schedule_kind_exact_time, "%02d:%02d".format(it / 60, it % 60)) }
            ?: stringResource(R.string.schedule_kind_countdown_timer,
                if (delay == 0) stringResource(R.string.delay_now) else formatDelay(delay)),
        style = MaterialTheme.typography.titleLarge,
    )
    OutlinedButton(onClick = { showSheet = true }) { Text(stringResource(R.string.schedule_kind_set_custom_time)) }
    if (presets.isNotEmpty()) {
        Text(stringResource(R.string.label_saved_presets), style = MaterialTheme.typography.labelLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A preset chip is highlighted only in countdown mode and only when it equals the
            // current delay.
            presets.forEach { seconds ->
                FilterChip(exact == null && delay == seconds, { viewModel.setDelay(seconds) }, { Text(formatDelay(seconds)) })
            }
        }
    }
    if (showTimePicker) {
        // Remembered inside the dialog branch, so each opening starts fresh instead of keeping the
        // last choice.
        val state = rememberTimePickerState()
        AlertDialog(
            onDismissRequest = { showTimePicker = false },
            title = { Text(stringResource(R.string.exact_time_picker_dialog_title)) },
            text = { TimePicker(state) },
            confirmButton = {
                TextButton({ viewModel.setExactTime(state.hour, state.minute); showTimePicker = false },
                    content = ComposableSingletonsDashboardScreen.useThisTimeButtonText)
            },
            dismissButton = {
                TextButton({ showTimePicker = false }, content = ComposableSingletonsDashboardScreen.cancelButtonText)
            },
        )
    }
    if (showSheet) {
        // Seeded from the current delay each time the sheet opens: 125 seconds gives 2 minutes and
        // 5 seconds.
        var minutes by remember { mutableIntStateOf(delay / 60) }
        var seconds by remember { mutableIntStateOf(delay % 60) }
        ModalBottomSheet(onDismissRequest = { showSheet = false }) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.custom_call_sheet_title), style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                    WheelPicker(0..59, minutes, stringResource(R.string.wheel_picker_minutes)) { minutes = it }
                    WheelPicker(0..59, seconds, stringResource(R.string.wheel_picker_seconds)) { seconds = it }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Saving a preset neither closes the sheet nor changes the current delay. The
                    // largest value the wheels allow is 59 * 60 + 59 = 3599 seconds.
                    TextButton({ viewModel.saveDelayPreset(minutes * 60 + seconds) },
                        content = ComposableSingletonsDashboardScreen.saveAsPresetButtonText)
                    TextButton({ showSheet = false }, content = ComposableSingletonsDashboardScreen.cancelButtonTextAlt)
                    // Apply sets the countdown, which leaves exact-time mode, and closes the
                    // sheet.
                    TextButton({ viewModel.setDelay(minutes * 60 + seconds); showSheet = false },
                        content = ComposableSingletonsDashboardScreen.applyButtonText)
                }
            }
        }
    }
}

/** A snapping wheel of [range]; the item in the middle row is the value. */
@Composable
private fun WheelPicker(range: IntRange, value: Int, label: String, onValueChange: (Int) -> Unit) {
    val itemHeight = 40.dp
    // Starts with value's item first in the list, and the top padding then places it in the middle
    // row.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = value - range.first)
    val picker = PickerState(listState, rememberSnapFlingBehavior(listState), with(LocalDensity.current) { itemHeight.roundToPx() })
    val haptics = LocalHapticFeedback.current
    // distinctUntilChanged forwards only real changes of the middle index. The effect is keyed on
    // value, so collection restarts with the new value after each change.
    LaunchedEffect(value) {
        snapshotFlow {
            // The middle item is the first visible one, or the next one once the first has
            // scrolled more than half an item out of view. With 80-pixel items, index 5 scrolled
            // by 50 pixels counts as 6.
            picker.state.firstVisibleItemIndex + if (picker.state.firstVisibleItemScrollOffset > picker.itemHeightPx / 2) 1 else 0
        }.distinctUntilChanged().collect(WheelPickerCollector(range, value, haptics, onValueChange))
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The list is three items tall with one item of padding at each end, so the first and last
        // values can still reach the middle row.
        LazyColumn(
            state = picker.state,
            flingBehavior = picker.flingBehavior,
            contentPadding = PaddingValues(vertical = itemHeight),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.height(itemHeight * 3).width(56.dp).semantics { contentDescription = label },
        ) {
            items(range.count()) { index ->
                val item = range.first + index
                // Each value shows as two digits, and the current value is drawn larger than its
                // neighbours.
                Text("%02d".format(item), Modifier.height(itemHeight),
                    style = if (item == value) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.bodyLarge)
            }
        }
        Text(label)
    }
}
