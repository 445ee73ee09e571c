package kna.smart.application;

/**
 * One photo of the gallery: the address of its image.
 */
public class ImageModel {

    /**
     * Stored as given; whether it is a valid address is not checked.
     */
    private String url;

    public ImageModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
