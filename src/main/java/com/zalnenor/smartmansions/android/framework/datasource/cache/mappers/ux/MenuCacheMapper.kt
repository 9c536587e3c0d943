package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux

import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.MenuEntity
import javax.inject.Inject

class MenuCacheMapper
@Inject
constructor(): EntityMapper<MenuEntity, MenuItem> {

    // itemId and menuIconId are always set to the fixed values 100 and 1000 here,
    // whatever the entity holds, since MenuEntity carries neither field.
    override fun mapFromEntity(entity: MenuEntity): MenuItem {
        return MenuItem(
            itemId = 100,
            type = entity.type,
            extra = entity.extra,
            imagePath = entity.imagePath,
            menuIconId = 1000,
            link = entity.link,
            name = entity.name,
            onClick = entity.onClick,
            safari = entity.safari,
            sequence = entity.sequence
        )
    }

    // itemId and menuIconId are dropped, so a round trip through mapToEntity and
    // mapFromEntity replaces them with 100 and 1000.
    override fun mapToEntity(domainModel: MenuItem): MenuEntity {
        return MenuEntity(
            name = domainModel.name,
            type = domainModel.type,
            extra = domainModel.extra,
            imagePath = domainModel.imagePath,
            link = domainModel.link,
            onClick = domainModel.onClick,
            safari = domainModel.safari,
            sequence = domainModel.sequence
        )
    }

    // A null list maps to an empty list, so callers never receive null.
    override fun mapFromEntityList(entityList: List<MenuEntity>?): List<MenuItem> {
        return entityList?.map { mapFromEntity(it) } ?: listOf()
    }

    override fun mapToEntityList(entityList: List<MenuItem>): List<MenuEntity> {
        return entityList.map { mapToEntity(it) }
    }
}
