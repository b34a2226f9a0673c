package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a notification: name, type and link. Serializable because lists of these travel as
 * the "ImageListExtra" Intent extra; only the link is read back.
 */
public class ImageList implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Link")
    @Expose
    private String link;

    public ImageList(String name, String type, String link) {
        this.name = name;
        this.type = type;
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
