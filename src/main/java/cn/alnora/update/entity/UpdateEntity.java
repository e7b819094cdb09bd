/*
 * Plain serializable holder for one version the update server offers: whether an update exists,
 * whether it is forced, the version code and name, the release notes and the download URL. It has
 * no logic; each getter returns what its setter stored, so unset booleans read false, the code
 * reads 0 and the strings read null.
 */
package cn.alnora.update.entity;

import java.io.Serializable;

/**
 * One version offered by the update server: what the prompt shows and where to download it.
 */
public class UpdateEntity implements Serializable {

    private boolean mHasUpdate;
    private boolean mIsForce;
    private boolean mIsAutoInstall;
    private boolean mIsSilent;
    /**
     * Numeric version code, which stays 0 until setVersionCode is called.
     */
    private int mVersionCode;
    private String mVersionName;
    /**
     * Release notes shown by the prompt; null until set.
     */
    private String mUpdateContent;
    private String mDownloadUrl;

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
    }

    public boolean isForce() {
        return mIsForce;
    }

    public void setForce(boolean force) {
        mIsForce = force;
    }

    public void setIsAutoInstall(boolean isAutoInstall) {
        mIsAutoInstall = isAutoInstall;
    }

    public void setIsSilent(boolean isSilent) {
        mIsSilent = isSilent;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }
}
