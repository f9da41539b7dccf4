package animations

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import app.ext.isTablet
import com.lorrafen.number.tiles.games.R

/** Fades the consent activity's views in and out. */
class AnimationsHelper(activity: Activity) {

    val context: Context = activity

    /** Tablets show the consent as a sheet from the bottom instead of full screen. */
    val isTabletMode: Boolean = activity.isTablet

    fun show(view: View) {
        if (view.isVisible) return
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.eb_consent_fade_in).apply {
            setAnimationListener(AnimationStartListener { view.isVisible = true })
        })
    }

    /** Hides [view] after its fade; [onHidden] runs then. */
    fun hide(view: View, onHidden: (() -> Unit)?) {
        if (!view.isVisible) {
            onHidden?.invoke()
            return
        }
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.eb_consent_fade_out).apply {
            setAnimationListener(AnimationEndListener {
                view.isVisible = false
                onHidden?.invoke()
            })
        })
    }
}

/** Runs [onEnd] when the animation ends. */
class AnimationEndListener(private val onEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) = onEnd()
    override fun onAnimationRepeat(animation: Animation?) {}
}

/** Runs [onStart] when the animation starts. */
class AnimationStartListener(private val onStart: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = onStart()
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
