// Stand-in for the ads SDK (not the real SDK): the builder of an ad request. Nothing is sent.
package adkit;

public class AdRequestBuilder {

    /**
     * The flags argument is not stored: the stand-in's requests carry nothing.
     */
    public AdRequestBuilder(int flags) {
    }
}
