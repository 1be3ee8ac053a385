/*
 * Runs a manual update check and turns its result into UI feedback. Up to date, rate limited and
 * unavailable each show their own snackbar string, and an available update stores its release for
 * a dialog. A busy flag is set before the suspend call and cleared after the feedback.
 */
package com.evdelix.fakeCall.ui.screens

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.R
import com.evdelix.fakeCall.ReleaseInfo
import com.evdelix.fakeCall.UpdateCheckResult

suspend fun runUpdateCheck(
    viewModel: FakeCallViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context,
    isCheckingUpdates: MutableState<Boolean>,
    updateDialogRelease: MutableState<ReleaseInfo?>,
) {
    isCheckingUpdates.value = true
    // Suspends until the view model's check returns a result, then branches on that result.
    when (val result = viewModel.checkForUpdatesManual()) {
        UpdateCheckResult.UpToDate ->
            snackbarHostState.showSnackbar(context.getString(R.string.snackbar_up_to_date))
        is UpdateCheckResult.UpdateAvailable ->
            updateDialogRelease.value = result.release
        UpdateCheckResult.RateLimited ->
            snackbarHostState.showSnackbar(context.getString(R.string.snackbar_rate_limited))
        UpdateCheckResult.Unavailable ->
            snackbarHostState.showSnackbar(context.getString(R.string.snackbar_update_unavailable))
    }
    // Runs only after showSnackbar returns, which happens when the snackbar is dismissed, so the
    // busy flag stays true while a message is visible.
    isCheckingUpdates.value = false
}
