/*
 * Value object pairing a navigation target string with an optional PageFilterRuntimeCdl. equals,
 * hashCode and toString all use both fields, so two setups with the same target and equal filters
 * count as the same.
 */
package app.navigation;

import strings.StringBuilderFactory;

import com.brabelia.horizonapp.generated.filters.PageFilterRuntimeCdl;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToSetup {
    public final PageFilterRuntimeCdl runtimeCdl;
    public final String navigateTo;

    /**
     * navigateTo must not be null; runtimeCdl may be null.
     */
    public NavigateToSetup(String str, PageFilterRuntimeCdl pageFilterRuntimeCdl) {
        Intrinsics.checkNotNullParameter(str, "navigateTo");
        this.navigateTo = str;
        this.runtimeCdl = pageFilterRuntimeCdl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.navigation.NavigateToSetup)) {
            return false;
        }
        app.navigation.NavigateToSetup setup = (app.navigation.NavigateToSetup) other;
        // Intrinsics.areEqual handles a null runtimeCdl on either side.
        return Intrinsics.areEqual(this.navigateTo, setup.navigateTo) && Intrinsics.areEqual(this.runtimeCdl, setup.runtimeCdl);
    }

    @Override
    public int hashCode() {
        // Computed as navigateTo's hash times 31, plus runtimeCdl's hash or 0 when it is null,
        // which keeps it consistent with equals.
        int hashCode = this.navigateTo.hashCode() * 31;
        PageFilterRuntimeCdl pageFilterRuntimeCdl = this.runtimeCdl;
        return hashCode + (pageFilterRuntimeCdl == null ? 0 : pageFilterRuntimeCdl.hashCode());
    }

    @Override
    public String toString() {
        // The output looks like NavigateToSetup(navigateTo=x, runtimeCdl=null) when there is no
        // filter, since StringBuilder.append writes null as "null".
        StringBuilder a = StringBuilderFactory.create("NavigateToSetup(navigateTo=");
        a.append(this.navigateTo);
        a.append(", runtimeCdl=");
        a.append(this.runtimeCdl);
        a.append(')');
        return a.toString();
    }
}
