/*
 * Collects answers to a seven-question feedback form, checks them, and then either posts them as
 * URL-encoded key=value pairs to the URL held in a string resource or stores them locally with
 * upload flag "NO". initializeView seeds the answer fields. onRadioButtonClicked and the
 * rating-bar listeners then keep them current, so saveFeedback reads those fields for questions 2,
 * 3, 4 and 6 and reads the text boxes for questions 1, 5 and 7. saveFeedback chooses the network
 * path or the database path by connectivity, does the work on a new thread, and shows a thank-you
 * dialog whose OK button finishes the activity. A post that gets an empty response is also written
 * to the database.
 */
package com.belritix.smartmansions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.database.feedback.Feedback;
import com.belritix.smartmansions.database.feedback.FeedbackDBHelper;
import com.belritix.smartmansions.tools.http.HttpRequest;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.android.ui.utils.theme.ColorUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to FileLog for click and submission messages.
     */
    public static final String TAG = "Feedback";

    // Option 1
    private EditText question1;
    //Option 2
    private RadioGroup question2;
    //Option 3
    private RadioGroup question3;
    //Option 4
    private RatingBar question4;
    //Option 5
    private EditText question5;
    //Option 6
    private RatingBar question6;
    //Option 7
    private EditText question7;
    /**
     * Current text answer for question 2. It starts as the "yes" string and is replaced only by
     * onRadioButtonClicked.
     */
    private String question2Answer;
    /**
     * Current text answer for question 3. It starts as the more-than-two-hours string and is
     * replaced only by onRadioButtonClicked.
     */
    private String question3Answer;
    /**
     * Question 4's rating as text, such as "3.5" for three and a half stars. The rating listener
     * keeps it current.
     */
    private String question4Answer;
    private String question6Answer;
    /**
     * Metadata added to each record. version comes from the package info, and timeStamp is set
     * just before a submission. Blank values are swapped for fixed defaults whenever a record is
     * built.
     */
    private String possibleEmail, version, timeStamp;
    /**
     * Created in initializeView. It receives offline submissions and posts that got no response.
     */
    FeedbackDBHelper db;
    private Button sendButton;
    private Button cancelButton;

    /**
     * Set through FeedbackActivity_MembersInjector.injectColorUtils. It must be set before
     * initializeView tints the rating bars.
     */
    @Inject
    protected ColorUtils colorUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplication()).applicationComponent.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((ImageButton) findViewById(R.id.action_bar_menu_button)).setOnClickListener(this);

        initializeBaseView();
        // initializeView looks up views from activity_feedback, so it has to run after
        // setContentView.
        initializeView();
    }

    private void initializeView() {
        question1 = (EditText) findViewById(R.id.inputChoice1);
        question4 = (RatingBar) findViewById(R.id.inputChoice4);
        question5 = (EditText) findViewById(R.id.inputChoice5);
        question6 = (RatingBar) findViewById(R.id.inputChoice6);
        question7 = (EditText) findViewById(R.id.inputChoice7);

        // These defaults make the question 2 and 3 answers non-empty even if no radio button is
        // ever tapped, and saveFeedback requires both to be non-empty.
        question2Answer = getResources().getString(R.string.radio_button_yes);
        question3Answer = getResources().getString(R.string.radio_button_more_than_two_hour);
        // String.valueOf of a float always produces text, such as "0.0" for an untouched bar, so
        // both rating answers are non-empty from the start.
        question4Answer = String.valueOf(question4.getRating());
        question6Answer = String.valueOf(question6.getRating());

        // Only the third layer of each rating bar's progress drawable is tinted with the app
        // colour, using SRC_ATOP.
        LayerDrawable stars = (LayerDrawable) question4.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(colorUtils.getApplicationColor(), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars1 = (LayerDrawable)question6.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(colorUtils.getApplicationColor(), PorterDuff.Mode.SRC_ATOP);

        // fromUser is ignored, so changes made in code also update the stored answer.
        question4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                question4Answer = String.valueOf(rating);
            }
        });

        question6.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                question6Answer = String .valueOf(rating);
            }
        });
        db = new FeedbackDBHelper(this);

        // button1 sends and button2 cancels. Both are dispatched through onClick below.
        sendButton = (Button) findViewById(R.id.button1);
        sendButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.button2);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Receives the tapped RadioButton and maps its id to the matching answer string. A button that
     * is not checked changes nothing. Question 2's ids write question2Answer, and question 3's
     * three ids write question3Answer.
     */
    public void onRadioButtonClicked(View view) {
        int radioButtonId = view.getId();
        boolean radioChecked = ((RadioButton) view).isChecked();

        if (radioButtonId == R.id.radio_yes) {
            if (radioChecked) {
                question2Answer = getResources().getString(R.string.radio_button_yes);
            }
        } else if (radioButtonId == R.id.radio_no) {
            if (radioChecked) {
                question2Answer = getResources().getString(R.string.radio_button_no);

            }
        } else if (radioButtonId == R.id.radio_less_than_hour) {
            if (radioChecked) {
                question3Answer = getResources().getString(R.string.radio_button_less_than_hour);
            }
        } else if (radioButtonId == R.id.radio_less_than_two_hour) {
            if (radioChecked) {
                question3Answer = getResources().getString(R.string.radio_button_less_than_two_hour);
            }
        } else if (radioButtonId == R.id.radio_more_than_two_hour) {
            if (radioChecked) {
                question3Answer = getResources().getString(R.string.radio_button_more_than_two_hour);
            }
        }
    }

    /**
     * Returns false for null. Otherwise the whole text must match Android's EMAIL_ADDRESS pattern,
     * so text with no dot after the @ fails.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * True for null or zero length only, so a value made only of spaces counts as filled in.
     */
    private boolean isNull(CharSequence target) {
        return TextUtils.isEmpty(target);
    }

    /**
     * If the package lookup fails, version keeps its earlier value (null the first time), and
     * record building then replaces it with "0.0".
     */
    private void initDeviceData() {
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation through closeDialog instead of finishing straight away.
        closeDialog(this, "Do you want to Exit?");
    }

    /**
     * Builds a Feedback from the current text boxes and answer fields, tags it with the given
     * upload flag, and inserts it through db. The saveFeedback offline path passes "NO".
     */
    private void insterIntoDB(String isUpload) {
        String q1 = question1.getText().toString();
        String q2 = question2Answer;
        String q3 = question3Answer;
        String q4 = question4Answer;
        String q5 = question5.getText().toString();
        String q6 = question6Answer;
        String q7 = question7.getText().toString();

        Feedback feedbackInstance = new Feedback();
        feedbackInstance.setQestion1(q1);
        feedbackInstance.setQestion2(q2);
        feedbackInstance.setQestion3(q3);
        feedbackInstance.setQestion4(q4);
        feedbackInstance.setQestion5(q5);
        feedbackInstance.setQestion6(q6);
        feedbackInstance.setQuestion7(q7);
        feedbackInstance.setIsUpload(isUpload);

        // Blank metadata is replaced: email becomes a single space, version becomes "0.0" and
        // timestamp becomes "00:00:00". The same rules are applied in saveFeedback and
        // LongOperation.
        if (isNull(possibleEmail)) {
            feedbackInstance.setEmailId(" ");
        } else {
            feedbackInstance.setEmailId(possibleEmail);
        }

        if (isNull(version)) {
            feedbackInstance.setAppVersion("0.0");
        } else {
            feedbackInstance.setAppVersion(version);
        }

        if (isNull(timeStamp)) {
            feedbackInstance.setTimestamp("00:00:00");
        } else {
            feedbackInstance.setTimestamp(timeStamp);
        }

        db.insertFeedback(feedbackInstance);

    }

    /**
     * Modal error dialog. Because it is not cancelable, only OK closes it, and the form stays
     * open.
     */
    public void ErrorDailogue(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same as ErrorDailogue, except that OK also finishes the activity.
     */
    public void ThanksDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A null active network means no connection. CONNECTING counts as available, so a submission
     * may take the network path before the link is up. A post that then gets no response lands in
     * the database through submitVote.
     */
    boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null)
            return false;
        NetworkInfo.State network = info.getState();
        return (network == NetworkInfo.State.CONNECTED
                || network == NetworkInfo.State.CONNECTING);
    }

    /**
     * Posts each record in turn. sendPost is called synchronously, so callers run this on a worker
     * thread. If the url resource is empty, the method returns before anything is posted or
     * stored.
     */
    private void submitVote(List<Feedback> feedbackList) {

        String url = getResources().getString(R.string.feedback_form_url);
        if(TextUtils.isEmpty(url)){
            return;
        }

        HttpRequest httpRequest = new HttpRequest();


        for (int i = 0; i < feedbackList.size(); i++) {

            // The keys are fixed entry identifiers for the receiving endpoint, in this order:
            // questions 1–7, email, version, timestamp. Each value is encoded with the platform
            // default charset, so spaces become "+".
            String feedbackData = "entry.432642197=" + URLEncoder.encode(feedbackList.get(i).getQestion1()) + "&"
                    + "entry.37548661=" + URLEncoder.encode(feedbackList.get(i).getQestion2()) + "&"
                    + "entry.898261713=" + URLEncoder.encode(feedbackList.get(i).getQestion3()) + "&"
                    + "entry.814700862=" + URLEncoder.encode(feedbackList.get(i).getQestion4()) + "&"
                    + "entry.233526254=" + URLEncoder.encode(feedbackList.get(i).getQestion5()) + "&"
                    + "entry.1194551457=" + URLEncoder.encode(feedbackList.get(i).getQestion6()) + "&"
                    + "entry.1757945001=" + URLEncoder.encode(feedbackList.get(i).getQuestion7()) + "&"
                    + "entry.1375483456=" + URLEncoder.encode(feedbackList.get(i).getEmailId()) + "&"
                    + "entry.1541293735=" + URLEncoder.encode(feedbackList.get(i).getAppVersion()) + "&"
                    + "entry.1255189197=" + URLEncoder.encode(feedbackList.get(i).getTimestamp());

            FileLog.d(TAG, "Request for feedback submission with url :" + url + " Data :" + feedbackData);
            // The response is logged; a post that yields no response is stored in the database
            // with upload flag "NO".
            String response = httpRequest.sendPost(url, feedbackData);
            FileLog.d(TAG, "Response from feedback submission :" +response);
            // TextUtils.isEmpty also treats a null response as empty, so a post that returns null
            // is stored as well.
            if (TextUtils.isEmpty(response)) {
                feedbackList.get(i).setIsUpload("NO");
                db.insertFeedback(feedbackList.get(i));
            }
        }

    }

    /**
     * Exit confirmation. Yes dismisses the dialog and finishes the activity, and No only dismisses
     * it.
     */
    public void closeDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The raw view id is logged before dispatch.
        FileLog.d(TAG, "On Click for " + id);
        if(id == R.id.button1){
            saveFeedback();
        }else if(id == R.id.button2){
            cancelFeedbackSubmission();
        }else if(id == R.id.action_bar_menu_button){
            // The action-bar button toggles the sliding menu when the feature configuration
            // enables it. Otherwise it leaves the activity with a result.
            if (mFeatureConfiguration.isSlidingMenuEnabled()) {
                getSlidingMenu().toggle();
            } else {
                onMenuHomePressed();
            }
        }
    }

    /**
     * Returns result code 0 (the value of RESULT_CANCELED) with extra_result_data set to true,
     * then finishes.
     */
    public void onMenuHomePressed() {
        Intent intent = new Intent();
        intent.putExtra("extra_result_data", true);
        setResult(0, intent);
        finish();
    }

    /**
     * Leaves without saving and, unlike back press, without a confirmation dialog.
     */
    public void cancelFeedbackSubmission() {
        finish();
    }


    /**
     * Validation has three stages. First, questions 1, 2, 3, 4, 5 and 7 must be non-empty, and
     * question 6 is optional. Next, question 1 must pass isValidEmail. Only then is the record
     * sent or stored. Each failure shows a modal error and leaves the form open.
     */
    public void saveFeedback() {

        if (!isNull(question1.getText().toString()) && !isNull(question2Answer)
                && !isNull(question3Answer) && !isNull(question4Answer)
                && !isNull(question5.getText().toString()) && !isNull(question7.getText().toString())) {
            if (isValidEmail(question1.getText().toString())) {
                if (isNull(question2Answer) || isNull(question3Answer) || isNull(question4Answer)
                        || isNull(question5.getText().toString()) || isNull(question7.getText().toString())) {
                    ErrorDailogue(FeedbackActivity.this, "please enter a valid answer");
                } else {
                    // Online, the record is built and posted on a new thread. Offline, the
                    // timestamp and version are captured here on the UI thread, and only the
                    // insert runs on a new thread.
                    if (isNetworkConnectionAvailable(FeedbackActivity.this)) {
                        new Thread(new Runnable(){
                            @Override
                            public void run() {
                                //Do some Network Request
                                List<Feedback> feedbackList = new ArrayList<>();
                                // A fixed pattern with the English locale gives a 24-hour
                                // month/day/year time that does not depend on the device locale.
                                timeStamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss",
                                        Locale.ENGLISH).format(new Date());
                                initDeviceData();
                                Feedback feedback = new Feedback();
                                feedback.setQestion1(question1.getText().toString());
                                feedback.setQestion2(question2Answer);
                                feedback.setQestion3(question3Answer);
                                feedback.setQestion4(question4Answer);
                                feedback.setQestion5(question5.getText().toString());
                                // An empty question 6 rating is stored as an empty string, because
                                // it is the one optional answer.
                                if (isNull(question6Answer)) {
                                    feedback.setQestion6("");
                                } else {
                                    feedback.setQestion6(question6Answer);
                                }
                                feedback.setQuestion7(question7.getText().toString());

                                if (possibleEmail == null || possibleEmail.equalsIgnoreCase("")) {
                                    feedback.setEmailId(" ");
                                } else {
                                    feedback.setEmailId(possibleEmail);
                                }

                                if (version == null || version.equalsIgnoreCase("")) {
                                    feedback.setAppVersion("0.0");
                                } else {
                                    feedback.setAppVersion(version);
                                }

                                if (timeStamp == null || timeStamp.equalsIgnoreCase("")) {
                                    feedback.setTimestamp("00:00:00");
                                } else {
                                    feedback.setTimestamp(timeStamp);
                                }

                                feedbackList.add(feedback);

                                // The HTTP post blocks, so it runs on this worker thread.
                                // submitVote stores the record itself if no response comes back.
                                submitVote(feedbackList);
                            }
                        }).start();
                    } else {
                        timeStamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss",
                                Locale.ENGLISH).format(new Date());
                        initDeviceData();
                        new Thread(new Runnable(){
                            @Override
                            public void run() {
                                insterIntoDB("NO");
                            }
                        }).start();
                    }
                    // Shown as soon as the work is started, without waiting for the post or the
                    // insert to finish. Its OK finishes the activity even if the worker thread is
                    // still running.
                    ThanksDialog(this, "Thank You for your feedback");
                }
            } else {
                // Reached when every required answer is filled in but question 1 fails the email
                // pattern.
                ErrorDailogue(this, "Please enter a valid Email");
            }
        } else {
            // Reached when any required answer, meaning every question except 6, is empty.
            ErrorDailogue(this, "Please fill out the form");
        }
    }

    /**
     * AsyncTask form of the online path. onPreExecute builds one record on the UI thread,
     * doInBackground posts it, and onPostExecute shows the thank-you dialog only after the post
     * has returned.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        List<Feedback> feedbackList;

        @Override
        protected void onPreExecute() {
            // A fresh list is made for each run, so every execution posts exactly the one record
            // built below.
            feedbackList = new ArrayList<>();
            timeStamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                    .format(new Date());
            initDeviceData();
            System.out.println("possibleEmail:: " + possibleEmail);
            System.out.println("" + version);
            System.out.println("" + timeStamp);
            Feedback feedback = new Feedback();
            feedback.setQestion1(question1.getText().toString());
            feedback.setQestion2(question2Answer);
            feedback.setQestion3(question3Answer);
            feedback.setQestion4(question4Answer);
            feedback.setQestion5(question5.getText().toString());
            if (isNull(question6Answer)) {
                feedback.setQestion6("");
            } else {
                feedback.setQestion6(question6Answer);
            }
            feedback.setQuestion7(question7.getText().toString());

            if (possibleEmail == null || possibleEmail.equalsIgnoreCase("")) {
                feedback.setEmailId(" ");
            } else {
                feedback.setEmailId(possibleEmail);
            }

            if (version == null || version.equalsIgnoreCase("")) {
                feedback.setAppVersion("0.0");
            } else {
                feedback.setAppVersion(version);
            }

            if (timeStamp == null || timeStamp.equalsIgnoreCase("")) {
                feedback.setTimestamp("00:00:00");
            } else {
                feedback.setTimestamp(timeStamp);
            }

            feedbackList.add(feedback);

        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the UI thread. The returned null reaches onPostExecute, which ignores it.
            submitVote(feedbackList);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            ThanksDialog(FeedbackActivity.this,
                    "Thank You for your feedback");
        }

    }

}
