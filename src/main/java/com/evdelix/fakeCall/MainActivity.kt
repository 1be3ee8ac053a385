package com.evdelix.fakeCall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evdelix.fakeCall.ui.screens.DashboardScreen
import com.evdelix.fakeCall.ui.theme.FakecallTheme

/** The app's start: one view model behind the dashboard. */
class MainActivity : ComponentActivity() {
    // Made for this activity's own Application (the default factory keeps the first one it saw).
    private val viewModel: FakeCallViewModel by viewModels {
        viewModelFactory { initializer { FakeCallViewModel(application) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FakecallTheme {
                DashboardScreen(viewModel = viewModel, onOpenSettings = {})
            }
        }
    }
}
