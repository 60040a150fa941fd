/*
 * Maps a compound noun to its textInput, as a function of type (CompoundNouns) -> CharSequence.
 */
package com.weltalin.wwatch.service

internal object SourceOtherTextFunction: (ControllerCompoundNouns.CompoundNouns) -> CharSequence {
    override fun invoke(it: ControllerCompoundNouns.CompoundNouns): CharSequence {
        return it.textInput
    }
}
