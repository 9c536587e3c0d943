/*
 * Turns segment-view network entities into SegmentView domain objects and back, copying fields one
 * to one under the same names. The list methods map each element through the single-item methods,
 * so size and order are kept. Here sequence is handled as text, so a missing sequence becomes an
 * empty string rather than a number.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux

import com.zalnenor.smartmansions.android.business.domain.model.ux.SegmentView
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.SegmentViewEntity
import javax.inject.Inject

/**
 * This class converts SegmentViewEntity to SegmentView
 * and vice versa
 */
class SegmentViewMapper
    @Inject
    constructor() : EntityMapper<SegmentViewEntity, SegmentView> {
        // Every null field, sequence included, becomes an empty string, so the domain object never
        // holds null, but an empty value can no longer be told apart from a missing one.
        override fun mapFromEntity(entity: SegmentViewEntity): SegmentView {
            return SegmentView(
                colorCode = entity.colorCode ?: "",
                link = entity.link ?: "",
                name = entity.name ?: "",
                onClick = entity.onClick ?: "",
                safari = entity.safari ?: "",
                sequence = entity.sequence ?: "",
            )
        }

        // All six fields are copied straight back, so an entity-to-domain-to-entity round trip
        // differs only where nulls became empty strings.
        override fun mapToEntity(domainModel: SegmentView): SegmentViewEntity {
            return SegmentViewEntity(
                colorCode = domainModel.colorCode,
                link = domainModel.link,
                name = domainModel.name,
                onClick = domainModel.onClick,
                safari = domainModel.safari,
                sequence = domainModel.sequence,
            )
        }

        override fun mapFromEntityList(entityList: List<SegmentViewEntity>?): List<SegmentView> {
            // A null list yields an empty list rather than an error.
            if (entityList == null) {
                return emptyList()
            } else {
                return entityList.map {
                    mapFromEntity(it)
                }
            }
        }

        override fun mapToEntityList(entityList: List<SegmentView>): List<SegmentViewEntity> {
            return entityList.map {
                mapToEntity(it)
            }
        }
    }
