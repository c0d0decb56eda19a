package app.chips;

/**
 * Told by a QuotasTableView after its header was tapped and the table expanded or collapsed (the
 * new state is already stored in the widget host's expandedStates).
 */
public interface QuotasTableListener {
    /**
     * The table's visibility change already asks for a new layout, so a listener that needs
     * nothing more keeps this default.
     */
    default void onToggled() {
    }
}
