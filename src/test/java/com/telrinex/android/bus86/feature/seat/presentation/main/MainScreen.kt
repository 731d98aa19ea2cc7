package com.telrinex.android.bus86.feature.seat.presentation.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthView
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpActivity
import com.telrinex.android.bus86.driver.presentation.startup.StartUpFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatMainFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatTestSupport
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.databinding.CommonDialogAgreementBinding
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatMainBinding
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** A phone's screen (Robolectric's default one leaves the trip list under the month no height). */
const val PHONE_SCREEN = "w400dp-h860dp"

private val mainScreens = mutableListOf<ActivityController<MainActivity>>()

/** Closes the main screens opened: the app's shared view models live as long as their screens. */
fun closeMainScreens() {
    mainScreens.forEach { runCatching { it.pause().stop().destroy() } }
    mainScreens.clear()
    // A page built but never shown stays registered in its share store; a new process starts without them.
    shareViewModelStores.values.forEach { it.viewModelStore.clear() }
    shareViewModelStores.clear()
}

/** The main screen as the launcher opens it for the stored login, the agreement accepted on the way. */
fun SeatTestSupport.openMainScreen(): MainActivity {
    val launcher = Robolectric.buildActivity(StartUpActivity::class.java).setup()
    val next = shadowOf(launcher.get()).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component?.className)
    launcher.pause().stop().destroy()
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { mainScreens += it }.get()
    // the agreement is asked once per process (the app keeps the answer in memory as well)
    val agreement = waitFor("agreement or the next screen") {
        main.supportFragmentManager.findFragmentByTag("AgreementDialogfalse")?.view?.let { Result.success(it) }
            ?: main.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments
                ?.firstOrNull { it !is StartUpFragment }?.let { Result.failure(Exception()) }
            ?: shadowOf(main).peekNextStartedActivity()?.let { Result.failure(Exception()) }
    }
    agreement.getOrNull()?.let { CommonDialogAgreementBinding.bind(it).btnPositive.performClick() }
    return main
}

/** The trip list screen once its first list has loaded. */
fun SeatTestSupport.seatMain(main: MainActivity): Pair<SeatMainFragment, Bus86SeatFragmentSeatMainBinding> {
    val fragment = waitFor("trip list screen") {
        main.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<SeatMainFragment>()?.firstOrNull()?.takeIf { it.view != null }
    }
    return fragment to Bus86SeatFragmentSeatMainBinding.bind(fragment.requireView())
}

/** Taps the day's cell in the month on show, as a finger would. */
fun CalendarView.tap(day: LocalDate) {
    val first = day.withDayOfMonth(1)
    val month = allViews().filterIsInstance<MonthView>().first { v ->
        val xy = IntArray(2).also(v::getLocationOnScreen)
        v.isShown && xy[0] == 0 && v.width > 0
    }
    month.draw(Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)))
    val gridStart = first.minusDays((first.dayOfWeek.value % 7).toLong())
    val index = java.time.temporal.ChronoUnit.DAYS.between(gridStart, day).toInt()
    val x = (index % 7) * (month.width / 7f) + month.width / 14f
    val y = (index / 7) * (month.height / 6f) + month.height / 12f
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
    }
}

/** Lets the clock run and draws the view, so that its animations (a drawer sliding) move on; answers the picture. */
fun View.settle(): Bitmap {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
}

fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).allViews())
}

/** The texts on show under a view. */
fun View.texts(): List<String> = allViews().filter { it.isShown && it is android.widget.TextView }
    .map { (it as android.widget.TextView).text.toString() }.filter { it.isNotBlank() }.toList()

const val PLATE_BLUE = "#FF184FD3"
const val NEW_ENERGY_GREEN = "#FF95F2A1"

/** Under NATIVE graphics: the colour drawn behind the view's text, half way down its start padding, as #AARRGGBB. */
fun View.colourBehind(): String {
    val bitmap = rootView.settle()
    val xy = IntArray(2).also(::getLocationInWindow)
    return "#%08X".format(bitmap.getPixel(xy[0] + paddingStart / 2, xy[1] + height / 2))
}

/** Under NATIVE graphics: each text is drawn whole on one line, as a readable dialog shows it. */
fun assertOnOneLine(vararg views: android.widget.TextView) = views.forEach {
    assertEquals("lines of \"${it.text}\"", 1, it.lineCount)
    assertEquals("cut from \"${it.text}\"", 0, it.layout.getEllipsisCount(0))
}
