/*
 * Enumerates three ask states: None, WebSite and Buy.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

enum class EnumAskStatus {
    None,
    WebSite,
    Buy,
}
