/*
 * Converts side-menu network entities to the shared MenuItem model and back, with list helpers
 * that loop over the single-item methods and keep the input order. Unlike the top and bottom menu
 * mappers, which use -1, it gives items fixed item and icon ids taken from its constants. Every
 * side-menu item therefore carries the same pair of ids. Null strings become empty strings and a
 * null sequence becomes -1.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux

import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.SideMenuEntity
import javax.inject.Inject

class SideMenuMapper
    @Inject
    constructor() : EntityMapper<SideMenuEntity, MenuItem> {
        // Ids come from the companion constants, not the entity, so two different side-menu items
        // have equal itemId and menuIconId.
        override fun mapFromEntity(entity: SideMenuEntity): MenuItem {
            return MenuItem(
                itemId = REMOTE_CONFIG_SIDE_MENU_ITEM_ID,
                type = MENU_TYPE_SIDE,
                extra = entity.extra ?: "",
                imagePath = entity.imagePath ?: "",
                menuIconId = REMOTE_CONFIG_SIDE_MENU_ICON_ID,
                link = entity.link ?: "",
                name = entity.name ?: "",
                onClick = entity.onClick ?: "",
                safari = entity.safari ?: "",
                sequence = entity.sequence ?: -1,
            )
        }

        // Type, itemId and menuIconId are not carried into the entity, so mapping back to a
        // MenuItem always restores the constant ids and type.
        override fun mapToEntity(domainModel: MenuItem): SideMenuEntity {
            return SideMenuEntity(
                extra = domainModel.extra,
                imagePath = domainModel.imagePath,
                link = domainModel.link,
                name = domainModel.name,
                onClick = domainModel.onClick,
                safari = domainModel.safari,
                sequence = domainModel.sequence,
            )
        }

        override fun mapFromEntityList(entityList: List<SideMenuEntity>?): List<MenuItem> {
            // A null list gives an empty list; otherwise each entity maps to one item in the same
            // position.
            if (entityList == null) return emptyList()
            val list = mutableListOf<MenuItem>()
            for (entity in entityList) {
                list.add(mapFromEntity(entity))
            }
            return list
        }

        override fun mapToEntityList(entityList: List<MenuItem>): List<SideMenuEntity> {
            val list = mutableListOf<SideMenuEntity>()
            for (item in entityList) {
                list.add(mapToEntity(item))
            }
            return list
        }

        companion object {
            /**
             * Shared by every MenuItem this mapper builds; it does not depend on entity content.
             */
            const val REMOTE_CONFIG_SIDE_MENU_ITEM_ID = 100
            const val REMOTE_CONFIG_SIDE_MENU_ICON_ID = 1000
            /**
             * Written into MenuItem.type for each side-menu item.
             */
            const val MENU_TYPE_SIDE = "sideMenu"
        }
    }
