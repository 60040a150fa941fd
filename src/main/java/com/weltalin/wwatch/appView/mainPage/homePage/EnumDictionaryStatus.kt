/*
 * Lists six states for dictionary lookups; it holds no data or behavior.
 */
package com.weltalin.wwatch.appView.mainPage.homePage

enum class EnumDictionaryStatus {
    SearchDefinitions,
    NeedDownload,
    Downloading,
    NoResult,
    Translation,
    Error
}
