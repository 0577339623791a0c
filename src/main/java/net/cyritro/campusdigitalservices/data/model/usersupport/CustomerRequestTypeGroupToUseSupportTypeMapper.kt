/*
 * Converts response request-type groups into UserSupportOptionsModel lists, keeping each group's
 * name, id and the order of its request types.
 */
package net.cyritro.campusdigitalservices.data.model.usersupport

import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestType
import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup

fun List<CustomerRequestTypeGroup>.toDomain(): List<UserSupportOptionsModel> =
    this.map {UserSupportOptionsModel(it.groupName, it.groupId,    it.customerRequestTypes.map { customRequestType -> customRequestType.toUserSupportTypeModelUser()}
        .toList()
    ) }
        .toList()

/**
 * The mapping is positional, so requestDescription lands in the model's requestHelperHtml field.
 */
private fun CustomerRequestType.toUserSupportTypeModelUser(): UserSupportTypeModel =
    UserSupportTypeModel(
        this.requestHelper,
        this.requestDescription,
        this.requestId,
        this.requestName
    )
