/*
 * Turns an untyped producer into a supplier of ViewModelStoreOwner.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> Any?) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        // The cast throws when the producer returns null or a non-owner.
        return ownerProducer()
                as ViewModelStoreOwner
    }

}
