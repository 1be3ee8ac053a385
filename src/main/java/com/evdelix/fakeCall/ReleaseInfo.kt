package com.evdelix.fakeCall

/** The latest release as the release server describes it. */
data class ReleaseInfo(
    val tagName: String,
    val name: String,
    val htmlUrl: String,
    val body: String
)
