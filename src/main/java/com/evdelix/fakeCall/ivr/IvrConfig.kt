package com.evdelix.fakeCall.ivr

/** The voice mailbox as a whole: the node a call starts at, if one is chosen. */
data class IvrConfig(val rootId: String?)
