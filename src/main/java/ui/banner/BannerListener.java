/*
 * BannerView fires onShown on attach, onDismiss on a banner tap, and onDetailsClick with
 * message.dialog.
 */
package ui.banner;

import app.banner.EventDetails;

/**
 * Told by a BannerView when it has been shown, when the user dismisses it and when the user asks
 * for the details of its message.
 */
public interface BannerListener {
    void onDismiss();

    void onShown();

    void onDetailsClick(EventDetails details);
}
