/*
 * Runs a two-step runtime-permission screen. It asks for notification permission first and, where
 * the location_permission boolean resource is true, then for coarse and fine location.
 * checkForPermissions picks which of the two layouts to show each time the activity resumes. The
 * buttons launch the system requests, and onRequestPermissionsResult then moves to the next step,
 * offers a rationale dialog, or shows a toast pointing to settings. The activity finishes with
 * RESULT_OK once nothing is left to ask; leaving any other way gives the caller the default
 * result.
 */
package com.belritix.smartmansions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.belritix.smartmansions.utils.PermissionHelper

class PermissionsActivity : AppCompatActivity() {
    private lateinit var layoutNotificationPermission: View
    private lateinit var layoutLocation: View
    private lateinit var btnNextLocation: Button
    private lateinit var btnAllowNotificationPermission: Button
    private lateinit var permissionHelper: PermissionHelper

    /**
     * Order matters: views are looked up before listeners are attached to them, and the helper is
     * created here so it exists when onResume first calls checkForPermissions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)
        initUi()
        initPermissionHelper()
        initListener()
    }


    /**
     * Re-checks on every resume, so returning from the system settings screen with permissions now
     * granted advances or closes the screen without another tap.
     */
    override fun onResume() {
        super.onResume()
        checkForPermissions()
    }

    private fun initPermissionHelper() {
        permissionHelper = PermissionHelper(this.applicationContext)
    }

    /**
     * Notification permission takes priority; the location step appears only once notifications
     * are granted and where the location_permission flag asks for it. With nothing left to ask,
     * the screen returns RESULT_OK.
     */
    private fun checkForPermissions() {
        if (permissionHelper.checkNotificationPermissions().not()) {
            layoutNotificationPermission.visibility = View.VISIBLE
            layoutLocation.visibility = View.GONE
        } else {
            // With the location_permission flag false, checkLocationPermissions is never called
            // and the screen closes as soon as notifications are granted.
            if (resources.getBoolean(R.bool.location_permission) && permissionHelper.checkLocationPermissions().not()) {
                layoutLocation.visibility = View.VISIBLE
                layoutNotificationPermission.visibility = View.GONE
            } else {
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
    }

    private fun initListener() {
        btnNextLocation.setOnClickListener {
            requestLocationPermissions()
        }
        btnAllowNotificationPermission.setOnClickListener {
            requestNotificationPermissions()
        }
    }

    /**
     * Each lookup uses !!, so a layout missing one of these ids fails here with a
     * NullPointerException rather than later on a click.
     */
    private fun initUi() {
        layoutNotificationPermission = findViewById(R.id.layoutNotification)!!
        layoutLocation = findViewById(R.id.layoutLocation)!!
        btnNextLocation = findViewById(R.id.btnNextLocation)!!
        btnAllowNotificationPermission = findViewById(R.id.btnAllowNotificationPermission)!!
    }

    /**
     * The codes only need to differ from each other; onRequestPermissionsResult uses them to tell
     * which of the two requests is being answered.
     */
    companion object {
        private const val REQUEST_CODE_NOTIFICATION = 101
        private const val REQUEST_CODE_LOCATION = 102
    }

    private fun requestNotificationPermissions() {
        if (isAndroidTSupportedDevice()) {
            //Requesting user if isAndroidTSupportedDevice() is true
            requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE_NOTIFICATION
            )
        }
    }

    /**
     * Both location permissions go in one request, so a single result arrives with grantResults in
     * this order: coarse at index 0, fine at index 1.
     */
    private fun requestLocationPermissions() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            REQUEST_CODE_LOCATION
        )
    }

    /**
     * An empty grantResults, which arrives when the request interaction is cancelled, matches
     * neither branch and leaves the current layout as it was. Both branches read only
     * grantResults[0].
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_NOTIFICATION -> {
                if (grantResults.isNotEmpty()) {
                    val permission = grantResults[0]
                    when (permission) {
                        PackageManager.PERMISSION_GRANTED -> {
                            // Notification granted: with the flag on, the screen switches to the
                            // location step; with it off, nothing is left to ask and the activity
                            // closes.
                            if (resources.getBoolean(R.bool.location_permission)) {
                                layoutNotificationPermission.visibility = View.GONE
                                layoutLocation.visibility = View.VISIBLE
                            } else {
                                setResult(RESULT_OK, Intent())
                                finish()
                            }

                        }

                        PackageManager.PERMISSION_DENIED -> {
                            // After a plain denial the rationale check is true, so the dialog
                            // explains and lets the user ask again. When it is false after a
                            // denial, a new request would not show the system prompt, so only the
                            // settings toast is left.
                            if (isAndroidTSupportedDevice() && ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            ) {
                                val message = resources.getString(
                                    R.string.notification_permission_required
                                )
                                // OK re-runs the request; Cancel does nothing, leaving the
                                // notification layout visible for a later tap on its button.
                                showDialogOK(message) { _: DialogInterface?, which: Int ->
                                    when (which) {
                                        DialogInterface.BUTTON_POSITIVE -> requestNotificationPermissions()
                                        DialogInterface.BUTTON_NEGATIVE -> {}
                                    }
                                }
                            } else {
                                Toast.makeText(
                                    this,
                                    resources.getString(R.string.goto_settings_enable_permissions),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }

            REQUEST_CODE_LOCATION -> {
                if (grantResults.isNotEmpty()) {
                    // Index 0 is coarse location, so granting approximate location alone is
                    // enough: grantResults [GRANTED, DENIED] finishes with RESULT_OK.
                    val permission = grantResults[0]
                    when (permission) {
                        PackageManager.PERMISSION_GRANTED -> {
                            setResult(RESULT_OK, Intent())
                            finish()
                        }

                        PackageManager.PERMISSION_DENIED -> {
                            val showRational1 = ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                            val showRational2 = ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )

                            // The dialog appears if either permission still allows a rationale;
                            // only when both checks return false does the user get the settings
                            // toast.
                            if (showRational1 || showRational2) {
                                val message = resources.getString(R.string.location_permission_required)
                                showDialogOK(message) { _: DialogInterface?, which: Int ->
                                    when (which) {
                                        DialogInterface.BUTTON_POSITIVE -> requestLocationPermissions()
                                        DialogInterface.BUTTON_NEGATIVE -> {}
                                    }
                                }
                            } else {
                                Toast.makeText(
                                    this,
                                    resources.getString(R.string.goto_settings_enable_permissions),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isAndroidTSupportedDevice(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so the
        // notification request and its rationale are limited to those devices.
        return Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT
    }

    /**
     * One listener is attached to both buttons, so callers tell them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE); either button dismisses the dialog.
     */
    private fun showDialogOK(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(resources.getString(R.string.permission_dialog_ok), okListener)
            .setNegativeButton(resources.getString(R.string.permission_dialog_cancel), okListener)
            .create()
            .show()
    }
}
