/*
 * Collecting this flow subscribes to the source product categories and passes each one to a
 * CollectPurchaseState2Collector built from the view model, context and resources.
 */
package com.dalladex.iap

import android.content.Context
import android.content.res.Resources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectPurchaseState2Flow<T> constructor(private val source: Flow<ProductCategory>, private val model: IapViewModel, private val context: Context, private val resources: Resources) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this.source.collect(CollectPurchaseState2Collector(model, context, resources));
    }
}
