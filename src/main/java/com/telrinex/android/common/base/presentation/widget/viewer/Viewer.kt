/*
 * A Photo holding an id and an image URL, and every instance reports item type 1.
 */
package com.telrinex.android.common.base.presentation.widget.viewer

import com.github.iielse.imageviewer.core.Photo

class Viewer(
    val id: Long,
    val url: String,
) : Photo {
    override fun id(): Long = id
    override fun itemType(): Int = 1
}
