package com.weltalin.wwatch.globalSettings

/**
 * Part-of-speech categories of dictionary entries. A definition marks its category as "@@name;"
 * (for example "@@Zahl;"), and ControllerCompoundNouns collects those names.
 */
object DictionaryCheck {
    /** The categories that mark a number word; removeCategoryNotContain keeps only these. */
    val listCheckCategory: List<String> = listOf(
        "Zahl",
        "Zahlwort",
        "Kardinalzahl",
        "Ordinalzahl",
        "Numeral",
        "Number",
    )

    /** True when any of the categories is a number category, compared without case. */
    fun checkIsCategoryIncludeNumber(listCategory: List<String>): Boolean {
        // Returns at the first match; an empty list gives false.
        for (category in listCategory) {
            for (check in listCheckCategory) {
                // Only the category side is trimmed, so " zahl " matches "Zahl".
                if (category.trim().equals(check, true)) {
                    return true
                }
            }
        }
        return false
    }
}
