/*
 * Holds a page's fields by string key in insertion order; starts null.
 */
package com.evvonex.enumerationpad.utils

import com.evvonex.enumerationpad.models.Field

class Page {
    var fields: LinkedHashMap<String, Field>? = null
        private set


}
