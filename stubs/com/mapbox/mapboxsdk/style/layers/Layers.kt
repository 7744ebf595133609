// Stand-in for com.mapbox.mapboxsdk.style.layers Layer, LineLayer, FillLayer, Property,
// PropertyValue and PropertyFactory (Mapbox Maps SDK): a layer is an id, a source id and its
// properties.
package com.mapbox.mapboxsdk.style.layers

open class Layer(val id: String, val sourceId: String) {
    val properties = mutableListOf<PropertyValue<*>>()

    fun withProperties(vararg values: PropertyValue<*>) = apply { properties.addAll(values) }
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId)

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId)

class PropertyValue<T>(val name: String, val value: T)

object Property {
    const val LINE_CAP_ROUND = "round"
    const val LINE_JOIN_ROUND = "round"
}

object PropertyFactory {
    fun lineDasharray(value: Array<Float>) = PropertyValue("line-dasharray", value)
    fun lineCap(value: String) = PropertyValue("line-cap", value)
    fun lineJoin(value: String) = PropertyValue("line-join", value)
    fun lineWidth(value: Float) = PropertyValue("line-width", value)
    fun lineColor(color: Int) = PropertyValue("line-color", color)
    fun fillColor(color: Int) = PropertyValue("fill-color", color)
}
