/*
 * Runs the app under Robolectric against a fresh StubServer whose base URL is published in the
 * STAND_IN_SERVER system property for the length of the run. Each started activity is built in
 * turn, over a fixed 100 rounds of main-looper idling. The last activity reached, plus any
 * DialogFragment windows it holds, is then printed as visible text and saved as PNG screenshots
 * under target/screens.
 */
package com.telrinex.android.bus86.driver

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File

/**
 * The README's start command (not one of the tests): starts the stand-in server, opens the launcher against
 * it, follows the screens it opens, and prints what the screen holds, with a screenshot in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Integer.getInteger falls back to 0 when stub.server.port is unset or not an integer, so
        // a fixed port is only used when one is passed in.
        val server = StubServer.start(Integer.getInteger("stub.server.port", 0))
        System.setProperty(STAND_IN_SERVER, server.baseUrl())
        try {
            // setup() takes the activity through create, start and resume, so the launcher has
            // already run its start logic when this returns.
            var activity: Activity = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
            // This always runs all 100 rounds, even once the screens stop changing. Each round
            // sleeps 30 ms, so the loop takes at least about 3 s.
            repeat(100) {
                // Runs every task queued on the main looper, including results posted from
                // background threads since the previous round.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(30)
                // nextStartedActivity removes the intent it returns, so each launch is followed
                // once. The earlier activity is left as it is and only the newest becomes current.
                shadowOf(activity).nextStartedActivity?.let { next ->
                    val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                    activity = Robolectric.buildActivity(type, next).setup().get()
                }
            }
            // Only the last activity is shown; the screens passed on the way are not printed.
            show(activity)
        } finally {
            // Runs even when a launch or the printout throws, so the server never outlives the run
            // and the property does not leak into later code.
            server.stop()
            System.clearProperty(STAND_IN_SERVER)
        }
    }

    private fun show(activity: Activity) {
        // Index 0 is always the activity's own window. Dialog windows follow it in
        // fragment-manager order.
        val roots = mutableListOf(activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.mapNotNull { it.dialog?.window?.decorView }?.let(roots::addAll)
        println("== ${activity.javaClass.simpleName}")
        roots.forEach { printTexts(it) }
        val dir = File("target/screens").apply { mkdirs() }
        // Each root gets its own file named after the activity and the root's index. A later run
        // with the same activity overwrites these files.
        roots.forEachIndexed { i, root ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "${activity.javaClass.simpleName}-$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screenshots: ${dir.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden or gone view skips its whole subtree. Only the view's own flag is checked, not
        // whether its parents are visible.
        if (view.visibility != View.VISIBLE) return
        // Buttons and edit fields are TextViews too, so their labels and typed text are printed as
        // well.
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
