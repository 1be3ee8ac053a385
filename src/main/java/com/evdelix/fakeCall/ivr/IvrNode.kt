package com.evdelix.fakeCall.ivr

/**
 * One menu of the voice mailbox: its title, the audio it plays (a content Uri or file path) and the
 * node each dialled digit leads to.
 */
data class IvrNode(
    val id: String,
    val title: String,
    val audioUri: String? = null,
    val routes: Map<Char, String> = emptyMap()
)
