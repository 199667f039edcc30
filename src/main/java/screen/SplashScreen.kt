package screen

import androidx.compose.runtime.Composable
import app.belritec.ui.SplashView

/** The splash picture ([SplashView]) under the name SplashActivity uses. */
@Composable
fun SplashScreen() = SplashView()
