package app.fragments;

import x0.ViewModel;

/**
 * A view model with no members beyond those of ViewModel.
 */
public final class FragmentViewModel extends ViewModel {
}
