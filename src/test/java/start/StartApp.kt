package start

import android.graphics.Bitmap
import android.graphics.Canvas
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: starts the launcher activity, prints the texts on its screen, saves target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).create().visible()
        val activity = controller.get()
        screenTexts(activity).forEach { println("SCREEN TEXT: $it") }
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/screen.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN SAVED: target/screen.png (${root.width}x${root.height})")
        // the start goes on until the start-up work's tamper check, which stops an unsigned build
        try {
            controller.start().resume()
        } catch (e: SecurityException) {
            println("APP STOPPED: ${e.message}")
        }
    }
}
