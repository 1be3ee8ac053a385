/*
 * Calls the given stop action when the enclosing DisposableEffect is disposed.
 */
package com.evdelix.fakeCall.ui.components

import androidx.compose.runtime.DisposableEffectResult

class StopPlaybackOnDispose(private val stopPlayback: () -> Unit) : DisposableEffectResult {
    override fun dispose() = stopPlayback()
}
