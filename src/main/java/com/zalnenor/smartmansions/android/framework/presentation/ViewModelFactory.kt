/*
 * Hands pre-built, injected view model instances to ViewModelProvider, matching the requested
 * class against three known types and rejecting any other type.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ViewModelFactory @Inject constructor(
    private val configurationViewModel: ConfigurationViewModel,
    private val tourSelectionViewModel: TourSelectionViewModel,
    private val availableToursViewModel: AvailableToursViewModel
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // The checks run in this order, so a request for a supertype of
            // ConfigurationViewModel, such as ViewModel itself, returns the configuration
            // instance.
            modelClass.isAssignableFrom(ConfigurationViewModel::class.java) -> {
                return configurationViewModel as T
            }
            modelClass.isAssignableFrom(TourSelectionViewModel::class.java) -> {
                return tourSelectionViewModel as T
            }
            modelClass.isAssignableFrom(AvailableToursViewModel::class.java) -> {
                return availableToursViewModel as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
