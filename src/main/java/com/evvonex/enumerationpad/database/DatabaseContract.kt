/*
 * Builds the CREATE TABLE SQL for the app's two kinds of table. One is a table per survey, named
 * by its tableName, with fieldsInfoForDB spliced between fixed columns; the other is the fixed
 * config_files table.
 */
package com.evvonex.enumerationpad.database

import android.provider.BaseColumns

import com.evvonex.enumerationpad.models.Survey

object DatabaseContract {

    class DatabaseInfoEntry : BaseColumns {
        fun SQL_CREATE_TABLE_FOR_SURVEY(survey:Survey) : String{
            // Text is concatenated unquoted, so tableName must be a valid identifier and
            // fieldsInfoForDB comma-separated column definitions. The USER_ columns match what
            // upgradeDBV3 adds.
            return "CREATE TABLE " + survey.tableName +" (" +
                    "_id" + " INTEGER PRIMARY KEY, " +
                    "feature_geometry"+" TEXT, " +
                    survey.fieldsInfoForDB+", "+
                    "status" + " INTEGER, "+
                    "USER_LONG" + " TEXT, " +
                    "USER_LAT" + " TEXT, "+
                    "USER_DISTANCE" + " TEXT)"
        }
    }

    object DatabaseConfigFileInfoEntry : BaseColumns {
        val SQL_CREATE_TABLE : String =
            "CREATE TABLE " +"config_files" + " (" +
                    "_id" + " INTEGER PRIMARY KEY, " +
                    "survey_id" + " TEXT NOT NULL, " +
                    "file_name" + " TEXT NOT NULL, " +
                    "json" + " TEXT NOT NULL, " +
                    "file_size" + " TEXT NOT NULL)"
    }
}
