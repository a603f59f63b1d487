// Stand-in for the ads SDK (not the real SDK): a loaded interstitial ad. Showing it shows nothing.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class Ca {

    public void b(Activity activity) {
    }
}
