/*
 * Holds one image entry as five strings: name, model number, version number, question id and path,
 * each with a getter and setter.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class GetAllImagesBean {

    private String ImageName;
    private String ModelNo;
    private String VersionNo;
    /**
     * A String, so matching it against a numeric question id needs a conversion first.
     */
    private String QuestionId;
    private String ImagePath;

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        this.ImageName = imageName;
    }

    public String getModelNo() {
        return ModelNo;
    }

    public void setModelNo(String modelNo) {
        this.ModelNo = modelNo;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(String versionNo) {
        this.VersionNo = versionNo;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        this.QuestionId = questionId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }
}
