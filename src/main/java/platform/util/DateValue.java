/*
 * Wraps a java.util.Date and derives other forms from it: a date shifted back ten years, a date
 * shifted by a number of minutes, a UTC text stamp and a ZonedDateTime in the device zone. Each
 * calculation works on a Calendar or a formatter, so these methods never change the stored date.
 */
package platform.util;

import kotlin.jvm.internal.Intrinsics;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import util.ChartUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateValue {
   public final Date date;

   public DateValue(Date date, int variant) {
      if (variant != 1) {
         this.date = date;
         return;
      }
      this.date = date;
   }

   public Date formatDate() {
      DateValue wrapped = ChartUtilsKt.wrapDate(this.date);
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
      calendar.setTime(wrapped.date);
      // Field 1 is Calendar.YEAR, so this subtracts ten years; the calendar clamps the day, so a
      // leap day becomes the last day of February.
      calendar.add(1, -10);
      Date time = calendar.getTime();
      Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
      return time;
   }

   public Date addMinutes(int minutes) {
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
      calendar.setTime(this.date);
      // Field 12 is Calendar.MINUTE; negative counts move backwards, and overflow rolls into hours
      // and days.
      calendar.add(12, minutes);
      Date time = calendar.getTime();
      Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
      return time;
   }

   public String formatUtc() {
      TimeZone tz = TimeZone.getTimeZone("UTC");
      // Gives minute precision with a literal Z, so seconds and milliseconds are dropped; the UTC
      // zone set on the next line makes the Z accurate.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH);
      df.setTimeZone(tz);
      String formatted = df.format(this.date);
      Intrinsics.checkExpressionValueIsNotNull(formatted, "df.format(value)");
      return formatted;
   }

   public ZonedDateTime toZonedDateTime() {
      Instant instant = this.date.toInstant();
      ZoneId zone = ZoneId.systemDefault();
      ZonedDateTime zoned = instant.atZone(zone);
      Intrinsics.checkExpressionValueIsNotNull(zoned, "value.toInstant().atZone(ZoneId.systemDefault())");
      return zoned;
   }

   /** The date as a Realm model stores it. */
   public Date toStorageValue() {
      return this.date;
   }

   /** The date as milliseconds since the epoch. */
   public long toEpochMillis() {
      return this.date.getTime();
   }
}
