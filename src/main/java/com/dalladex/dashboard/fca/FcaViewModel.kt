/*
 * Loads the featured item for a dashboard section and exposes it as one nullable UI model.
 * loadFeatureContentItems runs on the injected IO dispatcher and awaits the content reader. It
 * then builds a FeaturedItem using the private helpers for label metadata, prerecorded state and
 * upcoming broadcast. The state flow starts as null and changes only when a load succeeds. Each
 * call launches its own coroutine, so overlapping calls publish in the order they finish.
 */
package com.dalladex.dashboard.fca

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U3
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.dashboard.DashboardSectionType
import com.dalladex.db.DCHContentReader
import com.dalladex.model.item.BroadcastStatus
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.LiveConcertStatus
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.UIBreakpoint
import com.dalladex.util.toAnnotatedString
import java.util.NoSuchElementException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class FcaViewModel @Inject constructor(
    private val contentReader: DCHContentReader,
    private val language: Language,
    private val accessStatus: AccessStatusDataSource,
    private val dchDateTimeFormat: DCHDateTimeFormat,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * The loader always sets height to null; every other field is precomputed from the item.
     */
    data class FeaturedItem(
        val featuredDCHItem: DCHItem,
        val title: AnnotatedString,
        @StringRes val labelRes: Int,
        val labelMetaData: Pair<String, String?>?,
        val isFree: Boolean,
        val isPrerecorded: Boolean,
        val useRedLiveHighlight: Boolean,
        val liveBroadcast: LiveBroadcast?,
        val height: Dp?
    )

    /**
     * Written only through update in loadFeatureContentItems.
     */
    private val _featuredUiItem = MutableStateFlow<FeaturedItem?>(null)
    val featuredUiItems: StateFlow<FeaturedItem?> = _featuredUiItem.asStateFlow()

    /**
     * The first value is the formatted date and the second is a live-status suffix. The suffix is
     * null when the item has no live status, and its wording varies when the breakpoint is S or
     * smaller.
     */
    private fun getLabelMetaData(item: DCHItem, activity: BaseActivity): Pair<String, String?> {
        val isSmallScreen = ScreenConfig.uiBreakpoint(activity) <= UIBreakpoint.S
        val dateFormat = dchDateTimeFormat.format(item)
        val liveStatus = item.maybeLiveStatus()?.getDateSuffix(activity, isSmallScreen)

        return Pair(dateFormat, liveStatus)
    }

    /**
     * Only a live concert whose status is Upcoming yields a broadcast; any other item or status
     * gives null.
     */
    private fun getLiveBroadcastOrNull(item: DCHItem): LiveBroadcast? =
        if (item !is ConcertItemLive) null else item.liveConcertStatus().let { liveStatus ->
            if (liveStatus.status == BroadcastStatus.Upcoming) liveStatus.broadcast else null
        }

    /**
     * All three conditions must hold; a missing live status or broadcast makes the premiere check
     * false instead of throwing.
     */
    private fun isPrerecorded(item: DCHItem): Boolean =
        item is ConcertItemLive && item.isPrerecorded &&
                item.maybeLiveStatus()?.broadcast?.isPremiere == true

    private fun toDp(value: Int): Dp = (value / Resources.getSystem().displayMetrics.density).dp

    fun loadFeatureContentItems(type: DashboardSectionType, activity: BaseActivity) {
        viewModelScope.launch(ioDispatcher) {
            // The Single is awaited here; a section with no featured item surfaces as
            // NoSuchElementException, which is logged and reported, and the flow keeps its
            // previous value instead of being cleared.
            val item: DCHItem = try {
                contentReader.getFeaturedItemForDashboardSection(type).await() as DCHItem
            } catch (e: NoSuchElementException) {
                with("Unable to load featured DCH item for section $type") {
                    Log.e(this)
                    ErrorTracker.reportNonFatalErrorMessage(this)
                }
                return@launch
            }
            // The title is rendered for the current language; if it renders to the literal text
            // "null", the next step stores an empty string instead.
            val title = HtmlPresenter.fromHtml(language, item.titleAsHtml).toAnnotatedString()
            // isFree needs both a free item and an access status that is not U3. The red highlight
            // depends on the item type alone, whatever the broadcast status.
            val featuredDCHItem = FeaturedItem(
                item,
                if (title.text == "null") AnnotatedString("") else title,
                item.labelResource,
                getLabelMetaData(item, activity),
                accessStatus() !is U3 && item.isFree,
                isPrerecorded(item),
                item.itemType == DCHItem.ItemType.LiveConcert,
                getLiveBroadcastOrNull(item),
                null
            )

            // Replaces the value wholesale; StateFlow skips equal values, so collectors see a
            // change only when the data class differs by equality.
            _featuredUiItem.update { featuredDCHItem }
        }
    }
}
