package com.weltalin.wwatch.globalSettings

/**
 * Build-wide switches and server addresses. Both values are read as properties and as getters
 * (isDebug(), getChannelServerUrl()), so each is a constant with a function of the getter's name
 * beside it.
 */
object GlobalSettings {
    /** Debug logging (LogController, TimeElapsedController) and the debug analytics token. */
    const val isDebug: Boolean = false

    /**
     * The channel server: sections, channels and videos. Callers append paths that start with
     * "/", such as "/sections" or "/channels/teachers/", so the base has no trailing slash.
     */
    const val channelServerUrl: String = "https://api.langapp.example/v4/watch"

    /**
     * A const val has no getter, so these functions give callers one of the same name. Kotlin
     * keeps property and function names apart.
     */
    fun isDebug(): Boolean {
        return isDebug
    }

    fun getChannelServerUrl(): String {
        return channelServerUrl
    }
}
