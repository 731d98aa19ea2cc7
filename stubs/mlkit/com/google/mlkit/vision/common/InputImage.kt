// Stand-in for ML Kit (com.google.mlkit:vision-common), which can't run on this host: only the members
// the app calls. It keeps the frame's luminance (Y plane) and rotation for the barcode stand-in.
package com.google.mlkit.vision.common

import android.graphics.ImageFormat
import android.media.Image

class InputImage private constructor(
    internal val width: Int, internal val height: Int, internal val luminance: ByteArray, internal val rotationDegrees: Int
) {
    /** The frame turned clockwise by [rotationDegrees], i.e. upright: (width, height, luminance). */
    internal fun upright(): Triple<Int, Int, ByteArray> {
        if (rotationDegrees % 360 == 0) return Triple(width, height, luminance)
        val out = ByteArray(luminance.size)
        val turned = rotationDegrees % 180 != 0
        val w = width; val h = height
        for (y in 0 until h) for (x in 0 until w) {
            val to = when (rotationDegrees % 360) {
                90 -> x * h + (h - 1 - y)
                180 -> (h - 1 - y) * w + (w - 1 - x)
                else -> (w - 1 - x) * h + y
            }
            out[to] = luminance[y * w + x]
        }
        return if (turned) Triple(h, w, out) else Triple(w, h, out)
    }

    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            require(image.format == ImageFormat.YUV_420_888) { "Only YUV_420_888 images are supported" }
            require(rotationDegrees in intArrayOf(0, 90, 180, 270)) { "Invalid rotation: $rotationDegrees" }
            val w = image.width; val h = image.height
            val plane = image.planes[0]
            val buffer = plane.buffer
            val luminance = ByteArray(w * h)
            for (y in 0 until h) for (x in 0 until w) luminance[y * w + x] = buffer.get(y * plane.rowStride + x * plane.pixelStride)
            return InputImage(w, h, luminance, rotationDegrees)
        }
    }
}
