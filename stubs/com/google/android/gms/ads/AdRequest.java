/*
 * Stand-in for the Google Mobile Ads SDK's ad request, which no registry here serves. It is not the
 * ad service: it holds only the members that the app calls, and carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
