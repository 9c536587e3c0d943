/*
 * Dagger subcomponent that injects dependencies into the FAQ activity and both FAQ fragments.
 */
package com.priretra.smartmansions.help.offline.di

import com.priretra.smartmansions.help.offline.ui.FaqActivity
import com.priretra.smartmansions.help.offline.ui.view.FaqAnswerFragment
import com.priretra.smartmansions.help.offline.ui.view.FaqFragment
import dagger.Subcomponent

@Subcomponent
interface OfflineHelpComponent {

    /**
     * The parent graph uses this factory to create the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): OfflineHelpComponent
    }

    fun inject(faqActivity: FaqActivity)

    fun inject(faqFragment: FaqFragment)

    fun inject(faqFragment: FaqAnswerFragment)
}
