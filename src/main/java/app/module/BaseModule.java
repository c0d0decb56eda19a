/*
 * Base for Glide modules with no-op configure and prepare hooks; isNotSvgModule is true unless the
 * instance is an SvgModule.
 */
package app.module;

import android.content.Context;

import com.fenlanor.platform.ui.svg.SvgModule;

public abstract class BaseModule extends ModuleAdapter implements ModuleListener {
    @Override public void configure(Context context, com.bumptech.glide.GlideBuilder builder) { }

    public boolean isNotSvgModule() {
        return !(this instanceof SvgModule);
    }
}
