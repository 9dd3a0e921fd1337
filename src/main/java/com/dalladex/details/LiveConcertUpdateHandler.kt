/*
 * Refreshes the detail view's info bar from a newer live concert item: the status label, the
 * formatted date, and the live calendar actions, all drawn from the DetailView it was built with.
 */
package com.dalladex.details

import android.view.View
import com.dalladex.databinding.ViewDetailBinding
import com.dalladex.model.item.ConcertItemLive

internal class LiveConcertUpdateHandler(private val binding: ViewDetailBinding, private val detailView: DetailView) : (ConcertItemLive) -> Unit {
    override fun invoke(updated: ConcertItemLive) {
        binding.detailsInfoBarContentTypeLabel.text = updated.liveConcertStatusLabel(detailView.context, detailView.dchSessionV2)
        binding.detailsInfoBarDate.text = detailView.formatItemDate(updated)
        // The date is made visible here even if it was hidden before this update.
        binding.detailsInfoBarDate.visibility = View.VISIBLE
        detailView.updateLiveCalendarActions(updated)
    }
}
