package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth

import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.user.UserEntity

import javax.inject.Inject

/**
 * Converts between the cached user row and the domain user; the two directions are not symmetric,
 * so a round trip does not restore every field.
 */
class AppUserCacheMapper @Inject constructor(
): EntityMapper<UserEntity, AppUser> {

    override fun mapFromEntity(entity: UserEntity): AppUser {
        // userTourList is never read from the row and always comes back as an empty list; the user's
        // tours are cached as tour rows of their own.
        return AppUser(
            userId = entity.userId,
            userName = entity.userName,
            userAppKey = entity.userAppKey,
            userPdfLink = entity.userPdfLink,
            userPassword = entity.userPassword,
            passwordRedeemCount = entity.passwordRedeemCount,
            userTourDistance = entity.userTourDistance,
            userTourList = emptyList(),
            userEmail =entity.customerEmail
        )
    }

    /**
     * userTourList has no column here and is dropped on write; customerEmail on the row
     * carries the domain userEmail.
     */
    override fun mapToEntity(domainModel: AppUser): UserEntity {
        return UserEntity(
            userId = domainModel.userId,
            userName = domainModel.userName,
            userPassword = domainModel.userPassword,
            passwordRedeemCount = domainModel.passwordRedeemCount,
            userPdfLink = domainModel.userPdfLink,
            userTourDistance = domainModel.userTourDistance,
            customerEmail = domainModel.userEmail,
            userAppKey = domainModel.userAppKey,
        )
    }

    /**
     * A null list from the cache maps to an empty list rather than null.
     */
    override fun mapFromEntityList(entityList: List<UserEntity>?): List<AppUser> {
        return entityList?.map {
            mapFromEntity(it)
        }?: listOf()
    }

    override fun mapToEntityList(entityList: List<AppUser>): List<UserEntity> {
        return entityList.map {
            mapToEntity(it)
        }
    }

}
