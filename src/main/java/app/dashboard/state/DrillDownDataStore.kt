/*
 * Keeps string-valued survey answers for drill-down screens in three maps: the values loaded at
 * start, the current values, and the keys written since the last load or clear. load resets all
 * three maps. set writes to both the current map and the change map, and revert restores a key
 * from the loaded values and drops its change. Typed reads convert the stored string on each call.
 */
package app.dashboard.state

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import util.ChartUtilsKt.wrapDate

class DrillDownDataStore : SurveyDataStore {

    var originalValues: MutableMap<String, String?> = LinkedHashMap()
    var values: MutableMap<String, String?> = LinkedHashMap()
    var changes: MutableMap<String, String?> = LinkedHashMap()

    override fun clearChangeMap() {
        changes = LinkedHashMap()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> get(type: Class<T>, key: String): T? {
        // A missing key and a stored null both return null before any conversion. Numbers that
        // fail to parse also give null.
        val value = values[key] ?: return null
        return when (type) {
            Int::class.java -> value.toIntOrNull()
            Double::class.java -> value.toDoubleOrNull()
            String::class.java -> value
            java.util.Date::class.java -> {
                // Stored dates use a UTC timestamp with minute precision
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("UTC")
                // Throws ParseException when the string does not match this pattern.
                format.parse(value)
            }
            else -> null
        } as? T
    }

    override fun getChangeMap(): Map<String, String?> {
        return changes
    }

    override fun load(initial: Map<String, String?>) {
        originalValues = initial.toMutableMap()
        values = initial.toMutableMap()
        changes = LinkedHashMap()
    }

    override fun <T : Any?> set(key: String, value: T) {
        // Values of any type other than the four listed are stored as null, and that null is still
        // recorded as a change.
        val stringValue = when (value) {
            is String -> value
            is java.util.Date -> wrapDate(value).formatUtc()
            is Int -> value.toString()
            is java.lang.Double -> value.toString()
            else -> null
        }
        values[key] = stringValue
        changes[key] = stringValue
    }

    override fun removeChange(key: String) {
        // The key is removed from the change map.
        changes.remove(key)
    }

    override fun revert(key: String) {
        changes.remove(key)
        // A key that was absent from the loaded values ends up present with a null value.
        values[key] = originalValues[key]
    }
}
