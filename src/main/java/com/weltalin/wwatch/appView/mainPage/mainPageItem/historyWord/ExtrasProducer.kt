/*
 * Supplies CreationExtras for a lazily created ViewModel, preferring the caller-supplied producer
 * and otherwise using the owner's defaults.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val result: CreationExtras? = extrasProducer?.invoke()
        // A null producer result, or an owner without default-factory support, falls through, and
        // CreationExtras.Empty is the last resort.
        return result ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
