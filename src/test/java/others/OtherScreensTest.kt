/*
 * Robolectric tests for several single screens: the camera preview, the permission tip dialog
 * activity, the screen light, the debug page, the policy page and the two guide activities. The
 * TorchCamera shadow is installed for every test in the class. It advertises torch among the flash
 * modes and can be made to fail setParameters through its shared refused flag. Each test builds
 * its own activity or composes its own content and checks views, the window, dialogs or the
 * shadows' state.
 */
package others

import android.Manifest
import android.app.Application
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavController
import app.belritec.ui.DebugPage
import viewmodel.FlashAlertViewModel
import android.widget.TextView
import app.identity.AppContextHolder
import belritec.flashlight.flashalertapp.flashlightapp.activity.ScreenLightActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import belritec.flashlight.flashalertapp.flashlightapp.R
import android.content.Intent
import android.view.View
import belritec.flashlight.flashalertapp.flashlightapp.activity.CameraPreviewActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.HomeGuideDetailActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.NewHomeGuideActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.MyPolicyActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.PermissionGuildDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import start.screenTexts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera

/** The camera of this host reports a torch among its flash modes. */
@Implements(Camera::class)
class TorchCamera : ShadowCamera() {
    /**
     * The flag is shared by every shadow camera and by all tests in the class, so a test that sets
     * it must clear it again, as cameraPreviewTurnsTheTorchOn does.
     */
    companion object { var refused = false }

    @Implementation
    override fun setParameters(parameters: Camera.Parameters) {
        // The exception is thrown before delegating, so refused parameters are never applied to
        // the shadow.
        if (refused) throw RuntimeException("setParameters failed")
        super.setParameters(parameters)
    }

    @Implementation
    override fun getParameters(): Camera.Parameters {
        val parameters = super.getParameters()
        // Camera.Parameters reads the supported flash modes from this comma-separated key, so the
        // supported modes become off and torch.
        parameters.set("flash-mode-values", "off,torch")
        return parameters
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TorchCamera::class])
class OtherScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun cameraPreviewTurnsTheTorchOn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Registering camera 0 with the shadow gives the activity a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val controller = Robolectric.buildActivity(CameraPreviewActivity::class.java).setup()
        val activity = controller.get()
        // The TextureView callback is called directly because no real surface ever becomes
        // available under Robolectric.
        activity.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
        // The camera is read from the activity's private field by reflection.
        val field = CameraPreviewActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }
        val camera = field.get(activity) as Camera
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        // leaving the screen lets the camera go; a camera whose set-up fails is still released at the end
        controller.pause()
        assertTrue(shadowOf(camera).isReleased)
        // The flag is set only around the second surface callback and cleared right after it, so
        // the set-up fails only there and no later test is affected.
        TorchCamera.refused = true
        controller.resume()
        activity.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
        TorchCamera.refused = false
        // The field still holds a camera after the failed set-up, and the release check below is
        // made on that camera.
        val failed = field.get(activity) as Camera
        controller.pause().destroy()
        assertTrue(shadowOf(failed).isReleased)
    }

    @Test
    fun permissionGuideShowsTheTipAndCloses() {
        val controller = Robolectric.buildActivity(PermissionGuildDialogActivity::class.java).setup()
        val activity = controller.get()
        val title = activity.findViewById<TextView>(R.id.tvTitle)!!
        assertTrue(title.text.toString().contains(app.getString(R.string.app_name)))
        activity.findViewById<TextView>(R.id.btn)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun screenLightChangesColourAndBrightness() {
        AppContextHolder.application = app
        // The system brightness is written before launch, so the assertion below shows that the
        // activity reads 40 and does not overwrite it.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 40)
        val activity = Robolectric.buildActivity(ScreenLightActivity::class.java).setup().get()
        assertEquals("the user's own brightness is kept", 40, activity.brightness)
        activity.binding.viewColor.performClick()
        // The latest dialog is the colour dialog opened by the click above.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.colorTwo)!!.performClick()
        assertEquals(app.getColor(R.color.red), (activity.binding.root.background as ColorDrawable).color)
        // The expected window brightness of 0.8 matches 204 / 255 within the 0.01 tolerance.
        dialog.findViewById<SeekBar>(R.id.luminance)!!.progress = 204
        // Idling lets any work posted by the seek bar's change handling run before the window
        // attributes are read.
        ShadowLooper.idleMainLooper()
        assertEquals(0.8f, activity.window.attributes.screenBrightness, 0.01f)
        // the bulb variant reads its extra before its views use it: its icon and its own stored colour
        val bulb = Robolectric.buildActivity(ScreenLightActivity::class.java,
            Intent(app, ScreenLightActivity::class.java).putExtra("isBulb", true)).setup().get()
        assertEquals(View.VISIBLE, bulb.binding.ivBulb.visibility)
        // The bulb variant's background must equal the stored light colour, not the red chosen for
        // the first activity.
        assertEquals(settings.AppSettings.savedLight, (bulb.binding.root.background as ColorDrawable).color)
    }

    @Test
    fun debugPageListsDeviceFacts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The debug page is composed straight into a plain activity with a fresh view model; the
        // looper is then idled so its first frame exists.
        activity.setContent { DebugPage(NavController(activity), FlashAlertViewModel()) }
        ShadowLooper.idleMainLooper()
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), texts.contains("Model") && texts.contains(Build.MODEL))
        assertTrue(texts.toString(), texts.contains("Brand") && texts.contains(Build.BRAND))
        // Only the prefix is checked, because the capacity value depends on the device.
        assertTrue(texts.toString(), texts.any { it.startsWith("Battery Capacity: ") })
    }

    @Test
    fun policyPageShowsItsTitle() {
        // The title extra is expected as the text of the first child of the content root.
        val intent = Intent(app, MyPolicyActivity::class.java).putExtra("title", "Privacy Policy")
        val activity = Robolectric.buildActivity(MyPolicyActivity::class.java, intent).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals("Privacy Policy", (root.getChildAt(0) as TextView).text.toString())
        // The window's layout direction is checked to be left-to-right.
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.window.decorView.layoutDirection)
    }

    @Test
    fun guideScreensStartAndStopAtTheirSignatureChecks() {
        // what they show behind the checks is the guide tab and its detail page (guide.GuideTabTest)
        assertThrows(SecurityException::class.java) { Robolectric.buildActivity(NewHomeGuideActivity::class.java).setup() }
        // The detail activity gets its slide as a JSON extra under "extra_arg", and setup() is
        // expected to throw for it too.
        val detail = Intent(app, HomeGuideDetailActivity::class.java).putExtra("extra_arg", "{\"GuideSlide\":0}")
        assertThrows(SecurityException::class.java) { Robolectric.buildActivity(HomeGuideDetailActivity::class.java, detail).setup() }
    }
}
