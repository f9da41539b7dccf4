/*
 * Acts as a lazy initializer whose target and kind choose the work. Kind 0 reads the version code
 * from DeviceDetails, and kind 1 reads an owner's ViewModelStore. Any other kind wires the event
 * buffer of an AdapterManager.
 */
package device

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.AdapterManager
import app.ext.getVersionCode
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LazyInitializer(
    private val target : Any?,
    private val kind : Int
) : () -> Any?
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The target is cast to the type that the kind expects, so a mismatched pair throws
        // ClassCastException.
        return when(kind) {
            1 -> getViewModelStore(
                owner = target as Lazy<ViewModelStoreOwner>
            )

            0 -> getDeviceId(
                deviceDetails = target as DeviceDetails
            )

            else -> {
                initAdapters(
                    adapterManager = target as AdapterManager
                )
            }
        }
    }

    private fun getDeviceId(deviceDetails: DeviceDetails): String? {
        return deviceDetails.context.getVersionCode()
    }

    private fun getViewModelStore(owner: Lazy<ViewModelStoreOwner>): ViewModelStore {
        return owner.value.viewModelStore
    }

    private fun initAdapters(adapterManager : AdapterManager) {
        // Events are observed on the computation scheduler, filtered to adapter events, converted
        // and passed to onAdapterEvent; this branch makes invoke return Unit.
        adapterManager.eventBuffer
            .observeOn(Schedulers.computation())
            .filter { adapterManager.isAdapterEvent(it) }
            .map { adapterManager.toAdapterEvent(it) }
            .subscribeBy(
                onNext = { adapterManager.onAdapterEvent(it) }
            )
    }
}
