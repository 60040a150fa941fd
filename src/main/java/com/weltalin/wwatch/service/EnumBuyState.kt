/*
 * Defines three buy states as enum constants: NotGet, NotBuy, Bought.
 */
package com.weltalin.wwatch.service

enum class EnumBuyState {
    NotGet,
    NotBuy,
    Bought,
}
