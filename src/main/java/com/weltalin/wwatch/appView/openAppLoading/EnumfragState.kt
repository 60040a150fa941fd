/*
 * States of the opening loading fragment: a timed wait, then the loading hand-off.
 */
package com.weltalin.wwatch.appView.openAppLoading

enum class EnumfragState {
    Init,
    LoadData,
}
