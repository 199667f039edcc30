package ki

// Function2 under its obfuscated name, as the lowered composable lambdas implement it
typealias p_2 = Function2<Any?, Any?, Any?>
