/*
 * Converts the whole app configuration between its network entity and the AppConfiguration domain
 * model by handing each section to its own injected mapper. The untyped EntityMapper<Any, Any>
 * overrides cast their argument and forward to the typed overloads, so an argument of any other
 * type throws ClassCastException. Inbound, each entity section goes through that mapper's
 * mapFromEntityList and the results are set by name. Outbound, each domain section goes through
 * the matching mapToEntityList and the results are passed by position. Nine mappers cover the
 * menus, the customer, the feedback, the two filter screens, the mansion details and the segment
 * view.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers

import com.zalnenor.smartmansions.android.business.domain.model.AppConfiguration
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.CustomerMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer.FeedbackDetailMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.MansionDetailMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenFirstMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter.FilterInfoScreenSecondMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.BottomMenuMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.SegmentViewMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.SideMenuMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux.TopMenuMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.AppConfigurationEntity

import javax.inject.Inject

class AppConfigurationMapper
@Inject
constructor(
    private val bottomMenuMapper: BottomMenuMapper,
    private val customerMapper: CustomerMapper,
    private val feedbackDetailMapper: FeedbackDetailMapper,
    private val filterInfoScreenFirstMapper: FilterInfoScreenFirstMapper,
    private val filterInfoScreenSecondMapper: FilterInfoScreenSecondMapper,
    private val mansionDetailMapper: MansionDetailMapper,
    private val segmentViewMapper: SegmentViewMapper,
    private val sideMenuMapper: SideMenuMapper,
    private val topMenuMapper: TopMenuMapper
): EntityMapper<Any, Any>{

    // The cast makes the named argument resolve to the AppConfigurationEntity overload, which
    // Kotlin picks as the more specific match, so this call does not recurse into itself.
    override fun mapFromEntity(entity: Any): Any {
        return mapFromEntity(
            entity = entity as AppConfigurationEntity
        )
    }

    // Same pattern as above: the cast selects the AppConfiguration overload rather than this
    // override.
    override fun mapToEntity(domainModel: Any): Any {
        return mapToEntity(
            domainModel = domainModel as AppConfiguration
        )
    }

    override fun mapFromEntityList(entityList: List<Any>?): List<Any> {
        return emptyList()
    }

    override fun mapToEntityList(entityList: List<Any>): List<Any> {
        return emptyList()
    }

    // Builds the domain model section by section through each mapper's list conversion. The
    // mansion detail entities end up in the tourDetail field.
    fun mapFromEntity(entity: AppConfigurationEntity): AppConfiguration {
        return AppConfiguration(
            bottomMenuItems = bottomMenuMapper.mapFromEntityList(entity.bottomMenuEntities),
            customer = customerMapper.mapFromEntityList(entity.customerEntity),
            feedbackDetail = feedbackDetailMapper.mapFromEntityList(entity.feedbackDetailEntities),
            filterInfoScreenFirst = filterInfoScreenFirstMapper.mapFromEntityList(entity.filterInfoScreenFirstEntity),
            filterInfoScreenSecond = filterInfoScreenSecondMapper.mapFromEntityList(entity.filterInfoScreenSecondEntity),
            tourDetail = mansionDetailMapper.mapFromEntityList(entity.mansionDetailEntities),
            segmentView = segmentViewMapper.mapFromEntityList(entity.segmentViewEntity),
            sideMenuItems = sideMenuMapper.mapFromEntityList(entity.sideMenuEntities),
            topMenuItems = topMenuMapper.mapFromEntityList(entity.topMenuEntities)
        )
    }

    // The arguments are positional, so their order has to match the parameter order of the
    // AppConfigurationEntity constructor. Moving a line here or there shifts sections into the
    // wrong slots.
    fun mapToEntity(domainModel: AppConfiguration): AppConfigurationEntity {
        return AppConfigurationEntity(
            bottomMenuMapper.mapToEntityList(domainModel.bottomMenuItems),
            customerMapper.mapToEntityList(domainModel.customer),
            feedbackDetailMapper.mapToEntityList(domainModel.feedbackDetail),
            filterInfoScreenFirstMapper.mapToEntityList(domainModel.filterInfoScreenFirst),
            filterInfoScreenSecondMapper.mapToEntityList(domainModel.filterInfoScreenSecond),
            mansionDetailMapper.mapToEntityList(domainModel.tourDetail),
            segmentViewMapper.mapToEntityList(domainModel.segmentView),
            sideMenuMapper.mapToEntityList(domainModel.sideMenuItems),
            topMenuMapper.mapToEntityList(domainModel.topMenuItems)
        )
    }
}
