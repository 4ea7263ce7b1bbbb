package appdata;

/**
 * One entry of the more-apps grid: a bundled icon or an image URL, and the app's package name.
 */
public class AppInfo {
    private int iconResId;
    private String packageName;
    private String imageUrl;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
