/*
 * Lays out one settings card as icon, then title over subtitle, then an optional trailing widget,
 * with tap handling added only when a handler is given.
 */
package com.evdelix.fakeCall.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.evdelix.fakeCall.ui.components.bounceClick

/**
 * One settings entry: icon, title and subtitle, with an optional widget at the end. With a null
 * [onClick] the card only informs.
 */
@Composable
fun PreferenceCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: (() -> Unit)?,
    trailing: (@Composable () -> Unit)?,
) {
    // Without onClick no clickable modifier is added, so an informational card gets no bounce or
    // press feedback.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .then(if (onClick != null) Modifier.bounceClick(onClick) else Modifier)
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Decorative: the title text beside it already says what the row is.
            Icon(imageVector = icon, contentDescription = null)
            // weight(1f) lets the text take all leftover width, which pushes the trailing widget
            // to the right edge.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            trailing?.invoke()
        }
    }
}
