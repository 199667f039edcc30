package androidx.compose.ui

// Modifier (the empty modifier) under its obfuscated name
object e_2 {
    object a_2 {
        val b: Modifier = Modifier
    }
}
