/*
 * Supplies the viewer with its initial data by returning the photo list given at construction,
 * unchanged.
 */
package com.telrinex.android.common.base.presentation.widget.viewer

import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.Photo

class ViewerDataProvider(private val photoList: List<Photo>) : DataProvider {
    override fun loadInitial(): List<Photo> {
        return photoList
    }
}
