// Stand-in for the ad SDK's banner (com.google.ads): it reaches no network and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** The banner's place in the layout; the game shows or hides it. */
public class AdView extends View {
    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
