/*
 * Holds prebuilt composable content for the settings screen's list items, buttons and dialogs:
 * category headers, informational cards, text labels, icons and button content. The object keeps
 * no mutable state and needs no call order; callers just pass an entry into a matching slot.
 * Entries with a LazyItemScope receiver fill lazy-list item slots. Entries with a RowScope
 * receiver fill button content, which Material3 lays out as a row. Entries with no receiver fill
 * title, label and icon slots. Every text is read through stringResource while composing, so it
 * follows the current locale and configuration.
 */
package com.evdelix.fakeCall.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdelix.fakeCall.R

// Shared composable lambdas used by the settings screen.
internal object ComposableSingletons {
  /**
   * Each entry is built once and shared, because none captures a value. The integer passed to
   * composableLambdaInstance is the key the Compose runtime uses to identify that lambda's group,
   * so every entry keeps its own key. Entries with a scope receiver are plain composable lambdas
   * (the compiler keeps them as shared instances too): the runtime's wrapper fails Kotlin's checked
   * cast to a receiver lambda type. They ignore the scope, so these headers render the same in any
   * list item.
   */
  internal val providerCategoryHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    // The title is looked up again on each composition rather than stored in the object, so a
    // configuration change shows the new string without rebuilding this lambda.
    PreferenceCategoryHeader(title = stringResource(R.string.settings_category_provider))
  }

  internal val audioCategoryHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCategoryHeader(title = stringResource(R.string.settings_category_audio))
  }

  internal val storageCategoryHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCategoryHeader(title = stringResource(R.string.settings_category_storage))
  }

  internal val automationCategoryHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCategoryHeader(title = stringResource(R.string.settings_category_automation))
  }

  internal val mailboxCategoryHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCategoryHeader(title = stringResource(R.string.settings_category_mailbox))
  }

  /**
   * Shows the same title as automationCategoryHeader but is a separate instance. Each can be
   * placed in a different list item without sharing one lambda.
   */
  internal val automationCategoryHeaderAlt: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCategoryHeader(title = stringResource(R.string.settings_category_automation))
  }

  /**
   * The second argument, false, turns off the runtime's tracking for this lambda. The block
   * captures nothing, so there is no captured state that could change and require it to recompose
   * on its own.
   */
  internal val defaultDelayLabel: @Composable () -> Unit = composableLambdaInstance(-1513596493,
      false) @Composable {
    Text(text = stringResource(R.string.settings_default_delay_label))
  } as @Composable () -> Unit

  /**
   * The RowScope receiver fits the content slot of Material3 buttons. The Text becomes the single
   * child of the button's row.
   */
  internal val applyToDefaultsButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.settings_apply_to_defaults))
  }

  internal val removeButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.action_remove))
  }

  /**
   * Icons.Default is an alias for Icons.Filled, so this matches the filled Code import rather than
   * the outlined icons used elsewhere. onClick and trailing are passed as null explicitly, and the
   * title and subtitle come from two separate string resources.
   */
  internal val automationApiCard: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCard(icon = Icons.Default.Code, title =
        stringResource(R.string.settings_automation_api_title), subtitle =
        stringResource(R.string.settings_automation_action_note), onClick = null, trailing = null)
  }

  /**
   * Shows the same title as mailboxCategoryHeader in a separate instance, like the automation pair
   * above.
   */
  internal val mailboxCategoryHeaderAlt: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCategoryHeader(title = stringResource(R.string.settings_category_mailbox))
  }

  /**
   * Both IVR mode labels use the no-receiver form with distinct keys. Keeping the keys different
   * stops the runtime from treating the custom and MP3 labels as the same group.
   */
  internal val ivrModeCustomLabel: @Composable () -> Unit = composableLambdaInstance(-918457789, false)
      @Composable {
    Text(text = stringResource(R.string.settings_ivr_mode_custom))
  } as @Composable () -> Unit

  internal val ivrModeMp3Label: @Composable () -> Unit = composableLambdaInstance(-271505990, false)
      @Composable {
    Text(text = stringResource(R.string.settings_ivr_mode_mp3))
  } as @Composable () -> Unit

  /**
   * Built like automationApiCard, with null for onClick and trailing, but uses the outlined
   * MusicNote icon and the MP3 IVR title and subtitle strings.
   */
  internal val mp3IvrModeCard: @Composable LazyItemScope.() -> Unit = @Composable {
    PreferenceCard(icon = Icons.Outlined.MusicNote, title =
        stringResource(R.string.settings_mp3_ivr_mode_title), subtitle =
        stringResource(R.string.settings_mp3_ivr_mode_subtitle), onClick = null, trailing = null)
  }

  internal val noMailboxNodesText: @Composable LazyItemScope.() -> Unit = @Composable {
    // The theme values are read inside the composable, so the text follows whichever MaterialTheme
    // is current where the item is shown.
    // Horizontal padding of 16 dp and vertical padding of 8 dp, in a muted onSurfaceVariant
    // colour, so the empty-state message reads as secondary text.
    Text(text = stringResource(R.string.settings_no_mailbox_nodes), modifier =
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color =
        MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
  }

  /**
   * Adds 12 dp of empty height and nothing else. Placed as a list item, it leaves a gap below
   * whatever item comes before it.
   */
  internal val listBottomSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(modifier = Modifier.height(12.dp))
  }

  /**
   * The update dialog's title is a plain Text with no styling, so it inherits whatever style the
   * slot it is placed in provides.
   */
  internal val updateAvailableTitle: @Composable () -> Unit = composableLambdaInstance(-978974647, false)
      @Composable {
    Text(text = stringResource(R.string.dialog_update_available_title))
  } as @Composable () -> Unit

  internal val updateNowButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.action_update_now))
  }

  internal val laterButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.action_later))
  }

  /**
   * A null contentDescription marks the arrow as decorative to accessibility services. The
   * onSurfaceVariant tint is read from the theme during composition, matching the muted
   * empty-state text.
   */
  internal val arrowForwardIcon: @Composable () -> Unit = composableLambdaInstance(-671530246, false)
      @Composable {
    Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowForward, contentDescription = null, tint =
        MaterialTheme.colorScheme.onSurfaceVariant)
  } as @Composable () -> Unit

  internal val rootMenuLabel: @Composable () -> Unit = composableLambdaInstance(-1043858800, false)
      @Composable {
    Text(text = stringResource(R.string.settings_root_menu))
  } as @Composable () -> Unit

  /**
   * The filled-looking outlined Star pairs with the StarBorder in setAsRootButtonContent. This
   * Star has no description and is treated as decoration next to the root label.
   */
  internal val rootStarIcon: @Composable () -> Unit = composableLambdaInstance(-1444970989, false)
      @Composable {
    Icon(imageVector = Icons.Outlined.Star, contentDescription = null)
  } as @Composable () -> Unit

  /**
   * The row holds the icon, a 6 dp gap and the label, in that order. Removing the Spacer would put
   * the text flush against the icon.
   */
  internal val setAsRootButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Icon(imageVector = Icons.Outlined.StarBorder, contentDescription = null)
    Spacer(modifier = Modifier.width(6.dp))
    Text(text = stringResource(R.string.settings_set_as_root))
  }

  /**
   * This icon has a content description, unlike the decorative icons above. That lets a screen
   * reader announce the delete action when the icon appears without visible text.
   */
  internal val deleteNodeIcon: @Composable () -> Unit = composableLambdaInstance(-1534567751, false)
      @Composable {
    Icon(imageVector = Icons.Outlined.Delete, contentDescription = stringResource(R.string.cd_delete_node))
  } as @Composable () -> Unit

  internal val selectAudioIcon: @Composable () -> Unit = composableLambdaInstance(-1562293672, false)
      @Composable {
    Icon(imageVector = Icons.Outlined.Folder, contentDescription =
        stringResource(R.string.cd_select_audio))
  } as @Composable () -> Unit

  /**
   * clearAudioIcon and removeMappingIcon draw the same Close glyph. Their separate descriptions
   * are what tell the two actions apart for accessibility.
   */
  internal val clearAudioIcon: @Composable () -> Unit = composableLambdaInstance(1747826255, false)
      @Composable {
    Icon(imageVector = Icons.Outlined.Close, contentDescription = stringResource(R.string.cd_clear_audio))
  } as @Composable () -> Unit

  internal val removeMappingIcon: @Composable () -> Unit = composableLambdaInstance(-1854311038, false)
      @Composable {
    Icon(imageVector = Icons.Outlined.Close, contentDescription =
        stringResource(R.string.cd_remove_mapping))
  } as @Composable () -> Unit

  /**
   * Same layout as setAsRootButtonContent, but with an 8 dp gap instead of 6 dp between the Add
   * icon and its label.
   */
  internal val addMappingButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = stringResource(R.string.action_add_mapping))
  }

  /**
   * The new-node dialog title is a bare Text, sized by the dialog's title slot.
   */
  internal val newNodeDialogTitle: @Composable () -> Unit = composableLambdaInstance(1503835793, false)
      @Composable {
    Text(text = stringResource(R.string.dialog_new_node_title))
  } as @Composable () -> Unit

  internal val createButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.action_create))
  }

  internal val cancelButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.action_cancel))
  }

  /**
   * The add-mapping dialog has its own title, plus the digit and target node field labels below,
   * each as a separate no-receiver entry with its own key.
   */
  internal val addMappingDialogTitle: @Composable () -> Unit = composableLambdaInstance(-1892447466, false)
      @Composable {
    Text(text = stringResource(R.string.dialog_add_mapping_title))
  } as @Composable () -> Unit

  internal val digitLabel: @Composable () -> Unit = composableLambdaInstance(2008176735, false)
      @Composable {
    Text(text = stringResource(R.string.dialog_digit_label))
  } as @Composable () -> Unit

  internal val targetNodeLabel: @Composable () -> Unit = composableLambdaInstance(1621501384, false)
      @Composable {
    Text(text = stringResource(R.string.dialog_target_node_label))
  } as @Composable () -> Unit

  internal val addButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.action_add))
  }

  /**
   * Shows the same cancel string as cancelButtonText, kept as a separate instance for the
   * add-mapping dialog's dismiss button.
   */
  internal val addMappingCancelButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.action_cancel))
  }
}
