package com.telrinex.android.common.base.presentation.widget.viewer

import android.widget.ImageView

/** The image views a viewer page opens from, by photo id, kept per page key for the viewer's transitions. */
object ViewerTransitionViewsRef {
    private val pages = mutableMapOf<String, MutableMap<Long, ImageView?>>()

    fun provideTransitionViewsRef(pageKey: String): MutableMap<Long, ImageView?> = pages.getOrPut(pageKey) { mutableMapOf() }
}
