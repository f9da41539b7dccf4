package consent.adprefs

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import common.AdPrefsOpenMode
import consent.ConsentManager
import data.AdPrefsCache
import lat.LatProvider
import logging.ConsentLogger
import consent.navigation.ConsentNavigator
import resources.ResourceProvider

/**
 * Hands each AdPrefsViewModel a SavedStateHandle tied to the fragment, so the stored vendor list
 * version survives recreation.
 */
class AdPrefsViewModelFactory internal constructor(
    owner: AdPrefsFragment,
    private val consentManager: ConsentManager,
    private val latProvider: LatProvider,
    private val navigator: ConsentNavigator,
    private val resourceProvider: ResourceProvider,
    private val uiConfig: AdPrefsUiConfig,
    private val logger: ConsentLogger,
    private val adPrefsCache: AdPrefsCache,
    private val openMode: AdPrefsOpenMode
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Any class AdPrefsViewModel can be assigned to gets the same instance type.
        if (modelClass.isAssignableFrom(AdPrefsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AdPrefsViewModel(
                consentManager,
                latProvider,
                navigator,
                resourceProvider,
                uiConfig,
                logger,
                handle,
                adPrefsCache,
                openMode
            ) as T
        }

        // Other classes are rejected rather than built.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
