/*
 * Converts a GeoJSON-style geometry string into ArcGIS-style JSON. generate parses the input into
 * Geometry with Gson and dispatches on its type. Each private builder then casts the coordinates
 * to the nesting depth of that type and wraps them under x/y, paths or rings.
 */
package com.evvonex.cloud.utils

import com.google.gson.Gson

object FeatureGeometry{

    fun generate(featureGeometryJSON:String):String{

        val geometry = Gson().fromJson(featureGeometryJSON,Geometry::class.java)

        when(geometry.type){
            "Point"->return generatePointJSON(geometry)
            "Polygon"->return generatePolygonJSON(geometry)
            "Line"->return generateLineJSON(geometry)
            "LineString"->return generateLineJSON(geometry)
        }

        // Any other type, including a different spelling such as "point", returns an empty string
        // rather than throwing.
        return ""
    }

    private fun generatePointJSON(geometry : Geometry) : String{
        // When Gson parses into an Any field, it gives lists of Double, so [12.5, 7.0] yields
        // x=12.5 and y=7.0; a third value such as elevation is dropped.
        val coordinates = geometry.coordinates as List<Double>
        val pointJSON = mapOf<String,Any>(
            "x" to coordinates[0],
            "y" to coordinates[1]
        )

        return Gson().toJson(pointJSON).toString()
    }

    private fun generateLineJSON(geometry : Geometry) : String{
        val coordinates = geometry.coordinates as List<List<Double>>
        val lineJSON = mapOf<String,Any>(
            // ArcGIS paths are a list of paths; a LineString is one path.
            "paths" to listOf(coordinates)
        )

        return Gson().toJson(lineJSON).toString()
    }

    private fun generatePolygonJSON(geometry : Geometry) : String{
        val coordinates = geometry.coordinates as List<List<List<Double>>>
        val polygonJSON = mapOf<String,Any>(
            "rings" to coordinates
        )

        return Gson().toJson(polygonJSON).toString()
    }


}
