/*
 * Shows the confirm dialog on a themed AppCompatActivity under Robolectric. One test checks that
 * the positive button runs its callback and then removes the dialog. The other checks that a
 * second show call returns the dialog already on screen and does not add another.
 */
package com.telrinex.android.common.base.presentation.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.boundless.bus86.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.DriverTheme) }.setup().get()

    /**
     * Drains tasks queued on the paused main looper, such as pending fragment transactions, so
     * later checks see them applied.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun positiveButtonRunsItsCallbackThenDismisses() {
        val activity = activity()
        var confirmed = false
        val dialog = activity.showConfirmDialog {
            setTitle("确定退出登录吗？")
            positiveClick("退出") { confirmed = true }
        }
        idle()
        val binding = com.telrinex.android.common.databinding.CommonDialogConfirmBinding.bind(dialog.requireView())
        assertEquals("确定退出登录吗？", binding.tvTitle.text.toString())
        assertEquals("退出", binding.btnPositive.text.toString())
        // The builder never sets a negative label, so this checks the dialog's default text.
        assertEquals("取消", binding.btnNegative.text.toString())

        binding.btnPositive.performClick()
        idle()
        assertTrue(confirmed)
        // This holds only because idle() above let the dismissal's fragment transaction run.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun showingAgainReusesTheDialogOnScreen() {
        val activity = activity()
        val first = activity.showConfirmDialog { setTitle("一") }
        idle()
        val second = activity.showConfirmDialog { setTitle("二") }
        idle()
        assertSame(first, second)
        // Checks that the fragment manager also holds just one ConfirmDialog, not only that the
        // same object came back.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ConfirmDialog })
    }
}
