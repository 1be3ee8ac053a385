package com.evdelix.fakeCall.ui.screens

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.LazyListState

/**
 * Wheel picker state: list state, fling behavior and item height in pixels.
 */
data class PickerState(
    val state: LazyListState,
    val flingBehavior: FlingBehavior,
    val itemHeightPx: Int
)
