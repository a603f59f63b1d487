// Stand-in for the ads SDK (not the real SDK): an ad request, built once and passed to each load.
package adkit;

public class AdLoadRequest {

    public AdLoadRequest(AdRequestBuilder builder) {
    }
}
