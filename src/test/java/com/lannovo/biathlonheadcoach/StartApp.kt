package com.lannovo.biathlonheadcoach

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire's default names leave it out). It does the
 * host's part only: starts the launcher activity under Robolectric, prints the texts on screen and
 * writes a PNG of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val screen = AppScreen.launch()
        println("== Screen of ${screen.activity.javaClass.simpleName} ==")
        screen.texts().forEach { println(it) }
        screen.screenshot(File("target/screen.png"))
        println("== Window written to target/screen.png ==")
    }
}
