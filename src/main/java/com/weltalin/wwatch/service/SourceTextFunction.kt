/*
 * Maps a compound noun to its textInput; the body matches SourceOtherTextFunction's.
 */
package com.weltalin.wwatch.service

internal object SourceTextFunction: (ControllerCompoundNouns.CompoundNouns) -> CharSequence {
    override fun invoke(it: ControllerCompoundNouns.CompoundNouns): CharSequence {
        return it.textInput
    }
}
