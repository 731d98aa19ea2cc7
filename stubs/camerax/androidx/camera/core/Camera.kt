// Stand-in for CameraX (androidx.camera:camera-core), whose camera is a device this host doesn't have:
// only the members the app calls.
package androidx.camera.core

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

interface CameraInfo {
    fun hasFlashUnit(): Boolean
}

interface CameraControl {
    /** Only keeps the state; fails, as on a device, when the lens has no flash unit. */
    fun enableTorch(torch: Boolean): ListenableFuture<Void>
}

class CameraSelector private constructor(internal val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

/** The "device": the back lens has a flash unit, the front one none. */
internal class PictureCamera(lensFacing: Int) : Camera, CameraInfo, CameraControl {
    private val flash = lensFacing == CameraSelector.LENS_FACING_BACK
    @Volatile var torch = false
        private set
    override val cameraInfo: CameraInfo get() = this
    override val cameraControl: CameraControl get() = this
    override fun hasFlashUnit() = flash
    override fun enableTorch(torch: Boolean): ListenableFuture<Void> = CallbackToFutureAdapter.getFuture { done ->
        if (flash) { this.torch = torch; done.set(null) } else done.setException(IllegalStateException("No flash unit"))
        "enableTorch"
    }
}
