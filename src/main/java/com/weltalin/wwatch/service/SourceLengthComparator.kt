/*
 * Sorts target entries by source-string length, longest first, because the second argument's
 * length is compared to the first's.
 */
package com.weltalin.wwatch.service

import com.weltalin.wwatch.service.SubtitleController.SqlDataContent.TargetData

class SourceLengthComparator(): Comparator<TargetData> {
    override fun compare(o1: TargetData, o2: TargetData): Int {
        return compareValues(o2.sourceString.length, o1.sourceString.length)
    }
}
