/*
 * Shows the image viewer dialog with the host activity in full screen and a black status bar.
 * setWindow records whether the activity was already full screen, so onDestroyView turns full
 * screen off only if this dialog turned it on.
 */
package com.telrinex.android.common.base.presentation.widget.viewer

import android.graphics.Color
import android.view.Window
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.iielse.imageviewer.ImageViewerDialogFragment

class FullScreenViewerDialogFragment : ImageViewerDialogFragment() {
    private var isFullScreenBefore = false

    override fun setWindow(win: Window) {
        super.setWindow(win)
        isFullScreenBefore = ScreenUtils.isFullScreen(requireActivity())
        if (!isFullScreenBefore) {
            ScreenUtils.setFullScreen(requireActivity())
        }
        BarUtils.setStatusBarColor(win, Color.BLACK)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!isFullScreenBefore) {
            ScreenUtils.setNonFullScreen(requireActivity())
        }
    }
}
