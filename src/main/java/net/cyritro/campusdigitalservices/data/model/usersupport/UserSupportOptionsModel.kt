/*
 * Holds one support group for Gson: its name, an id read from the "category" key, and its request
 * types.
 */
package net.cyritro.campusdigitalservices.data.model.usersupport

import com.google.gson.annotations.SerializedName

data class UserSupportOptionsModel(
    @SerializedName("groupName")
    var groupName: String? = "",
    @SerializedName("category")
    var groupId: String? = "",
    @SerializedName("requests")
    var requestListType: List<UserSupportTypeModel> = ArrayList(),
)
