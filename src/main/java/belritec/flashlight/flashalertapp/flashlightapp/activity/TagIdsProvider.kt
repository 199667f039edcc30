/*
 * Returns a new array of the five feedback tag string ids on each invoke; their order sets chip
 * order and tag indexes.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import belritec.flashlight.flashalertapp.flashlightapp.R

object TagIdsProvider : () -> Array<Int> {
    override fun invoke(): Array<Int> {
        return arrayOf(
            R.string.feedback_tag1,
            R.string.feedback_tag2,
            R.string.feedback_tag3,
            R.string.feedback_tag4,
            R.string.feedback_tag5
        )
    }
}
