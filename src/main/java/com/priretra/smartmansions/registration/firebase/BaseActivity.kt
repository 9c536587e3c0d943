/*
 * Open base activity that keeps an optional progress bar and can close the soft keyboard.
 */
package com.priretra.smartmansions.registration.firebase

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the registration screens: a progress bar bound by view id, and hiding the soft keyboard.
 */
open class BaseActivity : AppCompatActivity() {

    private var progressBar: ProgressBar? = null

    fun setProgressBar(resId: Int) {
        // Call this after the layout is set. Before that, or with a wrong id, the bar stays null
        // and showProgressBar and hideProgressBar do nothing.
        progressBar = findViewById(resId)
    }

    fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout.
        progressBar?.visibility = View.INVISIBLE
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
