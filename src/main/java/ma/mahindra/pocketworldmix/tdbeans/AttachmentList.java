package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One attachment of a notification: file name, type and download link. Serializable because
 * lists of these travel as the "AttachementListExtra" Intent extra.
 */
public class AttachmentList implements Serializable {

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

    public AttachmentList(String name, String type, String link) {
        this.name = name;
        this.type = type;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
