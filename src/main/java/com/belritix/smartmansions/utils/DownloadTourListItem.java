/*
 * Holds the state of one tour's row in the download list. The icon, key and display name are fixed
 * at construction. The availability, download, unzip, auto-start and progress values can change,
 * so the same item can be updated in place as a download moves on and the row redrawn from it.
 */
package com.belritix.smartmansions.utils;

/**
 * A row of the tour download list: the tour's key (its name), display name and icon, whether its
 * content is on the device, and the download state the row shows.
 */
public class DownloadTourListItem {

    private final int iconId;
    private final String tourName;
    private final String displayName;
    private boolean contentAvailable;
    private boolean downloading;
    private boolean unzipping;
    private boolean autoStart;
    /**
     * Not a constructor argument, so every new item starts at 0 until setProgress is called.
     */
    private int progress;

    public DownloadTourListItem(int iconId, String tourName, String displayName, boolean contentAvailable,
                                boolean downloading, boolean unzipping, boolean autoStart) {
        this.iconId = iconId;
        this.tourName = tourName;
        this.displayName = displayName;
        this.contentAvailable = contentAvailable;
        // downloading and unzipping are separate flags; this class does not tie one to the other,
        // so callers set each one themselves.
        this.downloading = downloading;
        this.unzipping = unzipping;
        this.autoStart = autoStart;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTourName() {
        return tourName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    /**
     * The setters let one item follow its tour's changing state without a new item being built.
     */
    public void setContentAvailable(boolean contentAvailable) {
        this.contentAvailable = contentAvailable;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isUnzipping() {
        return unzipping;
    }

    public void setUnzipping(boolean unzipping) {
        this.unzipping = unzipping;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
