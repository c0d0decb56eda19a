/*
 * Builds the hierarchy filter dialog's binding from its layout: inflate parses the layout without
 * a parent, looks up each required child by id in a fixed order and passes them all to the
 * constructor, which keeps them in final fields. A missing child stops the lookups at the first
 * gap and throws, so a binding exists only when every view was found. The constructor also hands
 * the search field to DalteNiaBinding, so the inherited searchField and viewSearchField are the
 * same object.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.banner.OfflineBannerView;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.inputs.SearchFieldView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

/** Views of layout dialog_filter_hierarchy. */
public final class DialogFilterHierarchyBinding extends DalteNiaBinding {
  /**
   * Reachable only through getRoot; it is the inflated layout root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final PlaceholderView layPlaceholder;

  @NonNull
  public final TextView lblDialogTitle;

  @NonNull
  public final TextView lblNoResults;

  @NonNull
  public final LottieAnimationView lotLoading;

  @NonNull
  public final OfflineBannerView offlineBannerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchFieldView viewSearchField;

  public DialogFilterHierarchyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnDialogClose,
      @NonNull PlaceholderView layPlaceholder, @NonNull TextView lblDialogTitle,
      @NonNull TextView lblNoResults, @NonNull LottieAnimationView lotLoading,
      @NonNull OfflineBannerView offlineBannerView, @NonNull RecyclerView recyclerView,
      @NonNull SearchFieldView viewSearchField) {
    // A Java constructor must call super first, so the search field is stored in the base class
    // before any field of this class is set.
    super(viewSearchField);
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDialogClose = btnDialogClose;
    this.layPlaceholder = layPlaceholder;
    this.lblDialogTitle = lblDialogTitle;
    this.lblNoResults = lblNoResults;
    this.lotLoading = lotLoading;
    this.offlineBannerView = offlineBannerView;
    this.recyclerView = recyclerView;
    this.viewSearchField = viewSearchField;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams and the view is not
    // attached; the caller must add getRoot() to a parent itself.
    View rootView = inflater.inflate(R.layout.dialog_filter_hierarchy, null, false);
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; the only other exit
    // is the return once all nine views are found.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnDialogClose;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }
      id = R.id.layPlaceholder;
      PlaceholderView layPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layPlaceholder == null) {
        break missingId;
      }
      id = R.id.lblDialogTitle;
      TextView lblDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblDialogTitle == null) {
        break missingId;
      }
      id = R.id.lblNoResults;
      TextView lblNoResults = ViewBindings.findChildViewById(rootView, id);
      if (lblNoResults == null) {
        break missingId;
      }
      id = R.id.lotLoading;
      LottieAnimationView lotLoading = ViewBindings.findChildViewById(rootView, id);
      if (lotLoading == null) {
        break missingId;
      }
      id = R.id.offlineBannerView;
      OfflineBannerView offlineBannerView = ViewBindings.findChildViewById(rootView, id);
      if (offlineBannerView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.viewSearchField;
      SearchFieldView viewSearchField = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchField == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogFilterHierarchyBinding((ConstraintLayout) rootView, btnBack, btnDialogClose,
          layPlaceholder, lblDialogTitle, lblNoResults, lotLoading, offlineBannerView, recyclerView,
          viewSearchField);
    }
    // getResourceName gives the full resource name, so a missing btnBack yields a message ending
    // in ":id/btnBack"; only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
