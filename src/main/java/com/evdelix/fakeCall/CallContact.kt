package com.evdelix.fakeCall

/** A caller taken from the contacts provider: display name and phone number. */
data class CallContact(val name: String, val number: String)
