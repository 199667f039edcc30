package a9

// invalidApplier(): a layout node composed outside a UI applier
object b_2 {
    fun w(): Unit = error("Invalid applier")
}
