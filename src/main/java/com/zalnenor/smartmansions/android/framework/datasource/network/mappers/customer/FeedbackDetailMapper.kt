/*
 * Converts between FeedbackDetailEntity and FeedbackDetail across four fields: body, extra,
 * recipient and subject. Reading turns each null into an empty string, and writing copies values
 * unchanged. A null field that is read and then written back therefore returns as "".
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer

import com.zalnenor.smartmansions.android.business.domain.model.customer.FeedbackDetail
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.customer.FeedbackDetailEntity
import javax.inject.Inject

class FeedbackDetailMapper
@Inject
constructor(): EntityMapper<FeedbackDetailEntity, FeedbackDetail> {
    override fun mapFromEntity(entity: FeedbackDetailEntity): FeedbackDetail {
        return FeedbackDetail(
            body = entity.body ?: "",
            extra = entity.extra ?: "",
            recipient = entity.recipient ?: "",
            subject = entity.subject ?: "",
        )
    }

    override fun mapToEntity(domainModel: FeedbackDetail): FeedbackDetailEntity {
        return FeedbackDetailEntity(
            body = domainModel.body,
            extra = domainModel.extra,
            recipient = domainModel.recipient,
            subject = domainModel.subject,
        )
    }

    // A null list yields an empty list rather than null. Otherwise elements map one to one, in
    // order.
    override fun mapFromEntityList(entityList: List<FeedbackDetailEntity>?): List<FeedbackDetail> {
        return entityList?.map { mapFromEntity(it) } ?: emptyList()
    }

    override fun mapToEntityList(entityList: List<FeedbackDetail>): List<FeedbackDetailEntity> {
        return entityList.map { mapToEntity(it) }
    }
}
