/*
 * Makes an activity's window draw edge to edge behind transparent system bars and picks the bar
 * icon styling. The choice comes from isDarkTheme or, when that is null, from a theme attribute.
 * On API 30+ devices, outside one excluded manufacturer and without a Build.hasSmartBar method, it
 * uses WindowInsetsController. Otherwise it falls back to legacy systemUiVisibility and window
 * flags. Both paths then clear the bar colours and, on API 29+, contrast enforcement.
 */
package app.systembars

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.ext.hasThemeAttribute
import com.lorrafen.number.tiles.games.R

/**
 * When isDarkTheme is null, icon style comes from the theme: eb_consent_darkBackground when not
 * fullscreen, otherwise eb_consent_darkTheme.
 */
fun FragmentActivity.setupImmersiveWindow(isDarkTheme: Boolean?) {
    val fullscreen = resources.getBoolean(R.bool.eb_consent_fullscreen)
    // With isDarkTheme null and fullscreen false, eb_consent_darkBackground decides; with
    // fullscreen true, eb_consent_darkTheme decides.
    val darkIcons =
        isDarkTheme ?: if (!fullscreen) hasThemeAttribute(R.attr.eb_consent_darkBackground) else hasThemeAttribute(
            R.attr.eb_consent_darkTheme
        )
    window.apply {
        // Devices whose Build exposes hasSmartBar keep the legacy system UI flags.
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && "Xiaomi" != Build.MANUFACTURER) {
            try {
                // This only probes for the method. If it exists, the catch is skipped and control
                // falls through to the legacy flags.
                Build::class.java.getMethod("hasSmartBar")
            } catch (e: NoSuchMethodException) {
                // Content now lays out under the bars.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                insetsController?.let { controller ->
                    controller.show(WindowInsets.Type.systemBars())
                    // When darkIcons is true, the light-bar bit is cleared; otherwise it is set.
                    // The mask limits the change to that one bit.
                    controller.setSystemBarsAppearance(
                        if (darkIcons) 0 else {
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        },
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    )
                    controller.setSystemBarsAppearance(
                        if (darkIcons) 0 else {
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        },
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    )
                }
                // Leaves the apply block so the legacy flags are not also set. The colour settings
                // after the block still run.
                return@apply
            }
        }

        // Plain assignment replaces any earlier visibility flags and lays content out behind the
        // status and navigation bars.
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // Required for the transparent bar colours set at the end to take effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (!darkIcons) {
            // LIGHT_NAVIGATION_BAR exists from API 26, so older versions get light status icons
            // and a translucent navigation bar instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } else {
            // Translucent flags would override the transparent colours set below.
            clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
    }

    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    // On API 29+, enforced contrast could draw a scrim over the transparent bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
}
