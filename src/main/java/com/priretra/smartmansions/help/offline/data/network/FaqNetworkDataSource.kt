/*
 * Remote source that fetches the full FAQ entity list in a suspend call.
 */
package com.priretra.smartmansions.help.offline.data.network

import com.priretra.smartmansions.help.offline.framework.datasource.network.model.FaqEntity

interface FaqNetworkDataSource {

    suspend fun getFaqData(): List<FaqEntity>
}
