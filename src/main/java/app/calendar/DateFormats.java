/*
 * Holds one shared formatter for dates written as year, two-digit month and two-digit day, joined
 * by hyphens.
 */
package app.calendar;

import java.time.format.DateTimeFormatter;

public final class DateFormats {
   public static final DateFormats INSTANCE = null;
   public static final DateTimeFormatter dateFormatter;

   static {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("y-MM-dd");
      dateFormatter = formatter;
   }
}
