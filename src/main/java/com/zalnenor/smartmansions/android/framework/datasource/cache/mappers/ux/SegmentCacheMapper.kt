/*
 * Converts cached segment rows to the domain SegmentView and back, copying colorCode, link, name,
 * onClick, safari and sequence field for field in both directions; unlike the menu mapper, no
 * value is replaced by a fixed number. The list methods run the single-item conversions in input
 * order, and only the read-side list accepts null.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux

import com.zalnenor.smartmansions.android.business.domain.model.ux.SegmentView
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.SegmentEntity
import javax.inject.Inject

class SegmentCacheMapper
@Inject
constructor(): EntityMapper<SegmentEntity, SegmentView> {

    override fun mapFromEntity(entity: SegmentEntity): SegmentView {
        return SegmentView(
            colorCode = entity.colorCode,
            link = entity.link,
            name = entity.name,
            onClick = entity.onClick,
            safari = entity.safari,
            sequence = entity.sequence
        )
    }

    override fun mapToEntity(domainModel: SegmentView): SegmentEntity {
        return SegmentEntity(
            colorCode = domainModel.colorCode,
            link = domainModel.link,
            name = domainModel.name,
            onClick = domainModel.onClick,
            safari = domainModel.safari,
            sequence = domainModel.sequence
        )
    }

    override fun mapFromEntityList(entityList: List<SegmentEntity>?): List<SegmentView> {
        // A null list gives an empty list rather than null, so callers can iterate the result
        // without a null check.
        return entityList?.map { mapFromEntity(it) } ?: listOf()
    }

    override fun mapToEntityList(entityList: List<SegmentView>): List<SegmentEntity> {
        // Size and order are kept, so an empty input gives an empty list.
        return entityList.map { mapToEntity(it) }
    }
}
