package app.filter.options;

import state.StateModel;

/**
 * Declares no members beyond those of StateModel.
 */
public final class FilterPanelBase extends StateModel {
}
