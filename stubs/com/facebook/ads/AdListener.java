// Stand-in for the ad service's client library, which no registry here serves: only what SaveActivity uses.
package com.facebook.ads;

/** Stand-in: what an ad view reports while it loads and shows an ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
