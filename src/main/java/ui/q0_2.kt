package ui

import kotlinx.coroutines.Dispatchers

// Dispatchers.IO under its obfuscated name
object q0_2 {
    val b = Dispatchers.IO
}

// Job under its obfuscated name
typealias k1_2 = kotlinx.coroutines.Job
