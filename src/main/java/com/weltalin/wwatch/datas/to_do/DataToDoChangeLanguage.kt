/*
 * Marks a pending language change; it carries no parameters.
 */
package com.weltalin.wwatch.datas.to_do

class DataToDoChangeLanguage : DataToDo() {
}
