/*
 * Holds three string constants, each starting with "__system_"; the private constructor leaves
 * INSTANCE as the only object.
 */
package com.brabelia.horizonapp.generated.formatters;

public final class SystemFormatterKey {

    private SystemFormatterKey() {

    }

    public static final String NUMBER = "__system_number";
    public static final String PERCENT_NUMBER = "__system_percent_number";
    public static final String GO_GRAPH_NUMBER = "__system_go_graph_number";
    public static final SystemFormatterKey INSTANCE = new SystemFormatterKey();

}
