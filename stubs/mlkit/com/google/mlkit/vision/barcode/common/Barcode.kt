// Stand-in for ML Kit (com.google.mlkit:barcode-scanning), which can't run on this host: only the members
// the app calls.
package com.google.mlkit.vision.barcode.common

import android.graphics.Rect

/** [boundingBox] is in the coordinates of the upright (rotation-applied) input image. */
class Barcode internal constructor(val rawValue: String?, val boundingBox: Rect?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
