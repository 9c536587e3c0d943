/*
 * Copies feedback details (body, extra, recipient, subject) between the cached FeedbackEntity and
 * the domain FeedbackDetail, and the list methods loop over the single-record ones, keeping the
 * input order.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer

import com.zalnenor.smartmansions.android.business.domain.model.customer.FeedbackDetail
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.FeedbackEntity

import javax.inject.Inject

class FeedbackCacheMapper @Inject constructor(): EntityMapper<FeedbackEntity, FeedbackDetail> {

    override fun mapFromEntity(entity: FeedbackEntity): FeedbackDetail {
        return FeedbackDetail(
            body = entity.body,
            extra = entity.extra,
            recipient = entity.recipient,
            subject = entity.subject
        )
    }

    /**
     * Writes the same four fields that mapFromEntity reads, so each of them comes back unchanged
     * after a round trip through the cache.
     */
    override fun mapToEntity(domainModel: FeedbackDetail): FeedbackEntity {
        return FeedbackEntity(
            body = domainModel.body,
            extra = domainModel.extra,
            recipient= domainModel.recipient,
            subject= domainModel.subject,
        )
    }

    override fun mapToEntityList(entityList: List<FeedbackDetail>): List<FeedbackEntity> {
        val list = ArrayList<FeedbackEntity>()
        entityList.forEach {
            list.add(mapToEntity(it))
        }
        return list
    }


    override fun mapFromEntityList(entityList: List<FeedbackEntity>?): List<FeedbackDetail> {
        // A null list returns an empty list, not null; an empty one yields an empty ArrayList
        // below.
        if (entityList == null) return emptyList()
        val list = ArrayList<FeedbackDetail>()
        entityList.forEach {
            list.add(mapFromEntity(it))
        }
        return list
    }

}
