/*
 * Holds the drawer menu's twelve views, each passed to the constructor and stored in a final
 * public field; nothing is inflated or looked up here, so the caller supplies the scroll view
 * root, the two containers, the two sections, the labels, the separators and textView.
 */
package app.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout drawer_menu. */
public final class DrawerMenuBinding {
  @NonNull
  public final ScrollView root;

  /**
   * A LinearLayout, so children added to it are laid out one after another in the order they are
   * added.
   */
  @NonNull
  public final LinearLayout dashboardsContainer;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ConstraintLayout messageSection;

  @NonNull
  public final ConstraintLayout reportSection;

  @NonNull
  public final TextView lblMessagesSub;

  @NonNull
  public final TextView lblUserAccountName;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final TextView lblUserServer;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final TextView textView;

  /**
   * Several arguments share a type (two LinearLayouts, two ConstraintLayouts, five TextViews, two
   * Views), so swapped arguments compile; only their position keeps each field right.
   */
  public DrawerMenuBinding(@NonNull ScrollView root, @NonNull LinearLayout dashboardsContainer,
      @NonNull LinearLayout messageContainer, @NonNull ConstraintLayout messageSection,
      @NonNull ConstraintLayout reportSection, @NonNull TextView lblMessagesSub,
      @NonNull TextView lblUserAccountName, @NonNull TextView lblUserName,
      @NonNull TextView lblUserServer, @NonNull View separator2, @NonNull View separator3,
      @NonNull TextView textView) {
    this.root = root;
    this.dashboardsContainer = dashboardsContainer;
    this.messageContainer = messageContainer;
    this.messageSection = messageSection;
    this.reportSection = reportSection;
    this.lblMessagesSub = lblMessagesSub;
    this.lblUserAccountName = lblUserAccountName;
    this.lblUserName = lblUserName;
    this.lblUserServer = lblUserServer;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.textView = textView;
  }
}
