/*
 * A sealed result state: Success and Error each require a message and may carry data, while
 * Loading carries neither.
 */
package com.evvonex.cloud.utils

sealed class Resource<T>(
    val data : T? = null,
    val message : String? = null
){
    class Success<T>(message: String,data: T?=null):Resource<T>(data = data,message = message)
    class Error<T>(message: String,data: T?=null):Resource<T>(data = data,message = message)
    class Loading<T>():Resource<T>()
}
