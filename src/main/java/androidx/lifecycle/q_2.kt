package androidx.lifecycle

// LifecycleOwner under its obfuscated name
typealias q_2 = LifecycleOwner
