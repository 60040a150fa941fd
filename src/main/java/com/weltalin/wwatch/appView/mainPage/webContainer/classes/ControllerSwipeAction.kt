/*
 * Callback base for ControllerSwipe; onSwipeLeft does nothing unless overridden.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer.classes

abstract class ControllerSwipeAction {
    open fun onSwipeLeft(position: Int) {}
}
