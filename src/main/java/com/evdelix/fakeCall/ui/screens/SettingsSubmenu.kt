package com.evdelix.fakeCall.ui.screens

/**
 * Top-level private, so visible only within this file.
 */
private enum class SettingsSubmenu { MAIN, AUTOMATION, MAILBOX }
