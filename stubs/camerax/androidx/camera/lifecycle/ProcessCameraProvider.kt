// Stand-in for CameraX (androidx.camera:camera-lifecycle), whose camera is a device this host doesn't have:
// only the members the app calls. The "camera" films a picture file: every 200 ms, while the bound
// lifecycle is started, it decodes the file named by the system property bus86.camera.image (read anew
// for each frame; unset or unreadable: no frame) and hands it to the bound ImageAnalysis and Preview.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.PictureCamera
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val sessions = mutableListOf<Session>()

    fun isBound(useCase: UseCase) = sessions.any { useCase in it.useCases }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val session = Session(lifecycleOwner, PictureCamera(cameraSelector.lensFacing), useCases.toList())
        sessions += session
        lifecycleOwner.lifecycle.addObserver(session)
        return session.camera
    }

    fun unbindAll() {
        sessions.toList().forEach { it.unbind() }
    }

    private inner class Session(val owner: LifecycleOwner, val camera: Camera, val useCases: List<UseCase>) : LifecycleEventObserver {
        @Volatile private var ticks: ScheduledFuture<*>? = null

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> start()
                Lifecycle.Event.ON_STOP -> stop()
                Lifecycle.Event.ON_DESTROY -> unbind()
                else -> Unit
            }
        }

        private fun start() {
            if (ticks == null) ticks = frames.scheduleWithFixedDelay(::frame, 0, FRAME_MS, TimeUnit.MILLISECONDS)
        }

        private fun stop() {
            ticks?.cancel(false)
            ticks = null
            useCases.filterIsInstance<Preview>().forEach { it.show(null) }
        }

        fun unbind() {
            stop()
            owner.lifecycle.removeObserver(this)
            sessions -= this
        }

        private fun frame() = try { shoot() } catch (e: Exception) { Log.w("CameraStandIn", "frame failed", e) }

        private fun shoot() {
            val path = System.getProperty(IMAGE_PROPERTY)?.takeIf { it.isNotBlank() && File(it).isFile } ?: return
            // From bytes: decodeFile's stream closing needs java.io opened to Robolectric on JDK 17.
            val bytes = File(path).readBytes()
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
            useCases.filterIsInstance<ImageAnalysis>().forEach { it.offer(bitmap) }
            Handler(Looper.getMainLooper()).post { if (ticks != null) useCases.filterIsInstance<Preview>().forEach { it.show(bitmap) } }
        }
    }

    companion object {
        /** System property: path of the PNG/JPEG picture the camera films. */
        const val IMAGE_PROPERTY = "bus86.camera.image"
        private const val FRAME_MS = 200L
        private val frames = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera-frames").apply { isDaemon = true } }
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(instance); "ProcessCameraProvider" }
    }
}
