// Stand-in for the ad service's client library, which no registry here serves: only what SaveActivity uses.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in banner view. There is no ad server to reach, so loadAd reports that to the listener's
 * onError; the view itself stays empty.
 */
public class AdView extends View implements Ad {
    public static final int NETWORK_ERROR_CODE = 1000;

    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails with code 1000, while the real view requests an ad over the network.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(NETWORK_ERROR_CODE, "No ad server can be reached for " + placementId));
        }
    }

    /** Drops the listener and takes the view out of its container. */
    public void destroy() {
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
