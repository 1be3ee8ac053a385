/*
 * Holds ready-made composable lambdas for the dashboard screen's permission error, list spacer,
 * filter labels and button labels. Each is a val on an object, created once, so every caller that
 * passes one as slot content gets the same lambda instance.
 */
package com.evdelix.fakeCall.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdelix.fakeCall.R

/**
 * Composable lambdas used by the dashboard screen that capture no state, each held as a single
 * shared instance.
 */
public object ComposableSingletonsDashboardScreen {
    /**
     * Error message in the error-container foreground color with 16 dp padding; the text is read
     * from resources when it is composed.
     */
    public val errorGrantPermissions: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.error_grant_permissions),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier.padding(16.dp),
        )
    }

    /**
     * The LazyItemScope receiver lets this serve as a lazy list item's content, adding a 12 dp
     * vertical gap.
     */
    public val spacerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * The labels for the two filter options are plain Text with the default style.
     */
    public val filterCountdownText: @Composable () -> Unit = @Composable {
        Text(text = stringResource(R.string.filter_countdown))
    }

    public val filterExactTimeText: @Composable () -> Unit = @Composable {
        Text(text = stringResource(R.string.filter_exact_time))
    }

    /**
     * The RowScope receiver matches a Material3 button's content slot.
     */
    public val saveAsPresetButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(R.string.action_save_as_preset))
    }

    public val cancelButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(R.string.action_cancel))
    }

    public val useThisTimeButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(R.string.action_use_this_time))
    }

    /**
     * Shows the same cancel string as cancelButtonText but is a separate instance.
     */
    public val cancelButtonTextAlt: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(R.string.action_cancel))
    }

    public val applyButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(R.string.action_apply))
    }
}
