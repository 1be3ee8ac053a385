package com.evdelix.fakeCall

/** A saved caller for quick triggers: the preset's name and the caller it rings as. */
data class QuickTriggerPreset(val name: String, val callerName: String, val callerNumber: String)
