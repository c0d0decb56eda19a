/*
 * Keeps the root and the two row containers of a survey response summary page. The root is private
 * and read through getRoot, while the rows are public fields.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout ui_contact_survey_response_summary_page; the rows are text rows. */
public final class ContactSurveyResponseSummaryPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * All three views are stored as given; no lookup happens here.
   */
  public ContactSurveyResponseSummaryPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo) {
    this.rootView = rootView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
