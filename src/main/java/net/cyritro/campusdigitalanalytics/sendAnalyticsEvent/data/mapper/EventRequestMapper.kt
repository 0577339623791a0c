/*
 * Extension functions that map each domain event-parameter type to its matching request type.
 * Values are passed through field by field, with no change or validation.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.mapper

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId

/**
 * The entity variant carries the entity id and name, along with event name, platform and params.
 */
internal fun EventParamsWithEntityId.toRequest() = EventParamsRequestWithEntityId(
    eventName = eventName,
    entityId = entityId,
    entityName = entityName,
    platform = platform,
    params = params
)

/**
 * The api-key variant has no entity fields, so only event name, platform and params are passed on.
 */
internal fun EventParamsWithApiKey.toRequest() = EventParamsRequestWithApiKey(
    eventName = eventName,
    platform = platform,
    params = params
)
