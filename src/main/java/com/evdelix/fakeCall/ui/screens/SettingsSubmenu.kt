package com.evdelix.fakeCall.ui.screens

/**
 * The settings screen's pages: the main list and its two submenus.
 */
enum class SettingsSubmenu { MAIN, AUTOMATION, MAILBOX }
