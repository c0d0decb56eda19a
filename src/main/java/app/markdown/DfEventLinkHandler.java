/*
 * Resolves taps on markdown links. A link starting with df-event: is sent as an event to
 * TriggerSDK, together with the shared SDK parameters. Any other link goes to the default Markwon
 * resolver.
 */
package app.markdown;

import android.view.View;

import com.brabelia.mobilesdk.TriggerSDK;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.sdk.content.SdkContext;

import io.noties.markwon.LinkResolverDef;

public final class DfEventLinkHandler extends LinkResolverDef {

    @Override
    public void resolve(View view, String link) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(link, "link");

        // The prefix match is case-sensitive, so DF-EVENT: links fall through to the default
        // resolver.
        if (StringsKt.startsWith(link, "df-event:", false)) {
            // 9 is the length of df-event:, so df-event:signup yields the event name signup.
            String eventName = link.substring(9);
            Intrinsics.checkNotNullExpressionValue(eventName, "(this as java.lang.String).substring(startIndex)");
            SdkContext sdk = SdkContext.INSTANCE;
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            TriggerSDK.INSTANCE.notifyEvent(eventName, sdk.getSdkParams());
        }
        else {
            super.resolve(view, link);
        }
    }
}
