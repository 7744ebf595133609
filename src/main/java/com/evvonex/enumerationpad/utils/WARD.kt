package com.evvonex.enumerationpad.utils

/**
 *  This is a data class which is implemented
 *  to model a specific local government ward
 *
 */
data class WARD(
    val ward_code: Int,
    val ward_name: String
)
