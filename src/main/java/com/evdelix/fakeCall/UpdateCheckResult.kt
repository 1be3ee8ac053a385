/*
 * The four outcomes checkForUpdatesManual returns; only UpdateAvailable carries the release that
 * was found.
 */
package com.evdelix.fakeCall

/** Outcome of a manual update check. */
sealed interface UpdateCheckResult {
    data object UpToDate : UpdateCheckResult
    data class UpdateAvailable(val release: ReleaseInfo) : UpdateCheckResult
    /** The release server refused the request (HTTP 403 or 429). */
    data object RateLimited : UpdateCheckResult
    /** Any other failure: no server, another status or a reply that is not a release. */
    data object Unavailable : UpdateCheckResult
}
