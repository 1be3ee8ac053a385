/*
 * Adds a press-to-shrink click to any element: a remembered pressed flag drives the drawn scale,
 * and a pointer handler gets both that flag and onClick.
 */
package com.evdelix.fakeCall.ui.components

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.Role

/** Shrinks the element while it is pressed and runs [onClick] when the press is released. */
fun Modifier.bounceClick(onClick: () -> Unit): Modifier = composed {
    val pressed = remember { mutableStateOf(false) }
    val scale = if (pressed.value) 0.96f else 1f
    // Accessibility services see a button whose click action runs onClick. Keying pointerInput on
    // onClick restarts the handler whenever a different lambda is passed.
    this
        .graphicsLayer { scaleX = scale; scaleY = scale }
        .semantics { role = Role.Button; onClick { onClick(); true } }
        .pointerInput(onClick, BounceClickPointerInput(onClick, pressed))
}
