/*
 * Receives swipe events; subclasses override onSwipeLeft, which does nothing by default.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser.classes

abstract class ControllerSwipeAction {
    open fun onSwipeLeft(position: Int) {}
}
