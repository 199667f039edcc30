package androidx.compose.ui.platform

// LocalContext under its obfuscated name
object y0_2 {
    val b_4 = LocalContext
}
