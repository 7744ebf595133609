/*
 * Holds a survey's metadata and pages. Three getters rebuild values from the pages' fields on
 * every read, overwriting their backing fields, so a value set through a setter is replaced at the
 * next read.
 */
package com.evvonex.enumerationpad.models

class Survey (
    var id:String = "",
    var fileSize:Long = 0,
    var rawJSON: String = "",
    var tableName:String = "",
    var pages: MutableList<SurveyPage> = mutableListOf(),
    var geometryType:String = "",
    var geometryLabel:String = ""
){
    // Rebuilt from the pages on every read
    var toShowOnList:String = ""
        get(){
            var fieldsToShow = ""
            for(page in pages){
                for(field in page.fields){
                    // The first field with showOnList wins, because later ones are skipped once
                    // the result is non-empty.
                    if(fieldsToShow.isEmpty() && field.showOnList)
                        fieldsToShow+= field.column_name
                }
            }
            field = fieldsToShow
            return field
        }

    // Column definitions for the survey's table, rebuilt from the pages on every read
    var fieldsInfoForDB:String = ""
        get(){
            var fieldsInfo = ""
            for(page in pages){
                for(field in page.fields){
                    // For example, a LATITUDE field named lat adds "lat REAL, ".
                    fieldsInfo+= when(field.column_type){
                        "TIMESTAMP" -> "${field.column_name} TEXT, "
                        "LONGITUDE", "LATITUDE" -> "${field.column_name} REAL, "
                        else ->"${field.column_name} ${field.column_type}, "
                    }
                }
            }

            // This drops the trailing ", ", so "a TEXT, b REAL, " becomes "a TEXT, b REAL". At
            // least one field is needed.
            fieldsInfo = fieldsInfo.substring(0,fieldsInfo.lastIndex-1)

            field = fieldsInfo
            return field
        }

    // All fields of all pages, rebuilt on every read
    var fields:MutableList<Field> = mutableListOf()
        get(){
            // A new list is built on each read, so adding to it leaves the pages unchanged.
            val fields = mutableListOf<Field>()
            for(page in pages){
                for(field in page.fields){
                    fields.add(field)
                }
            }

            field = fields
            return field
        }
}
