/*
 * Covers the settings screen: moving into a submenu and back, saving a provider name and the
 * recording switch, quick-trigger presets and their limits, and the manual update check against a
 * local release server.
 */
package com.evdelix.fakeCall

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h1600dp")
class SettingsTest : AppTest() {
    private fun type(label: Int, value: String) =
        compose.onNode(hasSetTextAction() and hasText(text(label))).performTextInput(value)

    /**
     * Runs on the UI thread, where the activity's back dispatcher and its callbacks live.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun submenuOpensAndBackReturns() {
        openSettings()
        click(R.string.settings_automation_title)
        compose.onNodeWithText(text(R.string.settings_preset_name_label)).assertExists()
        // The first back leaves the automation submenu for the main settings list, and the second
        // leaves settings for the dashboard's timing card.
        back()
        compose.onNodeWithText(text(R.string.settings_save_provider_title)).assertExists()
        back()
        compose.onNodeWithText(text(R.string.timing_title)).assertExists()
    }

    @Test
    fun savedProviderAndRecordingSwitchPersist() {
        openSettings()
        type(R.string.settings_provider_name_label, "Carrier X")
        click(R.string.settings_save_provider_title)
        click(R.string.settings_mic_recording_title)
        // Recreating the activity checks the UI after a restart, and the fresh view models check
        // storage.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Carrier X").assertExists()
        assertEquals("Carrier X", storedViewModel().providerName.value)
        assertTrue(storedViewModel().recordingEnabled.value)
    }

    @Test
    fun presetIsSavedAndRemoved() {
        openSettings()
        click(R.string.settings_automation_title)
        type(R.string.settings_preset_name_label, "Boss")
        type(R.string.label_caller_number, "555")
        click(R.string.settings_save_preset_button)
        // The expected row text joins the preset name and number exactly as shown, spacing
        // included.
        compose.onNodeWithText("Boss ·  555").assertExists()
        click(R.string.action_remove)
        compose.onNodeWithText(text(R.string.settings_no_quick_trigger_presets)).assertExists()
    }

    @Test
    fun presetWithoutNumberAndSixthPresetAreRefused() {
        val viewModel = storedViewModel()
        // With no number entered, the save is refused and a status message is set.
        viewModel.saveQuickTriggerPreset()
        assertEquals(text(R.string.status_enter_caller_number_preset), viewModel.statusMessage.value)
        // Numbers 550 to 555 make six distinct presets; the sixth save is refused with a message
        // carrying the limit 5, and five presets remain stored.
        repeat(6) {
            viewModel.onQuickTriggerCallerNumberChange("55$it")
            viewModel.saveQuickTriggerPreset()
        }
        assertEquals(compose.activity.getString(R.string.status_quick_trigger_preset_limit, 5), viewModel.statusMessage.value)
        assertEquals(5, storedViewModel().quickTriggerPresets.value.size)
    }

    @Test
    fun newerReleaseOpensUpdateDialog() {
        val server = serveRelease(compose.activity, 200,
            """{"tag_name":"v9.0","name":"9.0","html_url":"http://localhost/r/9.0","body":"New"}""")
        try {
            openSettings()
            click(R.string.settings_check_for_updates)
            // The dialog appears only after the HTTP round trip completes, so it is polled for up
            // to ten seconds.
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText(text(R.string.dialog_update_available_title))).fetchSemanticsNodes().isNotEmpty()
            }
            click(R.string.action_update_now)
            val opened = shadowOf(compose.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("http://localhost/r/9.0", opened.dataString)
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
