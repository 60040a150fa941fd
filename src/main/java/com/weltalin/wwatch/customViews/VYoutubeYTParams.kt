/*
 * Mutable holder for named player parameters, each given a fixed default.
 */
package com.weltalin.wwatch.customViews

class VYoutubeYTParams {
    var rel = 0
    var controls = 0
    var showinfo = 0
    var startTime = 0
    var enablejsapi = 1
    var disablekb = 1
    var cc_lang_pref = "en"
    var iv_load_policy = 3
}
