package com.dalladex.db

import com.dalladex.base.BaseFragment
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object LiveConcertHelper {
    /**
     * Check whether the given item is a live concert and, if so, get the updated ConcertItemLive
     * from the given manager which is returned via the given callback. Returns the updated live
     * concert or the item itself if it is not a live concert or an error occurs whilst getting the
     * up-to-date information from the DB.
     *
     * @param manager the manager to lookup live concert
     * @param item the item to check and update
     * @param fragment optional fragment for attaching lifecycle
     * @param callback callback with updated item
     */
    fun getUpdatedIfLiveConcert(manager: ConcertManager, item: DCHItem?, fragment: BaseFragment? = null, callback: (updateItem: DCHItem?) -> Unit) {
        if (item?.isLiveConcert() == true) {
            // A null result means the refresh failed, so the callback falls back to the original
            // item.
            getUpdatedInternal(manager, item.id, fragment, { result: Any? -> onUpdatedIfLiveResolved(callback, item, result as ConcertItemLive?) })
        } else {
            // Non-live items and null are passed straight through, with no lookup.
            callback(item)
        }
    }

    private fun onUpdatedIfLiveResolved(callback: (updateItem: DCHItem?) -> Unit, item: DCHItem?, result: ConcertItemLive?) {
        callback.invoke(result ?: item)
    }

    /**
     * Get the updated ConcertItemLive from the given manager which is returned via the given
     * callback. Returns the updated live concert or the item itself if it is not a live concert or
     * if an error occurs whilst getting the up-to-date information from the DB.
     *
     * @param manager the manager to lookup live concert
     * @param concert the live concert to update
     * @param fragment optional fragment for attaching lifecycle
     * @param callback callback with updated item
     */
    fun getUpdatedLiveConcert(manager: ConcertManager, concert: ConcertItemLive, fragment: BaseFragment? = null, callback: (updateItem: ConcertItemLive) -> Unit) {
        // The callback always receives either the refreshed concert or the concert passed in.
        getUpdatedInternal(manager, concert.id, fragment, { result: Any? -> onUpdatedLiveConcertResolved(callback, concert, result as ConcertItemLive?) })
    }

    private fun onUpdatedLiveConcertResolved(callback: (updateItem: ConcertItemLive) -> Unit, liveConcert: ConcertItemLive, result: ConcertItemLive?) {
        callback.invoke(result ?: liveConcert)
    }

    private fun getUpdatedInternal(manager: ConcertManager, id: String, fragment: BaseFragment?, callback: (updateItem: Any?) -> Unit) {
        // This is only a Single here. The query runs when one of the branches below subscribes.
        val updated = manager.getConcertItem(id, false)
        val onLiveConcertChecked = { item: ConcertItem -> onConcertStatusChecked(callback, id, item) }
        val onLookupError = { e: Throwable -> onLiveConcertLookupError(callback, e) }
        if (fragment != null) {
            // Runs through the fragment so the lookup follows its lifecycle.
            fragment.runAsyncIO(updated, onLiveConcertChecked, onLookupError)
        } else {
            // Without a fragment, the subscription is bound to no lifecycle and runs until it
            // completes.
            runAsyncIOUnbound(updated, onLiveConcertChecked, onLookupError)
        }
    }

    private fun onConcertStatusChecked(callback: (updateItem: Any?) -> Unit, id: String, item: ConcertItem) {
        // Only a ConcertItemLive counts as an update. Any other type is reported and turned into
        // null so that callers fall back.
        if (item is ConcertItemLive) {
            callback.invoke(item)
        } else {
            ErrorTracker.reportNonFatalErrorMessage("Concert $item is not a live concert for update $id status")
            callback.invoke(null)
        }
    }

    private fun onLiveConcertLookupError(callback: (updateItem: Any?) -> Unit, e: Throwable) {
        // Lookup failures are reported but never rethrown. The callback gets null and the caller
        // keeps its own item.
        ErrorTracker.reportNonFatalException(Exception("Unable to get live concert for updated status", e))
        callback.invoke(null)
    }

    /**
     * The query runs on the IO scheduler and the callbacks run on the main thread, so they may
     * touch the UI.
     */
    private fun <T> runAsyncIOUnbound(observable: Single<out T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError)
    }
}
