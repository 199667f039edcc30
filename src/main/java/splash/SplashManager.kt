package splash

import android.os.Handler
import android.os.Looper

/** Runs the splash: no splash ad is shown here, so once started it tells the screen on it to move on. */
object SplashManager {
    class Controller {
        fun start(source: String, restored: Boolean, onDone: () -> Unit) {
            Handler(Looper.getMainLooper()).post {
                SplashCallback.activeCallback?.onPreparedNavigate()
                onDone()
            }
        }
    }

    var controller: Controller? = Controller()
}
