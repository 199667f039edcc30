// Stand-in for the crash reporter's report types that ReportTask's other role names; the app creates none of them.
package app.report

import java.io.File

/** A crash report stored in its file. */
interface CrashReport {
    fun identifier(): String
    fun file(): File
}

/** Sends crash reports. */
class ReportSender
