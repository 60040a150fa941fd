package com.weltalin.wwatch.globalClass

/**
 * What a speaker button reads aloud: the language to speak in, the dictionary's reading text (the
 * TRStr column, often empty) and the source word.
 */
class PronunciationData(val language: String, val pronunciation: String, val source: String) {
    /** The reading text when the dictionary has one, otherwise the source word itself. */
    val needPronunciation: String
        get() = pronunciation.ifEmpty { source }
}
