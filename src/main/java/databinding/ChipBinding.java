/*
 * Holds the views of one chip layout so callers need no lookups; the constructor only stores the
 * views it is handed and checks none of them. The root is the chip view itself, with the label,
 * icon and a Lottie loading animation inside its containers.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** Views of layout ui_chip, merged into the ChipView that is the root. */
public final class ChipBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout layChipContainer;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final FrameLayout layHeader;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final TextView lblChip;

  @NonNull
  public final LottieAnimationView lotLoading;

  /**
   * Every view must come from the same inflated chip; nothing here checks that they belong
   * together.
   */
  public ChipBinding(@NonNull View root, @NonNull ImageView iconView,
      @NonNull ConstraintLayout layChipContainer, @NonNull FrameLayout layContent,
      @NonNull FrameLayout layHeader, @NonNull FrameLayout layLoading, @NonNull TextView lblChip,
      @NonNull LottieAnimationView lotLoading) {
    this.root = root;
    this.iconView = iconView;
    this.layChipContainer = layChipContainer;
    this.layContent = layContent;
    this.layHeader = layHeader;
    this.layLoading = layLoading;
    this.lblChip = lblChip;
    this.lotLoading = lotLoading;
  }
}
