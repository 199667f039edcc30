package music

/** Whether the flash follows the music's beat. */
object MusicFlash {
    var isActive: Boolean = false
}
