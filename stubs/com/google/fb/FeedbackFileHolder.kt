// Stand-in for the feedback library's FeedbackFileHolder: another name for FeedbackHolder's photo file.
package com.google.fb

import java.io.File

object FeedbackFileHolder {
    @JvmStatic
    var file: File?
        get() = FeedbackHolder.photoFile
        set(value) {
            FeedbackHolder.photoFile = value
        }
}
