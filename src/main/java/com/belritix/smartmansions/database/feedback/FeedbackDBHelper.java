/*
 * Opens feedback.db through SQLiteOpenHelper. The helper runs onCreate to build the single
 * feedback table the first time the file is opened, and onUpgrade when DATABASE_VERSION is higher
 * than the stored version. insertFeedback copies every Feedback getter into its column and appends
 * a row, with the id assigned by AUTOINCREMENT.
 */
package com.belritix.smartmansions.database.feedback;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local SQLite store of feedback form entries, kept with their upload flag.
 */
public class FeedbackDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "feedback.db";
    /**
     * Raising this number makes onUpgrade drop and recreate the table on the next open, deleting
     * every stored row, uploaded or not.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Package-private, so other classes in this package can refer to the same table and column
     * names.
     */
    static final String TABLE_FEEDBACK = "feedback";
    static final String COLUMN_ID = "id";
    static final String COLUMN_QUESTION1 = "question1";
    static final String COLUMN_QUESTION2 = "question2";
    static final String COLUMN_QUESTION3 = "question3";
    static final String COLUMN_QUESTION4 = "question4";
    static final String COLUMN_QUESTION5 = "question5";
    static final String COLUMN_QUESTION6 = "question6";
    static final String COLUMN_QUESTION7 = "question7";
    static final String COLUMN_IS_UPLOAD = "is_upload";
    static final String COLUMN_EMAIL_ID = "email_id";
    static final String COLUMN_APP_VERSION = "app_version";
    static final String COLUMN_TIMESTAMP = "timestamp";

    public FeedbackDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is NOT NULL, so null fields from Feedback are stored as SQL NULL instead of
        // failing the insert.
        db.execSQL("CREATE TABLE " + TABLE_FEEDBACK + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_QUESTION1 + " TEXT, "
                + COLUMN_QUESTION2 + " TEXT, "
                + COLUMN_QUESTION3 + " TEXT, "
                + COLUMN_QUESTION4 + " TEXT, "
                + COLUMN_QUESTION5 + " TEXT, "
                + COLUMN_QUESTION6 + " TEXT, "
                + COLUMN_QUESTION7 + " TEXT, "
                + COLUMN_IS_UPLOAD + " TEXT, "
                + COLUMN_EMAIL_ID + " TEXT, "
                + COLUMN_APP_VERSION + " TEXT, "
                + COLUMN_TIMESTAMP + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops rather than migrates, so any version change loses all rows, including those not
        // yet uploaded.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEEDBACK);
        onCreate(db);
    }

    /**
     * @return the new row's id, or -1 when it could not be written
     */
    public long insertFeedback(Feedback feedback) {
        // Every column key is put even when its value is null, so values is never empty and insert
        // needs no nullColumnHack. The id is left out for SQLite to assign.
        ContentValues values = new ContentValues();
        values.put(COLUMN_QUESTION1, feedback.getQestion1());
        values.put(COLUMN_QUESTION2, feedback.getQestion2());
        values.put(COLUMN_QUESTION3, feedback.getQestion3());
        values.put(COLUMN_QUESTION4, feedback.getQestion4());
        values.put(COLUMN_QUESTION5, feedback.getQestion5());
        values.put(COLUMN_QUESTION6, feedback.getQestion6());
        values.put(COLUMN_QUESTION7, feedback.getQuestion7());
        values.put(COLUMN_IS_UPLOAD, feedback.getIsUpload());
        values.put(COLUMN_EMAIL_ID, feedback.getEmailId());
        values.put(COLUMN_APP_VERSION, feedback.getAppVersion());
        values.put(COLUMN_TIMESTAMP, feedback.getTimestamp());
        // The first getWritableDatabase call opens the file and may run onCreate or onUpgrade
        // before the insert. It throws SQLiteException if the database cannot be opened.
        SQLiteDatabase db = getWritableDatabase();
        return db.insert(TABLE_FEEDBACK, null, values);
    }
}
