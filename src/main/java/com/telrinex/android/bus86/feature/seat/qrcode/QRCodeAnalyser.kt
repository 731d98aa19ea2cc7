/*
 * Feeds each CameraX analysis frame to an ML Kit barcode scanner that looks only for QR codes. It
 * passes any non-empty result to the listener, along with the frame's width, height and rotation.
 * The frame is closed in the completion callback, so it is released whether detection succeeds or
 * fails. When the listener returns true, the scanner is closed.
 */
package com.telrinex.android.bus86.feature.seat.qrcode

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.blankj.utilcode.util.LogUtils
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * 二维码解析，返回找到的QRCODE

 * 若返回true，将停止解析

 * @param listener 返回true，将停止解析
 */
class QRCodeAnalyser(private val listener: (List<Barcode>, width: Int, height: Int, rotation: Int) -> Boolean) : ImageAnalysis.Analyzer {

    private val detector: BarcodeScanner = getBarcodeDetector()

    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // CameraX delivers no further frames to the analyzer until the current one is closed, so a
        // frame without a media image is released right away.
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        // The rotation tells the scanner how the frame is turned so that it can read codes in any
        // device orientation.
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        detector.process(inputImage)
            .addOnSuccessListener {
                if (it.isNotEmpty()) {
                    if (listener(it, imageProxy.width, imageProxy.height, imageProxy.imageInfo.rotationDegrees)) {
                        detector.close()
                    }
                }
            }
            .addOnCompleteListener { imageProxy.close() }
            .addOnFailureListener {
                LogUtils.e("Error:" + it.message)
            }
    }

    companion object {
        fun getBarcodeDetector(): BarcodeScanner {
            val builder = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            return BarcodeScanning.getClient(builder.build())
        }
    }
}
