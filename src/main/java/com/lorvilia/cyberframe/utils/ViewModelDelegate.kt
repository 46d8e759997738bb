/*
 * A read-only property delegate that looks up the view model on first read through a
 * ViewModelProvider, optionally with the given factory. The provider is scoped to the owning
 * activity or fragment, or to the fragment's activity when shared is set. Reading the property
 * from any other owner throws IllegalArgumentException.
 */
package com.lorvilia.cyberframe.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Gives an activity or fragment its view model on first read. In a fragment, shared = true takes
 * the host activity's instance, so the fragments of one screen see the same state.
 */
class ViewModelDelegate<T : ViewModel>(
    private val clazz: Class<T>,
    private val shared: Boolean = false,
    private val factory: ViewModelProvider.Factory? = null
) : ReadOnlyProperty<Any, T> {

    /**
     * Cache of the first result; the provider already returns one instance per owner, so the cache
     * only saves repeating the lookup.
     */
    private var viewModel: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        viewModel?.let { return it }
        // With shared set, requireActivity throws unless the fragment is attached, so read the
        // property only after attach.
        val provider = when (thisRef) {
            is Fragment -> if (shared) provider(thisRef.requireActivity()) else provider(thisRef)
            is FragmentActivity -> provider(thisRef)
            else -> throw IllegalArgumentException("${thisRef.javaClass.name} is no activity or fragment")
        }
        return provider.get(clazz).also { viewModel = it }
    }

    private fun provider(activity: FragmentActivity) =
        if (factory == null) ViewModelProvider(activity) else ViewModelProvider(activity, factory)

    private fun provider(fragment: Fragment) =
        if (factory == null) ViewModelProvider(fragment) else ViewModelProvider(fragment, factory)
}
