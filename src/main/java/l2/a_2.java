package l2;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.data2.b4_2;

import app.geometry.c_2;

public class a_2 {
    public final b4_2 a = new b4_2(4);
    public final Map<b4_2, Typeface> b = new HashMap<>();
    public final Map<String, Typeface> c = new HashMap<>();
    public final AssetManager d;
    public String e = ".ttf";

    /**
     * Assets come from the view's context, so a callback that is not a View leaves d null and
     * anything reading d must expect that.
     */
    public a_2(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            c_2.a("LottieDrawable must be inside of a view for images to work.");
            this.d = null;
            return;
        }
        this.d = ((View) callback).getContext().getAssets();
    }

}
