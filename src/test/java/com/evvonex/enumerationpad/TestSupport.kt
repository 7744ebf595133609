package com.evvonex.enumerationpad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvonex.stubs.server.StandInServer
import org.robolectric.Shadows.shadowOf

/** The stand-in backend, started once per Robolectric sandbox, with the app's server settings pointed at it. */
object TestBackend {
    val server: StandInServer by lazy { StandInServer(0).start().setAppProperties() }
}

/** Runs the main looper until [condition] holds, while background work (network, coroutines) goes on. */
fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

/** The texts a user sees under this view: shown TextViews (buttons and fields included) and the hints of empty fields. */
fun View.visibleTexts(): List<String> = when {
    !isShown -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    this is TextView -> listOfNotNull(text?.toString()?.ifEmpty { hint?.toString() }).filter { it.isNotEmpty() }
    else -> emptyList()
}
