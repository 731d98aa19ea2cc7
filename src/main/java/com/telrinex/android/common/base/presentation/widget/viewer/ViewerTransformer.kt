/*
 * Turns a photo id into its thumbnail ImageView by looking it up in the transition-view map that
 * ViewerHelper filled for the same page key, and returns null when no view is registered.
 */
package com.telrinex.android.common.base.presentation.widget.viewer

import android.widget.ImageView
import com.github.iielse.imageviewer.core.Transformer

class ViewerTransformer(private val pageKey: String) : Transformer {
    override fun getView(key: Long): ImageView? {
        return ViewerTransitionViewsRef.provideTransitionViewsRef(pageKey)[key]
    }

}
