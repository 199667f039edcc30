/*
 * Records each activity lifecycle event as one text line: it goes to logcat under the tag
 * "FbLogger" only when FeedbackUtils.debug is set, and always to FeedbackLogWriter.write with the
 * application as context. All seven callbacks have the same shape. Each builds the message, reads
 * FeedbackUtils.application, and skips both outputs when that is null. The object keeps no state
 * of its own, so events are written in the order the platform delivers them.
 */
package feedback.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import ui.FeedbackLogWriter

/**
 * Every callback turns the activity's simple class name plus the event into one message and hands
 * it to FeedbackLogWriter.write; nothing is recorded while FeedbackUtils.application is null.
 */
object ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // For an activity class named MainActivity that is not restored, this gives "MainActivity
        // Created savedInst:false". An anonymous class has a null simpleName, which prints as
        // "null".
        val message = "${activity::class.simpleName} Created savedInst:${bundle != null}"
        FeedbackUtils.application?.let {
            // The debug flag gates only the logcat line; FeedbackLogWriter.write is called either way.
            if (FeedbackUtils.debug) Log.i("FbLogger", message)
            // The application, not the activity, is passed as context, so the writer holds no
            // reference to an activity that is about to be destroyed.
            FeedbackLogWriter.write(it, message)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val message = "${activity::class.simpleName} Destroyed"
        FeedbackUtils.application?.let {
            if (FeedbackUtils.debug) Log.i("FbLogger", message)
            FeedbackLogWriter.write(it, message)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val message = "${activity::class.simpleName} Paused"
        FeedbackUtils.application?.let {
            if (FeedbackUtils.debug) Log.i("FbLogger", message)
            FeedbackLogWriter.write(it, message)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val message = "${activity::class.simpleName} Resumed"
        FeedbackUtils.application?.let {
            if (FeedbackUtils.debug) Log.i("FbLogger", message)
            FeedbackLogWriter.write(it, message)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val message = "${activity::class.simpleName} SaveInstanceState"
        FeedbackUtils.application?.let {
            if (FeedbackUtils.debug) Log.i("FbLogger", message)
            FeedbackLogWriter.write(it, message)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val message = "${activity::class.simpleName} Started"
        FeedbackUtils.application?.let {
            if (FeedbackUtils.debug) Log.i("FbLogger", message)
            FeedbackLogWriter.write(it, message)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val message = "${activity::class.simpleName} Stopped"
        FeedbackUtils.application?.let {
            if (FeedbackUtils.debug) Log.i("FbLogger", message)
            FeedbackLogWriter.write(it, message)
        }
    }

}
