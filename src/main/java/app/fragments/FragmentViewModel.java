/*
 * Empty final ViewModel with no state or behaviour of its own.
 */
package app.fragments;

import androidx.lifecycle.ViewModel;

public final class FragmentViewModel extends ViewModel {
}
