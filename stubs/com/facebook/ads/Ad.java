// Stand-in for the ad service's client library, which no registry here serves: only what SaveActivity uses.
package com.facebook.ads;

/** Stand-in: an ad that a listener is told about. */
public interface Ad {
}
