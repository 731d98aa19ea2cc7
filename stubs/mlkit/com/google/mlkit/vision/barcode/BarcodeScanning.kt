// Stand-in for ML Kit (com.google.mlkit:barcode-scanning), which can't run on this host: only the members
// the app calls. QR codes are found and decoded with zxing, on a worker thread.
package com.google.mlkit.vision.barcode

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.DetectorResult
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.detector.MultiDetector
import com.google.zxing.qrcode.decoder.Decoder
import com.google.zxing.qrcode.detector.Detector
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class BarcodeScannerOptions private constructor(internal val formats: Set<Int>) {
    class Builder {
        private var formats = emptySet<Int>()
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder = apply { formats = setOf(format) + moreFormats.toSet() }
        fun build() = BarcodeScannerOptions(formats)
    }
}

interface BarcodeScanner : AutoCloseable {
    fun process(image: InputImage): Task<List<Barcode>>
    override fun close()
}

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingScanner(options)
}

private val worker = Executors.newSingleThreadExecutor { Thread(it, "barcode-scanning").apply { isDaemon = true } }
private val hints = mapOf(DecodeHintType.TRY_HARDER to true)

private class ZxingScanner(private val options: BarcodeScannerOptions) : BarcodeScanner {
    @Volatile private var closed = false

    override fun process(image: InputImage): Task<List<Barcode>> {
        val task = Task<List<Barcode>>()
        if (closed) {
            task.complete(null, IllegalStateException("The scanner is closed"))
        } else {
            worker.execute {
                try { task.complete(scan(image), null) } catch (e: Exception) { task.complete(null, e) }
            }
        }
        return task
    }

    override fun close() { closed = true }

    private fun scan(image: InputImage): List<Barcode> {
        // Only QR codes are ever read, so a scanner set for other formats finds nothing, whereas
        // ML Kit also reads formats such as EAN-13 and Code 128.
        if (options.formats.isNotEmpty() && Barcode.FORMAT_QR_CODE !in options.formats) return emptyList()
        val (w, h, luminance) = image.upright()
        val matrix = BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(luminance, w, h, 0, 0, w, h, false))).blackMatrix
        val many = try { MultiDetector(matrix).detectMulti(hints).mapNotNull(::read) } catch (e: ReaderException) { emptyList() }
        // Codes with the same text are merged into one result, whereas ML Kit reports each code it
        // finds in the image.
        if (many.isNotEmpty()) return many.distinctBy { it.rawValue }
        return try { listOfNotNull(read(Detector(matrix).detect(hints))) } catch (e: ReaderException) { emptyList() }
    }

    /** Decodes one found symbol; its box reaches 3.5 modules out from the finder centres (the symbol's edge). */
    private fun read(found: DetectorResult): Barcode? {
        val text = try { Decoder().decode(found.bits, hints).text } catch (e: ReaderException) { return null }
        val (bottomLeft, topLeft, topRight) = found.points
        val modules = (found.bits.width - 7).toFloat()
        val ux = (topRight.x - topLeft.x) / modules; val uy = (topRight.y - topLeft.y) / modules
        val vx = (bottomLeft.x - topLeft.x) / modules; val vy = (bottomLeft.y - topLeft.y) / modules
        val xs = floatArrayOf(-3.5f, modules + 3.5f).flatMap { a -> listOf(-3.5f, modules + 3.5f).map { b -> topLeft.x + a * ux + b * vx } }
        val ys = floatArrayOf(-3.5f, modules + 3.5f).flatMap { a -> listOf(-3.5f, modules + 3.5f).map { b -> topLeft.y + a * uy + b * vy } }
        return Barcode(text, Rect(xs.min().roundToInt(), ys.min().roundToInt(), xs.max().roundToInt(), ys.max().roundToInt()))
    }
}
