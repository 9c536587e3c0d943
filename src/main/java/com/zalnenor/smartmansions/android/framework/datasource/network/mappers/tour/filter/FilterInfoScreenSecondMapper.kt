/*
 * Converts second-screen filter records from the network into the shared filter domain model and
 * back, singly or as lists, with the list methods applying the single conversions in order. Here
 * belongsTo is read from the record and written back, so it survives a round trip, while missing
 * strings still become empty.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter

import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.tour.FilterInfoScreenSecondEntity
import javax.inject.Inject

class FilterInfoScreenSecondMapper @Inject constructor(): EntityMapper<FilterInfoScreenSecondEntity, FilterInfo> {

    override fun mapFromEntity(entity: FilterInfoScreenSecondEntity): FilterInfo {
        // Sequence parsing follows the same rule as the first-screen mapper: "7" gives 7, null
        // gives 0, and text that is not a whole number makes toInt throw NumberFormatException.
        return FilterInfo(
            belongsTo = entity.belongsTo ?: "",
            description = entity.description ?: "",
            filterID = entity.filterID ?: "",
            headerText = entity.headerText ?: "",
            imagePath = entity.imagePath ?: "",
            name = entity.name ?: "",
            sequence = entity.sequence?.toInt() ?: 0
        )
    }

    override fun mapToEntity(domainModel: FilterInfo): FilterInfoScreenSecondEntity {
        // A sequence of 0 is written back as "0", so records whose sequence was missing do not
        // return to null.
        return FilterInfoScreenSecondEntity(
            belongsTo = domainModel.belongsTo,
            description = domainModel.description,
            filterID = domainModel.filterID,
            headerText = domainModel.headerText,
            imagePath = domainModel.imagePath,
            name = domainModel.name,
            sequence = domainModel.sequence.toString()
        )
    }

    /**
     * Null input gives an empty list; otherwise each record maps to one filter in input order.
     */
    override fun mapFromEntityList(entityList: List<FilterInfoScreenSecondEntity>?): List<FilterInfo> {
        if (entityList == null) {
            return emptyList()
        }
        val list: MutableList<FilterInfo> = mutableListOf()
        for (entity in entityList) {
            list.add(mapFromEntity(entity))
        }
        return list
    }

    override fun mapToEntityList(entityList: List<FilterInfo>): List<FilterInfoScreenSecondEntity> {
        val list: MutableList<FilterInfoScreenSecondEntity> = mutableListOf()
        for (entity in entityList) {
            list.add(mapToEntity(entity))
        }
        return list
    }

}
