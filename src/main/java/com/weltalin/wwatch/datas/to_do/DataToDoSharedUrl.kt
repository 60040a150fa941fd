/*
 * Pending action that carries a shared URL string to handle.
 */
package com.weltalin.wwatch.datas.to_do

class DataToDoSharedUrl(val sharedUrl: String) : DataToDo() {
}
