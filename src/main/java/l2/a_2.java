/*
 * Gathers font lookup state: a MutablePair field, two typeface maps, an extension that defaults to
 * .ttf, and the AssetManager of the view behind the drawable callback.
 */
package l2;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

public class a_2 {
    public final MutablePair<String> a = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> b = new HashMap<>();
    public final Map<String, Typeface> c = new HashMap<>();
    public final AssetManager d;
    public String e = ".ttf";

    public a_2(Drawable.Callback callback) {
        // Without a View there is no context to take assets from, so a warning is logged and d
        // stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.d = null;
            return;
        }
        this.d = ((View) callback).getContext().getAssets();
    }

}
