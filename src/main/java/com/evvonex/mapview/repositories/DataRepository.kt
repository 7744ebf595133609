/*
 * Reads feature rows from a SQLite table through a caller-supplied SQLiteOpenHelper, and both
 * methods throw at once if the helper is null. getFeatures scans the whole table, returning the
 * column-1 strings and appending each row's column-0 id to the caller's list so the two lists line
 * up by index. getEntryById fetches one row by _id and returns every column as text keyed by
 * column name, closing the helper's database when it succeeds. Errors are printed and not
 * rethrown: getFeatures then returns whatever rows it read before the failure, and getEntryById
 * returns an empty map.
 */
package com.evvonex.mapview.repositories

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.evvonex.mapview.utils.Constants.FEATURE_GEOMETRY_COLUMN

object DataRepository {

    /**
     * ids defaults to a new list the caller never sees, so pass a list to receive the row ids.
     */
    fun getFeatures(openHelper: SQLiteOpenHelper?,tableName:String, ids: MutableList<Int> = mutableListOf()): List<String> {
        if (openHelper == null) throw RuntimeException("SQLiteOpenHelper has not been set")
        val geometries = mutableListOf<String>()
        var cursor: Cursor? = null
        try {
            cursor = openHelper.readableDatabase.query(
                    tableName, null, null, null,
                    null, null, null
            )
            while (cursor.moveToNext()) {
                // Reads column index 1, so the geometry must be the table's second column; the
                // row's _id, column 0, goes to ids at the same position.
                geometries.add(cursor.getString(1))
                ids.add(cursor.getInt(0))
            }
        }catch (ex: SQLiteException) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }
        return geometries
    }

    fun getEntryById(openHelper: SQLiteOpenHelper?,tableName:String,id:Int): Map<String, Any> {
        if (openHelper == null) throw RuntimeException("SQLiteOpenHelper has not been set")
        val result = mutableMapOf<String, Any>()
        var cursor: Cursor? = null
        try {
            val database = openHelper.readableDatabase
            // The id is an Int, so formatting it straight into the SQL text yields a plain number
            // such as "WHERE _id = 7".
            val sql = "SELECT * FROM $tableName" + " WHERE _id = $id"
            cursor = database.rawQuery(sql, null)
            // If no row matches, moveToFirst returns false and the next getString throws, so the
            // catch below returns an empty map.
            cursor.moveToFirst()
            val featureGeometry = cursor.getString(cursor.getColumnIndex(FEATURE_GEOMETRY_COLUMN))
            result.put(FEATURE_GEOMETRY_COLUMN,featureGeometry)

            val cols: Array<String> = cursor.getColumnNames()
            // The loop visits every column, including the geometry column, so that key is written
            // again with the same text.
            for (i in cols.indices) {
                val columnName = cols[i]
                // Column types other than integer, float and string keep a plain placeholder object
                var value: Any = Object()
                when (cursor.getType(i)) {
                    Cursor.FIELD_TYPE_INTEGER -> value = cursor.getInt(i)
                    Cursor.FIELD_TYPE_FLOAT -> value = cursor.getFloat(i)
                    Cursor.FIELD_TYPE_STRING -> value = cursor.getString(i)
                }
                // Every value is stored as text; the placeholder object's text is stored as an
                // empty string.
                if (!value.toString().contains("java.lang.Object@"))
                    result.put(columnName, value.toString())
                else result.put(columnName, "")
            }
            cursor.close()
            database.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
            cursor?.close()
            return emptyMap()
        }
        return result
    }

}
