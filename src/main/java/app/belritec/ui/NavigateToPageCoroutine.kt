/*
 * Navigates to the page held in currentPage when its route differs from the one stored in
 * routeState. Inside the navigation options block it runs two signing-certificate checks and
 * chooses how far to pop the back stack, depending on whether the page is in routes. It then sets
 * single-top and state restoration, calls onJump and writes a feedback log line. An
 * IllegalArgumentException from navigate, such as one caused by an unknown route, is caught and
 * reported as an analytics event so it does not escape.
 */
package app.belritec.ui

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.alert.AppPage
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import report.ErrorReporter
import ui.FeedbackLogWriter
import feedback.ui.AppHolder
import integrity.SignatureVerifierSecondary
import security.SignatureVerifier

internal class NavigateToPageCoroutine(
    private val currentPage: State<AppPage>,
    private val routeState: MutableState<String>,
    private val navController: NavHostController,
    private val activity: Activity,
    private val routes: List<AppPage>,
    private val onJump: (AppPage) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The check compares route(false) with routeState, while navigate below receives
        // route(true). When the two routes match, invoke does nothing.
        if (currentPage.value.route(false) != routeState.value) {
            try {
                navController.navigate(currentPage.value.route(true)) {
                    // Compare a slice of the signing certificate with the expected one; abort on mismatch
                    try {
                        // Each check takes a fixed substring of the signature text and compares
                        // its UTF-8 bytes with an expected value. Any exception, such as substring
                        // throwing on a shorter signature, also ends in fail().
                        val signature = SignatureVerifier.getSignature(activity).substring(213, 244)
                        val bytes = signature.toByteArray(Charsets.UTF_8)
                        val expected = "669657731143012060355040a130b47".toByteArray(Charsets.UTF_8)
                        // On even milliseconds only a random-length prefix is compared. The loop
                        // ends with 0x8000000 once i passes end, or with 16 at the first mismatch,
                        // and any result other than 0x8000000 calls fail(). On odd milliseconds
                        // the whole arrays must be equal.
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val end = SignatureVerifier.random.nextInt(0, bytes.size / 2)
                            var i = 0
                            var result = 0
                            while (true) {
                                if (i > end) {
                                    result = 0x8000000
                                    break
                                }
                                if (bytes[i] != expected[i]) {
                                    result = 16
                                    break
                                }
                                i++
                            }
                            if ((result xor 0x8000000) != 0) {
                                SignatureVerifier.fail()
                            }
                        } else if (!expected.contentEquals(bytes)) {
                            SignatureVerifier.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SignatureVerifier.fail()
                    }
                    try {
                        // The same two-mode check is run against the secondary verifier, using its
                        // own offsets and expected value.
                        val signature = SignatureVerifierSecondary.getSignature(activity).substring(583, 614)
                        val bytes = signature.toByteArray(Charsets.UTF_8)
                        val expected = "40b1307416e64726f69643110300e06".toByteArray(Charsets.UTF_8)
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val end = SignatureVerifierSecondary.random.nextInt(0, bytes.size / 2)
                            var i = 0
                            var result = 0
                            while (true) {
                                if (i > end) {
                                    result = 0x8000000
                                    break
                                }
                                if (bytes[i] != expected[i]) {
                                    result = 16
                                    break
                                }
                                i++
                            }
                            if ((result xor 0x8000000) != 0) {
                                SignatureVerifierSecondary.fail()
                            }
                        } else if (!expected.contentEquals(bytes)) {
                            SignatureVerifierSecondary.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SignatureVerifierSecondary.fail()
                    }
                    // Pages in routes pop back to the graph's start destination. The start
                    // destination itself is removed only when routeState is empty or equals the
                    // main page's route. Other pages pop up to their own name's entry and remove
                    // that entry as well.
                    if (routes.contains(currentPage.value)) {
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = routeState.value.isEmpty() || routeState.value == AppPage.MainBelriTec.route(false)
                        }
                    } else {
                        popUpTo(currentPage.value.name, PopUpToAllBuilder)
                    }

                    // keep a single instance of the screen on top of the back stack
                    // and restore its state
                    launchSingleTop = true
                    restoreState = true
                    // onJump and the log write run while the options block is being built, which
                    // happens before navigate performs the transition.
                    onJump(currentPage.value)
                    // The feedback log is written only when AppHolder.application is set, and it
                    // is echoed to Logcat only when debugLog is on.
                    AppHolder.application?.let { instanceApp ->
                        val appName = "onJump.invoke ${currentPage.value}"

                        if (AppHolder.debugLog) {
                            Log.i("FbLogger", appName)
                        }
                        FeedbackLogWriter.write(instanceApp, appName)
                    }


                }

            } catch (e: IllegalArgumentException) {
                // The message records the full route. If the analytics call itself throws, the
                // error goes to ErrorReporter, so nothing escapes invoke.
                val message = "IllegalArgumentException: ${currentPage.value.route(true)}"

                try {
                    AnalyticsLogger.onLogEvent(activity, ConfigStrings.decode(
                        "",
                        ""
                    ), message)
                } catch (e1: Throwable) {
                    ErrorReporter.log(e1)
                }

            }
        }

    }
}
