// Stand-in for com.mapbox.mapboxsdk.utils.BitmapUtils (Mapbox Maps SDK): getBitmapFromDrawable, which
// returns a bitmap drawable's own bitmap and draws any other drawable at its intrinsic size.
package com.mapbox.mapboxsdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object BitmapUtils {
    @JvmStatic
    fun getBitmapFromDrawable(drawable: Drawable?): Bitmap? = when (drawable) {
        null -> null
        is BitmapDrawable -> drawable.bitmap
        else -> Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also {
            drawable.setBounds(0, 0, it.width, it.height)
            drawable.draw(Canvas(it))
        }
    }
}
