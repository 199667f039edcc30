package model

/** What a press on the settings version text reports (VersionTextContent, DebugLogAction). */
enum class PressEntry {
    Debug
}
