package hk

// The Timber-like debug logger under its other obfuscated name (tj.a_2): `a_2.a.a(message)`
typealias a_2 = tj.a_2
