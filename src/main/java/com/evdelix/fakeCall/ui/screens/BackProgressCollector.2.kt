package com.evdelix.fakeCall.ui.screens

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each back-gesture event's progress into state, so the UI can follow the gesture.
 */
private class BackProgressCollector(
    private val backGestureProgress: MutableState<Float>,
) : FlowCollector<BackEventCompat> {

    override suspend fun emit(value: BackEventCompat) {
        backGestureProgress.value = value.progress
    }
}
