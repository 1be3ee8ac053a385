/*
 * Gives each screen test class one MainActivity hosted by Robolectric, plus helpers that find
 * nodes by resource text, click, scroll and answer system pickers. serveRelease starts a local
 * HTTP endpoint for releases and stores its address in the app's preferences, so the update check
 * talks to it.
 */
package com.evdelix.fakeCall

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.sun.net.httpserver.HttpServer
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The app started from MainActivity under Robolectric, with what the screen tests share. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Looks strings up from resources, so tests match the text the screen really shows in the
     * current locale.
     */
    fun text(id: Int) = compose.activity.getString(id)

    fun click(id: Int) = compose.onNodeWithText(text(id)).performClick()

    fun openSettings() = compose.onNodeWithContentDescription(text(R.string.cd_open_settings)).performClick()

    /**
     * Scrolls the one scrollable container until a node matching matcher is in view, and fails if
     * the screen has no such container or more than one.
     */
    fun show(matcher: SemanticsMatcher) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(matcher)

    /** A view model read afresh from storage, as after a restart. */
    fun storedViewModel() = FakeCallViewModel(compose.activity.application)

    /** Answers the activity that the app started for a result, as the system picker would. */
    fun answerPicker(data: Intent) {
        val shadow = shadowOf(compose.activity)
        // Takes the last intent started for a result and replies RESULT_OK with data, so a click
        // that opens a picker must come first.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        compose.waitForIdle()
    }
}

/** Starts a release server on this machine that answers [status] and [body], and points the app at it. */
fun serveRelease(context: Context, status: Int, body: String): HttpServer =
    HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/releases/latest") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
        // commit writes synchronously, so the base URL is stored before any view model reads it,
        // with the port the system chose for port 0.
        context.getSharedPreferences(FakeCallViewModel.PREFS, Context.MODE_PRIVATE).edit()
            .putString(FakeCallViewModel.KEY_RELEASE_SERVER, "http://localhost:${address.port}").commit()
    }
