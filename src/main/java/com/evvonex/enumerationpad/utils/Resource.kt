/*
 * Wraps a result as success, error or loading; only loading carries neither data nor message.
 */
package com.evvonex.enumerationpad.utils

sealed class Resource<T>(
        val data: T? =null,
        val message: String?=null){

    class Success<T>(message: String, data: T?=null):Resource<T>(data,message)
    class Error<T>(message: String, data: T?=null):Resource<T>(data,message)
    class Loading<T>():Resource<T>()

}
