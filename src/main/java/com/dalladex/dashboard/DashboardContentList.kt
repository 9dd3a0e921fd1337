/*
 * Serializable value that pairs a list type with the items shown and the overall item count.
 */
package com.dalladex.dashboard

import com.dalladex.model.item.DCHListItem
import java.io.Serializable

data class DashboardContentList(
    val listType: DashboardContentListType,
    val items: List<DCHListItem>,
    val totalItems: Long
) : Serializable
