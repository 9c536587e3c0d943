/*
 * The drawable resource id travels in the arguments bundle and is read back when the view is
 * created, so it survives the fragment being recreated.
 */
package com.belritix.smartmansions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.belritix.smartmansions.R;

/**
 * Shows one tutorial image; a tap closes it.
 */
public class TutorialDialogFragment extends DialogFragment {

    private static final String ARG_DRAWABLE = "tutorial_drawable";

    /**
     * The framework recreates fragments through this no-argument constructor; the id then comes
     * from the restored arguments.
     */
    public TutorialDialogFragment() {
    }

    public TutorialDialogFragment(final int drawableRes) {
        final Bundle args = new Bundle();
        args.putInt(ARG_DRAWABLE, drawableRes);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_tutorial, container, false);
        final ImageView image = view.findViewById(R.id.tutorial_image);
        // 0 means no id was given, and then the image set in the layout is left in place.
        final int drawableRes = getArguments() != null ? getArguments().getInt(ARG_DRAWABLE) : 0;
        if (drawableRes != 0) {
            image.setImageResource(drawableRes);
        }
        image.setOnClickListener(v -> dismiss());
        return view;
    }
}
