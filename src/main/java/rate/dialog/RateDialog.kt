package rate.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.android.ratelib.StarRippleView
import belritec.flashlight.flashalertapp.flashlightapp.R
import locale.AppLocales
import app.ui.switches.RateAppHost

/**
 * Star-rating dialog: updates the star graphics, main image and texts for the chosen rating
 * and stops the pulse animations once a rating is set.
 */
class RateDialog(
    val activity: Activity,
    val appName: String,
    callback: RateAppHost.RateCallback
) : BaseRateDialog(activity) {

    /**
     * This assignment compiles only because RateAppHost.RateCallback is a subtype of
     * RateResultListener; the property exposes only the wider type.
     */
    val callback: RateResultListener = callback

    // ── Star image views ──────────────────────────────────────────────────
    var starView1:  AppCompatImageView? = null
    var starView2:  AppCompatImageView? = null
    var starView3:  AppCompatImageView? = null
    var starView4:  AppCompatImageView? = null
    var starView5:  AppCompatImageView? = null

    // ── Pulse image views (scaled by the pulse listeners) ─────────────────
    var pulseView1: AppCompatImageView? = null
    var pulseView2: AppCompatImageView? = null
    var pulseView3: AppCompatImageView? = null
    var pulseView4: AppCompatImageView? = null
    var pulseView5: AppCompatImageView? = null

    // ── Misc views ────────────────────────────────────────────────────────
    var rippleView:     StarRippleView? = null
    var actionButton:   AppCompatTextView? = null
    var mainImage:      AppCompatImageView? = null   // image swapped per rating
    var titleText:      AppCompatTextView? = null
    var messageText:    AppCompatTextView? = null
    var subtitleText:   AppCompatTextView? = null
    var contentLayout:  ConstraintLayout? = null
    var lottieView:     LottieAnimationView? = null  // shown only for a 0-star rating

    /**
     * Once set to true, running pulse animations are paused and [starViews] hidden.
     */
    var ratingLocked = false

    /** Current rating 0–5. Defaults to 0. */
    var ratingLevel = ZERO

    /**
     * Animator played before the main image changes.
     * [animateStarTo] attaches a listener to it that swaps the image when it ends.
     */
    var starAnimator: ObjectAnimator? = null

    /** Animator started after [starAnimator] ends, once the new main image is shown. */
    var nextStarAnimator: ObjectAnimator? = null

    /** Views hidden once the rating is locked. */
    val starViews = ArrayList<AppCompatImageView>()

    companion object {

        // Rating with no star selected
        const val ZERO = 0

        /**
         * Returns a string resolved with the in-app locale: it builds a new [Configuration]
         * with that locale and creates a context from it so resources resolve in that language.
         *
         * @param id String resource id to resolve.
         */
        @JvmStatic
        fun getLocalizedString(id: Int, activity: Activity): String {
            // Copies the configuration, so the activity's own resources keep their locale; a new
            // context is created on every call.
            val config = Configuration(activity.resources.configuration)
            config.setLocale(AppLocales.appLocale)
            return activity.createConfigurationContext(config).getString(id)
        }

        /**
         * Same as [getLocalizedString] but formats the resource with [args].
         * Used for the title that includes the app name.
         */
        @JvmStatic
        fun getLocalizedFormat(activity: Activity, vararg args: Any): String {
            val config = Configuration(activity.resources.configuration)
            config.setLocale(AppLocales.appLocale)
            // The id is a fixed integer rather than an R reference; each of args fills one format
            // placeholder in order.
            return activity.createConfigurationContext(config).getString(2131820889, *args)
        }
    }

    /**
     * Pauses [animator] and hides [starViews] once the rating is locked.
     */
    fun pauseAndHideStars(animator: ValueAnimator) {
        // Without a locked rating this does nothing, so the pulses keep running until setRating is
        // called.
        if (ratingLocked) {
            animator.pause()
            for (view in starViews) {
                if (view.visibility != View.INVISIBLE) view.visibility = View.INVISIBLE
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Star rating state machine
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Sets the star level and updates the stars, the main image and the texts.
     *
     * - [rating] 0   → no star selected
     * - [rating] 1–5 → that many stars filled
     *
     * After updating the UI it:
     *  - locks the rating ([ratingLocked] = true) and the ripple view
     *  - hides [starViews]
     *  - hides or shows the content layout and updates the action button
     */
    fun setRating(rating: Int) {
        // Stored first because the end listener in animateStarTo reads ratingLevel when the
        // animation ends, not the value passed in.
        ratingLevel = rating
        val act = activity

        // A rating outside 0–5 matches no branch: stars, image and texts stay as they were, yet
        // the rating is still locked and the button enabled.
        when (rating) {
            ZERO -> {
                starView1?.let { setStarEmpty(it) }
                starView2?.let { setStarEmpty(it) }
                starView3?.let { setStarEmpty(it) }
                starView4?.let { setStarEmpty(it) }
                starView5?.let { setStarEmpty(it) }
                // ZERO never reaches setImageResource: with rating 0 the end listener hides the
                // star and shows the Lottie view.
                mainImage?.let { animateStarTo(it, ZERO) }
                titleText?.text   = getLocalizedFormat(act, appName)
                messageText?.text = getLocalizedString(R.string.rate_subtitle, act)
            }
            1 -> {
                starView1?.setImageResource(R.drawable.rate_pic_rate_star)
                starView2?.let { setStarEmpty(it) }
                starView3?.let { setStarEmpty(it) }
                starView4?.let { setStarEmpty(it) }
                starView5?.let { setStarEmpty(it) }
                mainImage?.let { animateStarTo(it, R.mipmap.rate_pic_rate_1) }
                // Ratings 1 and 2 share the low title and the first message; only the main image
                // differs.
                titleText?.text   = getLocalizedString(R.string.rate_title_low, act)
                messageText?.text = getLocalizedString(R.string.rate_message_1, act)
            }
            2 -> {
                starView1?.setImageResource(R.drawable.rate_pic_rate_star)
                starView2?.setImageResource(R.drawable.rate_pic_rate_star)
                starView3?.let { setStarEmpty(it) }
                starView4?.let { setStarEmpty(it) }
                starView5?.let { setStarEmpty(it) }
                mainImage?.let { animateStarTo(it, R.mipmap.rate_pic_rate_2) }
                titleText?.text   = getLocalizedString(R.string.rate_title_low, act)
                messageText?.text = getLocalizedString(R.string.rate_message_1, act)
            }
            3 -> {
                starView1?.setImageResource(R.drawable.rate_pic_rate_star)
                starView2?.setImageResource(R.drawable.rate_pic_rate_star)
                starView3?.setImageResource(R.drawable.rate_pic_rate_star)
                starView4?.let { setStarEmpty(it) }
                starView5?.let { setStarEmpty(it) }
                mainImage?.let { animateStarTo(it, R.mipmap.rate_pic_rate_3) }
                titleText?.text   = getLocalizedString(R.string.rate_title_high, act)
                messageText?.text = getLocalizedString(R.string.rate_message_2, act)
            }
            4 -> {
                starView1?.setImageResource(R.drawable.rate_pic_rate_star)
                starView2?.setImageResource(R.drawable.rate_pic_rate_star)
                starView3?.setImageResource(R.drawable.rate_pic_rate_star)
                starView4?.setImageResource(R.drawable.rate_pic_rate_star)
                starView5?.let { setStarEmpty(it) }
                mainImage?.let { animateStarTo(it, R.mipmap.rate_pic_rate_4) }
                titleText?.text   = getLocalizedString(R.string.rate_title_mid, act)
                messageText?.text = getLocalizedString(R.string.rate_message_3, act)
            }
            5 -> {
                starView1?.setImageResource(R.drawable.rate_pic_rate_star)
                starView2?.setImageResource(R.drawable.rate_pic_rate_star)
                starView3?.setImageResource(R.drawable.rate_pic_rate_star)
                starView4?.setImageResource(R.drawable.rate_pic_rate_star)
                starView5?.setImageResource(R.drawable.rate_pic_rate_star)
                mainImage?.let { animateStarTo(it, R.mipmap.rate_pic_rate_5) }
                titleText?.text   = getLocalizedString(R.string.rate_title_done, act)
                messageText?.text = getLocalizedString(R.string.rate_subtitle_done, act)
            }
        }

        // ── Lock the rating after it is chosen ────────────────────────────
        ratingLocked = true
        // The ripple view is locked as well; ratingLocked makes every pulse listener pause on its
        // next frame.
        rippleView?.locked = true

        // Hide the views in starViews
        for (view in starViews) {
            if (view.visibility != View.INVISIBLE) view.visibility = View.INVISIBLE
        }

        // Hide the content layout on a full rating, show it again on none
        if (ratingLevel == 5) {
            // Ratings 1–4 leave the content layout's visibility untouched, so it keeps whatever
            // state an earlier rating set.
            contentLayout?.visibility = View.GONE
        } else if(ratingLevel == 0) {
            contentLayout?.visibility = View.VISIBLE
        }

        // Enable CTA as soon as the user picks any rating
        actionButton?.isEnabled = (ratingLevel != ZERO)
        // Only a 5-star rating switches the label to the thanks text; ratings 0 through 4 show the
        // rate label.
        actionButton?.text      = getLocalizedString(
            if (ratingLevel == 5) R.string.btn_rate_thanks else R.string.btn_rate,
            act
        )
    }

    /**
     * Replaces the image of [starView] with the "empty / outline" star drawable.
     * A separate drawable is used for star 5.
     */
    fun setStarEmpty(starView: AppCompatImageView) =
        starView.setImageResource(
            if (starView == starView5) R.drawable.rate_pic_rate_unstart_5 else R.drawable.rate_pic_rate_unstar
        )

    /**
     * Starts [starAnimator] and, once it ends, updates [star]: with no rating it is hidden
     * and the Lottie view shown; otherwise it is shown with [imageRes] and
     * [nextStarAnimator] is started.
     */
    fun animateStarTo(star: AppCompatImageView, imageRes: Int) {
        // The listener of an earlier call is dropped, so an end runs only this call's star and imageRes.
        starAnimator?.removeAllListeners()
        starAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                // Decided by ratingLevel at end time.
                if (ratingLevel == ZERO) {
                    star.visibility = View.GONE
                    lottieView?.visibility = View.VISIBLE
                } else {
                    star.visibility = View.VISIBLE
                    lottieView?.visibility = View.GONE
                    star.setImageResource(imageRes)
                    // nextStarAnimator starts only for ratings 1–5, and only after the new image
                    // is set.
                    nextStarAnimator?.start()
                }
            }
        })
        // If starAnimator is null, no listener is added and the main image is never swapped.
        starAnimator?.start()
    }

    /** Binds the sheet's views: a star sets that rating, the button closes the sheet. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rate_dialog)
        mainImage = findViewById(R.id.rate_image)
        titleText = findViewById(R.id.rate_title)
        messageText = findViewById(R.id.rate_message)
        contentLayout = findViewById(R.id.rate_content)
        actionButton = findViewById(R.id.rate_button)
        val stars = listOf(R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4, R.id.rate_star_5)
            .map { findViewById<AppCompatImageView>(it)!! }
        starView1 = stars[0]; starView2 = stars[1]; starView3 = stars[2]; starView4 = stars[3]; starView5 = stars[4]
        stars.forEachIndexed { index, star -> star.setOnClickListener { setRating(index + 1) } }
        actionButton?.setOnClickListener { dismiss() }
        behavior.addBottomSheetCallback(BottomSheetExpander(this))
        setRating(ZERO)
    }
}
