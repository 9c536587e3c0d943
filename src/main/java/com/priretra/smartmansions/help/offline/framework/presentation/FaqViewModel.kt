/*
 * Loads FAQ topics through the repository and shows them to the UI as card items, with a numeric
 * fetch status beside them. fetchFaqData fills the cached topic list and posts one card per topic,
 * with the topic name as the question and no answer. fetchFaqItemData then finds a topic in that
 * cache by name and posts its question-answer pairs instead. Both calls post to the same faqData
 * and status streams, so whichever finishes last decides what is shown. fetchFaqItemData finds
 * nothing unless fetchFaqData has filled the cache first.
 */
package com.priretra.smartmansions.help.offline.framework.presentation

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priretra.smartmansions.help.offline.framework.datasource.network.model.FaqEntity
import com.priretra.smartmansions.help.offline.interactors.FaqRepository
import com.priretra.smartmansions.help.offline.ui.view.FaqCardItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaqViewModel @Inject constructor(
    private val faqRepository: FaqRepository
): ViewModel() {

    /**
     * Topics from the most recent fetch. The list is cleared at the start of every fetch, so a
     * lookup by name finds nothing while a reload runs or after a reload fails.
     */
    private val faqRepositoryData: MutableList<FaqEntity> = mutableListOf()

    private val _faqData = MutableLiveData<List<FaqCardItem>>()
    val faqData: LiveData<List<FaqCardItem>>
        get() = _faqData

    private val _status = MutableLiveData<Int>()
    val status: LiveData<Int>
        get() = _status

    /**
     * Values posted to status. Each fetch posts IN_PROGRESS first, then COMPLETED or FAILED.
     */
    companion object {
        const val STATE_DATA_FETCH_IN_PROGRESS: Int = 0
        const val STATE_DATA_FETCH_COMPLETED: Int = 1
        const val STATE_DATA_FETCH_FAILED: Int = 2
        private const val LOG_TAG = "FaqViewModel"
    }

    init {
        // The first load passes true for fetchRemoteFirst, while later calls default to false.
        fetchFaqData(true)
    }

    fun fetchFaqData(fetchRemoteFirst: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // This uses postValue because the coroutine runs on an IO thread. Posts made close
            // together can be merged, so an observer may see only the final status.
            _status.postValue(STATE_DATA_FETCH_IN_PROGRESS)
            try {
                faqRepositoryData.clear()
                faqRepositoryData.addAll(faqRepository.fetchFaqData(fetchRemoteFirst))

                val faqs: MutableList<FaqCardItem> = mutableListOf()
                // Builds topic-level cards. For example, a topic named Billing gives one card
                // whose question is Billing and whose answer is blank.
                faqRepositoryData.forEach {
                    faqs.add(
                        object : FaqCardItem {
                            override val question: String
                                get() = it.name
                            override val answer: String
                                get() = ""
                        }
                    )
                }

                _faqData.postValue(faqs)
                _status.postValue(STATE_DATA_FETCH_COMPLETED)

            } catch (e: Exception) {
                Log.d(LOG_TAG, "Failed to load data: ${e.message}")
                _status.postValue(STATE_DATA_FETCH_FAILED)
            }
        }
    }

    fun fetchFaqItemData(title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _status.postValue(STATE_DATA_FETCH_IN_PROGRESS)
            try {
                // The title must match a topic name exactly. If no topic matches, faqItem is null,
                // so an empty list is posted and status still reports COMPLETED.
                val faqItem = faqRepositoryData.firstOrNull { it.name == title }

                val qaItems: MutableList<FaqCardItem> = mutableListOf()
                faqItem?.data?.forEach {
                    qaItems.add(
                        object : FaqCardItem {
                            override val question: String
                                get() = it.question

                            override val answer: String
                                get() = it.answer

                        }
                    )
                }

                _faqData.postValue(qaItems)
                _status.postValue(STATE_DATA_FETCH_COMPLETED)

            } catch (e: Exception) {
                Log.d(LOG_TAG, "Failed to load data: ${e.message}")
                _status.postValue(STATE_DATA_FETCH_FAILED)
            }
        }
    }
}
