/*
 * Finds every view of the page layout once, when bound, and keeps them in final fields, so later
 * code reaches them without further lookups. A missing view makes bind fail at once.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

/** Views of layout page: a web page with its progress bar, error text and action button. */
public class PageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final View contentView;

  @NonNull
  public final View errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressContainer;

  @NonNull
  public final WebView webView;

  protected PageBinding(@NonNull View rootView) {
    // bind must be given the layout's root; a view that is not a ConstraintLayout throws
    // ClassCastException here.
    this.rootView = (ConstraintLayout) rootView;
    this.actionButton = require(rootView, R.id.actionButton);
    this.contentView = require(rootView, R.id.contentView);
    this.errorView = require(rootView, R.id.errorView);
    this.progressBar = require(rootView, R.id.progressBar);
    this.progressContainer = require(rootView, R.id.progressContainer);
    this.webView = require(rootView, R.id.webView);
  }

  @NonNull
  private static <T extends View> T require(@NonNull View rootView, int id) {
    // T is checked only when the result is assigned, so a view of the wrong type throws
    // ClassCastException in the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the numeric id into its resource name, so the message names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBinding bind(@NonNull View rootView) {
    return new PageBinding(rootView);
  }
}
