package app.filter.options;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members beyond those of ViewModel.
 */
public final class FilterPanelBase extends ViewModel {
}
