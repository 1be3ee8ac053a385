/*
 * Drives the dashboard through its UI: typed caller details, a contact from a stubbed picker that
 * is then pinned, a picked and cleared ringtone, the custom-time wheel and the permissions card.
 * Pickers and permission dialogs are answered through Robolectric shadows, not real system
 * screens, and persistence is checked by recreating the activity or reading a fresh view model.
 */
package com.evdelix.fakeCall

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.evdelix.fakeCall.ui.screens.REQUIRED_PERMISSIONS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboCursor

@Config(qualifiers = "w411dp-h1600dp")
class DashboardTest : AppTest() {
    @Test
    fun typedCallerShows() {
        compose.onNodeWithText(text(R.string.label_caller_name)).performTextInput("Bob")
        compose.onNodeWithText(text(R.string.label_caller_number)).performTextInput("0123")
        compose.onNodeWithText("Bob").assertExists()
        compose.onNodeWithText("0123").assertExists()
    }

    @Test
    fun pickedContactShowsAndPinnedOneIsKept() {
        val picked = Uri.parse("content://com.android.contacts/data/7")
        // The cursor stands in for the contacts provider: a query on the picked URI returns one
        // row with a display name and a number.
        shadowOf(compose.activity.contentResolver).setCursor(picked,
            RoboCursor().apply {
                setColumnNames(listOf(Phone.DISPLAY_NAME, Phone.NUMBER))
                setResults(arrayOf(arrayOf("Alice", "+1 555 0100")))
            })
        click(R.string.caller_mode_contact)
        click(R.string.action_select_contact)
        answerPicker(Intent().setData(picked))
        compose.onNodeWithText(text(R.string.selected_contact_title)).assertExists()
        // Several nodes carry the pinned-contacts description, and the first of them is clicked to
        // pin the contact.
        compose.onAllNodesWithContentDescription(text(R.string.pinned_contacts_title)).onFirst().performClick()
        // Recreating the activity and then reading a fresh view model check that the pin was
        // stored, not only held in memory.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText(text(R.string.pinned_contacts_title)).assertExists()
        assertEquals(listOf(CallContact("Alice", "+1 555 0100")), storedViewModel().pinnedContacts.value)
    }

    @Test
    fun pickedAudioShowsAndClears() {
        click(R.string.settings_select_audio_title)
        // No cursor is set for this URI, and the test expects the shown name to be its last path
        // segment.
        answerPicker(Intent().setData(Uri.parse("content://test.audio/ring.mp3")))
        compose.onNodeWithText("ring.mp3").assertExists()
        click(R.string.action_clear_audio)
        compose.onNodeWithText(text(R.string.default_selected_audio)).assertExists()
    }

    @Test
    fun wheelValueAppliedShowsAsTiming() {
        click(R.string.schedule_kind_set_custom_time)
        // Matches the minutes wheel itself, the node with both this description and a
        // scroll-to-index action; after index 2 is applied, the timing text is expected to read
        // 2:10.
        compose.onNode(hasContentDescription(text(R.string.wheel_picker_minutes)) and hasScrollToIndexAction())
            .performScrollToIndex(2)
        click(R.string.action_apply)
        compose.onNodeWithText(compose.activity.getString(R.string.schedule_kind_countdown_timer, "2:10")).assertExists()
    }

    @Test
    fun permissionsCardShowsUntilGranted() {
        click(R.string.error_grant_permissions)
        val request = shadowOf(compose.activity).lastRequestedPermission
        // Granting through the shadow and then calling onRequestPermissionsResult directly
        // imitates the user accepting the system dialog.
        shadowOf(compose.activity.application).grantPermissions(*REQUIRED_PERMISSIONS)
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(REQUIRED_PERMISSIONS.size) { PackageManager.PERMISSION_GRANTED })
        compose.onNodeWithText(text(R.string.error_grant_permissions)).assertDoesNotExist()
    }

    @Test
    fun cancelledPressFiresNoClick() {
        val card = compose.onNodeWithText(text(R.string.error_grant_permissions))
        // A press that is cancelled before release must not count as a click, so no permission
        // request is recorded until a full down and up.
        card.performTouchInput { down(center); cancel() }
        assertNull(shadowOf(compose.activity).lastRequestedPermission)
        card.performTouchInput { down(center); up() }
        assertNotNull(shadowOf(compose.activity).lastRequestedPermission)
    }
}
