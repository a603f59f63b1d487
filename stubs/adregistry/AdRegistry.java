// Stand-in for the ads SDK (not the real SDK): the SDK's shared support object.
package adregistry;

import adsupport.AdSupport;

public class AdRegistry {

    public static final AdSupport support = new AdSupport();
}
