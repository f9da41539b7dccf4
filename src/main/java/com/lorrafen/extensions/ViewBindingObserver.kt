/*
 * Releases a fragment's view binding each time its view is destroyed. When the fragment is
 * created, it watches the view lifecycle owner and hooks each new view lifecycle. On that view's
 * destroy, it hands the binding to onDestroyed and then clears it.
 */
package com.lorrafen.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import bindings.ViewBindingProperty
import fragments.BaseFragment

/**
 * Observer for viewBinding.
 * Clears binding after view is destroyed.
 */
class ViewBindingObserver(
    private val fragment: BaseFragment,
    private val binding: ViewBindingProperty<ViewBinding>
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Observing with the fragment as owner ends this watch along with the fragment. A null
        // owner means there is no view, so nothing is attached.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            if (viewLifecycleOwner == null) return@observe
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Removing itself first means each view lifecycle clears the binding at most
                    // once.
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                    // onDestroyed runs only when a binding is set.
                    binding.binding?.let { binding.onDestroyed?.invoke(it) }
                    binding.binding = null
                }
            })
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.lifecycle.removeObserver(this)
    }
}
