package com.weltalin.wwatch.globalClass

/**
 * A word found inside a longer one, with its range relative to that longer word. An empty word
 * means nothing was found.
 */
class WordWithWordRange(val word: String = "", start: Int = 0, end: Int = 0) : WordRange(start, end) {
    /**
     * Only the word counts: a range with an empty word is still empty.
     */
    fun isEmpty(): Boolean {
        return word.isEmpty()
    }
}
