/*
 * Holds a form's pages keyed by name, in insertion order.
 */
package com.evvonex.enumerationpad.utils

import java.util.LinkedHashMap

class Form {
    val pages: LinkedHashMap<String, Page>? = null
}
