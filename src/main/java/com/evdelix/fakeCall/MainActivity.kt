package com.evdelix.fakeCall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.evdelix.fakeCall.ui.screens.DashboardScreen
import com.evdelix.fakeCall.ui.theme.FakecallTheme

/** The app's start: one view model behind the dashboard. */
class MainActivity : ComponentActivity() {
    private val viewModel: FakeCallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FakecallTheme {
                DashboardScreen(viewModel = viewModel, onOpenSettings = {})
            }
        }
    }
}
