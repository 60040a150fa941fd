package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.addOns.class_

/**
 * One row of the add-on choice list: its title, and the status text shown beside it, which
 * changes while the page is open. Only the title takes part in equals/hashCode, so a row stays
 * the same key (in the adapter's selection map) when its status changes.
 */
data class AddOnChoiceData(
    val title: String
) {
    /**
     * Declared in the body rather than the constructor, so copy() and toString() leave it out too;
     * a copy starts with an empty status.
     */
    var status: String = ""
}
