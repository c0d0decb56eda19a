/*
 * Only onToggled has a default body, so a class implementing this must supply the label text map
 * and the retry action. The table views call these three members to reach their widget.
 */
package com.brabelia.horizonapp.reporting.widgets.quotas.views;

import java.util.Map;

/**
 * The quotas widget as its table views reach it: the texts of the table labels, keyed by their
 * English wording, the retry of a failed load, and the tap that expanded or collapsed a table.
 */
public interface QuotasTableListener {

  Map<String, String> getTextKeys();

  void onRetry();

  /**
   * Told after a table's header tap stored its new state in the host's expandedStates. The
   * table's visibility change already asks for a new layout, so a listener that needs nothing
   * more keeps this default.
   */
  default void onToggled() {
  }
}
