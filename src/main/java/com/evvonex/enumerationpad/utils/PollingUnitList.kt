/*
 * A list of polling units, each kept as a plain string.
 */
package com.evvonex.enumerationpad.utils

class PollingUnitList: ArrayList<String>() {
}
