/*
 * Covers the mailbox settings, where each node has a title, optional audio and digit routes to
 * other nodes. Before each test it opens the mailbox hub and creates the nodes Main and Sales
 * through the UI, so every test starts with exactly those two, in that order. Outcomes are read
 * from a fresh view model, which shows what was stored.
 */
package com.evdelix.fakeCall

import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

class MailboxTest : AppTest() {
    private fun nodes() = storedViewModel().ivrNodes.value

    private fun addNode(title: String) {
        show(hasText(text(R.string.settings_add_node_title)))
        click(R.string.settings_add_node_title)
        // The title goes into whichever text field has focus, so the create dialog must focus its
        // field when it opens.
        compose.onNode(hasSetTextAction() and isFocused()).performTextInput(title)
        click(R.string.action_create)
    }

    @Before
    fun openMailbox() {
        openSettings()
        show(hasText(text(R.string.settings_mailbox_hub_subtitle)))
        click(R.string.settings_mailbox_hub_subtitle)
        addNode("Main")
        addNode("Sales")
    }

    @Test
    fun nodesRenamedAndMappedAreKept() {
        show(hasText("Sales"))
        compose.onNode(hasSetTextAction() and hasText("Sales")).performTextReplacement("Support")
        show(hasText("Main"))
        // Index 0 is the first node, Main, so the new mapping is added to Main's routes.
        compose.onAllNodesWithText(text(R.string.settings_digit_mappings))[0].performClick()
        show(hasText(text(R.string.action_add_mapping)))
        click(R.string.action_add_mapping)
        compose.onNode(hasSetTextAction() and hasText(text(R.string.dialog_digit_label))).performTextInput("1")
        // Choosing the selectable option labelled Support sets the mapping's target node.
        compose.onNode(hasText("Support") and isSelectable()).performClick()
        click(R.string.action_add)
        compose.activityRule.scenario.recreate()
        compose.onAllNodesWithText(compose.activity.getString(R.string.settings_mapping_chip_label, "1", "Support"))[0].assertExists()
        // Destructuring relies on the stored order matching the order of creation.
        val (main, support) = nodes()
        assertEquals("Support", support.title)
        assertEquals(mapOf('1' to support.id), main.routes)
    }

    @Test
    fun deletingRootClearsRootAndRoutesToIt() {
        val viewModel = storedViewModel()
        val (main, sales) = viewModel.ivrNodes.value
        // Sales is both the target of Main's digit 2 and the root, so deleting it must clear the
        // root id and every route that points to it; single also checks that only Main is left.
        viewModel.addIvrRoute(main.id, '2', sales.id)
        viewModel.setRoot(sales.id)
        viewModel.deleteNode(sales.id)
        assertNull(viewModel.ivrConfig.value.rootId)
        assertEquals(emptyMap<Char, String>(), viewModel.ivrNodes.value.single().routes)
    }

    @Test
    fun pickedAudioLandsOnItsNodeAndClears() {
        show(hasText("Sales"))
        // The last select-audio button belongs to the second node, Sales, so only that node's
        // audioUri is set.
        compose.onAllNodesWithContentDescription(text(R.string.cd_select_audio)).onLast().performClick()
        answerPicker(Intent().setData(Uri.parse("content://test.audio/sales.mp3")))
        assertEquals(listOf(null, "content://test.audio/sales.mp3"), nodes().map { it.audioUri })
        // The clear-audio control is looked for only after Sales's digit mappings have been
        // opened.
        compose.onAllNodesWithText(text(R.string.settings_digit_mappings)).onLast().performClick()
        show(hasContentDescription(text(R.string.cd_clear_audio)))
        compose.onNodeWithContentDescription(text(R.string.cd_clear_audio)).performClick()
        assertNull(nodes()[1].audioUri)
    }

    @Test
    fun generatedAudioBecomesTheNodesAudio() {
        compose.onAllNodesWithText(text(R.string.settings_use_default_audio_title))[0].performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reporting a successful engine init lets the app start writing the node's title to a
        // file.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Main", tts.lastSynthesizeToFileText)
        // onDone gets Main's id as the utterance id, which is how the finished file is matched to
        // its node; that file's URI must then be stored as the node's audio.
        tts.utteranceProgressListener.onDone(nodes()[0].id)
        compose.waitForIdle()
        assertEquals(Uri.fromFile(tts.lastSynthesizeToFile).toString(), nodes()[0].audioUri)
    }
}
