/*
 * Shows one tutorial image looked up by name at run time, and closes on a tap.
 */
package com.belritix.smartmansions;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the sub-stop tutorial (the "tutorial_substop" drawable) full screen; a tap closes it.
 */
public class TutorialActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        final ImageView image = (ImageView) findViewById(R.id.tutorial_image);
        final int drawableId = getResources().getIdentifier("tutorial_substop", "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable has that name. The image then keeps what the
        // layout gives it, and a tap still finishes the activity.
        if (drawableId != 0) {
            image.setImageResource(drawableId);
        }
        image.setOnClickListener(v -> finish());
    }
}
