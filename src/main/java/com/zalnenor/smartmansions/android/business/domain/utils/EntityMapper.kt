/*
 * Declares conversion both ways between a storage entity and a domain model, singly and for lists,
 * and mapping to an entity may give null.
 */
package com.zalnenor.smartmansions.android.business.domain.utils

interface EntityMapper<Entity, DomainModel> {

    fun mapFromEntity(entity: Entity): DomainModel

    fun mapToEntity(domainModel: DomainModel): Entity?

    fun mapFromEntityList(entityList: List<Entity>?): List<DomainModel>

    fun mapToEntityList(entityList: List<DomainModel>): List<Entity>

}
