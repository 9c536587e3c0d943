/*
 * Gives a ViewModelProvider a way to create TourViewModel with the injected repository, which a
 * no-argument default factory could not pass.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalnenor.smartmansions.android.business.interactors.TourConfigurationRepository
import javax.inject.Inject

/**
 * Builds a new TourViewModel over the injected TourConfigurationRepository on every create call.
 */
class TourViewModelFactory @Inject constructor(
    private val tourConfigurationRepository: TourConfigurationRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requests for TourViewModel or any supertype of it pass; any other class throws.
        if (modelClass.isAssignableFrom(TourViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TourViewModel(tourConfigurationRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
