package app.theme

// adapter: the banner background colour under its shrunk name (a_2.c = BrandColors.tertiaryColor)
object a_2 {
    val c get() = BrandColors.tertiaryColor
}
