/*
 * Reads locally stored rows by their status column, 0 for new features and 2 for updated ones, and
 * turns them into a JSON array string of feature objects. Both readers expect column 0 to hold a
 * numeric id and column 1 a geometry JSON string. They copy each later non-blob, non-null column
 * into an attributes map and serialize it with Gson through convertMapToJSON. An empty result, a
 * JSONException or an SQLiteException yields null, and the two exceptions also send a message to
 * Cloud.cloudStateListener when one is set.
 */
package com.evvonex.cloud.repositories

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

import com.google.gson.Gson
import com.evvonex.cloud.utils.Cloud
import com.evvonex.cloud.utils.FeatureGeometry

import org.json.JSONException

/**
 * A repository class that serves as an intermediate between
 * the background functions and database. This has the benefit of simplifying
 * refactoring since only the repository will have to change when given
 * small breaking changes to the database, thus significantly reducing maintenance
 * cost
 * @property getDatabaseEntriesInJSONForFeatureAdd Method to query values of a given table from an SqlLite Database ad return as JSON
 * */
object DatabaseRepository {

    fun getDatabaseEntriesInJSONForFeatureAdd(db : SQLiteDatabase, tableName: String) : String?{
        var cursor : Cursor? = null
        try {
            // This method closes db only on success, after the array is built. When no rows match,
            // the early return leaves db open, and only the finally block closes the cursor.
            cursor = db.rawQuery("SELECT * FROM $tableName WHERE status=0", null)

            val col_headers = cursor.columnNames
            var json_array_string = "["

            if(cursor.count < 1) return null

            while(cursor.moveToNext()){
                val featureDetails = mutableMapOf<String, Any>()
                // Column 0 is always read as a long and stored under its own header, whatever its
                // declared type.
                featureDetails[col_headers[0]] = cursor.getLong(0)
                val geometryJSON : String? = cursor.getString(1)

                // Blob and null values are dropped, so those columns are absent from the
                // attributes rather than sent as null. Integers become Long and floats become
                // Double.
                for (i in 2 until col_headers.size){
                    when(cursor.getType(i)){
                        Cursor.FIELD_TYPE_BLOB ->{}
                        Cursor.FIELD_TYPE_FLOAT -> featureDetails[col_headers[i]] = cursor.getDouble(i)
                        Cursor.FIELD_TYPE_INTEGER -> featureDetails[col_headers[i]] = cursor.getLong(i)
                        Cursor.FIELD_TYPE_STRING -> featureDetails[col_headers[i]] = cursor.getString(i)
                        Cursor.FIELD_TYPE_NULL -> {}
                    }
                }
                // These two strings together form {"geometry": G, "attributes": {...}} for each
                // row. When there is no geometry text, G is the empty JSON string "" instead of
                // the FeatureGeometry.generate result.
                val geometry = "{\"geometry\": ${if(!geometryJSON.isNullOrEmpty()) FeatureGeometry.generate(geometryJSON) else "\"\""}"
                val attributes = "\"attributes\": ${convertMapToJSON(featureDetails)}}"
                json_array_string += "$geometry, $attributes, "
            }
            // Each row appended a trailing ', ', so the last two characters are cut before the
            // closing bracket is added: two rows give [{...}, {...}]. The count check above
            // ensures at least one row, so the cut never removes the opening bracket.
            json_array_string = json_array_string.substring(0, json_array_string.length - 2).plus("]")

            Log.d("DatabaseRepository", "getDatabaseEntriesInJSON: $json_array_string")

            cursor.close()
            db.close()
            return json_array_string
        }catch (error : JSONException) {
            Cloud.cloudStateListener?.failed("An error occurred while exporting entries")
        } catch (error: SQLiteException) {
            Cloud.cloudStateListener?.failed("An error occurred while exporting entries, restart the app")
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getDatabaseEntriesInJSONForFeatureUpdate(db : SQLiteDatabase, tableName: String) : String?{
        var cursor : Cursor? = null
        try {
            cursor = db.rawQuery("SELECT * FROM $tableName WHERE status=2", null)

            val col_headers = cursor.columnNames
            var json_array_string = "["

            if(cursor.count < 1) return null

            while(cursor.moveToNext()){
                val featureDetails = mutableMapOf<String, Any>()
                featureDetails[col_headers[0]] = cursor.getLong(0)
                cursor.getString(1) //Skip geometry, we dont need it when updating

                for (i in 2 until col_headers.size){
                    when(cursor.getType(i)){
                        Cursor.FIELD_TYPE_BLOB ->{}
                        Cursor.FIELD_TYPE_FLOAT -> featureDetails[col_headers[i]] = cursor.getDouble(i)
                        Cursor.FIELD_TYPE_INTEGER -> featureDetails[col_headers[i]] = cursor.getLong(i)
                        Cursor.FIELD_TYPE_STRING -> featureDetails[col_headers[i]] = cursor.getString(i)
                        Cursor.FIELD_TYPE_NULL -> {}
                    }
                }
                // Update rows carry only attributes, one {"attributes": {...}} object per row with
                // no geometry key.
                val attributes = "{\"attributes\": ${convertMapToJSON(featureDetails)}}"
                json_array_string += "$attributes, "
            }
            json_array_string = json_array_string.substring(0, json_array_string.length - 2).plus("]")

            Log.d("DatabaseRepository", "getDatabaseEntriesInJSON: $json_array_string")

            cursor.close()
            db.close()
            return json_array_string
        }catch (error : JSONException) {
            Cloud.cloudStateListener?.failed("An error occurred while exporting entries")
        } catch (error: SQLiteException) {
            Cloud.cloudStateListener?.failed("An error occurred while exporting entries, restart the app")
        } finally {
            cursor?.close()
        }
        return null
    }

    fun convertMapToJSON(hashMap: Map<String, Any>): String {
        // mutableMapOf keeps insertion order, so the JSON keys follow the table's column order.
        return Gson().toJson(hashMap).toString()
    }
}
