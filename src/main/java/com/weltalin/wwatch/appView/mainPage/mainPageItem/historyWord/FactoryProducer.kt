/*
 * Picks the ViewModelProvider.Factory: the lazily resolved owner's default factory when it offers
 * one, otherwise the fragment's own.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class FactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the owner on the first call, and an owner not
        // implementing HasDefaultViewModelProviderFactory falls back to thisViewModels.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
