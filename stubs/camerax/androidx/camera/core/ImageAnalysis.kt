// Stand-in for CameraX (androidx.camera:camera-core), whose camera is a device this host doesn't have:
// only the members the app calls. Frames come from a picture file (see ProcessCameraProvider).
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.util.Size
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        /** The frames keep the picture's own size. */
        fun setTargetResolution(resolution: Size): Builder = this
        /**
         * The strategy is ignored; a frame arriving while the analyser still holds one is always
         * dropped, whereas CameraX's STRATEGY_BLOCK_PRODUCER makes the producer wait for the
         * analyser instead.
         */
        fun setBackpressureStrategy(strategy: Int): Builder = this
        fun build() = ImageAnalysis()
    }

    @Volatile private var target: Pair<Executor, Analyzer>? = null
    private val frameOpen = AtomicBoolean(false)

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        target = executor to analyzer
    }

    /** Hands [frame] to the analyser unless it still holds the previous one (KEEP_ONLY_LATEST drops it). */
    internal fun offer(frame: Bitmap) {
        val (executor, analyzer) = target ?: return
        // The frame is thrown away and none is kept back, whereas CameraX's KEEP_ONLY_LATEST holds
        // the newest frame and delivers it once the open one is closed.
        if (!frameOpen.compareAndSet(false, true)) return
        val proxy = FrameProxy(frame) { frameOpen.set(false) }
        try {
            executor.execute { analyzer.analyze(proxy) }
        } catch (e: RejectedExecutionException) {
            proxy.close()
        }
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}

/** An upright picture frame as CameraX's default YUV_420_888 image (rotation 0). */
private class FrameProxy(bitmap: Bitmap, private val onClose: () -> Unit) : ImageProxy {
    override val width = bitmap.width
    override val height = bitmap.height
    /**
     * Always 0, whereas CameraX reports the rotation the frame needs to be upright.
     */
    override val imageInfo = object : ImageInfo { override val rotationDegrees = 0 }
    override val image: Image = YuvImage(bitmap)
    private val closed = AtomicBoolean(false)
    override fun close() {
        if (closed.compareAndSet(false, true)) { image.close(); onClose() }
    }
}

private class YuvImage(bitmap: Bitmap) : Image() {
    private val w = bitmap.width
    private val h = bitmap.height
    private val time = System.nanoTime()
    private val planes: Array<Plane>

    init {
        val argb = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val cw = (w + 1) / 2
        val ch = (h + 1) / 2
        val y = ByteArray(w * h)
        val u = ByteArray(cw * ch)
        val v = ByteArray(cw * ch)
        for (row in 0 until h) for (col in 0 until w) {
            val p = argb[row * w + col]
            val r = p shr 16 and 0xFF; val g = p shr 8 and 0xFF; val b = p and 0xFF
            y[row * w + col] = ((77 * r + 150 * g + 29 * b) shr 8).toByte()
            if (row % 2 == 0 && col % 2 == 0) {
                u[row / 2 * cw + col / 2] = (((-43 * r - 85 * g + 128 * b) shr 8) + 128).toByte()
                v[row / 2 * cw + col / 2] = (((128 * r - 107 * g - 21 * b) shr 8) + 128).toByte()
            }
        }
        planes = arrayOf(plane(y, w), plane(u, cw), plane(v, cw))
        mIsImageValid = true
    }

    private fun plane(data: ByteArray, rowStride: Int) = object : Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data).asReadOnlyBuffer()
    }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = w
    override fun getHeight() = h
    override fun getTimestamp() = time
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes(): Array<Plane> { throwISEIfImageIsInvalid(); return planes }
    override fun close() { mIsImageValid = false }
}
