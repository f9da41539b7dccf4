/*
 * Hosts the consent flow on screen: the launcher puts the requested mode into the intent, and the
 * view model factory reads it back. onCreate sets up the controller, theme, fragment factory and
 * back handling before super.onCreate, then starts the flow. It reacts to view-model events by
 * switching between a splash view and the content panel: Displayed shows the splash, ShowConsent
 * hides it and reveals the background and content, and Dismissed animates everything away before
 * finishing. The navigator is attached to the controller's proxy in onResumeFragments and cleared
 * in onPause, so it is set only while fragments are resumed.
 */
package com.lorrafen.consent2.ui.consent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.TypedValue
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import animations.AnimationEndListener
import animations.AnimationStartListener
import animations.AnimationsHelper
import com.lorrafen.number.tiles.games.R
import consent.ui.consent.AppFragmentFactory as ConsentFragmentFactory
import consentflow.ConsentMode
import consent.ui.consent.ConsentViewModelFactory
import consent.ConsentController as Consent
import databinding.EbConsentActivityBinding
import app.ext.getActivityManager
import app.ext.hasThemeAttribute
import app.consent.adprefs.VendorRepository as FlowData
import app.systembars.setupImmersiveWindow
import logging.ConsentLog
import consent.navigation.AnalyticsHolder
import consent.navigation.ConsentNavigator
import consent.route.Router
import java.util.logging.Level
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

open class ConsentActivity : AppCompatActivity() {

    /**
     * Launcher helper for [ConsentActivity].
     */
    object Launcher {

        /**
         * Starts consent flow using a given [mode].
         */
        fun start(activity: Activity, mode: ConsentMode) {
            // The configurer writes the mode under the "mode" extra, which the viewModel factory
            // below reads back.
            val launchIntenceConfigurer: (Intent) -> Unit = ModeIntentConfigurer(mode)
            Intent(activity, ConsentActivity::class.java).apply {
                launchIntenceConfigurer(this)
                activity.startActivity(this, null)
            }
        }
    }

    /**
     * Assigned in initConsent at the start of onCreate; the viewModel and navigator lazies read
     * it, so neither may be touched before that.
     */
    lateinit var consent: Consent

    lateinit var animationsHelper: AnimationsHelper

    /**
     * Inflated on first access, which is setContentView in onCreate, so the inflation happens
     * after setupTheme has applied the theme.
     */
    private val bindingLazy: EbConsentActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EbConsentActivityBinding.inflate(layoutInflater)
    }

    val binding: EbConsentActivityBinding
        get() = bindingLazy

    /**
     * A missing or non-ConsentMode "mode" extra falls back to ConsentMode.NORMAL.
     */
    private val viewModel: ConsentViewModel by viewModels {
        ConsentViewModelFactory(
            consent,
            intent.getSerializableExtra("mode") as? ConsentMode ?: ConsentMode.NORMAL,
            FlowData()
        )
    }

    /**
     * Built lazily on the first onResumeFragments, when animationsHelper and consent are already
     * set.
     */
    private val navigator by lazy {
        ConsentNavigator(Router(this, animationsHelper), AnalyticsHolder(consent.getTcfStore()))
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Steps before super.onCreate must stay in this order: consent feeds the fragment factory
        // and viewModel. The factory must be installed before super.onCreate so that fragments
        // restored from state are created through it.
        initConsent()
        animationsHelper = AnimationsHelper(this)
        supportFragmentManager.fragmentFactory = ConsentFragmentFactory(
            applicationContext,
            getActivityManager(),
            consent,
            consent.consentManager,
            viewModel.flowData
        )
        setupTheme()
        initBackPressHandler()
        // The saved pid differs when the process was recreated
        val firstLaunch = savedInstanceState?.getInt("processPid", -1) != Process.myPid()
        super.onCreate(savedInstanceState)

        viewModel.startFlow(this, firstLaunch)

        setContentView(binding.root)

        viewModel
            .consentEventObserver()
            .observe(
                this
            ) { event ->
                when (event) {
                    ConsentEvent.Dismissed -> {
                        // Content is animated out only if it is showing. Its visibility is cleared
                        // when the animation ends, so it stays visible during the slide or fade.
                        if (binding.content.root.isVisible) {
                            val animId =
                                if (animationsHelper.isTabletMode) R.anim.eb_consent_slide_out_bottom else R.anim.eb_consent_fade_out
                            val contentRoot = binding.content.root
                            contentRoot.startAnimation(
                                AnimationUtils.loadAnimation(
                                    animationsHelper.context,
                                    animId
                                ).apply {
                                    setAnimationListener(AnimationEndListener { contentRoot.isVisible = false })
                                }
                            )
                        }
                        animationsHelper.hide(binding.appSplash, null)
                        // Runs right after starting the hide animations without waiting for them;
                        // the finish delay is inside onConsentFlowFinished.
                        onConsentFlowFinished()
                    }
                    is ConsentEvent.ShowConsent -> {
                        setSplashVisible(false)
                    }
                    ConsentEvent.Displayed -> {
                        setSplashVisible(true)
                    }
                    else -> {
                        // NoOp
                    }
                }
            }
    }

    private fun setupTheme() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.eb_consent_theme, typedValue, true)
        // A resource id of 0 means the attribute is not set in the current theme, so the bundled
        // default style is used.
        val appTheme = typedValue.resourceId.takeIf { it > 0 } ?: R.style.eb_consent_theme
        setTheme(appTheme)
    }

    private fun initConsent() {
        // If getInstance throws IllegalArgumentException, the app's launcher activity is started
        // in a fresh task and this process is killed. The activity never reaches the rest of
        // onCreate.
        try {
            consent = Consent.getInstance()
        } catch (e: IllegalArgumentException) {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            launchIntent?.run {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

    private fun initBackPressHandler() {
        // An enabled callback takes over the default back action, so back never finishes the
        // activity directly; it only calls consentFinished on the view model.
        onBackPressedDispatcher.addCallback {
            viewModel.consentFinished()
        }
    }

    override fun onPause() {
        // Cleared here and set again in onResumeFragments, so the controller never holds a
        // navigator for a paused activity.
        consent.proxyNavigator.navigator = null
        super.onPause()
    }

    final override fun onResumeFragments() {
        super.onResumeFragments()

        consent.proxyNavigator.attachNavigator(navigator)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back as the pid check in onCreate.
        outState.putInt("processPid", Process.myPid())
    }

    open fun onConsentFlowFinished() {
        if (ConsentLog.enabled) {
            ConsentLog.logger.log(Level.FINE, "[ConsentActivity] Consent flow finished")
        }
        // Runs on lifecycleScope, so it is cancelled if the activity is destroyed before the pause
        // ends.
        lifecycleScope.launch {
            awaitSplashHidden()
            finish()
        }
    }

    suspend fun awaitSplashHidden() {
        animationsHelper.hide(binding.easySplash, null)
        // The 500 ms pause follows starting the splash hide, which is not awaited, and lets it
        // play out. The coroutine then resumes on the caller's dispatcher before finish.
        withContext(Dispatchers.Default) {
            delay(500L)
        }
    }

    private fun setSplashVisible(visible: Boolean) {
        if (visible) {
            setupImmersiveWindow(
                isDarkTheme = hasThemeAttribute(
                    R.attr.eb_consent_darkTheme
                )
            )
            animationsHelper.show(binding.easySplash)
        } else {
            // If the splash is visible, the background is shown only after its hide animation
            // completes. Otherwise any pending animation is cleared and the background is shown at
            // once.
            if (binding.easySplash.isVisible) {
                animationsHelper.hide(binding.easySplash) {
                    showBackground()
                }
            } else {
                binding.easySplash.clearAnimation()
                showBackground()
            }
        }
    }

    fun showBackground() {
        // When the fullscreen flag is set, no background image is shown; only the content panel is
        // revealed.
        if (!resources.getBoolean(R.bool.eb_consent_fullscreen)) {
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.eb_consent_background, typedValue, true)
            binding.appSplash.setImageResource(
                typedValue.resourceId
                    .takeIf { it > 0 }
                    ?: R.color.eb_consent_background
            )
            animationsHelper.show(binding.appSplash)
        }

        binding.content
            .apply {
                if (!root.isVisible) {
                    val animId =
                        if (animationsHelper.isTabletMode) R.anim.eb_consent_slide_in_bottom else R.anim.eb_consent_fade_in
                    root.startAnimation(
                        AnimationUtils.loadAnimation(
                            animationsHelper.context,
                            animId
                        ).apply {
                            // Visibility is set as the enter animation starts, so the panel is
                            // visible while it slides or fades in.
                            setAnimationListener(AnimationStartListener { root.isVisible = true })
                        }
                    )
                }
            }

        setupImmersiveWindow(isDarkTheme = null)
    }
}
