/*
 * Each check starts its own local server on a fresh port, points the preferences at it, runs the
 * suspending update check in a new view model and then stops the server.
 */
package com.evdelix.fakeCall

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update check's outcomes against a release server on this machine. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private fun check(status: Int, body: String): UpdateCheckResult {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = serveRelease(app, status, body)
        try {
            return runBlocking { FakeCallViewModel(app).checkForUpdatesManual() }
        } finally {
            server.stop(0)
        }
    }

    private fun release(tag: String) = """{"tag_name":"$tag","name":"$tag","html_url":"http://localhost/$tag","body":"Notes"}"""

    @Test
    fun outcomes() {
        // v2.10 counts as newer while v2.2.0 does not, which can hold only if version parts
        // compare as numbers, since as text 2.10 sorts before 2.2.0.
        assertEquals(UpdateCheckResult.UpdateAvailable(ReleaseInfo("v2.10", "v2.10", "http://localhost/v2.10", "Notes")),
            check(200, release("v2.10")))
        assertEquals(UpdateCheckResult.UpToDate, check(200, release("v2.2.0")))
        // Statuses 403 and 429 both map to RateLimited, while a body that is not JSON or a 500
        // status maps to Unavailable.
        assertEquals(UpdateCheckResult.RateLimited, check(403, """{"message":"rate limit"}"""))
        assertEquals(UpdateCheckResult.RateLimited, check(429, "{}"))
        assertEquals(UpdateCheckResult.Unavailable, check(200, "not json"))
        assertEquals(UpdateCheckResult.Unavailable, check(500, release("v9")))
    }
}
