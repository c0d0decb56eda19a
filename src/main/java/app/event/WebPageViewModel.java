package app.event;

import x0.s_2;

/**
 * Holds no state of its own; it only gives getViewModelClass a concrete type.
 */
public final class WebPageViewModel extends s_2 {
}
