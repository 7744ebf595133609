/*
 * Loads two resources split on ";," into memory when an instance is built and answers lookups over
 * them. Location rows come from file.csv and zone-to-state rows from zones.csv. Every query
 * filters these in-memory lists against its argument uppercased. The all-items getters sort their
 * result and keep it in a private list after the first non-empty computation. The filtered getters
 * recompute on each call and keep the order in which values first appear in the file.
 */
package com.evvonex.locationutils

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class LocationUtils {
    /**
     * This list is written out here, not read from file.csv, so it does not follow the data; it is
     * alphabetical except that FCT comes last.
     */
    private val allStatesCache = listOf(
        "ABIA",
        "ADAMAWA",
        "AKWA IBOM",
        "ANAMBRA",
        "BAUCHI",
        "BAYELSA",
        "BENUE",
        "BORNO",
        "CROSS RIVER",
        "DELTA",
        "EBONYI",
        "EDO",
        "EKITI",
        "ENUGU",
        "GOMBE",
        "IMO",
        "JIGAWA",
        "KADUNA",
        "KANO",
        "KATSINA",
        "KEBBI",
        "KOGI",
        "KWARA",
        "LAGOS",
        "NASARAWA",
        "NIGER",
        "OGUN",
        "ONDO",
        "OSUN",
        "OYO",
        "PLATEAU",
        "RIVERS",
        "SOKOTO",
        "TARABA",
        "YOBE",
        "ZAMFARA",
        "FCT"
    )
    /**
     * Filled once by the matching getAll method; empty means not yet computed, so when the data
     * yields nothing the work repeats on every call.
     */
    private val allLGAsCache: MutableList<String> = mutableListOf()
    private val allWardsCache: MutableList<String> = mutableListOf()
    private val allPollingUnitsCache: MutableList<String> = mutableListOf()
    /**
     * Initializers run in declaration order, so both files are parsed during construction; neither
     * property is set to null in this class, which the later !! rely on.
     */
    private var locations: List<Location>? = readCSV()
    private var zones: List<Zone>? = readZonesCSV()

    internal fun readCSV(): List<Location> {
        val locations = mutableListOf<Location>()
        var bufferedReader: BufferedReader? = null
        var inputStream: InputStream? = null
        try {
            val classLoader = javaClass.classLoader
            // A missing resource gives null, the let block is skipped, and an empty list comes
            // back without any exception.
            inputStream = classLoader.getResourceAsStream("file.csv")
            inputStream?.let {
                bufferedReader = BufferedReader(
                    InputStreamReader(it, Charsets.UTF_8)
                )
                bufferedReader.forEachLine { line ->
                    // Fields are separated by ";,": state, LGA, ward, polling unit
                    val values = line.split(";,")
                    // Rows with any other field count, such as a header, are printed and dropped.
                    if (values.size == 4) {
                        val location = Location(
                            state = values[0].trim(),
                            lga = values[1].trim(),
                            ward = values[2].trim(),
                            pollingUnit = values[3].trim()
                        )
                        locations.add(location)
                    }else{
                        println(values)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure partway through discards every row parsed so far, not only the bad line.
            return emptyList()
        } finally {
            bufferedReader?.close()
            inputStream?.close()
        }
        return locations
    }

    internal fun readZonesCSV(): List<Zone> {
        val zones = mutableListOf<Zone>()
        var bufferedReader: BufferedReader? = null
        var inputStream: InputStream? = null
        try {
            val classLoader = javaClass.classLoader
            inputStream = classLoader.getResourceAsStream("zones.csv")
            inputStream?.let {
                bufferedReader = BufferedReader(
                    InputStreamReader(it, Charsets.UTF_8)
                )
                bufferedReader.forEachLine { line ->
                    val values = line.split(";,")
                    // Here there is no field-count check: a short or blank line throws
                    // IndexOutOfBoundsException, caught below, which leaves zones empty.
                    val zone = Zone(
                        zone = values[0].trim(),
                        state = values[1].trim()
                    )
                    zones.add(zone)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        } finally {
            bufferedReader?.close()
            inputStream?.close()
        }
        return zones
    }

    fun getAllStates(): List<String> {
        return allStatesCache
    }

    fun getAllLGAs(): List<String> {
        if (allLGAsCache.isNotEmpty()) return allLGAsCache
        // Deduplicates on the (state, LGA) pair rather than the name. For example, [("ABIA","X"),
        // ("IMO","X")] yields ["X","X"].
        val allLGAs = locations!!.map { it.state to it.lga }.toSet().map { it.second }
        allLGAsCache.addAll(allLGAs.sorted())
        return allLGAsCache
    }

    fun getAllWards(): List<String> {
        if (allWardsCache.isNotEmpty()) return allWardsCache
        // Deduplicates on the (state, LGA, ward) triple, so a ward name shared by two LGAs appears
        // once per LGA.
        val allWards = locations!!.map { it.state to (it.lga to it.ward) }.toSet().map { it.second.second }
        allWardsCache.addAll(allWards.sorted())
        return allWardsCache
    }

    fun getAllPollingUnits(): List<String> {
        if (allPollingUnitsCache.isNotEmpty()) return allPollingUnitsCache
        // There is no deduplication here, so every row contributes its polling unit.
        val allPollingUnits = locations!!.map { it.pollingUnit }
        allPollingUnitsCache.addAll(allPollingUnits.sorted())
        return allPollingUnitsCache
    }

    fun getLGAsByState(state: String): List<String> {
        // toSet keeps insertion order, so LGAs come back in first-seen file order. An empty state
        // is matched as a value rather than short-circuited.
        return locations!!.filter { it.state == state.uppercase() }.map { it.lga }.toSet().toList()
    }

    fun getWardBy(state: String): List<String> {
        if (state.isEmpty()) return emptyList()
        return locations!!.filter { it.state == state.uppercase() }.map { it.ward }.toSet().toList()
    }

    fun getWardBy(state: String, lga: String): List<String> {
        if (state.isEmpty() || lga.isEmpty()) return emptyList()
        // Only the arguments are uppercased and the stored fields are only trimmed, so a match
        // needs uppercase values in the file.
        return locations!!
            .filter { it.state == state.uppercase() && it.lga == lga.uppercase() }
            .map { it.ward }
            .toSet()
            .toList()
    }

    fun getPollingUnitsBy(state: String): List<String> {
        if (state.isEmpty()) return emptyList()
        return locations!!.filter { it.state == state.uppercase() }
            .map { it.pollingUnit }
            .toSet()
            .toList()
    }

    fun getPollingUnitsBy(state: String, lga: String): List<String> {
        if (state.isEmpty() || lga.isEmpty()) return emptyList()
        return locations!!
            .filter { it.state == state.uppercase() && it.lga == lga.uppercase() }
            .map { it.pollingUnit }
            .toSet()
            .toList()
    }

    fun getPollingUnitsBy(state: String, lga: String, ward: String): List<String> {
        if (state.isEmpty() || lga.isEmpty() || ward.isEmpty()) return emptyList()
        return locations!!
            .filter { it.state == state.uppercase() && it.lga == lga.uppercase() && it.ward == ward.uppercase() }
            .map { it.pollingUnit }
            .toSet()
            .toList()
    }

    fun getAllZones(): List<String> {
        // Sorted, unlike the filtered location lookups, which keep file order.
        return zones!!.map { it.zone }.toSet().toList().sorted()
    }

    fun getStatesByZone(zone: String): List<String> {
        if (zone.isEmpty()) return emptyList()
        return zones!!.filter { it.zone == zone.uppercase() }
            .map { it.state }
            .toSet()
            .toList().sorted()
    }
}
