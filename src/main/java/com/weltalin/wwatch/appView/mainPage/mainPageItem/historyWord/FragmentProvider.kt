/*
 * Returns the same fragment it was built with on every invocation.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels

}
