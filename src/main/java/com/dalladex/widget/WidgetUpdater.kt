/*
 * Builds the home-screen widget RemoteViews and pushes them to the launcher. For each widget id,
 * updateWidgets reads the launcher's size options to choose a WidgetSize and pixel dimensions.
 * createContent then hands off to a size-specific builder that reads items from the content
 * reader, fills in text and click intents, pushes the views once, and afterwards loads images
 * through Fresco and pushes again. The per-widget Singles are concatenated and observed on the
 * main looper under a single shared disposable, which stop() cancels before each new run. Callers
 * learn the outcome through onFinished: false after the last widget's final image succeeds or
 * fails, true on a stream error.
 */
package com.dalladex.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.ErrorTracker
import com.dalladex.db.DCHContentReader
import com.dalladex.details.DetailIntentHelper
import com.dalladex.intro.StartupActivity
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.ConcertItemVod
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewItem
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.WorkItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.FrescoImageLoader
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.PendingIntentHelper
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Strings
import com.dalladex.util.Views
import kotlin.math.max
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

/**
 * Loads the content for the home screen widgets and updates their RemoteViews.
 */
class WidgetUpdater(
    private val dchContentReader: DCHContentReader,
    private val dchSessionV2: DCHSessionV2,
    private val imageSelector: ImageSelector,
    private val language: Language,
    val dchDateTimeFormat: DCHDateTimeFormat) {

    /**
     * Subscription for the current update run. Each updateWidgets call disposes it through stop()
     * and then replaces it, so only the latest run delivers results.
     */
    private var disposable: Disposable? = null

    /**
     * observeOn uses a scheduler built from an executor that posts each task to a main-looper
     * Handler, so onNext and onError run on the main thread. No subscribeOn is applied here, so
     * only delivery is moved, not the upstream work.
     */
    private fun <D: Any> runAsyncIO(flowable: Flowable<D>, onNext: Function1<D, Unit>, onError: Function1<Throwable, Unit>): Disposable =
        flowable.observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .subscribe({ onNext(it) }, {onError(it)})

    /**
     * Makes the date view visible first, so every branch that sets text leaves it shown. Only
     * playlists and unrecognised item types hide it again.
     */
    private fun setItemDate(views: RemoteViews, viewId: Int, item: DCHItem) {
        views.setViewVisibility(viewId, View.VISIBLE)

        when (item) {
            is FilmItem -> {
                views.setTextViewText(viewId, item.yearOfProduction.toString())
            }
            is ConcertItemVod -> {
                views.setTextViewText(viewId, dchDateTimeFormat.formatDate(item.date))
            }
            is ConcertItemLive -> {
                views.setTextViewText(viewId,
                    dchDateTimeFormat.format(item, false, true))
            }
            is InterviewItem -> {
                views.setTextViewText(viewId, dchDateTimeFormat.formatDate(item.date))
            }
            is WorkItem -> {
                views.setTextViewText(viewId, dchDateTimeFormat.formatDate(item.date))
            }
            is PlaylistItem -> {
                views.setViewVisibility(viewId, View.GONE)
            }
            else -> {
                // Unrecognised item types are reported as non-fatal and hidden rather than thrown,
                // so one odd item cannot fail the whole widget update.
                ErrorTracker.reportNonFatalErrorMessage("Unexpected item type: $item")
                views.setViewVisibility(viewId, View.GONE)
            }
        }
    }

    /**
     * Updates all given widget ids. The size of each widget is taken from the launcher's widget
     *  options, falling back to the provider's minimum size.
     */
    fun updateWidgets(context: Context, manager: AppWidgetManager, type: ProviderType, ids: IntArray, onFinished: (Boolean) -> (Unit)) {
        // Cancels the previous run first, so its Singles stop emitting and cannot push stale views
        // over this run's widgets.
        stop()
        // Single.concat subscribes to each widget's Single only after the previous one succeeds,
        // so widgets update one at a time. An error in any of them ends the stream and goes to
        // onUpdateError. isLast marks the final id, and only that widget's image callbacks call
        // onFinished(false).
        disposable = Single.concat(ids.mapIndexed { index, widgetId ->
            val isLast = index == ids.size - 1
            val providerInfo = manager.getAppWidgetInfo(widgetId)
            // Provider minimum size converted from px to dp, or 0 when the provider info is
            // missing. It is used only by the fallback branches below.
            val minW = Views.pxToDp(providerInfo?.minWidth ?: 0, context)
            val minH = Views.pxToDp(providerInfo?.minHeight ?: 0, context)

            Log.d("Widget updater: Updating id=$widgetId, index=$index, last=$isLast, provider min size: $minW/$minH")

            val options = manager.getAppWidgetOptions(widgetId)

            var single: Single<Unit>? = null
            if (options != null) {
                val minPortraitW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val maxLandscapeW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                val minLandscapeH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                val maxPortraitH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

                val isLandscape = ScreenConfig.isLandscape(context)

                // Landscape uses the max width with the min height, and portrait uses the min
                // width with the max height. Example: options min 180/110 and max 250/180 give
                // 180x180 in portrait and 250x110 in landscape.
                val actualWidth = if (isLandscape) maxLandscapeW else minPortraitW
                val actualHeight = if (isLandscape) minLandscapeH else maxPortraitH

                // findSize returns null when the measured dp size matches no WidgetSize, which
                // leads to the two fallbacks below.
                val size = WidgetSize.findSize(actualWidth, actualHeight)
                Log.d("Widget updater: Calculated size: id=$widgetId, P: $minPortraitW/$maxPortraitH, L: $maxLandscapeW/$minLandscapeH, ACTUAL: $actualWidth/$actualHeight => TYPE: $size")
                // A matching size is used directly. If nothing matches but both sides are at least
                // 30dp, Small is used with the measured size. Otherwise the options count as
                // invalid, for example the 0 that Bundle.getInt returns for absent keys, and the
                // provider's minimum is used with type.defaultSize.
                single = if (size != null) {
                    createContent(context, isLast, widgetId, size, actualWidth, actualHeight, onFinished)
                } else if (actualWidth >= 30 && actualHeight >= 30) {
                    ErrorTracker.reportNonFatalErrorMessage("No WidgetSize found for $actualWidth/$actualHeight (w:$minPortraitW-$maxLandscapeW / h:$minLandscapeH-$maxPortraitH / land:$isLandscape). Launcher allowed resize beyond minResize. Falling back to Small ($actualWidth/$actualHeight)")
                    createContent(context, isLast, widgetId, WidgetSize.Small, actualWidth, actualHeight, onFinished)
                } else {
                    ErrorTracker.reportNonFatalErrorMessage("No valid sizes found in widget options (w:$minPortraitW-$maxLandscapeW / h:$minLandscapeH-$maxPortraitH / land: $isLandscape). Falling back to providerInfo min for $type ($minW/$minH)")
                    createContent(context, isLast, widgetId, type.defaultSize, minW, minH, onFinished)
                }
            }
            // single stays null only when the options bundle is null, and then the provider
            // minimum and the type's default size are used.
            single ?: run {
                ErrorTracker.reportNonFatalErrorMessage("Failed to get widget options for $type $widgetId (${ids.toList()}). Falling back to providerInfo min for $type ($minW/$minH)")
                createContent(context, isLast, widgetId, type.defaultSize, minW, minH, onFinished)
            }
        }).let { flowable ->
            runAsyncIO(
                flowable,
                { onUpdateSuccess(type, it) },
                { onUpdateError(type, onFinished, it) })
        }
    }

    /**
     * Raises each dp dimension to at least the size's minimum, converts it to px and delegates.
     * Example: with base width 100 and a minWidthDp of 110, 110 is used and the mismatch is
     * reported.
     */
    private fun createContent(
            context: Context,
            isLast: Boolean,
            widgetId: Int,
            size: WidgetSize,
            baseWidthDp: Int,
            baseHeightDp: Int,
            onFinished: (Boolean) -> (Unit)
    ): Single<Unit> {

        val widthDp = max(baseWidthDp, size.minWidthDp)
        val heightDp = max(baseHeightDp, size.minHeightDp)
        if (widthDp != baseWidthDp || heightDp != baseHeightDp) {
            ErrorTracker.reportNonFatalErrorMessage("Can't calculate widget image size: $baseWidthDp/$baseHeightDp, falling back to $size minimum")
        }

        val widthPx = Views.dpToPx(widthDp, context)
        val heightPx = Views.dpToPx(heightDp, context)
        Log.d("Widget updater: Creating content for $size widget, image base dp=$widthDp/$heightDp, px=$widthPx/$heightPx")
        // The when is an expression with no else, so a new WidgetSize constant will not compile
        // until it gets its own branch here.
        return when (size) {
            WidgetSize.Small -> {
                createContentSmall(context, isLast, widgetId, widthPx, heightPx, onFinished)
            }
            WidgetSize.Medium -> {
                createContentMedium(context, isLast, widgetId, widthPx, heightPx, onFinished)
            }
            WidgetSize.Large -> {
                createContentLarge(context, isLast, widgetId, widthPx, heightPx, onFinished)
            }
        }
    }

    private fun createContentLarge(
        context: Context,
        isLast: Boolean,
        widgetId: Int,
        widthPx: Int,
        heightPx: Int,
        onFinished: (Boolean) -> (Unit)
    ): Single<Unit> {
        // The map lambda ends with an if without an else, so the Single emits Unit once the text
        // is pushed and the image loads have started. The image callbacks arrive later, outside
        // the Rx chain, after concat may already have moved on to the next widget.
        return dchContentReader.getLargeWidgetContent().map { (mainItemData, item1Data, item2Data) ->
            val views = RemoteViews(context.packageName, R.layout.widget_large)
            prepareMainItemView(context, views, mainItemData as DCHItem)
            prepareSecondItemView(context, views, item1Data as DCHItem)
            prepareThirdItemView(context, views, item2Data as DCHItem)
            updateWidget(context, widgetId, views)
            // Each of the two lower item images is a square-ish slot a quarter of the widget's
            // width.
            val secondThirdItemSizePx = widthPx / 4
            // Each lower item row is 60dp tall, converted to px for the current density.
            val mainImageHeight = Views.dpToPx(60, context)
            val mainHandleBarHeight = 1
            // the main image gets the height left over by the two item rows and the divider
            val imageHeight = heightPx - (mainImageHeight * 2) - mainHandleBarHeight
            // Example: with heightPx 400 at density 2, a row is 120px, so imageHeight = 400 - 240
            // - 1 = 159. The adjusted pair is what getItemImage receives.
            val mainWidth = ImageSelector.adjustWidth(widthPx, imageHeight)
            val mainHeight = ImageSelector.adjustHeight(widthPx, imageHeight)
            val minorWidth = ImageSelector.adjustWidth(secondThirdItemSizePx, mainImageHeight)
            val minorHeight = ImageSelector.adjustHeight(secondThirdItemSizePx, mainImageHeight)
            Log.d("Widget updater: Large widget adjusted main=$mainWidth/$mainHeight, main=$minorWidth/$minorHeight (from $widthPx/$heightPx)")
            val mainImageUrl = mainItemData.getItemImage(context, dchSessionV2, imageSelector, mainWidth, mainHeight)?.url
            val secondImageUrl = item1Data.getItemImage(context, dchSessionV2, imageSelector, minorWidth, minorHeight)?.url
            val thirdImageUrl = item2Data.getItemImage(context, dchSessionV2, imageSelector, minorWidth, minorHeight)?.url

            // The images load as a chain: the second starts only after the main succeeds, and the
            // third only after the second. The widget is pushed again only in the innermost
            // callback, and a failure at any step goes through handleImageFailure.
            if (mainImageUrl != null) {
                FrescoImageLoader.load(mainImageUrl, context, { bitmap ->
                    views.setImageViewBitmap(R.id.widgetMainItemImage, bitmap)
                    if (secondImageUrl != null) {
                        FrescoImageLoader.load(secondImageUrl, context, { bitmap2 ->
                            views.setImageViewBitmap(R.id.widgetItem2Image, bitmap2)
                            if (thirdImageUrl != null) {
                                FrescoImageLoader.load(thirdImageUrl, context, { bitmap3 ->
                                    views.setImageViewBitmap(R.id.widgetItem3Image, bitmap3)
                                    updateWidget(context, widgetId, views)
                                    if (isLast) {
                                        onFinished(false)
                                    }
                                }, handleImageFailure(thirdImageUrl, isLast, onFinished))
                            }
                        }, handleImageFailure(secondImageUrl, isLast, onFinished))
                    }
                }, handleImageFailure(mainImageUrl, isLast, onFinished))
            }
        }
    }

    /**
     * Medium layout shows only the main item, and its image request uses the whole widget area.
     */
    private fun createContentMedium(
            context: Context,
            isLast: Boolean,
            widgetId: Int,
            widthPx: Int,
            heightPx: Int,
            onFinished: (Boolean) -> (Unit)
    ): Single<Unit> {

        // Text and click intents are pushed before the image loads, so the widget shows content
        // even if the image never arrives.
        return dchContentReader.getWidgetMainContent().map { mainItemData ->
            val views = RemoteViews(context.packageName, R.layout.widget_medium)
            prepareMainItemView(context, views, mainItemData as DCHItem)
            updateWidget(context, widgetId, views)
            val mainWidth = ImageSelector.adjustWidth(widthPx, heightPx)
            val mainHeight = ImageSelector.adjustHeight(widthPx, heightPx)
            Log.d("Widget updater: Medium widget adjusted main=$mainWidth/$mainHeight (from $widthPx/$heightPx)")
            val mainImageUrl = mainItemData.getItemImage(context, dchSessionV2, imageSelector, mainWidth, mainHeight)?.url
            if (mainImageUrl != null) {
                FrescoImageLoader.load(mainImageUrl, context, { bitmap ->
                    views.setImageViewBitmap(R.id.widgetMainItemImage, bitmap)
                    updateWidget(context, widgetId, views)
                    if (isLast) {
                        onFinished(false)
                    }
                }, handleImageFailure(mainImageUrl, isLast, onFinished))
            }
        }
    }

    /**
     * Small layout shows the main item with its image above a fixed bottom text area.
     */
    private fun createContentSmall(
            context: Context,
            isLast: Boolean,
            widgetId: Int,
            widthPx: Int,
            heightPx: Int,
            onFinished: (Boolean) -> (Unit)
    ): Single<Unit> {

        return dchContentReader.getWidgetMainContent().map { item ->
            val views = RemoteViews(context.packageName, R.layout.widget_small)
            prepareMainItemView(context, views, item as DCHItem)
            updateWidget(context, widgetId, views)
            // The 50dp bottom area is subtracted from the image height. Example: heightPx 300 at
            // density 2 leaves 300 - 100 = 200px for the image.
            val bottomHeightPx = Views.dpToPx(50, context)
            val imageHeight = heightPx - bottomHeightPx
            val mainWidth = ImageSelector.adjustWidth(widthPx, imageHeight)
            val mainHeight = ImageSelector.adjustHeight(widthPx, imageHeight)
            Log.d("Widget updater: Small widget adjusted main=$mainWidth/$mainHeight (from bottom=$bottomHeightPx, base=$widthPx/$heightPx)")
            val mainImageUrl = item.getItemImage(context, dchSessionV2, imageSelector, mainWidth, mainHeight)?.url

            if (mainImageUrl != null) {
                FrescoImageLoader.load(mainImageUrl, context, { bitmap ->
                    views.setImageViewBitmap(R.id.widgetMainItemImage, bitmap)
                    updateWidget(context, widgetId, views)
                    if (isLast) {
                        onFinished(false)
                    }
                }, handleImageFailure(mainImageUrl, isLast, onFinished))
            }
        }
    }

    /**
     * Create a PendingIntent to open the app with the item's share URL as intent data. See
     *  [StartupActivity]
     */
    private fun prepareIntent(context:Context, item: DCHItem): PendingIntent {
        val promoIntent = Intent(context, StartupActivity::class.java)
        promoIntent.action = Intent.ACTION_VIEW
        // The item's share URL, with "widget" as the second argument, becomes the intent data that
        // StartupActivity receives.
        promoIntent.data = Uri.parse(item.shareUrl(language, "widget"))
        // Every item uses request code 0, but PendingIntents are matched with Intent.filterEquals,
        // which compares data. Different share URLs therefore give separate PendingIntents, and
        // FLAG_UPDATE_CURRENT refreshes an existing one with the same URL.
        return PendingIntent.getActivity(context, 0, promoIntent, PendingIntentHelper.immutable(PendingIntent.FLAG_UPDATE_CURRENT))
    }

    /**
     * Sets every relevant visibility explicitly, so the result does not depend on the layout
     * defaults. The type label is shown, and the live label and calendar button are hidden.
     */
    private fun prepareMainDefaultView(context: Context, views: RemoteViews, item: DCHItem) {
        views.setTextViewText(R.id.widgetMainItemTitle, HtmlPresenter.fromHtml(language, item.titleForItemView))
        views.setTextViewText(R.id.widgetMainItemTypeLabel, Strings.getRailsString(context, item.labelResource, dchSessionV2))
        setItemDate(views, R.id.widgetMainItemDate, item)
        views.setViewVisibility(R.id.widgetMainItemAddToCalendar, View.GONE)
        views.setViewVisibility(R.id.widgetMainItemTypeLabel, View.VISIBLE)
        views.setViewVisibility(R.id.widgetMainItemLabelLive, View.GONE)
        val promoIntent = prepareIntent(context, item)
        views.setOnClickPendingIntent(R.id.widgetMainTile, promoIntent)
    }

    /**
     * Shows the live status label. While the concert is not live, the date and an
     *  "add to calendar" button are shown; the tile itself opens the item.
     */
    private fun prepareMainLiveView(context: Context, views: RemoteViews, item: ConcertItemLive) {
        // The status gives both the label text and the broadcast that the calendar intent below is
        // built from.
        val liveStatus = item.liveConcertStatus()
        val liveLabel = liveStatus.getLabel(context, dchSessionV2)
        views.setTextViewText(R.id.widgetMainItemLabelLive, liveLabel)
        views.setTextViewText(R.id.widgetMainItemTitle, HtmlPresenter.fromHtml(language, item.titleForItemView))
        setItemDate(views, R.id.widgetMainItemDate, item)
        // This has to run after setItemDate, which makes the date visible; here it is hidden again
        // while the concert is live now.
        if (liveStatus.status.isLiveNow()) {
            views.setViewVisibility(R.id.widgetMainItemDate, View.GONE)
            views.setViewVisibility(R.id.widgetMainItemAddToCalendar, View.GONE)
        } else {
            views.setViewVisibility(R.id.widgetMainItemDate, View.VISIBLE)
            views.setViewVisibility(R.id.widgetMainItemAddToCalendar, View.VISIBLE)
        }
        views.setViewVisibility(R.id.widgetMainItemTypeLabel, View.GONE)
        views.setViewVisibility(R.id.widgetMainItemLabelLive, View.VISIBLE)

        val calendarIntent = DetailIntentHelper.createCalendarIntent(item, liveStatus.broadcast, language)
        // The calendar button and the tile get separate PendingIntents, so tapping the button adds
        // to the calendar while tapping elsewhere opens the item.
        val pendingCalendarIntent = PendingIntent.getActivity(context, 0, calendarIntent, PendingIntentHelper.immutable(PendingIntent.FLAG_UPDATE_CURRENT))
        views.setOnClickPendingIntent(R.id.widgetMainItemAddToCalendar, pendingCalendarIntent)
        val promoIntent = prepareIntent(context, item)
        views.setOnClickPendingIntent(R.id.widgetMainTile, promoIntent)
    }

    /**
     * Live concerts get the live label and calendar layout, and every other item type gets the
     * default main layout.
     */
    internal fun prepareMainItemView(context: Context, views: RemoteViews, item: DCHItem) {
        if (item is ConcertItemLive) {
            prepareMainLiveView(context, views, item)
        } else {
            prepareMainDefaultView(context, views, item)
        }
    }

    /**
     * The type label comes from item.itemType.labelResource, unlike the main view, which uses
     * item.labelResource.
     */
    internal fun prepareSecondItemView(context: Context, views: RemoteViews, item: DCHItem) {
        val typeLabel = Strings.getRailsString(context, item.itemType.labelResource, dchSessionV2)
        views.setTextViewText(R.id.widgetItem2Type, typeLabel)
        views.setTextViewText(R.id.widgetItem2Title, HtmlPresenter.fromHtml(language, item.titleForItemView))
        setItemDate(views, R.id.widgetItem2Date, item)
        val promoIntent = prepareIntent(context, item)
        views.setOnClickPendingIntent(R.id.widgetItem2Tile, promoIntent)
    }

    /**
     * Same as prepareSecondItemView, but it targets the third row's view ids.
     */
    internal fun prepareThirdItemView(context: Context, views: RemoteViews, item: DCHItem) {
        val typeLabel = Strings.getRailsString(context, item.itemType.labelResource, dchSessionV2)
        views.setTextViewText(R.id.widgetItem3Type, typeLabel)
        views.setTextViewText(R.id.widgetItem3Title, HtmlPresenter.fromHtml(language, item.titleForItemView))
        setItemDate(views, R.id.widgetItem3Date, item)
        val promoIntent = prepareIntent(context, item)
        views.setOnClickPendingIntent(R.id.widgetItem3Tile, promoIntent)
    }

    /**
     * Provide a failure handler closure for image loader calls
     */
    internal fun handleImageFailure(url: String, isLast: Boolean, onFinished: (Boolean) -> (Unit)): (Throwable) -> Unit {
        // The closure captures url and isLast, so each image load reports its own URL and only the
        // last widget finishes the callback.
        return { onImageLoadFailure(url, isLast, onFinished, it) }
    }

    /**
     * updateAppWidget replaces the widget's whole RemoteViews, so each push must carry all the
     * text, intents and bitmaps set so far.
     */
    internal fun updateWidget(context: Context, appWidgetId: Int, views: RemoteViews) {
        val manager = AppWidgetManager.getInstance(context)
        manager.updateAppWidget(appWidgetId, views)
    }

    /**
     * dispose is idempotent in Rx, so the field is not cleared. Fresco loads already started are
     * not tied to this disposable and still run their callbacks.
     */
    fun stop() {
        disposable?.dispose()
    }

    companion object {
        /**
         * Called once per widget, because each concatenated Single emits its own Unit.
         */
        fun onUpdateSuccess(type: ProviderType, result: Unit) {
            Log.d("Successfully finished updating $type")
        }

        /**
         * Concat stops at the first error, so widgets after the failing one are not updated in
         * this run. onFinished(true) signals the error.
         */
        fun onUpdateError(type: ProviderType, onFinished: (Boolean) -> (Unit), e: Throwable) {
            ErrorTracker.reportNonFatalException(Exception("Error loading widget content $type", e))
            onFinished(true)
        }

        /**
         * Image failures are reported but do not undo the text already pushed. Only the last
         * widget's failure ends the run with onFinished(false).
         */
        fun onImageLoadFailure(url: String, isLast: Boolean, onFinished: (Boolean) -> (Unit), throwable: Throwable) {
            ErrorTracker.reportNonFatalIfUnexpected(Exception("Failed to load widget image from $url", throwable))
            if (isLast) {
                onFinished(false)
            }
        }
    }
}
