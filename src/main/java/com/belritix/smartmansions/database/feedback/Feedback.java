/*
 * Mutable holder with one getter and setter per field and no validation, so any value may be null
 * until it is set. FeedbackDBHelper.insertFeedback copies each field into its column: qestion1
 * through qestion6 and question7 go to question1 through question7, and the rest go to the columns
 * of the same meaning.
 */
package com.belritix.smartmansions.database.feedback;

/**
 * One feedback form entry: the seven answers, whether it was uploaded, and the sender's e-mail,
 * app version and time.
 */
public class Feedback {

    private String qestion1;
    private String qestion2;
    private String qestion3;
    private String qestion4;
    private String qestion5;
    private String qestion6;
    private String question7;
    /**
     * The upload flag is stored as text in a TEXT column, so its values are whatever strings
     * callers set, and a null is stored as SQL NULL.
     */
    private String isUpload;
    private String emailId;
    private String appVersion;
    /**
     * Also plain text, with no format enforced here or by the table.
     */
    private String timestamp;

    public String getQestion1() {
        return qestion1;
    }

    public void setQestion1(String qestion1) {
        this.qestion1 = qestion1;
    }

    public String getQestion2() {
        return qestion2;
    }

    public void setQestion2(String qestion2) {
        this.qestion2 = qestion2;
    }

    public String getQestion3() {
        return qestion3;
    }

    public void setQestion3(String qestion3) {
        this.qestion3 = qestion3;
    }

    public String getQestion4() {
        return qestion4;
    }

    public void setQestion4(String qestion4) {
        this.qestion4 = qestion4;
    }

    public String getQestion5() {
        return qestion5;
    }

    public void setQestion5(String qestion5) {
        this.qestion5 = qestion5;
    }

    public String getQestion6() {
        return qestion6;
    }

    public void setQestion6(String qestion6) {
        this.qestion6 = qestion6;
    }

    public String getQuestion7() {
        return question7;
    }

    public void setQuestion7(String question7) {
        this.question7 = question7;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
