/*
 * Opens database.db at Constants.DATABASE_VERSION. On first creation it makes config_files, plus
 * the current survey's table only if AppData.currentSurvey is already set. On an upgrade from
 * below version 3, it lists every table in sqlite_master and adds the user location columns to
 * each one except config_files.
 */
package com.evvonex.enumerationpad.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Constants

class DatabaseOpenHelper(context: Context): SQLiteOpenHelper(context, "database.db", null, Constants.DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(DatabaseContract.DatabaseConfigFileInfoEntry.SQL_CREATE_TABLE)
        if(AppData.currentSurvey!=null){
            db?.execSQL(DatabaseContract.DatabaseInfoEntry().SQL_CREATE_TABLE_FOR_SURVEY(AppData.currentSurvey!!))
        }
    }

    /**
     * An upgrade from before version 3 applies the version 3 columns to each survey table;
     * config_files does not take them.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.let {
            // Tables are read from the database itself, because survey tables are named per
            // survey.
            val allSurveyTables = getTableNamesForAllSurveys(it)
            allSurveyTables.forEach{tablename->
                if (oldVersion < 3 && tablename != "config_files") upgradeDBV3(db,tablename)
            }
        }
    }

    /**
     *  Version 3: adds the user's location and distance columns.
     */
    private fun upgradeDBV3(db:SQLiteDatabase?,tablename:String){
        // SQLite takes one ADD COLUMN per ALTER TABLE statement, and existing rows get NULL in
        // each new column.
        db?.execSQL("ALTER TABLE $tablename ADD COLUMN USER_LONG TEXT;")
        db?.execSQL("ALTER TABLE $tablename ADD COLUMN USER_LAT TEXT;")
        db?.execSQL("ALTER TABLE $tablename ADD COLUMN USER_DISTANCE TEXT;")
    }

    private fun getTableNamesForAllSurveys(db: SQLiteDatabase):List<String>{
        val allSurveyTablesNames = mutableListOf<String>()

        // android_metadata is Android's own locale table and is left out; config_files is still
        // returned, and the caller skips it.
        val cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name!='android_metadata' ORDER BY name" , null)

        while (cursor.moveToNext()) {
            val tableName = cursor.getString(cursor.getColumnIndex("name"))
            allSurveyTablesNames.add(tableName)
        }

        cursor.close()

        return allSurveyTablesNames
    }
}
