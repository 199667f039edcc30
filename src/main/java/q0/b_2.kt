package q0

// LazyItemScope under its obfuscated name
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
