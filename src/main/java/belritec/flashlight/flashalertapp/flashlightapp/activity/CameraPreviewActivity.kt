/*
 * Shows a live camera preview on a texture view, with continuous focus and the torch turned on
 * where the device lists them. Preview starts from one of three places: onResume when the texture
 * is already available, onSurfaceTextureAvailable, or a granted permission result. Each of these
 * calls startPreview, which asks for the camera permission when it is missing. The camera field is
 * shared across these paths and is released in onPause, onSurfaceTextureDestroyed and onDestroy.
 * Request code 123 links the permission request in startPreview to its result handler.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.databinding.ActivityCameraBinding
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.AutoFitTextureView
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.SystemBarInsets
import screen.ContentViews
import views.ChildViews

class CameraPreviewActivity : BaseActivity(), TextureView.SurfaceTextureListener {

    /**
     * Resolved lazily by BindingFactory, which looks the views up in the activity's content root.
     */
    private val binding: ActivityCameraBinding by ViewBindingProperty(BindingFactory())

    /**
     * Null while no camera is held; each release path clears it, so a later release path finds
     * nothing to release.
     */
    private var camera: Camera? = null

    override val layoutId: Int
        get() = R.layout.activity_camera

    override fun onDestroy() {
        super.onDestroy()
        // Each step has its own try, so a failing stopPreview does not skip release.
        try {
            camera?.stopPreview()
        } catch (ignore: Throwable) {
        }
        try {
            camera?.release()
            camera = null
        } catch (ignore: Throwable) {
        }
    }

    // Let other apps have the camera while this screen is away; onResume opens it again
    override fun onPause() {
        super.onPause()
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 123 is the code passed to requestPermissions in startPreview.
        if (requestCode == 123) {
            // Only CAMERA is requested, so the first result is the one that matters; an empty
            // array counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If the texture is ready, preview starts now; otherwise the listener starts it
                // once onSurfaceTextureAvailable fires.
                if (binding.autoFitTexture.isAvailable) {
                    startPreview(binding.autoFitTexture.surfaceTexture)
                } else {
                    binding.autoFitTexture.surfaceTextureListener = this
                }
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        // Without permission nothing is opened or requested here; the request comes only from
        // startPreview.
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (binding.autoFitTexture.isAvailable) {
            startPreview(binding.autoFitTexture.surfaceTexture)
        } else {
            binding.autoFitTexture.surfaceTextureListener = this
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startPreview(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * The camera is let go before the texture goes away; returning true lets the TextureView
     * release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    override fun setupViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Setting the listener here means the first texture that becomes available starts the
        // preview.
        binding.autoFitTexture.surfaceTextureListener = this
    }

    override fun setupWindow() {
        enableEdgeToEdge()
        SystemBarInsets.fitStatusBar(binding.vTop, true)
    }

    private fun startPreview(texture: SurfaceTexture?) {
        val hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 123)
            return
        }

        // A null texture leaves the camera unopened, so nothing needs releasing.
        texture ?: return
        try {
            val camera = Camera.open(0)
            // kept at once, so that a set-up that fails below still releases it
            this.camera = camera
            camera.setPreviewTexture(texture)
            // Maps the screen rotation to preview degrees through the companion table; for
            // example, ROTATION_90 gives 0.
            camera.setDisplayOrientation(orientationToDegrees[windowManager.defaultDisplay.rotation])
            val parameters = camera.parameters
            // Only a listed mode is set, because setting an unlisted one would make the parameters
            // call throw.
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            // The flash mode list can be null on devices without a flash, hence the null check.
            val flashModes = parameters.supportedFlashModes
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            }
            val previewSize = parameters.previewSize
            // The preview size is given in the sensor's landscape terms, so portrait swaps the
            // values: 1280x720 becomes setAspectRatio(720, 1280).
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.autoFitTexture.setAspectRatio(previewSize.width, previewSize.height)
            } else {
                binding.autoFitTexture.setAspectRatio(previewSize.height, previewSize.width)
            }
            // Parameters must be applied before startPreview so the preview runs with this focus
            // and flash.
            camera.parameters = parameters
            camera.startPreview()
        } catch (ignore: Throwable) {

        }
    }

    companion object {
        /**
         * Keys are Surface rotations and values are display orientation degrees; a rotation not in
         * the table reads as 0.
         */
        private val orientationToDegrees = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
    }

    class BindingFactory : (ComponentActivity) -> ActivityCameraBinding {
        /**
         * Looks the three views up in order and stops at the first one missing; id always names
         * the view looked up last.
         */
        override fun invoke(activity: ComponentActivity): ActivityCameraBinding {
            val view = ContentViews.rootOf(activity)
            var id = R.id.autoFitTexture
            val autoFitTexture = ChildViews.find(R.id.autoFitTexture, view) as AutoFitTextureView?
            if (autoFitTexture != null) {
                id = R.id.ivBack
                val ivBack = ChildViews.find(R.id.ivBack, view) as ImageView?
                if (ivBack != null) {
                    id = R.id.vTop
                    val vTop = ChildViews.find(R.id.vTop, view)
                    if (vTop != null) {
                        // The layout root must be a ConstraintLayout.
                        view as ConstraintLayout
                        return ActivityCameraBinding(autoFitTexture, ivBack, vTop)
                    }
                }
            }
            // Names the view that failed; for example, a missing ivBack leaves id at R.id.ivBack.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
