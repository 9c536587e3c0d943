/*
 * Reads the installed versionName from the package manager and formats it into
 * app_info_version_text, under the app name as title. The OK button has no listener, so it only
 * dismisses the dialog.
 */
package com.belritix.smartmansions.fragments;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belritix.smartmansions.R;

/**
 * The action bar's info dialog: the application name and its version.
 */
public class AppInfoDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The empty default keeps the message formattable when the lookup fails or versionName is
        // unset.
        String version = "";
        try {
            final PackageInfo info = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the own package is always installed
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.app_info_version_text, version))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
