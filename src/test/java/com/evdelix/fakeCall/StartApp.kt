/*
 * Waits for the first composition to settle, then writes out all text semantics and an image of
 * the whole root. The text goes to standard output and the image to a file relative to the working
 * directory.
 */
package com.evdelix.fakeCall

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app here, with Robolectric as its host: launches MainActivity, prints the text on
 * screen and saves a screenshot to target/screenshot.png. Not part of the default test run:
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.waitForIdle()
        // useUnmergedTree lists every text node on its own instead of merged into its parent, and
        // Text holds a list per node, hence flatMap.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }
            .forEach { println(it.text) }
        // captureToImage needs the native graphics mode set on the class; PNG is lossless, so the
        // quality value of 100 has no effect.
        File("target/screenshot.png").outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: target/screenshot.png")
    }
}
