/*
 * A base fragment for flash card pages that gives subclasses a resetView hook, which does nothing
 * by default.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.flashCard

import com.weltalin.wwatch.customViews.VFragment

open class FlashCardItem : VFragment(){
    open fun resetView() {}
}
