package com.evdelix.fakeCall

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** The update check against a release server on this machine. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    private fun check(status: Int, body: String): UpdateCheckResult {
        server.createContext("/releases/latest") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(FakeCallViewModel.PREFS, Context.MODE_PRIVATE).edit()
            .putString(FakeCallViewModel.KEY_RELEASE_SERVER, "http://localhost:${server.address.port}").commit()
        return runBlocking { FakeCallViewModel(app).checkForUpdatesManual() }
    }

    private fun release(tag: String) =
        """{"tag_name":"$tag","name":"Release $tag","html_url":"http://localhost/r/$tag","body":"Notes"}"""

    @After
    fun stop() = server.stop(0)

    @Test
    fun newerReleaseIsOffered() {
        assertEquals(
            UpdateCheckResult.UpdateAvailable(ReleaseInfo("v2.10", "Release v2.10", "http://localhost/r/v2.10", "Notes")),
            check(200, release("v2.10"))
        )
    }

    @Test
    fun sameOrOlderReleaseIsUpToDate() {
        assertEquals(UpdateCheckResult.UpToDate, check(200, release("v2.2.0")))
    }

    @Test
    fun refusedRequestIsRateLimited() {
        assertEquals(UpdateCheckResult.RateLimited, check(403, """{"message":"rate limit"}"""))
    }

    @Test
    fun badReplyIsUnavailable() {
        assertEquals(UpdateCheckResult.Unavailable, check(200, "not json"))
    }
}
