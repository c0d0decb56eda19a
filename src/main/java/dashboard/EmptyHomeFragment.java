package dashboard;

import androidx.lifecycle.ViewModel;

/**
 * Adds nothing to ViewModel; all behavior is inherited from it.
 */
public final class EmptyHomeFragment extends ViewModel {
}
