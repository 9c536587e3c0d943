/*
 * Lists the entries of the string array R.array.select_language_list in a ListView and returns the
 * tapped entry to the activity that started the screen.
 */
package com.belritix.smartmansions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A language chooser over R.array.select_language_list. A tap returns RESULT_OK with the chosen
 * language in "selectedlanguageextra"; back returns RESULT_CANCELED.
 */
public class SelectLanguagePopupActivity extends Activity {

    public static final String EXTRA_SELECTED_LANGUAGE = "selectedlanguageextra";

    /**
     * Needs no extras, because the list comes from resources; a_Request comes back as the request
     * code.
     */
    public static void launchPopup(final Activity a_Activity, final int a_Request) {
        a_Activity.startActivityForResult(new Intent(a_Activity, SelectLanguagePopupActivity.class), a_Request);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_language_popup);
        final String[] languages = getResources().getStringArray(R.array.select_language_list);
        final ListView list = (ListView) findViewById(R.id.language_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languages));
        // position indexes the same array the adapter shows, so the returned string is exactly the
        // tapped label, and the screen closes right after setResult.
        list.setOnItemClickListener((parent, view, position, id) -> {
            final Intent data = new Intent();
            data.putExtra(EXTRA_SELECTED_LANGUAGE, languages[position]);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
