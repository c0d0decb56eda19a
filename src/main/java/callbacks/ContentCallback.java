/*
 * Callback contract with two operations: attach receives a SupportSQLiteProgram, and getTitle
 * returns a string.
 */
package callbacks;

public interface ContentCallback {
    void attach(androidx.sqlite.db.SupportSQLiteProgram calendarMonthView);

    String getTitle();
}
