/*
 * Holds the settings of a fake incoming call and the voice mailbox editor, and writes each change
 * to a private SharedPreferences file as soon as it is made. Screens read the MutableStateFlow
 * fields and call the methods. Every mutator updates its flow first and then writes the same value
 * through store, with lists saved as JSON strings that the read helpers parse back at
 * construction. The voice mailbox is a list of IvrNode objects whose digit routes point at other
 * node ids, plus an IvrConfig naming the start node. The update check is a suspend call that does
 * its network work on the IO dispatcher.
 */
package com.evdelix.fakeCall

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.AndroidViewModel
import com.evdelix.fakeCall.ivr.IvrConfig
import com.evdelix.fakeCall.ivr.IvrNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * State of the dashboard and settings screens, read by the screens and changed only through the
 * methods here. Everything the user sets up persists in SharedPreferences (lists as JSON), so it
 * survives a restart; [statusMessage] carries the last confirmation or refusal for the screens.
 */
class FakeCallViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * All persisted values live in one private-mode file, and the flows below are seeded from it
     * once, when the view model is built.
     */
    private val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Holds the last confirmation or refusal text. Null means nothing is waiting, and the
     * dashboard's snackbar helper sets it back to null as it shows a message.
     */
    val statusMessage = MutableStateFlow<String?>(null)

    /**
     * The caller fields (mode, typed name and number, selected contact) are never stored, so each
     * new view model starts in manual mode with them empty.
     */
    val callerInputMode = MutableStateFlow(CallerInputMode.MANUAL)
    val callerName = MutableStateFlow("")
    val callerNumber = MutableStateFlow("")
    val selectedContact = MutableStateFlow<CallContact?>(null)
    /**
     * Both contact lists are parsed from their JSON arrays here, and an absent key reads as an
     * empty list.
     */
    val recentContacts = MutableStateFlow(readContacts(KEY_RECENT))
    val pinnedContacts = MutableStateFlow(readContacts(KEY_PINNED))

    val audioUri = MutableStateFlow(prefs.getString(KEY_AUDIO_URI, null))
    val audioName = MutableStateFlow(prefs.getString(KEY_AUDIO_NAME, null))

    /**
     * The default delay falls back to 10 seconds when none was saved, and the current delay starts
     * equal to it.
     */
    val defaultDelaySeconds = MutableStateFlow(prefs.getInt(KEY_DEFAULT_DELAY, 10))
    val delaySeconds = MutableStateFlow(defaultDelaySeconds.value)
    /** Minutes after midnight of the exact call time; null while the countdown is in use. */
    val exactTimeMinutes = MutableStateFlow<Int?>(null)
    /**
     * Saved countdown lengths in seconds, kept in ascending order by saveDelayPreset.
     */
    val delayPresets = MutableStateFlow(readInts(KEY_DELAY_PRESETS))

    /**
     * The default passed is an empty string, so getString cannot return null here.
     */
    val providerName = MutableStateFlow(prefs.getString(KEY_PROVIDER, "")!!)
    val recordingEnabled = MutableStateFlow(prefs.getBoolean(KEY_RECORDING, false))
    val recordingFolderUri = MutableStateFlow(prefs.getString(KEY_RECORDING_FOLDER, null))

    /**
     * The quick-trigger form fields are working text only, and saveQuickTriggerPreset clears them
     * after a successful save.
     */
    val quickTriggerPresetName = MutableStateFlow("")
    val quickTriggerCallerName = MutableStateFlow("")
    val quickTriggerCallerNumber = MutableStateFlow("")
    val quickTriggerPresets = MutableStateFlow(readPresets())

    val mp3IvrMode = MutableStateFlow(prefs.getBoolean(KEY_MP3_MODE, false))
    val mp3IvrFolderUri = MutableStateFlow(prefs.getString(KEY_MP3_FOLDER, null))
    val ivrNodes = MutableStateFlow(readNodes())
    /**
     * The root id reads back as null when none was stored, giving a mailbox with no start node.
     */
    val ivrConfig = MutableStateFlow(IvrConfig(prefs.getString(KEY_IVR_ROOT, null)))

    /**
     * Looks up a string resource through the application context and fills in its format
     * arguments, so messages follow the app's current locale.
     */
    private fun text(id: Int, vararg args: Any): String = getApplication<Application>().getString(id, *args)

    fun showStatus(id: Int, vararg args: Any) {
        statusMessage.value = text(id, *args)
    }

    fun clearStatus() {
        statusMessage.value = null
    }

    /**
     * Writes one value, or removes the key when the value is null. Boolean and Int keep their
     * types, while anything else, such as a Uri or JSONArray, is stored as its toString text. The
     * outer apply is Kotlin's scope function; the last one is the editor's asynchronous apply.
     */
    private fun store(key: String, value: Any?) = prefs.edit().apply {
        when (value) {
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()

    // Caller

    fun onCallerInputModeChange(mode: CallerInputMode) {
        callerInputMode.value = mode
    }

    fun onCallerNameChange(name: String) {
        callerName.value = name
    }

    fun onCallerNumberChange(number: String) {
        callerNumber.value = number
    }

    /** Makes [contact] the caller and puts it first among the recent contacts. */
    fun selectContact(contact: CallContact) {
        selectedContact.value = contact
        // Moves the contact to the front, drops an equal older entry and keeps at most MAX_RECENT.
        // With recent A, B, C, D, E, picking C gives C, A, B, D, E, and picking a new F gives F,
        // A, B, C, D and drops E.
        recentContacts.value = (listOf(contact) + recentContacts.value.filter { it != contact }).take(MAX_RECENT)
        store(KEY_RECENT, contactsJson(recentContacts.value))
    }

    fun togglePinnedContact(contact: CallContact) {
        // Equality is by name and number, so the same person with another number is a separate
        // pin. The pinned list has no limit.
        pinnedContacts.update { if (contact in it) it - contact else it + contact }
        store(KEY_PINNED, contactsJson(pinnedContacts.value))
    }

    // Audio

    /** Keeps the picked audio document (with read access across restarts where granted). */
    fun selectAudio(uri: Uri) {
        // Only read access is asked to persist. A refused grant is swallowed by keepAccess, and
        // the selection is kept anyway.
        keepAccess(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val name = displayName(uri)
        audioUri.value = uri.toString()
        audioName.value = name
        store(KEY_AUDIO_URI, uri)
        store(KEY_AUDIO_NAME, name)
        showStatus(R.string.status_audio_selected, name)
    }

    fun clearAudioSelection() {
        audioUri.value = null
        audioName.value = null
        store(KEY_AUDIO_URI, null)
        store(KEY_AUDIO_NAME, null)
    }

    /**
     * Prefers the provider's display-name column, then the Uri's last path segment, then the whole
     * Uri string. A failed or empty query falls through to these fallbacks instead of throwing.
     */
    private fun displayName(uri: Uri): String = runCatching {
        getApplication<Application>().contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
    }.getOrNull() ?: uri.lastPathSegment ?: uri.toString()

    // Timing

    fun setDelay(seconds: Int) {
        // Choosing a countdown always leaves exact-time mode by clearing exactTimeMinutes.
        delaySeconds.value = seconds
        exactTimeMinutes.value = null
    }

    fun setExactTime(hour: Int, minute: Int) {
        // For example, 14:30 becomes 14 * 60 + 30 = 870. delaySeconds is left alone, so returning
        // to the countdown brings back the earlier delay.
        exactTimeMinutes.value = hour * 60 + minute
    }

    fun saveDelayPreset(seconds: Int) {
        // A duplicate is refused with a message. Otherwise the list is re-sorted, so presets 30
        // and 120 plus 60 become 30, 60, 120.
        if (seconds in delayPresets.value) return showStatus(R.string.status_preset_already_saved)
        delayPresets.value = (delayPresets.value + seconds).sorted()
        store(KEY_DELAY_PRESETS, JSONArray(delayPresets.value))
        showStatus(R.string.status_custom_preset_saved)
    }

    /** Takes the default delay in seconds as typed; text that is not a number is ignored. */
    fun applyDefaultDelay(secondsText: String) {
        // Surrounding spaces are ignored, and negative or non-numeric text returns silently with
        // no status: " 45 " sets 45, while "-5" and "abc" change nothing.
        val seconds = secondsText.trim().toIntOrNull()?.takeIf { it >= 0 } ?: return
        defaultDelaySeconds.value = seconds
        store(KEY_DEFAULT_DELAY, seconds)
        // The new default also becomes the current countdown and ends any exact time.
        setDelay(seconds)
        showStatus(R.string.status_preset_applied)
    }

    // Provider, recording and storage

    fun onProviderNameChange(name: String) {
        providerName.value = name
    }

    fun saveProvider() {
        // Only the stored copy is trimmed; providerName keeps the text as typed until the view
        // model is next created.
        store(KEY_PROVIDER, providerName.value.trim())
        showStatus(R.string.status_provider_saved)
    }

    fun onRecordingEnabledChange(enabled: Boolean) {
        recordingEnabled.value = enabled
        store(KEY_RECORDING, enabled)
        showStatus(if (enabled) R.string.status_recording_enabled else R.string.status_recording_disabled)
    }

    fun setRecordingFolder(uri: Uri) {
        // Folders get keepAccess's default read and write access.
        keepAccess(uri)
        recordingFolderUri.value = uri.toString()
        store(KEY_RECORDING_FOLDER, uri)
        showStatus(R.string.status_recording_folder_set)
    }

    fun clearRecordingFolderSelection() {
        recordingFolderUri.value = null
        store(KEY_RECORDING_FOLDER, null)
        showStatus(R.string.status_recording_folder_reset)
    }

    /** Keeps access to a picked document or folder across restarts, where the picker granted it. */
    private fun keepAccess(uri: Uri, flags: Int = TREE_ACCESS) = runCatching {
        // takePersistableUriPermission throws SecurityException when the grant cannot be
        // persisted. runCatching turns that into a failed Result, which callers ignore.
        getApplication<Application>().contentResolver.takePersistableUriPermission(uri, flags)
    }

    // Automation

    fun onQuickTriggerPresetNameChange(name: String) {
        quickTriggerPresetName.value = name
    }

    fun onQuickTriggerCallerNameChange(name: String) {
        quickTriggerCallerName.value = name
    }

    fun onQuickTriggerCallerNumberChange(number: String) {
        quickTriggerCallerNumber.value = number
    }

    /** Saves the typed quick-trigger preset; one without a number, or a sixth one, is refused. */
    fun saveQuickTriggerPreset() {
        val number = quickTriggerCallerNumber.value.trim()
        // The number check comes before the limit check, so an empty form gets this message even
        // when the list is full.
        if (number.isEmpty()) return showStatus(R.string.status_enter_caller_number_preset)
        // With five presets saved, the sixth is refused and the typed fields stay as they are.
        if (quickTriggerPresets.value.size >= MAX_QUICK_TRIGGER_PRESETS) {
            return showStatus(R.string.status_quick_trigger_preset_limit, MAX_QUICK_TRIGGER_PRESETS)
        }
        val callerName = quickTriggerCallerName.value.trim()
        // The name falls back to the caller name and then to the number: with both names blank and
        // number 12345, the preset is named 12345. Duplicates are not checked.
        val name = quickTriggerPresetName.value.trim().ifEmpty { callerName.ifEmpty { number } }
        writePresets(quickTriggerPresets.value + QuickTriggerPreset(name, callerName, number))
        quickTriggerPresetName.value = ""
        quickTriggerCallerName.value = ""
        quickTriggerCallerNumber.value = ""
        showStatus(R.string.status_quick_trigger_preset_saved, name)
    }

    fun removeQuickTriggerPreset(preset: QuickTriggerPreset) {
        // List minus removes only the first preset equal in all three fields.
        writePresets(quickTriggerPresets.value - preset)
        showStatus(R.string.status_quick_trigger_preset_removed)
    }

    // Voice mailbox

    fun onMp3IvrModeChange(enabled: Boolean) {
        mp3IvrMode.value = enabled
        store(KEY_MP3_MODE, enabled)
    }

    fun setMp3IvrFolder(uri: Uri) {
        keepAccess(uri)
        mp3IvrFolderUri.value = uri.toString()
        store(KEY_MP3_FOLDER, uri)
    }

    fun clearMp3IvrFolderSelection() {
        mp3IvrFolderUri.value = null
        store(KEY_MP3_FOLDER, null)
    }

    fun addIvrNode(title: String) {
        // Each node gets a random UUID as its id, so equal titles never clash. A blank title takes
        // the default title resource.
        val name = title.trim().ifEmpty { text(R.string.default_ivr_node_title) }
        writeNodes(ivrNodes.value + IvrNode(UUID.randomUUID().toString(), name))
    }

    fun renameNode(id: String, title: String) {
        // Blank titles are ignored, and an id that matches no node rewrites the list unchanged.
        if (title.isNotBlank()) editNode(id) { it.copy(title = title.trim()) }
    }

    /** Removes the node, every route that leads to it and, if it was the root, the root mark. */
    fun deleteNode(id: String) {
        // Routes are stripped from every remaining node, so no digit points at the deleted id.
        writeNodes(ivrNodes.value.filter { it.id != id }
            .map { node -> node.copy(routes = node.routes.filterValues { it != id }) })
        if (ivrConfig.value.rootId == id) setRoot(null)
    }

    fun setRoot(id: String?) {
        ivrConfig.value = IvrConfig(id)
        // A null id removes the stored key, which reads back as no root.
        store(KEY_IVR_ROOT, id)
    }

    fun setIvrNodeAudio(id: String, uri: Uri) {
        keepAccess(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        editNode(id) { it.copy(audioUri = uri.toString()) }
    }

    fun clearIvrNodeAudio(id: String) = editNode(id) { it.copy(audioUri = null) }

    /**
     * Map plus replaces an existing route for the same digit: routes 1 to A plus 1 to B leave 1 to
     * B. The target id is not checked against the node list.
     */
    fun addIvrRoute(id: String, digit: Char, targetId: String) =
        editNode(id) { it.copy(routes = it.routes + (digit to targetId)) }

    fun removeIvrRoute(id: String, digit: Char) = editNode(id) { it.copy(routes = it.routes - digit) }

    /**
     * Speaks the node's title into a file in app storage with the system text-to-speech engine;
     * once the engine reports the file done, it becomes the node's audio.
     */
    fun autoGenerateNodeAudio(id: String) {
        // The title is captured now, so a rename during synthesis does not change the spoken text.
        // An unknown id does nothing.
        val node = ivrNodes.value.firstOrNull { it.id == id } ?: return
        val app = getApplication<Application>()
        // The file is named after the node id under filesDir/ivr, so generating again overwrites
        // that node's previous recording.
        val file = File(File(app.filesDir, "ivr").apply { mkdirs() }, "$id.wav")
        // The init callback reads the engine through this var because it cannot refer to the
        // object still being built. If the callback comes before the assignment, it gives up.
        var tts: TextToSpeech? = null
        tts = TextToSpeech(app) { status ->
            val engine = tts ?: return@TextToSpeech
            // A failed engine start is shut down and leaves the node's audio unchanged, and so
            // does a synthesis error through onError.
            if (status != TextToSpeech.SUCCESS) return@TextToSpeech engine.shutdown()
            engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) = Unit
                override fun onDone(utteranceId: String?) {
                    // If the node was deleted meanwhile, editNode finds no match and writes the
                    // list back unchanged.
                    editNode(id) { it.copy(audioUri = Uri.fromFile(file).toString()) }
                    engine.shutdown()
                }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) = engine.shutdown()
            })
            // The node id doubles as the utterance id reported to the progress listener.
            engine.synthesizeToFile(node.title, null, file, id)
        }
    }

    /**
     * Replaces the node with the matching id through change and persists the whole list; every
     * single-node edit goes through here.
     */
    private fun editNode(id: String, change: (IvrNode) -> IvrNode) =
        writeNodes(ivrNodes.value.map { if (it.id == id) change(it) else it })

    // Update check

    /** Asks the release server for its latest release and compares it with this build's version. */
    suspend fun checkForUpdatesManual(): UpdateCheckResult = withContext(Dispatchers.IO) {
        try {
            // The server address comes from preferences, with DEFAULT_RELEASE_SERVER as fallback.
            // Trailing slashes are trimmed before the releases path is appended.
            val base = prefs.getString(KEY_RELEASE_SERVER, DEFAULT_RELEASE_SERVER)!!.trimEnd('/')
            val connection = URL("$base/releases/latest").openConnection() as HttpURLConnection
            // Connecting and reading each give up after 10 seconds, and a timeout throws and ends
            // as Unavailable.
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Accept", "application/json")
            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    // tag_name is required, so a reply without it throws in getString and ends as
                    // Unavailable. The other fields read as empty strings when absent.
                    val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                    val release = ReleaseInfo(json.getString("tag_name"), json.optString("name"),
                        json.optString("html_url"), json.optString("body"))
                    if (isNewerVersion(release.tagName, BuildConfig.VERSION_NAME)) {
                        UpdateCheckResult.UpdateAvailable(release)
                    } else {
                        UpdateCheckResult.UpToDate
                    }
                }
                // 403 and 429 both count as the server refusing for now, and any other status is
                // Unavailable.
                HttpURLConnection.HTTP_FORBIDDEN, 429 -> UpdateCheckResult.RateLimited
                else -> UpdateCheckResult.Unavailable
            }
        } catch (e: Exception) {
            // Any exception, from a bad address to unreadable JSON, is returned as Unavailable
            // instead of reaching the caller.
            UpdateCheckResult.Unavailable
        }
    }

    // Persistence of lists

    private fun readContacts(key: String): List<CallContact> = readArray(key).map {
        CallContact(it.getString("name"), it.getString("number"))
    }

    private fun contactsJson(contacts: List<CallContact>) = JSONArray(contacts.map {
        JSONObject().put("name", it.name).put("number", it.number)
    })

    private fun readInts(key: String): List<Int> =
        JSONArray(prefs.getString(key, "[]")).let { a -> List(a.length()) { a.getInt(it) } }

    private fun readPresets(): List<QuickTriggerPreset> = readArray(KEY_QUICK_PRESETS).map {
        QuickTriggerPreset(it.getString("name"), it.getString("callerName"), it.getString("callerNumber"))
    }

    private fun writePresets(presets: List<QuickTriggerPreset>) {
        quickTriggerPresets.value = presets
        store(KEY_QUICK_PRESETS, JSONArray(presets.map {
            JSONObject().put("name", it.name).put("callerName", it.callerName).put("callerNumber", it.callerNumber)
        }))
    }

    /**
     * Routes are stored as a JSON object keyed by one-character strings, and each key's first
     * character becomes the digit again. An empty stored audioUri reads back as null.
     */
    private fun readNodes(): List<IvrNode> = readArray(KEY_IVR_NODES).map { json ->
        val routes = json.getJSONObject("routes")
        IvrNode(
            json.getString("id"), json.getString("title"),
            json.optString("audioUri").ifEmpty { null },
            routes.keys().asSequence().associate { it[0] to routes.getString(it) }
        )
    }

    private fun writeNodes(nodes: List<IvrNode>) {
        ivrNodes.value = nodes
        // A null audioUri is written as an empty string, which readNodes turns back into null.
        // Digit keys become strings because JSON object keys must be strings.
        store(KEY_IVR_NODES, JSONArray(nodes.map { node ->
            JSONObject().put("id", node.id).put("title", node.title).put("audioUri", node.audioUri ?: "")
                .put("routes", JSONObject(node.routes.mapKeys { it.key.toString() }))
        }))
    }

    /**
     * Every JSON list setting shares this reader, and an absent key yields an empty list.
     */
    private fun readArray(key: String): List<JSONObject> =
        JSONArray(prefs.getString(key, "[]")).let { a -> List(a.length()) { a.getJSONObject(it) } }

    companion object {
        const val PREFS = "fakecall_settings"
        /** The setting that names the release server; by default a server on this machine. */
        const val KEY_RELEASE_SERVER = "release_server_url"
        const val DEFAULT_RELEASE_SERVER = "http://localhost:8089"
        const val MAX_QUICK_TRIGGER_PRESETS = 5
        private const val MAX_RECENT = 5
        private const val TREE_ACCESS = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        private const val KEY_RECENT = "recent_contacts"
        private const val KEY_PINNED = "pinned_contacts"
        private const val KEY_AUDIO_URI = "audio_uri"
        private const val KEY_AUDIO_NAME = "audio_name"
        private const val KEY_DEFAULT_DELAY = "default_delay_seconds"
        private const val KEY_DELAY_PRESETS = "delay_presets"
        private const val KEY_PROVIDER = "provider_name"
        private const val KEY_RECORDING = "recording_enabled"
        private const val KEY_RECORDING_FOLDER = "recording_folder"
        private const val KEY_QUICK_PRESETS = "quick_trigger_presets"
        private const val KEY_MP3_MODE = "mp3_ivr_mode"
        private const val KEY_MP3_FOLDER = "mp3_ivr_folder"
        private const val KEY_IVR_NODES = "ivr_nodes"
        private const val KEY_IVR_ROOT = "ivr_root"

        /** True when [tag] (a leading "v" ignored) is a later version than [current], part by part. */
        fun isNewerVersion(tag: String, current: String): Boolean {
            // Each part keeps only its leading digits, and anything else counts as 0:
            // "v1.2.0-beta" gives 1, 2, 0, and a part "rc1" gives 0.
            fun parts(v: String) = v.trim().removePrefix("v").removePrefix("V").split('.')
                .map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
            val a = parts(tag)
            val b = parts(current)
            // Missing trailing parts count as 0, so "1.2" and "1.2.0" are equal. For example,
            // "v1.10.0" against "1.9" compares 1, 10, 0 with 1, 9; the first difference is 10 - 9
            // in the second part, so the tag is newer.
            for (i in 0 until maxOf(a.size, b.size)) {
                val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
                if (diff != 0) return diff > 0
            }
            // Equal versions are not newer.
            return false
        }
    }
}
