/*
 * Converts first-screen filter records from the network into the shared filter domain model and
 * back, singly or as lists, with the list methods applying the single conversions in order.
 * Inbound, missing strings become empty and belongsTo is always empty; outbound, belongsTo is not
 * passed to the record at all.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter

import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.tour.FilterInfoScreenFirstEntity
import javax.inject.Inject

class FilterInfoScreenFirstMapper @Inject constructor(): EntityMapper<FilterInfoScreenFirstEntity, FilterInfo> {

    override fun mapFromEntity(entity: FilterInfoScreenFirstEntity): FilterInfo {
        // The sequence text is parsed with toInt: "3" gives 3, null gives 0, and text that is not
        // a whole number makes toInt throw NumberFormatException.
        return FilterInfo(
            belongsTo = "", // first-screen filters have no parent
            description = entity.description ?: "",
            filterID = entity.filterID ?: "",
            headerText = entity.headerText ?: "",
            imagePath = entity.imagePath ?: "",
            name = entity.name ?: "",
            sequence = entity.sequence?.toInt() ?: 0
        )
    }

    override fun mapToEntity(domainModel: FilterInfo): FilterInfoScreenFirstEntity {
        // The sequence is written back as text, so a missing sequence that became 0 inbound
        // returns as "0" rather than null.
        return FilterInfoScreenFirstEntity(
            description = domainModel.description,
            filterID = domainModel.filterID,
            headerText = domainModel.headerText,
            imagePath = domainModel.imagePath,
            name = domainModel.name,
            sequence = domainModel.sequence.toString()
        )
    }

    /**
     * A null list gives an empty list; otherwise one filter per record, in the same order.
     */
    override fun mapFromEntityList(entityList: List<FilterInfoScreenFirstEntity>?): List<FilterInfo> {
        if (entityList == null) {
            return emptyList()
        }
        val list: MutableList<FilterInfo> = mutableListOf()
        for (entity in entityList) {
            list.add(mapFromEntity(entity))
        }
        return list
    }

    override fun mapToEntityList(entityList: List<FilterInfo>): List<FilterInfoScreenFirstEntity> {
        val list: MutableList<FilterInfoScreenFirstEntity> = mutableListOf()
        for (entity in entityList) {
            list.add(mapToEntity(entity))
        }
        return list
    }

}
