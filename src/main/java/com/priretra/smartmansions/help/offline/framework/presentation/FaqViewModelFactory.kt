/*
 * Gives the ViewModel framework the single injected FaqViewModel and passes any other class on to
 * the default create.
 */
package com.priretra.smartmansions.help.offline.framework.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class FaqViewModelFactory @Inject constructor(
    private val faqViewModel: FaqViewModel
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(FaqViewModel::class.java)) {
            // The cast holds after the class check, and every request gets back this same
            // instance.
            faqViewModel as T
        } else {
            super.create(modelClass)
        }
    }
}
