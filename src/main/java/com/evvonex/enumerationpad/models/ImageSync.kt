/*
 * Ties an image path to its table row and column.
 */
package com.evvonex.enumerationpad.models

data class ImageSync (
    var imageRowId: Long,
    var path: String,
    var tableName: String,
    var columnName: String
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var  imageUrl: String? = null
}
