/*
 * Mutable holder for one card on a selection screen, which can stand for a mansion, a language or
 * a tour. SelectionModelImpl builds each card with the no-argument constructor and fills only the
 * fields that suit that card kind, so the others keep their defaults (null, 0 or false). Title,
 * description, image and link are shared by all kinds. The tour, licence and path fields are
 * filled only for tour cards.
 */
package com.zalnenor.android.ui.selection.model;

/**
 * This model class represents a card item in the selection screen
 */

public class SelectionCardItem {
    /**
     * Holds the mansion name, the language code or the tour name, depending on which builder in
     * SelectionModelImpl made the card.
     */
    private String cardTitle;
    private String cardDescription;
    /**
     * Holds the value IconResourceHelper.getDrawableIdentifier returns for the mansion image, the
     * language icon or the tour icon name.
     */
    private int cardImageResId;
    /**
     * Only tour cards fill this and downloadPath. On mansion and language cards they stay null.
     */
    private String contentPath;
    private String downloadPath; // where the tour can be downloaded from
    private String mansionId;
    private String languageId;
    private String languageDisplayName;
    private String languageDescription;
    private String tourId;
    private String tourDisplayName;
    private String tourDescription;
    /**
     * createTourCardItem stores 1 when the tour type text equals "demo" ignoring case, and 0
     * otherwise. For example, "DEMO" gives 1 and "full" gives 0.
     */
    private int tourType; // demo/full type
    /**
     * A drawable identifier, read back through getLicenceFeeIconId rather than a getter named
     * after the field.
     */
    private int licenceFeeIcon;
    private String link;
    private boolean licenceAvailable;
    /**
     * Not a constructor parameter, so it stays null until setTourSkuName is called.
     */
    private String tourSkuName;

    /**
     * Only link gets a non-default value here. Every SelectionModelImpl builder then calls
     * setLink, which replaces it with whatever the mansion or tour returns.
     */
    public SelectionCardItem() {
        link = "";
    }

    /**
     * The parameter order differs from the field order: tourType and licenceAvailable come before
     * tourDescription, and licenceFeeIcon comes just before link. Callers must follow this
     * signature, and tourSkuName is left unset.
     */
    public SelectionCardItem(String cardTitle, String cardDescription, int cardImageResId,
                             String contentPath, String downloadPath, String mansionId,
                             String tourId, String tourDisplayName, int tourType, boolean licenceAvailable,
                             String tourDescription, String languageId, String languageDisplayName,
                             String languageDescription, int licenceFeeIcon, String link) {
        this.cardTitle = cardTitle;
        this.cardDescription = cardDescription;
        this.cardImageResId = cardImageResId;
        this.contentPath = contentPath;
        this.downloadPath = downloadPath;
        this.mansionId = mansionId;
        this.tourId = tourId;
        this.tourDisplayName = tourDisplayName;
        this.tourType = tourType;
        this.licenceAvailable = licenceAvailable;
        this.licenceFeeIcon = licenceFeeIcon;
        this.tourDescription = tourDescription;
        this.languageId = languageId;
        this.languageDisplayName = languageDisplayName;
        this.languageDescription = languageDescription;
        this.link = link;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public int getCardImageResId() {
        return cardImageResId;
    }

    public void setCardImageResId(int cardImageResId) {
        this.cardImageResId = cardImageResId;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getMansionId() {
        return mansionId;
    }

    public void setMansionId(String mansionId) {
        this.mansionId = mansionId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getTourDisplayName() {
        return tourDisplayName;
    }

    public void setTourDisplayName(String tourDisplayName) {
        this.tourDisplayName = tourDisplayName;
    }

    public String getTourDescription() {
        return tourDescription;
    }

    public void setTourDescription(String tourDescription) {
        this.tourDescription = tourDescription;
    }

    public String getLanguageDescription() {
        return languageDescription;
    }

    public void setLanguageDescription(final String languageDescription) {
        this.languageDescription = languageDescription;
    }

    public void setLanguageDisplayName(final String languageDisplayName) {
        this.languageDisplayName = languageDisplayName;
    }

    public int getTourType() {
        return tourType;
    }

    public void setTourType(int tourType) {
        this.tourType = tourType;
    }

    public boolean isLicenceAvailable() {
        return licenceAvailable;
    }

    public void setLicenceAvailable(boolean licenceAvailable) {
        this.licenceAvailable = licenceAvailable;
    }

    public void setTourSkuName(String skuName) {
        tourSkuName = skuName;
    }

    public String getTourSkuName() {
        return tourSkuName;
    }

    public void setLicenceFeeIcon(int licenceFeeIconId) {
        licenceFeeIcon = licenceFeeIconId;
    }

    public int getLicenceFeeIconId() {
        return licenceFeeIcon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Lists every field except link and tourSkuName.
     */
    @Override
    public String toString() {
        return "SelectionCardItem{" +
                "cardTitle='" + cardTitle + '\'' +
                ", cardDescription='" + cardDescription + '\'' +
                ", cardImageResId=" + cardImageResId +
                ", contentPath='" + contentPath + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", mansionId='" + mansionId + '\'' +
                ", tourId='" + tourId + '\'' +
                ", tourDisplayName='" + tourDisplayName + '\'' +
                ", tourType=" + tourType +
                ", licenceFeeIcon=" + licenceFeeIcon +
                ", licenceAvailable=" + licenceAvailable +
                ", tourDescription='" + tourDescription + '\'' +
                ", languageId='" + languageId + '\'' +
                ", languageDisplayName='" + languageDisplayName + '\'' +
                ", languageDescription='" + languageDescription + '\'' +
                '}';
    }
}
