package com.weltalin.wwatch.globalClass

/** A half-open range [start, end) of character offsets in a text. */
open class WordRange(var start: Int = 0, var end: Int = 0) {
    /**
     * [3, 7) gives 4, and an end before the start gives a negative length.
     */
    fun length(): Int {
        return end - start
    }
}
