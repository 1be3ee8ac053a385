/*
 * Hosts the settings screen and its two submenus, switching among the main, automation and mailbox
 * pages through one saveable SettingsSubmenu value. The top-bar arrow and system back both go
 * through goBack, which leaves a submenu first and only then calls onBack; a predictive back
 * gesture feeds its progress into a scale applied to the page. MainSettings edits provider, audio,
 * recording and storage values through the view model and runs the update check, while
 * AutomationSettings manages quick-trigger presets and the default delay; fieldItem gives every
 * text setting the same single-line row.
 */
package com.evdelix.fakeCall.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.PredictiveBackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.FolderOff
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Voicemail
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdelix.fakeCall.BuildConfig
import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.R
import com.evdelix.fakeCall.ReleaseInfo
import kotlinx.coroutines.launch

/** A text field as one settings row. */
private fun LazyListScope.fieldItem(value: String, onChange: (String) -> Unit, label: @Composable () -> Unit) = item {
    // Adds exactly one lazy item; the field shows value as given, so the caller must feed onChange
    // back into that value for typing to appear.
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        label = label, singleLine = true)
}

/**
 * Settings: provider, audio and storage, and the automation and mailbox submenus. System back (a
 * predictive gesture shrinks the page as it goes) leaves a submenu, then the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(viewModel: FakeCallViewModel, onBack: () -> Unit) {
    // Saveable, so recreating the activity keeps the user inside the submenu they had open.
    var submenu by rememberSaveable { mutableStateOf(SettingsSubmenu.MAIN) }
    val backProgress = remember { mutableFloatStateOf(0f) }
    val goBack = { if (submenu == SettingsSubmenu.MAIN) onBack() else submenu = SettingsSubmenu.MAIN }
    // The handler is always enabled, so it takes system back on every page. The event flow
    // completes when the gesture is committed, which runs goBack; a cancelled gesture ends collect
    // with a cancellation exception and skips goBack, and in both cases finally returns the page
    // to full size.
    PredictiveBackHandler { events ->
        try {
            // BackProgressCollector is given backProgress, the state the scale below reads.
            events.collect(BackProgressCollector(backProgress))
            goBack()
        } finally {
            backProgress.floatValue = 0f
        }
    }
    // The same host state is passed on to MainSettings, which hands it to the update check.
    val snackbarHostState = rememberStatusSnackbar(viewModel)
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(R.string.settings_title)) }, navigationIcon = {
                IconButton(onClick = goBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
                }
            })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(Modifier.padding(padding).graphicsLayer {
            // Shrinks by up to 10%: progress 0 gives 1.0, 0.5 gives 0.95 and 1 gives 0.9; scaleY
            // copies scaleX to keep the aspect ratio. Reading the state inside the graphicsLayer
            // block updates only the layer, not the composition, on each gesture frame.
            scaleX = 1f - backProgress.floatValue * 0.1f
            scaleY = scaleX
        }) {
            when (submenu) {
                // Only MainSettings can open a submenu, and it does so by setting submenu through
                // this callback.
                SettingsSubmenu.MAIN -> MainSettings(viewModel, snackbarHostState) { submenu = it }
                SettingsSubmenu.AUTOMATION -> AutomationSettings(viewModel)
                SettingsSubmenu.MAILBOX -> MailboxSettings(viewModel)
            }
        }
    }
}

/**
 * The main page: each row reads one view-model flow and writes back through a view-model call or a
 * system picker, and the page owns the update check and its result dialog.
 */
@Composable
private fun MainSettings(viewModel: FakeCallViewModel, snackbarHostState: SnackbarHostState, open: (SettingsSubmenu) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val provider by viewModel.providerName.collectAsState()
    val audioName by viewModel.audioName.collectAsState()
    val recording by viewModel.recordingEnabled.collectAsState()
    val folder by viewModel.recordingFolderUri.collectAsState()
    // Plain remember, so an in-progress flag or a pending dialog is dropped on recreation; both
    // are handed to runUpdateCheck as MutableState.
    val isCheckingUpdates = remember { mutableStateOf(false) }
    val updateDialogRelease = remember { mutableStateOf<ReleaseInfo?>(null) }
    // A cancelled picker returns null and is ignored, so both pickers leave the current setting
    // untouched.
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(viewModel::selectAudio)
    }
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        uri?.let(viewModel::setRecordingFolder)
    }
    // Shared by the card tap, which passes the inverse of the current value, and by the switch, so
    // both toggle the same setting.
    val onRecordingChange = RecordingEnabledChange(viewModel)
    LazyColumn {
        item(content = ComposableSingletons.providerCategoryHeader)
        fieldItem(provider, ProviderNameChange(viewModel)) { Text(stringResource(R.string.settings_provider_name_label)) }
        item {
            PreferenceCard(Icons.Outlined.Save, stringResource(R.string.settings_save_provider_title),
                stringResource(R.string.settings_save_provider_subtitle), SaveProvider(viewModel), null)
        }
        item(content = ComposableSingletons.audioCategoryHeader)
        item {
            // The clear button is built only when an audio name exists; with none, trailing is
            // null and the subtitle shows the no-audio text.
            PreferenceCard(Icons.Outlined.MusicNote, stringResource(R.string.settings_select_audio_title),
                audioName ?: stringResource(R.string.settings_no_audio_selected), { audioPicker.launch(arrayOf("audio/*")) },
                audioName?.let { { IconButton(ClearAudioSelectionHandler(viewModel), content = ComposableSingletons.clearAudioIcon) } })
        }
        item {
            PreferenceCard(Icons.Outlined.Mic, stringResource(R.string.settings_mic_recording_title),
                stringResource(if (recording) R.string.settings_mic_recording_enabled else R.string.settings_mic_recording_disabled),
                { onRecordingChange(!recording) }) { Switch(recording, onRecordingChange) }
        }
        item(content = ComposableSingletons.storageCategoryHeader)
        item {
            // With no folder chosen, the subtitle falls back to the default recordings folder
            // label.
            PreferenceCard(Icons.Outlined.Folder, stringResource(R.string.settings_recording_folder_title),
                folder?.let { Uri.parse(it).lastPathSegment } ?: stringResource(R.string.default_recordings_folder),
                { folderPicker.launch(null) }, null)
        }
        item {
            PreferenceCard(Icons.Outlined.FolderOff, stringResource(R.string.settings_reset_recording_folder_title),
                stringResource(R.string.settings_reset_recording_folder_subtitle), ClearRecordingFolderSelection(viewModel), null)
        }
        item(content = ComposableSingletons.automationCategoryHeader)
        item {
            PreferenceCard(Icons.Outlined.Bolt, stringResource(R.string.settings_automation_title),
                stringResource(R.string.settings_automation_subtitle), { open(SettingsSubmenu.AUTOMATION) },
                ComposableSingletons.arrowForwardIcon)
        }
        item(content = ComposableSingletons.mailboxCategoryHeader)
        item {
            PreferenceCard(Icons.Outlined.Voicemail, stringResource(R.string.settings_category_mailbox),
                stringResource(R.string.settings_mailbox_hub_subtitle), { open(SettingsSubmenu.MAILBOX) },
                ComposableSingletons.arrowForwardIcon)
        }
        item { PreferenceCategoryHeader(stringResource(R.string.settings_about_title)) }
        item {
            PreferenceCard(Icons.Outlined.Info, stringResource(R.string.settings_current_version),
                stringResource(R.string.label_version_prefix, BuildConfig.VERSION_NAME), null, null)
        }
        // Taps are ignored while isCheckingUpdates is true. The check runs in this composition's
        // scope, so it is cancelled if MainSettings leaves composition, for example when a submenu
        // opens.
        item {
            PreferenceCard(Icons.Outlined.Refresh, stringResource(R.string.settings_check_for_updates),
                stringResource(if (isCheckingUpdates.value) R.string.settings_checking_updates else R.string.label_version_prefix,
                    BuildConfig.VERSION_NAME),
                {
                    if (!isCheckingUpdates.value) scope.launch {
                        runUpdateCheck(viewModel, snackbarHostState, context, isCheckingUpdates, updateDialogRelease)
                    }
                }, null)
        }
        item(content = ComposableSingletons.listBottomSpacer)
    }
    // Shown while a release is stored; an empty release name falls back to its tag name.
    updateDialogRelease.value?.let { release ->
        AlertDialog(
            onDismissRequest = { updateDialogRelease.value = null },
            title = ComposableSingletons.updateAvailableTitle,
            text = { Text(stringResource(R.string.dialog_update_available_text, release.name.ifEmpty { release.tagName }, release.body)) },
            confirmButton = {
                TextButton({
                    // The dialog is closed first, then the release page opens in whatever app
                    // handles ACTION_VIEW.
                    updateDialogRelease.value = null
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(release.htmlUrl)))
                }, content = ComposableSingletons.updateNowButtonText)
            },
            dismissButton = { TextButton({ updateDialogRelease.value = null }, content = ComposableSingletons.laterButtonText) },
        )
    }
}

/**
 * The automation page: fields for the quick-trigger preset, the saved presets each with a remove
 * action, and the default delay, which is held as local text until applied.
 */
@Composable
private fun AutomationSettings(viewModel: FakeCallViewModel) {
    val presetName by viewModel.quickTriggerPresetName.collectAsState()
    val callerName by viewModel.quickTriggerCallerName.collectAsState()
    val callerNumber by viewModel.quickTriggerCallerNumber.collectAsState()
    val presets by viewModel.quickTriggerPresets.collectAsState()
    val defaultDelay by viewModel.defaultDelaySeconds.collectAsState()
    // Keyed on defaultDelay: typed text is kept locally and resets to the stored value whenever
    // defaultDelay changes.
    var delayText by remember(defaultDelay) { mutableStateOf(defaultDelay.toString()) }
    LazyColumn {
        item(content = ComposableSingletons.automationCategoryHeaderAlt)
        fieldItem(presetName, QuickTriggerPresetNameChange(viewModel)) { Text(stringResource(R.string.settings_preset_name_label)) }
        fieldItem(callerName, QuickTriggerCallerNameChange(viewModel)) { Text(stringResource(R.string.label_caller_name)) }
        fieldItem(callerNumber, QuickTriggerCallerNumberChange(viewModel)) { Text(stringResource(R.string.label_caller_number)) }
        item {
            Button(SaveQuickTriggerPreset(viewModel), Modifier.padding(horizontal = 16.dp)) {
                Text(stringResource(R.string.settings_save_preset_button))
            }
        }
        item { PreferenceCategoryHeader(stringResource(R.string.label_saved_presets)) }
        if (presets.isEmpty()) item { Text(stringResource(R.string.settings_no_quick_trigger_presets), Modifier.padding(16.dp)) }
        // Items carry no key, so they are identified by position, and a removal shifts every row
        // after it.
        presets.forEach { preset ->
            item {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A preset named "Work" calling as "Boss" from "555" reads "Work · Boss 555".
                    Text("${preset.name} · ${preset.callerName} ${preset.callerNumber}", Modifier.weight(1f))
                    TextButton({ viewModel.removeQuickTriggerPreset(preset) }, content = ComposableSingletons.removeButtonText)
                }
            }
        }
        item { PreferenceCategoryHeader(stringResource(R.string.settings_automation_defaults_title)) }
        fieldItem(delayText, { delayText = it }, ComposableSingletons.defaultDelayLabel)
        item {
            // The raw field text goes to applyDefaultDelay; nothing is parsed or checked here.
            Button({ viewModel.applyDefaultDelay(delayText) }, Modifier.padding(horizontal = 16.dp),
                content = ComposableSingletons.applyToDefaultsButtonText)
        }
        item(content = ComposableSingletons.automationApiCard)
        item(content = ComposableSingletons.listBottomSpacer)
    }
}
