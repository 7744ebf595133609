package com.evvonex.enumerationpad.utils

/**
 *  This is a class that is implemented
 *  to model a list of LGAs
 *
 */
class LGAList: ArrayList<LGA>() {

}
