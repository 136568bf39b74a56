// Stand-in for the ad service's client library, which no registry here serves: only what SaveActivity uses.
package com.facebook.ads;

/** Stand-in: the height of a banner, in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    public AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
