/*
 * Holds ad ids in two ways. The static fields are read across the app as the ids in use. Each
 * instance is a bean whose getters and setters carry one server entry. Setting an instance leaves
 * the static fields unchanged, so copying values across is the caller's job.
 */
package galrito.xxplayer.maxvideoplayer.ads;

/**
 * The ad ids in use, as static fields, and one server entry of ids as an instance.
 */
public class AdUnitIds {

    /**
     * Null until some caller assigns it.
     */
    public static String appId;
    public static String amBannerId;
    public static String amIntId;
    public static String amRewardId;
    public static String fbBannerId;
    public static String fbIntId;
    public static String fbRewardId;
    public static String placementKey;

    /**
     * The promo block's market id, text and image name, from the last server entry.
     */
    public static String adUrl;
    public static String adImage;
    public static String adText;

    /**
     * Kept as text exactly as received; nothing here interprets it.
     */
    private String testMode;
    private String mAppId;
    private String mAmBannerId;
    private String mAmIntId;
    private String mAmRewardId;
    private String mFbBannerId;
    private String mFbIntId;
    private String mFbRewardId;

    public String getTestMode() {
        return testMode;
    }

    public void setTestMode(String testMode) {
        this.testMode = testMode;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAmBannerId() {
        return mAmBannerId;
    }

    public void setAmBannerId(String amBannerId) {
        mAmBannerId = amBannerId;
    }

    public String getAmIntId() {
        return mAmIntId;
    }

    public void setAmIntId(String amIntId) {
        mAmIntId = amIntId;
    }

    public String getAmRewardId() {
        return mAmRewardId;
    }

    public void setAmRewardId(String amRewardId) {
        mAmRewardId = amRewardId;
    }

    public String getFbBannerId() {
        return mFbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        mFbBannerId = fbBannerId;
    }

    public String getFbIntId() {
        return mFbIntId;
    }

    public void setFbIntId(String fbIntId) {
        mFbIntId = fbIntId;
    }

    public String getFbRewardId() {
        return mFbRewardId;
    }

    public void setFbRewardId(String fbRewardId) {
        mFbRewardId = fbRewardId;
    }
}
