/*
 * Represents one notification as received from JSON, with title, links, dates, body text,
 * attachment and image lists and a read flag; instances can also be built directly through the
 * constructor. Two orderings are provided: compareTo sorts by NOTIFICATION_ID ascending, and the
 * static NameComparator sorts by READ_FLAG so that unread entries come first. NotificationResponse
 * holds lists of these objects, one list per category.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

public class NotificationList implements Comparable<NotificationList>{
    /**
     * A primitive int, so it reads 0 when the key is absent, rather than null like the Integer id
     * below.
     */
    @SerializedName("AttachmentCount")
    @Expose
    private int attachmentCount;
    @SerializedName("ImageListCount")
    @Expose
    private int imageListCount;
    @SerializedName("AttachmentList")
    @Expose
    private List<AttachmentList> attachmentList = null;
    @SerializedName("ImageList")
    @Expose
    private List<ImageList> imageList = null;
    /**
     * A boxed Integer, so it can be null in objects that Gson builds from JSON without this key.
     * compareTo unboxes it and so needs a value on both sides.
     */
    @SerializedName("NOTIFICATION_ID")
    @Expose
    private Integer nOTIFICATIONID;
    @SerializedName("TITLE")
    @Expose
    private String tITLE;
    @SerializedName("SUB_HEADING")
    @Expose
    private String sUBHEADING;
    @SerializedName("NAMETYPE")
    @Expose
    private String nAMETYPE;
    @SerializedName("DOCUMENT_LINK")
    @Expose
    private String dOCUMENTLINK;
    @SerializedName("IMAGE_LINK")
    @Expose
    private String iMAGELINK;
    @SerializedName("VIDEO_LINK")
    @Expose
    private String vIDEOLINK;
    @SerializedName("HTML_URL")
    @Expose
    private String hTMLURL;
    /**
     * PUBLISH_DATE, CREATE_DATE and VALIDATE_DATE are kept as strings. Nothing in this class
     * parses them or orders by them.
     */
    @SerializedName("PUBLISH_DATE")
    @Expose
    private String publishDate;
    @SerializedName("CREATE_DATE")
    @Expose
    private String createdDate;
    @SerializedName("VALIDATE_DATE")
    @Expose
    private String vALIDATEDATE;
    @SerializedName("NOTIFICATION_DETAILS")
    @Expose
    private String nOTIFICATIONDETAILS;
    @SerializedName("NOTIFICATION_BODY")
    @Expose
    private String nOTIFICATIONBODY;
    @SerializedName("SEARCH_TAG")
    @Expose
    private String sEARCHTAG;
    @SerializedName("TARGET_GROUP")
    @Expose
    private String tARGETGROUP;
    /**
     * A boxed Boolean, so it has three possible states: true, false, or null when the key is
     * missing. NameComparator needs it to be non-null.
     */
    @SerializedName("READ_FLAG")
    @Expose
    private Boolean rEADFLAG;

    /**
     * Sets only eight fields. The sub-heading, name type, document, image and video links, body,
     * search tag, target group and the attachment and image data keep their defaults of null or 0.
     * The int id is boxed into the Integer field.
     */
    public NotificationList(int nOTIFICATIONID, String tITLE, String hTMLURL, String vALIDATEDATE, Boolean rEADFLAG, String nOTIFICATIONDETAILS ,String publishDate,String createdDate) {
        this.nOTIFICATIONID = nOTIFICATIONID;
        this.tITLE = tITLE;
        this.hTMLURL = hTMLURL;
        this.vALIDATEDATE = vALIDATEDATE;
        this.rEADFLAG = rEADFLAG;
        this.nOTIFICATIONDETAILS = nOTIFICATIONDETAILS;
        this.publishDate = publishDate;
        this.createdDate = createdDate;

    }

    public Integer getNOTIFICATIONID() {
        return nOTIFICATIONID;
    }

    public void setNOTIFICATIONID(Integer nOTIFICATIONID) {
        this.nOTIFICATIONID = nOTIFICATIONID;
    }

    public String getTITLE() {
        return tITLE;
    }

    public void setTITLE(String tITLE) {
        this.tITLE = tITLE;
    }

    public String getSUBHEADING() {
        return sUBHEADING;
    }

    public void setSUBHEADING(String sUBHEADING) {
        this.sUBHEADING = sUBHEADING;
    }

    public String getNAMETYPE() {
        return nAMETYPE;
    }

    public void setNAMETYPE(String nAMETYPE) {
        this.nAMETYPE = nAMETYPE;
    }

    public String getDOCUMENTLINK() {
        return dOCUMENTLINK;
    }

    public void setDOCUMENTLINK(String dOCUMENTLINK) {
        this.dOCUMENTLINK = dOCUMENTLINK;
    }

    public String getIMAGELINK() {
        return iMAGELINK;
    }

    public void setIMAGELINK(String iMAGELINK) {
        this.iMAGELINK = iMAGELINK;
    }

    public String getVIDEOLINK() {
        return vIDEOLINK;
    }

    public void setVIDEOLINK(String vIDEOLINK) {
        this.vIDEOLINK = vIDEOLINK;
    }

    public String getHTMLURL() {
        return hTMLURL;
    }

    public void setHTMLURL(String hTMLURL) {
        this.hTMLURL = hTMLURL;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getVALIDATEDATE() {
        return vALIDATEDATE;
    }

    public void setVALIDATEDATE(String vALIDATEDATE) {
        this.vALIDATEDATE = vALIDATEDATE;
    }

    public String getNOTIFICATIONDETAILS() {
        return nOTIFICATIONDETAILS;
    }

    public void setNOTIFICATIONDETAILS(String nOTIFICATIONDETAILS) {
        this.nOTIFICATIONDETAILS = nOTIFICATIONDETAILS;
    }

    public String getNOTIFICATIONBODY() {
        return nOTIFICATIONBODY;
    }

    public void setNOTIFICATIONBODY(String nOTIFICATIONBODY) {
        this.nOTIFICATIONBODY = nOTIFICATIONBODY;
    }

    public String getSEARCHTAG() {
        return sEARCHTAG;
    }

    public void setSEARCHTAG(String sEARCHTAG) {
        this.sEARCHTAG = sEARCHTAG;
    }

    public String getTARGETGROUP() {
        return tARGETGROUP;
    }

    public void setTARGETGROUP(String tARGETGROUP) {
        this.tARGETGROUP = tARGETGROUP;
    }

    public Boolean getREADFLAG() {
        return rEADFLAG;
    }

    public void setREADFLAG(Boolean rEADFLAG) {
        this.rEADFLAG = rEADFLAG;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public int getImageListCount() {
        return imageListCount;
    }

    public void setImageListCount(int imageListCount) {
        this.imageListCount = imageListCount;
    }

    public List<AttachmentList> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentList> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int compareTo(NotificationList compareNotificationList) {
        // Unboxes the other object's id. With ids 5 and 9, this object (id 5) gets 5 - 9 = -4 and
        // sorts first, which gives ascending order by id. Both ids must be non-null, since
        // unboxing null throws NullPointerException.
        int compareage=((NotificationList)compareNotificationList).getNOTIFICATIONID();
        /* For Ascending order*/
        return this.nOTIFICATIONID-compareage;


    }
    /**
     * Orders notifications by READ_FLAG using Boolean.compareTo, where false sorts before true, so
     * unread notifications come ahead of read ones. For example, false compared against true
     * returns a negative number.
     */
    public  static Comparator<NotificationList> NameComparator = new Comparator<NotificationList>() {

        @Override
        public int compare(NotificationList s1, NotificationList s2) {
            // A null flag on either side throws NullPointerException. For s1 this happens when
            // compareTo is called on it, and for s2 when compareTo reads its value.
            Boolean rollno1 = s1.getREADFLAG();
            Boolean rollno2 = s2.getREADFLAG();

            //ascending order
            return rollno1.compareTo(rollno2);
        }};

    /**
     * Returns Object's default text, the class name and hash code, so printing an instance shows
     * none of its fields.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
