/*
 * Gson-mapped gallery entry: the JSON keys id, big and thumb fill the image id, the large URL and
 * the thumbnail URL.
 */
package app.gallery;

import com.google.gson.annotations.SerializedName;

public class GalleryItem {
    @SerializedName("id")
    public int imageId;

    @SerializedName("big")
    public String bigUrl;

    @SerializedName("thumb")
    public String thumbUrl;
}
