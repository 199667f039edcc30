// Stand-in for the Flutter embedding's TraceSection: the name clean-up of its trace sections (names past 124 characters are cut).
package io.flutter.util

object TraceSection {
    @JvmStatic
    fun cleanUpSectionName(sectionName: String): String =
        if (sectionName.length < 124) sectionName else sectionName.substring(0, 124) + "..."
}
