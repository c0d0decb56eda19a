// Stand-in for Firebase Dynamic Links, which is not served from Maven Central and resolves short
// links through a service that can't be had here. It hands on the web link that the intent carries,
// as the service does for a link it knows; for any other intent (none, or the app's own login
// scheme) the task succeeds with null, as the real one does for an intent with no dynamic link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        // Any http or https link passes here, whatever its host, while the service resolves only
        // links it knows.
        boolean web = link != null && ("https".equals(link.getScheme()) || "http".equals(link.getScheme()));
        return Tasks.forResult(web ? new PendingDynamicLinkData(link) : null);
    }
}
