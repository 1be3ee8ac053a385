/*
 * Declares six fixed Compose colors as opaque ARGB values, in two sets of three.
 */
package com.evdelix.fakeCall.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFF6FF7E6)
val PurpleGrey80 = Color(0xFFFFD7A3)
val Pink80 = Color(0xFFFFB3C1)

val Purple40 = Color(0xFF006B5E)
val PurpleGrey40 = Color(0xFF8E5A2C)
val Pink40 = Color(0xFF9B4059)
