/*
 * An immutable pair of a name and an image file name; in the tests, the more-apps adapter shows
 * the name and requests the image under images/subcategory/.
 */
package galrito.xxplayer.maxvideoplayer.ads;

/**
 * One more-apps row: its name and its image file on the server.
 */
public class AdItem {
    private final String name;
    private final String image;

    public AdItem(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
