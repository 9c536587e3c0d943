/*
 * Copies the seven filter fields named here one to one between the cache entity and the domain
 * filter, in both directions, with no conversion or defaults. So a round trip keeps those seven
 * values unchanged. The list methods apply the single-item methods to each element in order. The
 * mapper holds no state.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter

import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter.FilterInfoEntity
import javax.inject.Inject

class FilterInfoCacheMapper
@Inject
constructor(): EntityMapper<FilterInfoEntity, FilterInfo> {
    override fun mapFromEntity(entity: FilterInfoEntity): FilterInfo {
        return FilterInfo(
            belongsTo = entity.belongsTo,
            description = entity.description,
            filterID = entity.filterID,
            headerText = entity.headerText,
            imagePath = entity.imagePath,
            name = entity.name,
            sequence = entity.sequence
        )
    }

    override fun mapToEntity(domainModel: FilterInfo): FilterInfoEntity {
        return FilterInfoEntity(
            name = domainModel.name,
            belongsTo = domainModel.belongsTo,
            description = domainModel.description,
            filterID = domainModel.filterID,
            headerText = domainModel.headerText,
            imagePath = domainModel.imagePath,
            sequence = domainModel.sequence
        )
    }

    // A null list gives an empty result. Otherwise there is one filter per entity, in the same
    // order. The elvis branch fires only when the input is null.
    override fun mapFromEntityList(entityList: List<FilterInfoEntity>?): List<FilterInfo> {
        val list: ArrayList<FilterInfo> = arrayListOf()
        entityList?.let {
            entityList.apply {
                for (entity in this){
                    list.add(mapFromEntity(entity))
                }
            }
        }?: return emptyList()
        return list
    }

    // The input is non-null. Each filter is converted through mapToEntity, keeping order, and an
    // empty input gives an empty list.
    override fun mapToEntityList(entityList: List<FilterInfo>): List<FilterInfoEntity> {
        val list: ArrayList<FilterInfoEntity> = arrayListOf()
        entityList.apply {
            for (domainModel in this){
                list.add(mapToEntity(domainModel))
            }
        }
        return list
    }
}
