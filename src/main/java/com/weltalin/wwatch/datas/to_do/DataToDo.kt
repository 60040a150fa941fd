/*
 * Base type for pending actions; subclasses carry each action's parameters.
 */
package com.weltalin.wwatch.datas.to_do

open class DataToDo {
}
