/*
 * Loads the app configuration from the repository, either the complete fetch or the database copy
 * depending on the event, and exposes each emitted DataState through LiveData. Successful results
 * are also handed to AppConfigurationManager. All work runs in viewModelScope, so collection stops
 * when the ViewModel is cleared.
 */
package com.zalnenor.smartmansions.android.framework.presentation

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ConfigurationViewModel @Inject constructor(
    private val appConfigurationRepository: AppConfigurationRepository,
    private val appConfigurationManager: AppConfigurationManager) : ViewModel() {

    private val _dataState: MutableLiveData<DataState<AppConfiguration>> = MutableLiveData()

    val dataState: LiveData<DataState<AppConfiguration>>
        get() = _dataState

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so two events in flight
     * can both write to the LiveData.
     */
    fun setStateEvent(appStateEvent: AppStateEvent) {
        Log.d(LOG_TAG, "setStateEvent $appStateEvent called")
        viewModelScope.launch {
            when (appStateEvent) {
                is AppStateEvent.FetchConfigEvent -> {
                    appConfigurationRepository
                        .fetchCompleteAppConfiguration().collect { dataState ->
                            _dataState.value = dataState

                            // Only Success reaches the manager; loading or error states update the
                            // LiveData but leave the manager's previous configuration in place.
                            if (dataState is DataState.Success<AppConfiguration>) {
                                appConfigurationManager.setAppConfiguration(dataState.data)
                            }
                        }
                }
                is AppStateEvent.GetConfigEvent -> {
                    // Same handling as the fetch branch, but the configuration is read from the
                    // database.
                    appConfigurationRepository
                            .getAppConfigurationFromDatabase().collect { dataState ->
                                _dataState.value = dataState

                                if (dataState is DataState.Success<AppConfiguration>) {
                                    appConfigurationManager.setAppConfiguration(dataState.data)
                                }
                            }
                }
                is AppStateEvent.None -> {
                    // None only logs; the LiveData and manager are untouched.
                    Log.d(LOG_TAG, "setStateEvent None called")
                }
            }
        }
    }

    companion object {
        internal const val LOG_TAG = "ConfigurationViewModel"
    }
}
