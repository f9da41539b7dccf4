/*
 * Builds the PlayableViewModel of one campaign, which reads its page files from the cache of the
 * app's single CrossPromo.
 */
package playable

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import campaign.Campaign
import core.ContentSource
import promo.CrossPromoFactory

/** Makes the [PlayableViewModel] of [campaign], over the app's campaign cache. */
class PlayableViewModelFactory(
    private val context: Context,
    private val campaign: Campaign<*>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // init has to run before create, because create throws until a context has been set.
        CrossPromoFactory.init(context)
        return PlayableViewModel(campaign, CrossPromoFactory.create().cache, ContentSource.files) as T
    }
}
