/*
 * Maps top-menu network entities to the shared MenuItem domain model and back, singly or as lists.
 * The list methods loop over the single-item methods, so size and order are kept. Incoming nulls
 * become empty strings, or -1 for sequence, and each item is tagged with the top-menu type.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux

import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.TopMenuEntity
import javax.inject.Inject

class TopMenuMapper
    @Inject
    constructor() : EntityMapper<TopMenuEntity, MenuItem> {
        // Item and icon ids are always -1 here, regardless of the entity.
        override fun mapFromEntity(entity: TopMenuEntity): MenuItem {
            return MenuItem(
                itemId = -1,
                type = MENU_TYPE_TOP,
                extra = entity.extra ?: "",
                imagePath = entity.imagePath ?: "",
                menuIconId = -1,
                link = entity.link ?: "",
                name = entity.name ?: "",
                onClick = entity.onClick ?: "",
                safari = entity.safari ?: "",
                sequence = entity.sequence ?: -1,
            )
        }

        // Only the seven shared fields go back; type and both ids are dropped, so they are rebuilt
        // as constants on the next mapFromEntity.
        override fun mapToEntity(domainModel: MenuItem): TopMenuEntity {
            return TopMenuEntity(
                extra = domainModel.extra,
                imagePath = domainModel.imagePath,
                link = domainModel.link,
                name = domainModel.name,
                onClick = domainModel.onClick,
                safari = domainModel.safari,
                sequence = domainModel.sequence,
            )
        }

        override fun mapFromEntityList(entityList: List<TopMenuEntity>?): List<MenuItem> {
            // A null list is treated as empty rather than raising an error.
            if (entityList == null) return emptyList()
            val list = mutableListOf<MenuItem>()
            for (entity in entityList) {
                list.add(mapFromEntity(entity))
            }
            return list
        }

        override fun mapToEntityList(entityList: List<MenuItem>): List<TopMenuEntity> {
            val list = mutableListOf<TopMenuEntity>()
            for (item in entityList) {
                list.add(mapToEntity(item))
            }
            return list
        }

        companion object{
            /**
             * Stored in MenuItem.type for every item mapFromEntity returns.
             */
            const val MENU_TYPE_TOP = "topMenu"
        }

    }
