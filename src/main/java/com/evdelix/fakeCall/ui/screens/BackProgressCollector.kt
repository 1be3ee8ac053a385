package com.evdelix.fakeCall.ui.screens

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that updates the backProgress state with swipe-back gesture progress.
 * 
 * Architecture:
 * - FlowCollector pattern: Implements coroutine Flow collector for back gesture events
 * - State hoisting: Updates external backProgress state (MutableFloatState)
 * - Single responsibility: Only handles progress updates from back gesture stream
 * - Type-safe: Implements typed FlowCollector<BackEventCompat> interface
 */
class BackProgressCollector(private val backProgress: MutableFloatState) : FlowCollector<BackEventCompat> {
    /**
     * Each event overwrites the state with its progress, which runs from 0f at gesture start to 1f
     * when fully swiped; edge and touch position are ignored.
     */
    override suspend fun emit(value: BackEventCompat) {
        backProgress.floatValue = value.progress
    }
}
