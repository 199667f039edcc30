package f5

import androidx.navigation.NavHostController

// NavHostController under its obfuscated name
typealias m0_2 = NavHostController
