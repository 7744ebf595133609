package com.evvonex.enumerationpad.utils

/**
 *  This is a class that is implemented
 *  to model a list of wards
 *
 */
class WARDList: ArrayList<WARD>() {
}
