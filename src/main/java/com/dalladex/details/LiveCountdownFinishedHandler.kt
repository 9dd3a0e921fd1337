/*
 * Runs when a live countdown ends. It hides the ticker and live info and shows the play button,
 * then asks LiveConcertHelper for the updated concert and applies each result through a
 * LiveConcertUpdateHandler.
 */
package com.dalladex.details

import android.view.View
import com.dalladex.databinding.ViewDetailBinding
import com.dalladex.db.LiveConcertHelper
import com.dalladex.model.item.ConcertItemLive

internal class LiveCountdownFinishedHandler(
        private val binding: ViewDetailBinding,
        private val detailView: DetailView,
        private val item: ConcertItemLive
) : () -> Unit {
    override fun invoke() {
        binding.detailsLiveTicker.visibility = View.GONE
        // detailsInfoBarLiveInfo is nullable in the binding, so it is hidden only when the
        // inflated layout contains it.
        binding.detailsInfoBarLiveInfo?.visibility = View.GONE
        binding.detailsPlayItemButton.visibility = View.VISIBLE
        LiveConcertHelper.getUpdatedLiveConcert(detailView.concertManager, item) { updated ->
            LiveConcertUpdateHandler(binding, detailView).invoke(updated)
        }
    }
}
