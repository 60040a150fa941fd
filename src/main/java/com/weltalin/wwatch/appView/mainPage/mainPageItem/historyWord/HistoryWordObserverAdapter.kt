/*
 * Wraps a one-argument function as a lifecycle Observer and passes each changed value to it
 * unchanged.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class HistoryWordObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    /**
     * Two adapters are equal when they wrap the same function, so distinct wrappers around one
     * function compare and hash alike.
     */
    override fun equals(other: Any?): Boolean
    = other is Observer<*> && other is FunctionAdapter
            && this.functionDelegate == other.functionDelegate


    override fun hashCode(): Int
    = functionDelegate.hashCode()

}
