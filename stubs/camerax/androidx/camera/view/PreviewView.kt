// Stand-in for CameraX (androidx.camera:camera-view), whose camera is a device this host doesn't have:
// only the members the app calls. It shows the picture frames of the bound Preview.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    enum class StreamState { IDLE, STREAMING }

    private val state = MutableLiveData(StreamState.IDLE)
    private val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var frame: Bitmap? = null

    init {
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val previewStreamState: LiveData<StreamState> get() = state

    val surfaceProvider: Preview.SurfaceProvider = Surface()

    /** The frame on show; null while not streaming. */
    val bitmap: Bitmap? get() = frame

    internal inner class Surface : Preview.SurfaceProvider {
        fun show(frame: Bitmap?) {
            this@PreviewView.frame = frame
            picture.setImageBitmap(frame)
            val now = if (frame == null) StreamState.IDLE else StreamState.STREAMING
            if (state.value != now) state.value = now
        }
    }
}
