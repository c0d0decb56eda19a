@file:JvmName("DateTimeWrapping")

package util

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A zoned date-time, written as the UTC text the server reads. */
class ZonedDateTimeText(val value: ZonedDateTime) {
    /** The instant in UTC to the second: 10:00 at +02:00 gives T08:00:00Z. */
    fun formatUtc(): String =
        value.withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US))
}

fun ZonedDateTime.wrapDateTime(): ZonedDateTimeText = ZonedDateTimeText(this)
