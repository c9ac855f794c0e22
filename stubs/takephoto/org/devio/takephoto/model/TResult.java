// Stand-in for TakePhoto 4.x (not served): the outcome of a pick, the picked pictures.
package org.devio.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private ArrayList<TImage> images;
    private TImage image;

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    private TResult(ArrayList<TImage> images) {
        this.images = images == null ? new ArrayList<TImage>() : images;
        this.image = this.images.isEmpty() ? null : this.images.get(0);
    }

    /** All picked pictures. */
    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first picked picture (null when there is none). */
    public TImage getImage() {
        return image;
    }
}
