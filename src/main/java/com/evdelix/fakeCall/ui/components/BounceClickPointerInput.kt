package com.evdelix.fakeCall.ui.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Touch handler for the bounce click modifier: sets [pressed] while a pointer is down and runs
 * [onClick] when the press ends with a release. A cancelled press does not call [onClick].
 */
class BounceClickPointerInput(
    private val onClick: (() -> Unit)?,
    private val pressed: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            while (true) {
                // requireUnconsumed = false lets a press register even when a child already
                // consumed the down event.
                awaitFirstDown(requireUnconsumed = false)
                pressed.value = true
                val up = waitForUpOrCancellation()
                // Cleared on both release and cancellation, so the pressed state never sticks.
                pressed.value = false
                // Null means the press was cancelled, so no click fires.
                if (up != null) {
                    onClick?.invoke()
                }
            }
        }
    }
}
