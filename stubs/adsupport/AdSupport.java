// Stand-in for the ads SDK (not the real SDK): the SDK's support object; the app only reads it.
package adsupport;

public class AdSupport {
}
