/*
 * Empty ViewModel type that WebPageFragment names as its view-model class.
 */
package app.event;

import androidx.lifecycle.ViewModel;

public final class WebPageViewModel extends ViewModel {
}
