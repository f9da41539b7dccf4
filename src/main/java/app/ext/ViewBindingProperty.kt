/*
 * Builds a fragment's view binding from its current view on first read and caches it for as long
 * as that view lives. When the fragment is created, it watches each new view lifecycle owner. When
 * that view is destroyed, the old binding goes to the optional onDestroyed callback and is
 * dropped. The next read then builds a fresh binding from the new view.
 */
package app.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import base.BaseFragment
import consent.ui.consent.FunctionObserver

/**
 * Fragment property delegate that creates the view binding on first access.
 */
internal class ViewBindingProperty<T : ViewBinding>(
    fragment: BaseFragment<*>,
    private val viewBindingFactory: (View) -> T,
    private val onDestroyed: (T.() -> Unit)? = null
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Holds null before the first read and again after each view is destroyed.
     */
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each emitted view owner gets its own destroy observer, and a null emission,
                // which means there is no view, is skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment, FunctionObserver<LifecycleOwner?> { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // The callback sees the binding before it is cleared, so cleanup can
                            // still reach its views.
                            binding?.let { onDestroyed?.invoke(it) }
                            binding = null
                        }
                    })
                })
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            val view = thisRef.viewLifecycleOwner.lifecycle.apply {
                val currentState = currentState

                // Every state except DESTROYED counts as at least INITIALIZED, so only a destroyed
                // view lifecycle throws here.
                if (currentState.isAtLeast(Lifecycle.State.INITIALIZED).not()) {
                    throw IllegalStateException(
                        "[ViewBindingPropertyDelegate]" + " can't access ${ViewBinding::class.simpleName}. View lifecycle is $currentState!"
                    )
                }
            }.run {
                // apply returns the lifecycle unchanged, and run then swaps it for the fragment's
                // view, throwing if there is no view.
                thisRef.requireView()
            }

            viewBindingFactory(view).also { binding = it }
        }
    }
}

/** The fragment's view binding, made from its view by [factory] on first use. */
internal fun <T : ViewBinding> BaseFragment<*>.viewBinding(factory: (View) -> T): ViewBindingProperty<T> =
    ViewBindingProperty(this, factory)
