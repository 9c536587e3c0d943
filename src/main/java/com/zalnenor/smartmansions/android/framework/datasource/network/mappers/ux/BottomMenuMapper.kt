/*
 * Converts bottom-menu network entities into the shared MenuItem domain model and back, either one
 * at a time or as lists. The list methods loop over the single-item methods and keep the input
 * order. Coming in, each nullable field is replaced by an empty string or -1, and the item is
 * tagged with the bottom-menu type.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux

import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.BottomMenuEntity
import javax.inject.Inject

class BottomMenuMapper
    @Inject
    constructor() : EntityMapper<BottomMenuEntity, MenuItem> {
        // Item and icon ids are fixed at -1 rather than read from the entity, so every bottom-menu
        // item has the same ids.
        override fun mapFromEntity(entity: BottomMenuEntity): MenuItem {
            return MenuItem(
                itemId = -1,
                type = MENU_TYPE_BOTTOM,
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

        // Only the seven shared fields are copied; type, itemId and menuIconId have no place in
        // the entity, so a round trip resets them.
        override fun mapToEntity(domainModel: MenuItem): BottomMenuEntity {
            return BottomMenuEntity(
                extra = domainModel.extra,
                imagePath = domainModel.imagePath,
                link = domainModel.link,
                name = domainModel.name,
                onClick = domainModel.onClick,
                safari = domainModel.safari,
                sequence = domainModel.sequence,
            )
        }

        override fun mapFromEntityList(entityList: List<BottomMenuEntity>?): List<MenuItem> {
            // A null list gives an empty list instead of failing.
            if (entityList == null) return emptyList()
            val list = mutableListOf<MenuItem>()
            for (entity in entityList) {
                list.add(mapFromEntity(entity))
            }
            return list
        }

        override fun mapToEntityList(entityList: List<MenuItem>): List<BottomMenuEntity> {
            val list = mutableListOf<BottomMenuEntity>()
            for (item in entityList) {
                list.add(mapToEntity(item))
            }
            return list
        }

        companion object{
            /**
             * Written into MenuItem.type for every item built by mapFromEntity.
             */
            const val MENU_TYPE_BOTTOM = "bottomMenu"
        }
    }
