/*
 * Pending action carrying a shortcut string given at construction.
 */
package com.weltalin.wwatch.datas.to_do

class DataToDoShortCut(val shortCut: String) : DataToDo() {
}
