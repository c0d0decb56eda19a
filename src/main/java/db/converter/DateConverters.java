/*
 * Converts between Date and its epoch milliseconds for storage. For example, a Date 1500 ms after
 * the epoch is stored as 1500 and read back as an equal Date.
 */
package db.converter;

import java.util.Date;

/**
 * Room type converters for the respondents table: a Date is stored as its epoch milliseconds,
 * and null stays null both ways.
 */
public final class DateConverters {
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
