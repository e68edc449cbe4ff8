package app.gallery;

import f.h.c.u.b_2;

/**
 * Gson-mapped gallery entry holding an id and URLs for the large and thumbnail images.
 */
public class GalleryItem {
    @b_2("id")
    public int imageId;

    @b_2("big")
    public String bigUrl;

    @b_2("thumb")
    public String thumbUrl;
}
