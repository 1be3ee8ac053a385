/*
 * Hosts the Compose UI and switches between the dashboard and the settings screen, both driven by
 * one FakeCallViewModel built through an explicit factory.
 */
package com.evdelix.fakeCall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evdelix.fakeCall.ui.screens.DashboardScreen
import com.evdelix.fakeCall.ui.screens.SettingsScreen
import com.evdelix.fakeCall.ui.theme.FakecallTheme

/** The app's start: one view model behind the dashboard and the settings screen. */
class MainActivity : ComponentActivity() {
    // Made for this activity's own Application (the default factory keeps the first one it saw).
    private val viewModel: FakeCallViewModel by viewModels {
        // The factory passes the activity's application to the constructor, which uses it for
        // preferences, string resources and content access.
        viewModelFactory { initializer { FakeCallViewModel(application) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FakecallTheme {
                // rememberSaveable keeps the screen choice across rotation and activity
                // recreation, and each screen changes it only through its callback.
                var showSettings by rememberSaveable { mutableStateOf(false) }
                if (showSettings) {
                    SettingsScreen(viewModel = viewModel, onBack = { showSettings = false })
                } else {
                    DashboardScreen(viewModel = viewModel, onOpenSettings = { showSettings = true })
                }
            }
        }
    }
}
