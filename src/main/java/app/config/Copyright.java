package app.config;

import mf.b_2;

/**
 * The year stays 0 until assigned.
 */
public final class Copyright {

    @b_2("year")
    private long year;

    public final long getYear() {
        return this.year;
    }

}
