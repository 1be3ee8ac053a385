package com.evdelix.fakeCall.ui.theme

import androidx.compose.material3.Typography

/** Material 3 type scale, used as is. */
val Typography = Typography()
