/*
 * Holds the package name and app type for a version-check request, with plain accessors and no
 * checks.
 */
package ma.mahindra.pocketworldmix.beans.forceupdatebeans;

public class VersionCheckRequest {

    private String PACKAGE_NAME;

    private String AppType;

    public String getPACKAGE_NAME() {
        return PACKAGE_NAME;
    }

    public void setPACKAGE_NAME(String packageName) {
        this.PACKAGE_NAME = packageName;
    }

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }
}
