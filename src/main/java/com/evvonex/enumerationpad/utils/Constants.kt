/*
 * Shared names for SQLite tables, columns and where-clauses, shared-preference keys, notification
 * channel fields and screen-action keys, plus a map from SQLite column types to Android input
 * types.
 */
package com.evvonex.enumerationpad.utils

import android.text.InputType

object Constants {

    val VERSION_NO = "1.8.4"

    const val ENTRY = "entry"
    const val R_ID_COLUMN = "R_ID"
    const val USER_LAT_COLUMN = "USER_LAT"
    const val USER_LONG_COLUMN = "USER_LONG"
    const val USER_DISTANCE_COLUMN = "USER_DISTANCE"
    const val FEATURE_GEOMETRY_COLUMN = "feature_geometry"
    /**
     * Each clause has one ? placeholder, so the call must pass exactly one selection argument,
     * e.g. arrayOf(id.toString()).
     */
    const val ENTRY_STATUS_CHANGED_CLAUSE = "status = ?"
    const val STATUS = "status"
    const val ENTRY_UPDATE_CLAUSE = "_id = ?"
    const val ENTRY_DELETE_CLAUSE = "_id = ?"
    const val CONFIG_FILE_DELETE_CLAUSE = "_id = ?"
    const val FORM_NAME = "FORM_NAME"

    const val DATABASE_NAME = "database.db"
    const val DATABASE_VERSION = 5

    const val CONFIG_FILE_TABLE_NAME = "config_files"
    const val CONFIG_FILE_SURVEY_ID = "survey_id"
    const val CONFIG_FILE_NAME_COLUMN = "file_name"
    const val CONFIG_FILE_JSON_COLUMN = "json"
    const val CONFIG_FILE_SIZE_COLUMN = "file_size"
    /**
     * Column definitions in SQLite syntax, each NOT NULL. file_size is stored as TEXT.
     */
    const val CONFIG_FILE_TABLE_COLUMNS =
        "$CONFIG_FILE_SURVEY_ID TEXT NOT NULL, $CONFIG_FILE_NAME_COLUMN TEXT NOT NULL, $CONFIG_FILE_JSON_COLUMN TEXT NOT NULL, $CONFIG_FILE_SIZE_COLUMN TEXT NOT NULL"

    const val SHARED_PREF_FILE_NAME = "myPrefs"
    const val FRAME_ID_SHARED_PREF = "FRAME_ID_SHARED_PREF"

    const val IMAGE_SYNC_TABLE_NAME = "image_sync"
    const val IMAGE_SYNC_PATH_COLUMN = "path"
    const val IMAGE_SYNC_IMAGE_TABLE_NAME = "table_name"
    const val IMAGE_SYNC_IMAGE_ROW_ID_COLUMN = "image_row_id"
    const val IMAGE_SYNC_IMAGE_COLUMN_NAME = "column_name"
    const val IMAGE_SYNC_UPDATE_CLAUSE = "_id = ?"
    const val SELECTION_CLAUSE_FOR_IMAGE = "table_name = ?"
    const val DELETE_UNSYNCED_IMAGE_CLAUSE = "image_row_id = ?"
    const val UPDATE_UNSYNCED_IMAGE_CLAUSE = "image_row_id = ?"
    /**
     * Same form as the config file columns. image_row_id is declared NUMBER, which SQLite gives
     * numeric affinity.
     */
    const val IMAGE_SYNC_TABLE_COLUMNS =
        "$IMAGE_SYNC_PATH_COLUMN TEXT NOT NULL, $IMAGE_SYNC_IMAGE_TABLE_NAME TEXT NOT NULL, $IMAGE_SYNC_IMAGE_ROW_ID_COLUMN NUMBER NOT NULL, $IMAGE_SYNC_IMAGE_COLUMN_NAME TEXT NOT NULL"

    const val NOTIFICATION_ID = 100
    const val CHANNEL_DESC = "CHANNEL_DESC"
    const val CHANNEL_ID = "CHANNEL_ID"
    const val CHANNEL_NAME = "CHANNEL_NAME"

    const val DATE_PICKER = "DATE_PICKER"
    const val ESRI_UNIQUE_ID = "ObjectId"

    const val LAST_SURVEY_SHARED_PREF = "lastEditedSurvey"
    const val DOWNLOADED_CONFIG_FILES_SHARED_PREF = "downloadedConfigFilesSharedPref"

    /**
     * Absolute path to the app's external Pictures folder on the primary storage volume.
     */
    const val BASE_PATH_FOR_IMAGES =
        "/storage/emulated/0/Android/data/com.evvonex.enumerationpad/files/Pictures/"

    const val ALTERNATIVE_TABLE_URL = "https://services3.arcgis.com/ORG_ID_PLACEHOLDER/arcgis/rest/services/ALT_TABLE/FeatureServer/0/"

    enum class AddEntryScreenAction {
        Add,
        Update,
        Append
    }

    const val ADD_ENTRY_SCREEN_ACTION = "ADD_ENTRY_SCREEN_ACTION"

    /**
     * Keys are SQLite declared column types. INTEGER and NUMBER both give plain numeric input, and
     * REAL adds the decimal flag. A type not listed, e.g. "VARCHAR", gives null from get().
     */
    val MAP_OF_SQL_LITE_COLUMN_DATA_TYPES_TO_UI_INPUT_TYPE = mapOf(
        "TEXT" to InputType.TYPE_CLASS_TEXT,// '1',
        "INTEGER" to InputType.TYPE_CLASS_NUMBER,// '2'
        "REAL" to (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL),// '8194'
        "BLOB" to (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),// '4097'
        "NUMBER" to InputType.TYPE_CLASS_NUMBER,// '2'
    )

}
