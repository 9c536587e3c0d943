/*
 * Stores one Feedback through FeedbackDBHelper, then reads the feedback table back to check that
 * it holds exactly one row with the answers and the upload flag unchanged.
 */
package com.belritix.smartmansions.database.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackStoreJobTest {

    @Test
    public void feedbackIsKeptOfflineWithItsAnswers() {
        FeedbackDBHelper db = new FeedbackDBHelper(RuntimeEnvironment.getApplication());
        Feedback feedback = new Feedback();
        // Apostrophes and a semicolon check that the text is stored as given and not broken by SQL
        // quoting.
        feedback.setQestion1("It's great; 'quoted' text");
        feedback.setQestion2("Yes");
        feedback.setQuestion7("More stops");
        feedback.setIsUpload("0");
        feedback.setEmailId(" ");
        feedback.setAppVersion("1.0");
        feedback.setTimestamp("01/02/2024 10:00:00");

        // The assertion takes a positive insert result as success.
        assertTrue(db.insertFeedback(feedback) > 0);

        // Null columns and selection read every row, so the count of 1 also proves no extra rows
        // were written.
        try (Cursor c = db.getReadableDatabase().query(FeedbackDBHelper.TABLE_FEEDBACK, null, null, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("It's great; 'quoted' text", c.getString(c.getColumnIndexOrThrow(FeedbackDBHelper.COLUMN_QUESTION1)));
            assertEquals("More stops", c.getString(c.getColumnIndexOrThrow(FeedbackDBHelper.COLUMN_QUESTION7)));
            assertEquals("0", c.getString(c.getColumnIndexOrThrow(FeedbackDBHelper.COLUMN_IS_UPLOAD)));
        }
    }
}
