package com.weltalin.wwatch.datas.to_do

/**
 * Expects a list of at least four entries; a shorter list throws IndexOutOfBoundsException on
 * construction.
 */
open class DataToDoCommand(listParams: List<String>) {
    // The command is the fourth parameter of the parsed list
    val doCommand: String = listParams[3]

}
