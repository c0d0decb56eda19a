/*
 * Immutable pair of two optional layouts, one for keyboard focus and one for error focus, with
 * value equality, a hash and a readable string built from both fields.
 */
package app.sdk.content;

import android.widget.LinearLayout;

import app.listeners.BaseLayout;

import strings.StringBuilderFactory;

public final class SdkContentResult {
    public final BaseLayout errorFocus;
    public final BaseLayout keyboardFocus;

    public SdkContentResult(BaseLayout baseLayout, BaseLayout baseLayout2) {
        this.keyboardFocus = baseLayout;
        this.errorFocus = baseLayout2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkContentResult)) {
            return false;
        }
        // Both fields are compared with null-aware equality, so two results holding null in the
        // same slots are equal.
        SdkContentResult other2 = (SdkContentResult) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.keyboardFocus, other2.keyboardFocus) && kotlin.jvm.internal.Intrinsics.areEqual(this.errorFocus, other2.errorFocus);
    }

    @Override
    public int hashCode() {
        LinearLayout linearLayout = this.keyboardFocus;
        // The hash is 31 * keyboardFocus hash + errorFocus hash, with 0 for null; for example,
        // hashes 2 and 5 give 67, and two nulls give 0.
        int hashCode = (linearLayout == null ? 0 : linearLayout.hashCode()) * 31;
        LinearLayout linearLayout2 = this.errorFocus;
        return hashCode + (linearLayout2 != null ? linearLayout2.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The output looks like SdkContentResult(keyboardFocus=..., errorFocus=...), using each
        // field's own toString, or null.
        StringBuilder sb = StringBuilderFactory.create("SdkContentResult(keyboardFocus=");
        sb.append(this.keyboardFocus);
        sb.append(", errorFocus=");
        sb.append(this.errorFocus);
        sb.append(')');
        return sb.toString();
    }
}
