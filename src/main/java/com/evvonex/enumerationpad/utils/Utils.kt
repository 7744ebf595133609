package com.evvonex.enumerationpad.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object Utils {

    /**
     * Formats a UTC timestamp as a date in the form of dd/MM/yyyy
     */

    fun convertDateFromUTCtoStandard(timeInUtc: Long): String {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        // UTC is forced so the date does not shift with the device zone.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(timeInUtc))
    }

    /**
     * A method that translates a number value to a 3 digits one
     */
    fun translateToThreeDigits(value: Int): String {
        // Pads by digit count: 7 -> "007", 42 -> "042", 1234 stays "1234".
        return when (value.toString().length) {
            1 -> {
                "00$value"
            }
            2 -> {
                "0$value"
            }
            else -> {
                "$value"
            }
        }
    }

    /**
     * A method that translates a number value to a 2 digits one
     */
    fun translateToTwoDigits(value: Int): String{
        // Pads by digit count: 5 -> "05"; 12 stays "12".
        return if (value.toString().length == 1) {
            "0$value"
        } else {
            "$value"
        }
    }
}
