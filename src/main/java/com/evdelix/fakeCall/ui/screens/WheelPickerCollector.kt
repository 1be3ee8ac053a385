package com.evdelix.fakeCall.ui.screens

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that updates selected value and triggers haptic feedback.
 * 
 * Architecture:
 * - FlowCollector pattern: Implements coroutine Flow collector for scroll position stream
 * - Haptic integration: Provides tactile feedback on selection changes
 * - Callback pattern: Invokes onValueChange callback with updated value
 * - Type-safe: Implements typed FlowCollector<Int> interface
 */
class WheelPickerCollector(
    private val range: IntRange,
    private val value: Int,
    private val haptics: HapticFeedback,
    private val onValueChange: (Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The emitted Int is an offset into range: with range 5..60, index 3 gives 8.
        val newValue = range.first + value
        // The value is fixed at construction; a match gets no haptic tick and no callback.
        if (newValue != this.value) {
            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            onValueChange(newValue)
        }
    }
}
