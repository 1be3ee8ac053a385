package com.evdelix.fakeCall.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evdelix.fakeCall.FakeCallViewModel
import com.evdelix.fakeCall.R

/** The dashboard: sets up the fake incoming call. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(viewModel: FakeCallViewModel, onOpenSettings: () -> Unit) {
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.app_title)) }) }) { padding ->
        LazyColumn(modifier = Modifier.padding(padding)) {
            item(content = ComposableSingletonsDashboardScreen.spacerItem)
        }
    }
}
