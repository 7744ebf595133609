package com.evvonex.enumerationpad.repositories

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import com.google.gson.Gson
import com.evvonex.cloud.api.Feature
import com.evvonex.cloud.repositories.DatabaseRepository
import com.evvonex.cloud.utils.Cloud
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.models.Entry
import com.evvonex.enumerationpad.models.ImageSync
import com.evvonex.enumerationpad.models.geometry.Line
import com.evvonex.enumerationpad.models.geometry.MultiLine
import com.evvonex.enumerationpad.models.geometry.Point
import com.evvonex.enumerationpad.models.geometry.Polygon
import com.evvonex.enumerationpad.utils.AppData

object DataRepository {
    /**
     * Insert new entry
     *
     * @return the row ID of the newly inserted row, -1 if an error occurred
     */
    suspend fun insert(openHelper: DatabaseOpenHelper?, cv: ContentValues?): Long {
        // The result is 0 when there is no helper or an exception was thrown. SQLite itself
        // returns -1 on a failed insert.
        var result: Long = 0
        if (openHelper != null) {
            try {
                val db = openHelper.writableDatabase
                result = db.insert(AppData.currentSurvey?.tableName, null, cv)
                db.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Update existing entry.
     *
     * @return the number of rows affected
     */
    fun update(openHelper: DatabaseOpenHelper?, entryId: Long, cv: ContentValues): Int {
        var result = 0
        if (openHelper != null) {
            try {
                val db = openHelper.writableDatabase
                result = db.update(
                    AppData.currentSurvey?.tableName,
                    cv,
                    "_id = ?",
                    arrayOf(entryId.toString())
                )
                db.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Get all entries of a survey
     *
     * @return a list of all entries
     */
    fun getAllEntries(openHelper: DatabaseOpenHelper?): List<Entry> {
        val entries: MutableList<Entry> = ArrayList()
        if (openHelper != null) {
            try {
                val db = openHelper.readableDatabase
                val cursor =
                    db.query(AppData.currentSurvey?.tableName, null, null, null, null, null, null)
                // Track the number of entries in database
                AppData.noOfEntries = cursor.count
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndex("_id"))
                    val geometry = cursor.getString(cursor.getColumnIndex("feature_geometry"))
                    val properties = LinkedHashMap<String, String>()
                    val status = cursor.getInt(cursor.getColumnIndex("status"))
                    // A current survey with fields must be set. Otherwise !! throws a
                    // NullPointerException, which the SQLiteException handler does not catch.
                    for (field in AppData.currentSurvey?.fields!!) {
                        var prop: Any = ""
                        // SQLite stores a type per value rather than per column, so the type is
                        // checked for every row. NULL and BLOB values fall through to "".
                        when (cursor.getType(cursor.getColumnIndex(field.column_name))) {
                            Cursor.FIELD_TYPE_FLOAT -> {
                                prop = cursor.getDouble(cursor.getColumnIndex(field.column_name))
                            }
                            Cursor.FIELD_TYPE_INTEGER -> {
                                prop = cursor.getLong(cursor.getColumnIndex(field.column_name))
                            }
                            Cursor.FIELD_TYPE_STRING -> {
                                prop = cursor.getString(cursor.getColumnIndex(field.column_name))
                            }
                        }
                        properties[field.column_name] = prop.toString()
                    }
                    entries.add(Entry(id, geometry, properties, status))
                }
                cursor.close()
                db.close()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
        return entries
    }

    /**
     * Counts the rows in the table of the current survey
     *
     * @return The number of rows in that table
     */
    fun numberOfEntriesInTable(openHelper: DatabaseOpenHelper?): Int {
        // Unlike the list readers, this throws when there is no helper instead of returning an
        // empty result.
        if (openHelper == null) {
            throw RuntimeException("SQLiteOpenHelper has not been initialized")
        }
        val db: SQLiteDatabase = openHelper.readableDatabase
        val cursor = db.query(AppData.currentSurvey?.tableName, null, null, null, null, null, null)
        val records = cursor.count
        cursor.close()
        db.close()
        return records
    }

    /**
     * Delete an entry.
     *
     * @return the number of rows affected
     */
    fun delete(openHelper: DatabaseOpenHelper?, entryId: Long): Int {
        var result = 0
        if (openHelper != null) {
            // There is no try here, so database errors reach the caller, unlike insert and update.
            val db = openHelper.writableDatabase
            result = db.delete(
                AppData.currentSurvey?.tableName,
                "_id = ?",
                arrayOf(entryId.toString())
            )
            db.close()
        }
        return result
    }

    /**
     * This method returns all entities in the local database in CSV format
     * It appends one line per entity to the [csvHeader] parameter, then returns the result of that concatenation
     *
     * @param csvHeader - The table header. It should have been generated prior to using this method
     */
    fun loadEntitiesFromDatabaseToCSVFormat(
        openHelper: DatabaseOpenHelper?,
        csvHeader: String
    ): String {
        // The header always ends with a newline, so an empty table yields the header line alone.
        val builder: StringBuilder = StringBuilder(csvHeader)
        builder.append("\n")

        if (openHelper != null) {
            val db: SQLiteDatabase = openHelper.readableDatabase
            val cursor: Cursor =
                db.query(AppData.currentSurvey?.tableName, null, null, null, null, null, null)

            while (cursor.moveToNext()) {
                val id: Long = cursor.getLong(cursor.getColumnIndex("_id"))
                val geometry: String =
                    cursor.getString(cursor.getColumnIndex("feature_geometry")) ?: ""
                val longitude: String? = cursor.getString(cursor.getColumnIndex("USER_LONG"))
                val latitude: String? = cursor.getString(cursor.getColumnIndex("USER_LAT"))
                val distance: String? = cursor.getString(cursor.getColumnIndex("USER_DISTANCE"))
                // Both stay 0.0 when the geometry is empty or matches none of the types below.
                var posX = 0.0
                var posY = 0.0
                if (geometry.isNotEmpty()) {
                    // The order of these checks matters because they match substrings:
                    // "MultiLineString" also contains "LineString", so it has to be tested first
                    // or it would be parsed as a Line.
                    if (geometry.contains("Point")) {
                        val point: com.evvonex.enumerationpad.models.geometry.Point =
                            Gson().fromJson<Point>(
                                geometry,
                                com.evvonex.enumerationpad.models.geometry.Point::class.java
                            )
                        posX = point.coordinates[0]
                        posY = point.coordinates[1]
                    } else if (geometry.contains("MultiLineString")) {
                        val line: com.evvonex.enumerationpad.models.geometry.MultiLine =
                            Gson().fromJson<MultiLine>(
                                geometry,
                                com.evvonex.enumerationpad.models.geometry.MultiLine::class.java
                            )
                        // This is the first position of the first line string.
                        posX = line.coordinates[0][0][0]
                        posY = line.coordinates[0][0][1]
                    } else if (geometry.contains("LineString")) {
                        val line: Line = Gson().fromJson<Line>(
                            geometry,
                            com.evvonex.enumerationpad.models.geometry.Line::class.java
                        )
                        posX = line.coordinates[0][0]
                        posY = line.coordinates[0][1]
                    } else if (geometry.contains("Polygon")) {
                        val polygon: com.evvonex.enumerationpad.models.geometry.Polygon =
                            Gson().fromJson<Polygon>(
                                geometry,
                                com.evvonex.enumerationpad.models.geometry.Polygon::class.java
                            )
                        // This is the first position of the first ring, so a polygon is placed in
                        // the CSV at one of its vertices.
                        posX = polygon.coordinates[0][0][0]
                        posY = polygon.coordinates[0][0][1]
                    }
                }

                // Row layout is id, posX, posY, USER_LONG, USER_LAT, USER_DISTANCE, then one
                // quoted value per survey field in survey order. For example:
                // 7,3.1,6.5,null,null,null,"a","b" The header passed in must use this column order.
                var entity: String = "${id},${posX},${posY},${longitude},${latitude},${distance},"
                for (field in AppData.currentSurvey?.fields!!) {
                    // A NULL column is printed as "null" inside the quotes. A quote inside a value
                    // is doubled, as CSV requires within a quoted field.
                    entity += "\"" + cursor.getString(cursor.getColumnIndex(field.column_name))?.replace("\"", "\"\"") + "\","
                }
                entity += "\n"
                entity = entity.replace(",\n", "\n")
                builder.append(entity)
            }
            cursor.close()
            db.close()
        }
        return builder.toString()
    }

    /**
     * Insert new configFile
     *
     * @return the row ID of the newly inserted row, -1 if an error occurred
     */
    fun insertConfigFile(
        openHelper: DatabaseOpenHelper?,
        configFile: ConfigFile
    ): Long {
        var result: Long = 0
        val cv = ContentValues().apply {
            put("survey_id", configFile.surveyId)
            // The config's table name is stored in the file_name column.
            put("file_name", configFile.tableName)
            put("file_size", configFile.fileSize)
            put("json", configFile.rawJSON)
        }

        if (openHelper != null) {
            val db = openHelper.writableDatabase
            result = db.insert("config_files", null, cv)
            db.close()
        }

        return result
    }

    /**
     * Get all configFiles
     *
     * @return a list of all configFiles
     */
    fun getAllConfigFiles(openHelper: DatabaseOpenHelper?): List<ConfigFile> {
        val configFiles: MutableList<ConfigFile> = ArrayList()
        if (openHelper != null) {
            try {
                val db = openHelper.readableDatabase
                val cursor = db.query("config_files", null, null, null, null, null, null)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndex("_id"))
                    val surveyId = cursor.getString(cursor.getColumnIndex("survey_id"))
                    val fileName = cursor.getString(cursor.getColumnIndex("file_name"))
                    val size = cursor.getLong(cursor.getColumnIndex("file_size"))
                    val fileContent = cursor.getString(cursor.getColumnIndex("json"))

                    configFiles.add(ConfigFile(id, surveyId, fileName, size, fileContent))
                }

                cursor.close()
                db.close()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }

        return configFiles
    }

    /**
     * Delete a configFile
     *
     * @return the number of rows affected
     */
    fun deleteConfigFile(configFile: ConfigFile, openHelper: DatabaseOpenHelper?): Int {
        var deletedConfigFiles: Int = 0

        if(openHelper != null) {
            val db = openHelper.writableDatabase
            deletedConfigFiles = db.delete(
                    "config_files",
                    "_id = ?",
                    arrayOf(configFile.id.toString()))
            db.close()
        }

        return deletedConfigFiles
    }

    /**
     * This is used to drop a table from the database
     *
     * @param tableName: Name of table to be dropped from the database
     */
    fun dropTable(openHelper: DatabaseOpenHelper, tableName: String) {

        val db: SQLiteDatabase = openHelper.writableDatabase
        // A table name cannot be bound as a parameter, so it is interpolated. IF EXISTS makes
        // dropping a missing table a no-op.
        db.execSQL("DROP TABLE IF EXISTS $tableName")
        db.close()

    }

    /**
     * Checks whether any string field of the current survey still holds a local image path
     */
    fun checkForUnSyncedImages(openHelper: DatabaseOpenHelper?):Boolean {
        var foundImages = false
        if (openHelper != null) {
            try {
                val db: SQLiteDatabase = openHelper.readableDatabase
                val cursor: Cursor =
                    db.query(AppData.currentSurvey?.tableName, null, null, null, null, null, null)
                // Track the number of entries in database
                AppData.noOfEntries = cursor.count
                while (cursor.moveToNext()) {
                    for (field in AppData.currentSurvey?.fields!!) {
                        when (cursor.getType(cursor.getColumnIndex(field.column_name))) {
                            Cursor.FIELD_TYPE_STRING -> {
                                // Any string value containing "storage/emulated" counts as an
                                // unsynced local path. The loop does not stop at the first match;
                                // it scans every row.
                                if (cursor.getString(cursor.getColumnIndex(field.column_name)).toString()
                                        .contains("storage/emulated")
                                ) {
                                    foundImages = true
                                }
                            }
                        }
                    }
                }
                cursor.close()
                db.close()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
        return foundImages
    }


    fun getAllUnSyncedImages(openHelper: DatabaseOpenHelper?): List<ImageSync> {
        val images: MutableList<ImageSync> = ArrayList()
        if (openHelper != null) {
            try {
                val db: SQLiteDatabase = openHelper.readableDatabase
                val cursor: Cursor =
                    db.query(AppData.currentSurvey?.tableName, null, null, null, null, null, null)
                while (cursor.moveToNext()) {
                    val id: Long = cursor.getLong(cursor.getColumnIndex("_id"))
                    var image = ""
                    for (field in AppData.currentSurvey?.fields!!) {
                        when (cursor.getType(cursor.getColumnIndex(field.column_name))) {
                            Cursor.FIELD_TYPE_STRING -> {
                                image = cursor.getString(cursor.getColumnIndex(field.column_name))
                                if (image.contains("storage/emulated")) {
                                    // One ImageSync is added for each row and column pair that
                                    // holds a local path, so a single row can produce several.
                                    images.add(
                                        ImageSync(
                                            id,
                                            image,
                                            AppData.currentSurvey!!.tableName,
                                            field.column_name
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                cursor.close()
                db.close()
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
        return images
    }

    fun updateImageInRealImageTable(openHelper: DatabaseOpenHelper?, imageSync: ImageSync): Int {
        if (openHelper == null) {
            throw RuntimeException("SQLiteOpenHelper has not been initialized")
        }
        val cv: ContentValues = ContentValues()
        // imageUrl must already be set; a null value throws here before the database is opened.
        cv.put(imageSync.columnName, imageSync.imageUrl!!)
        val db: SQLiteDatabase = openHelper.writableDatabase
        val num = db.update(imageSync.tableName, cv, "_id = ?", arrayOf(imageSync.imageRowId.toString()))
        db.close()
        return num
    }

    suspend fun queryFeaturesAndAddToDB(
        openHelper: DatabaseOpenHelper?,
        frameId: Int,
        columnName: String?,
        url: String?
    ) {
        if (openHelper == null) {
            throw RuntimeException("SQLiteOpenHelper has not been initialized")
        }
        // cv is created once and cleared for every feature, so a column put for one feature does
        // not carry over to later features that do not set it.
        val cv: ContentValues = ContentValues()
        // This cursor is only used to read the table's column names, so that properties without a
        // matching column are skipped. It is closed as soon as they are read.
        val db: SQLiteDatabase = openHelper.readableDatabase
        val cursor =
            db.query(AppData.currentSurvey?.tableName, null, null, null, null, null, null)
        // Columns in database
        val columnNames = cursor.columnNames.toList()
        cursor.close()
        db.close()
        var features: List<Feature> = Cloud.fetchFeatures(frameId, columnName!!, url!!)

        if (features.isEmpty()) {
            return
        }
        val entriesFromDB = getAllEntries(openHelper)

        // Drop the features whose object id matches an entry already stored locally
        for (entry in entriesFromDB) {
            // The first non-null key wins, in the order "objectid", "OBJECTID", then "object_id";
            // features are read the same way.
            val objectId: String? =
                entry.properties["objectid"] ?: // Check for OBJECTID
                entry.properties["OBJECTID"] ?: // Check for object_id
                entry.properties["object_id"]
            // Each stored entry narrows the list again. An entry with no object id removes every
            // feature that also has none, because null != null is false.
            features = features.filter { feature ->
                val fObjectId: String? =
                    feature.properties["objectid"] ?: // Check for OBJECTID
                    feature.properties["OBJECTID"] ?: // Check for object_id
                    feature.properties["object_id"]
                fObjectId != objectId
            }
        }

        // Loop through the remaining data received from server
        // and add each feature as a new entry
        var added = 0
        for (feature in features) {
            cv.clear()
            // First assign the geometry field. [Feature.Geometry] object is assigned
            cv.put("feature_geometry", Gson().toJson(feature.geometry))

            // Loop through each property. Each property represents a field in the AppData.currentSurvey?.tableName
            for (property in feature.properties.entries) {
                // Assign this property only if the corresponding column exists
                if (columnNames.contains(property.key)) {
                    // Check if the corresponding value is null
                    // Put empty string instead. Never insert null value
                    if (property.value == "null" ||
                        property.value == "" ||
                        property.value == " "
                    ) {
                        cv.put(property.key, "")
                    } else {
                        // Put actual value if present
                        cv.put(property.key, property.value)
                    }
                }
            }

            // Assign the status of this entry
            cv.put("status", 1)

            // Finally insert to database
            if (insert(openHelper, cv) > 0) added++
        }

        // This is the number of features that were inserted.
        Cloud.queriesAddedToDB(added)
    }

    fun getDatabaseEntriesInJSON(db: SQLiteDatabase, tableName: String): String? {
        val cursor = db.query(tableName, null, null, null, null, null, null)
        val columns = cursor.columnNames
        var result = "["
        // An empty table gives null rather than "[]", so callers must handle null.
        if (cursor.count < 1) {
            cursor.close()
            db.close()
            return null
        }

        while (cursor.moveToNext()) {
            val values: MutableMap<String, Any> = LinkedHashMap()
            // The first column holds the row id, the second one the geometry
            values[columns[0]] = cursor.getLong(0)
            var geometry: String? = cursor.getString(1)

            // Append the rest of the attributes to values
            for (i in 2 until columns.size) {
                when (cursor.getType(i)) {
                    // Field refers to a NULL
                    Cursor.FIELD_TYPE_NULL -> values[columns[i]] =
                        (if (cursor.isNull(i)) null else cursor.getString(i)).toString()

                    // Field refers to an integer
                    Cursor.FIELD_TYPE_INTEGER -> values[columns[i]] = cursor.getLong(i)

                    // Field refers to a float
                    Cursor.FIELD_TYPE_FLOAT -> values[columns[i]] = cursor.getDouble(i)

                    // Field refers to a string
                    Cursor.FIELD_TYPE_STRING -> values[columns[i]] = cursor.getString(i)

                    // Field refers to a blob
                    Cursor.FIELD_TYPE_BLOB -> values[columns[i]] = cursor.getBlob(i)
                }
            }

            // Prepare the geometry field
            geometry = "{\"geometry\": " + (if (geometry.isNullOrEmpty()) "\"\"" else geometry)
            var attributes: String = DatabaseRepository.convertMapToJSON(values)

            // Prepare the attributes field
            attributes = "\"attributes\": $attributes}"
            result += "$geometry, $attributes, "
        }

        // Remove the trailing ", " appended after the last entry
        result = result.substring(0, result.lastIndex - 1) + "]"
        Log.d("DatabaseRepository", "getDatabaseEntriesInJSON: $result")

        // Close cursor/connection
        cursor.close()
        // This closes the database passed in by the caller, so the caller must not use that handle
        // after this returns.
        db.close()
        return result
    }

    fun getColumnsInTable(openHelper: DatabaseOpenHelper?): List<String> {
        val columns = mutableListOf<String>()

        if (openHelper == null) {
            throw RuntimeException("SQLiteOpenHelper has not been initialized")
        }

        try {
            val db = openHelper.readableDatabase
            val cursor =
                db.query(AppData.currentSurvey?.tableName, null, null, null, null, null, null)
            val allTableColumns = cursor.columnNames
            columns.addAll(allTableColumns)
            cursor.close()
            db.close()
        } catch (error: Exception) {
            error.printStackTrace()
        }

        return columns
    }

    /**
     * Only rows with status 0 are returned. Features added by queryFeaturesAndAddToDB are stored
     * with status 1, so they never appear here.
     */
    fun getLastExportedEntries(openHelper: DatabaseOpenHelper?): List<Entry> {
        val entries: MutableList<Entry> = ArrayList()
        try {
            // Only SQLiteException is caught below, so this RuntimeException reaches the caller.
            if (openHelper == null) {
                throw RuntimeException("SQLiteOpenHelper has not been initialized")
            }
            val db = openHelper.readableDatabase
            val cursor = db.rawQuery(
                "SELECT * FROM " + AppData.currentSurvey?.tableName + " WHERE status=0",
                null
            )
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndex("_id"))
                val geometry = cursor.getString(cursor.getColumnIndex("feature_geometry"))
                val properties = LinkedHashMap<String, String>()
                val status = cursor.getInt(cursor.getColumnIndex("status"))
                for (field in AppData.currentSurvey?.fields!!) {
                    var prop: Any = ""
                    when (cursor.getType(cursor.getColumnIndex(field.column_name))) {
                        Cursor.FIELD_TYPE_FLOAT -> {
                            prop = cursor.getDouble(cursor.getColumnIndex(field.column_name))
                        }
                        Cursor.FIELD_TYPE_INTEGER -> {
                            prop = cursor.getLong(cursor.getColumnIndex(field.column_name))
                        }
                        Cursor.FIELD_TYPE_STRING -> {
                            prop = cursor.getString(cursor.getColumnIndex(field.column_name))
                        }
                    }
                    properties[field.column_name] = prop.toString()
                }
                entries.add(Entry(id, geometry, properties, status))
            }
            cursor.close()
            db.close()
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return entries
    }
}
