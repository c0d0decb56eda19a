@file:JvmName("DateTimeWrapping")

package util

import app.data2.Holder
import java.time.ZonedDateTime

/** The extension form of SdkUtils.wrapDateTime; its formatUtc writes the UTC text the server reads. */
fun ZonedDateTime.wrapDateTime(): Holder = SdkUtils.wrapDateTime(this)
