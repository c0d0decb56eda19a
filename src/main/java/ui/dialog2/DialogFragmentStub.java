package ui.dialog2;

import androidx.lifecycle.ViewModel;

/**
 * Adds no members to ViewModel and serves only as a distinct type.
 */
public final class DialogFragmentStub extends ViewModel {
}
