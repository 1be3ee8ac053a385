package com.evdelix.fakeCall

/** Where the caller shown on the fake call comes from: typed by hand or picked from contacts. */
enum class CallerInputMode { MANUAL, CONTACT }
