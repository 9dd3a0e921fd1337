/*
 * After an update, chains a live-ended check on the fragment's first adapter item when requested;
 * otherwise it passes the update's boolean through unchanged.
 */
package com.dalladex.browse

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function as Mapper

internal class CheckUpdateSingleMapper(private val checkLiveEnded: Boolean, private val fragment: BrowseAllFragment) : Mapper<Boolean, SingleSource<Boolean>> {
	override fun apply(b: Boolean): SingleSource<Boolean> {
		return if (checkLiveEnded) {
			fragment.liveEndedChecker.maybeCheckAsync(fragment.adapter.items.firstOrNull())
		} else {
			Single.just(b)
		}
	}
}
