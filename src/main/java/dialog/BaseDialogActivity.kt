package dialog

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities shown as a dialog over another screen (declared with a translucent theme);
 * subclasses set their content and window layout themselves.
 */
abstract class BaseDialogActivity : AppCompatActivity()
