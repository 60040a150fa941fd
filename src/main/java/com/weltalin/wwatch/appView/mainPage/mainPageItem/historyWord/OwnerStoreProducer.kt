/*
 * Gives the ViewModelStore of the lazily resolved owner, so the first invocation forces
 * ownerDelegate to be created.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class OwnerStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
