package com.evdelix.fakeCall

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A contacts provider holding one phone row, as the system picker would return it. */
class TestContactsProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(projection).apply {
            addRow(projection!!.map { if (it == Phone.NUMBER) "+1 555 0100" else "Alice" })
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = compose.activity.getString(id)

    private fun click(id: Int) = compose.onNodeWithText(text(id)).performClick()

    /** Answers the activity that the app started for a result, as the system picker would. */
    private fun answerPicker(data: Intent) {
        val shadow = shadowOf(compose.activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        compose.waitForIdle()
    }

    @Test
    fun typedCallerShows() {
        compose.onNodeWithText(text(R.string.label_caller_name)).performTextInput("Bob")
        compose.onNodeWithText(text(R.string.label_caller_number)).performTextInput("0123")
        compose.onNodeWithText("Bob").assertExists()
        compose.onNodeWithText("0123").assertExists()
    }

    @Test
    fun pickedContactShowsAndPinnedOneIsKept() {
        Robolectric.setupContentProvider(TestContactsProvider::class.java, "com.android.contacts")
        click(R.string.caller_mode_contact)
        click(R.string.action_select_contact)
        answerPicker(Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        compose.onNodeWithText(text(R.string.selected_contact_title)).assertExists()
        compose.onAllNodesWithContentDescription(text(R.string.pinned_contacts_title)).onFirst().performClick()
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText(text(R.string.caller_mode_contact)).performClick()
        compose.onNodeWithText(text(R.string.pinned_contacts_title)).assertExists()
        val fresh = FakeCallViewModel(compose.activity.application)
        assertEquals(listOf(CallContact("Alice", "+1 555 0100")), fresh.pinnedContacts.value)
    }

    @Test
    fun pickedAudioShowsAndClears() {
        click(R.string.settings_select_audio_title)
        answerPicker(Intent().setData(Uri.parse("content://test.audio/ring.mp3")))
        compose.onNodeWithText("ring.mp3").assertExists()
        click(R.string.action_clear_audio)
        compose.onNodeWithText("ring.mp3").assertDoesNotExist()
        compose.onNodeWithText(text(R.string.default_selected_audio)).assertExists()
    }

    @Test
    fun wheelValueAppliedShowsAsTiming() {
        click(R.string.schedule_kind_set_custom_time)
        compose.onNode(hasContentDescription(text(R.string.wheel_picker_minutes)) and hasScrollToIndexAction())
            .performScrollToIndex(2)
        click(R.string.action_apply)
        compose.onNodeWithText(compose.activity.getString(R.string.schedule_kind_countdown_timer, "2:10")).assertExists()
    }

    @Test
    fun permissionsCardShowsUntilGranted() {
        click(R.string.error_grant_permissions)
        val request = shadowOf(compose.activity).lastRequestedPermission
        shadowOf(compose.activity.application).grantPermissions(*REQUIRED_PERMISSIONS)
        compose.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(REQUIRED_PERMISSIONS.size) { PackageManager.PERMISSION_GRANTED }
        )
        compose.onNodeWithText(text(R.string.error_grant_permissions)).assertDoesNotExist()
    }

    @Test
    fun cancelledPressFiresNoClick() {
        val card = compose.onNodeWithText(text(R.string.error_grant_permissions))
        card.performTouchInput { down(center); cancel() }
        assertNull(shadowOf(compose.activity).lastRequestedPermission)
        card.performTouchInput { down(center); up() }
        assertNotNull(shadowOf(compose.activity).lastRequestedPermission)
    }
}
