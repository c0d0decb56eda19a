package com.brabelia.horizonapp.reporting.widgets.quotas.views;

import java.util.Map;

/**
 * The quotas widget as its table views reach it: the texts of the table labels, keyed by their
 * English wording, and the retry of a failed load.
 */
public interface QuotasTableListener {

  Map<String, String> getTextKeys();

  void onRetry();
}
