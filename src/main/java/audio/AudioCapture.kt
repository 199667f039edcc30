package audio

import android.media.AudioRecord

/** The microphone capture that drives flash-to-the-beat. */
object AudioCapture {
    var isRecording: Boolean = false
    var audioRecord: AudioRecord? = null
}
