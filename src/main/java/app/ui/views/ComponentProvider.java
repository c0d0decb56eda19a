/*
 * Wraps the views of one of three layouts, chosen by constructor, behind seven Object fields and a
 * private root that getRoot returns. Each constructor fills every field, but with different kinds
 * of view. The first two constructors put the root in contextProvider, while the third puts it in
 * storeProvider. Code that reads a field has to know which constructor built the instance and cast
 * accordingly.
 */
package app.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlanor.platform.ui.button.ImageBadgeButton;
import com.fenlanor.platform.ui.inputs.SearchFieldView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;



/**
 * Holds the views of one of several layouts, depending on the constructor used.
 */
public final class ComponentProvider {
  public final Object contextProvider;
  public final Object dataProvider;
  public final Object cacheProvider;
  public final Object loaderProvider;
  public final Object executorProvider;
  public final Object storeProvider;
  public final Object presenterProvider;
  /** The layout's root, for the view constructors. */
  private View rootView;

  /**
   * The root goes to contextProvider, and the remaining six arguments fill the other fields in
   * argument order, from dataProvider through presenterProvider.
   */
  public ComponentProvider(View rootView, View view, LinearLayout firstLayout, LinearLayout secondLayout,
      View otherView, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.contextProvider = rootView;
    this.dataProvider = view;
    this.cacheProvider = firstLayout;
    this.loaderProvider = secondLayout;
    this.executorProvider = otherView;
    this.storeProvider = firstText;
    this.presenterProvider = secondText;
  }

  /**
   * The same order holds here: the placeholder goes to dataProvider and each later argument goes
   * to the next field, ending with the search field in presenterProvider.
   */
  public ComponentProvider(FrameLayout rootLayout, PlaceholderView placeholder, SwipeRefreshLayout swipeRefresh,
      LottieAnimationView animation, RecyclerView recyclerView, ConstraintLayout content,
      SearchFieldView searchField) {
    this.rootView = rootLayout;
    this.contextProvider = rootLayout;
    this.dataProvider = placeholder;
    this.cacheProvider = swipeRefresh;
    this.loaderProvider = animation;
    this.executorProvider = recyclerView;
    this.storeProvider = content;
    this.presenterProvider = searchField;
  }

  /**
   * Unlike the other constructors, this one puts the root in storeProvider and the animation in
   * loaderProvider, so argument order no longer matches field order. The badge button goes to
   * contextProvider, the button to dataProvider and the content layout to executorProvider.
   */
  public ComponentProvider(ConstraintLayout rootLayout, ImageBadgeButton badgeButton, Button button,
      LinearLayout layout, ConstraintLayout content, TextView text, LottieAnimationView animation) {
    this.rootView = rootLayout;
    this.storeProvider = rootLayout;
    this.contextProvider = badgeButton;
    this.dataProvider = button;
    this.cacheProvider = layout;
    this.executorProvider = content;
    this.presenterProvider = text;
    this.loaderProvider = animation;
  }

  public View getRoot() {
    return rootView;
  }
}
