/*
 * Shows a topic's header as the first row of a browse list, with a Compose header on top of
 * classic views. The header's label, name, image URL, share callback and vertical offset sit in
 * Compose state fields, so writing them recomposes the header. bind fills these fields and the
 * classic text and buttons. It also hooks a scroll listener on the activity's list so that
 * updatePosition keeps the offset current. The header image is picked after a post to the view,
 * because the choice depends on view.width. Cancelled picks stop that job, and other misses are
 * reported through the session.
 */
package com.dalladex.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.BaseActivity
import com.dalladex.compose.DchTheme
import com.dalladex.details.DetailIntentHelper
import androidx.compose.runtime.currentComposer
import com.dalladex.details.compose.TopicDetailHeaderKt
import com.dalladex.model.item.TopicItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.AndroidUtils
import com.dalladex.util.FixedImageTarget
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.ImageSelector
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Views
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class TopicHeaderViewHolder(
    val view: View,
    val parent: ViewGroup,
    val baseActivity: BaseActivity,
    val imageSelector: ImageSelector,
    val dchSessionV2: DCHSessionV2,
    composeView: ComposeView
) : RecyclerView.ViewHolder(view) {

    /**
     * Each delegated state field below is read inside composeHeader, so assigning it from bind or
     * selectHeaderImage triggers recomposition of the header.
     */
    private var topicLabel: String by mutableStateOf("")
    private var headerImageUrl: String by mutableStateOf("")
    private var topicName: String by mutableStateOf("")

    /**
     * Vertical offset in dp, written by updatePosition on every scroll callback.
     */
    private val yOffsetState = mutableIntStateOf(0)

    /**
     * Null hides the header's own share action; it is set only in the non-tablet branch when there
     * is no description and ScreenConfig reports a tablet layout.
     */
    private var onShareClick: (() -> Unit)? by mutableStateOf(null)

    /**
     * Kept so the next bind can detach the listener it replaces.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        /**
         * Inflates the topic layout without attaching it and finds the Compose host in it;
         * topicData is accepted but not used here.
         */
        fun create(
            parent: ViewGroup,
            baseActivity: BaseActivity,
            imageSelector: ImageSelector,
            dchSessionV2: DCHSessionV2,
            topicData: TopicItem
        ): TopicHeaderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.view_detail_topic_all, parent, false)

            val composeView = view.findViewById<ComposeView>(R.id.composeTopicHeader)
            return TopicHeaderViewHolder(view, parent, baseActivity, imageSelector, dchSessionV2, composeView)
        }
    }

    /**
     * The header content is set once per holder; later binds change only the state fields it
     * reads.
     */
    init {
        composeView.setContent {
            composeDchTheme()
        }
    }

    @Composable
    private fun composeHeader() {
        // State values are passed positionally, with the offset first turned into Dp and then read
        // back as its Float.
        TopicDetailHeaderKt.TopicDetailHeader_jIwJxvA(
            topicLabel,
            topicName,
            headerImageUrl,
            yOffsetState.value.dp.value, // Int -> Dp, passed as its Float
            onShareClick,
            null, currentComposer, 0, 32
        )
    }

    @Composable
    private fun composeDchTheme() {
        DchTheme {
            composeHeader()
        }
    }

    private fun openShareIntent(language: Language, topicData: TopicItem, browseType: BrowseType) {
        DetailIntentHelper.openShareBrowseItemIntent(baseActivity, language, topicData, browseType)
    }

    private fun onShareButtonClicked(shareButton: View, language: Language, topicData: TopicItem, browseType: BrowseType) {
        DetailIntentHelper.openShareBrowseItemIntent(baseActivity, language, topicData, browseType)
    }

    private fun onShareAltButtonClicked(shareAltButton: View, language: Language, topicData: TopicItem, browseType: BrowseType) {
        DetailIntentHelper.openShareBrowseItemIntent(baseActivity, language, topicData, browseType)
    }

    /**
     * The offset is the absolute gap between this row's top in the window and the app bar's
     * height. For example, a top of 100 px under a 168 px bar gives 68 px, which Views.pxToDp then
     * converts.
     */
    private fun updatePosition() {
        val location = IntArray(2)
        itemView.getLocationInWindow(location)

        val yOffset = kotlin.math.abs(location[1] - baseActivity.findViewById<ComposeView>(R.id.composeAppBar).height)
        yOffsetState.intValue = Views.pxToDp(yOffset, baseActivity)
    }

    /**
     * Asks the selector for a Standard variant sized to the view and stores its URL, or an empty
     * string if none is found.
     */
    private fun selectHeaderImage(topicData: TopicItem, coroutineScope: CoroutineScope) {
        val selectedImage: ImageSelector.SelectedImage?

        val imageTarget = FixedImageTarget.FcaDetailHero()
        // Missing variants become an empty list, so the selector still runs and reports a miss.
        val imageVariants = topicData.imageVariants?.get(ImageVariants.Type.Standard) ?: listOf()
        // The view width, in dp, is used for both size arguments.
        val fixedImageSize = imageTarget.getFixedImageSizeFrom(Views.pxToDp(view.width, baseActivity), Views.pxToDp(view.width, baseActivity), baseActivity.resources.displayMetrics.density)
        val requestedImageResult = imageSelector.selectImageVariantForResolution(
            imageVariants, fixedImageSize.widthPx, fixedImageSize.heightPx,
            "${topicData.name} ${topicData.id}"
        )

        // A cancellation cancels the scope passed in and returns early, leaving headerImageUrl
        // unchanged. Any other failure is sent to the session as NoMatchFound, on a fresh
        // background scope.
        requestedImageResult.exceptionOrNull()?.let { exception ->
            if(exception is CancellationException) {
                coroutineScope.cancel()
                return
            }

            CoroutineScope(Dispatchers.Default).launch {
                val deviceResolution = AndroidUtils.deviceResolution(baseActivity)
                val appResolution = AndroidUtils.appResolution(baseActivity)
                dchSessionV2.sendNoImageVariantFoundError(
                    imageVariants,
                    (exception as ImageSelector.NoMatchFound).calculatedAspectRatio,
                    deviceResolution,
                    appResolution,
                )
            }
        }
        // Null for any failure, otherwise the chosen image.
        val requestedImageData = if(requestedImageResult.isFailure) null else requestedImageResult.getOrNull()
        (requestedImageData as? ImageSelector.FallbackImage)?.let { fallbackImage ->
            CoroutineScope(Dispatchers.Default).launch {
                val deviceResolution = AndroidUtils.deviceResolution(baseActivity)
                val appResolution = AndroidUtils.appResolution(baseActivity)
                dchSessionV2.sendNoImageVariantFoundError(
                    imageVariants,
                    (fallbackImage as ImageSelector.FallbackImage).calculatedAspectRatio,
                    deviceResolution,
                    appResolution,
                )
            }
        }

        selectedImage = requestedImageData
        headerImageUrl = selectedImage?.url ?: ""
        return
    }

    /**
     * Safe to call again for a new topic: the old scroll listener is swapped out and every state
     * field is rewritten.
     */
    fun bind(
        topicData: TopicItem,
        browseType: BrowseType,
        language: Language,
        tabletView: Boolean
    ) {
        val browseDetailAllContainer = baseActivity.findViewById<RecyclerView>(R.id.browseDetailAllContainer)
        // Without this removal, each rebind would add another listener that keeps updating this
        // holder.
        scrollListener?.let {
            browseDetailAllContainer.removeOnScrollListener(it)
        }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updatePosition()
            }
        }
        browseDetailAllContainer.addOnScrollListener(scrollListener!!)
        // Sets the offset once now, so it is correct before the first scroll.
        updatePosition()

        // The launched block only posts to the view, so selectHeaderImage runs on the main thread
        // with the coroutine as its scope.
        baseActivity.lifecycleScope.launch(Dispatchers.Default) {
            view.post {
                selectHeaderImage(topicData, this)
            }
        }

        val detailTopicDescription = view.findViewById<TextView>(R.id.detailTopicDescription)
        val detailTopicShareButton = view.findViewById<Button>(R.id.detailTopicShareButton)
        val detailTopicShareButtonAlt = view.findViewById<Button>(R.id.detailTopicShareButtonAlt)
        val detailTopicSectionLabel = view.findViewById<TextView>(R.id.detailTopicSectionLabel)

        topicLabel = topicData.getLabel(baseActivity).orEmpty()
        topicName = topicData.name.orEmpty()

        // Computed but not read later in this method.
        val screenWidthDp = Views.pxToDp(baseActivity.resources.displayMetrics.widthPixels, baseActivity)
        detailTopicSectionLabel.text = baseActivity.getRailsString(browseType.sectionLabelRes)

        // Tablet view hides the description and both buttons, and attaches no click listeners.
        if (tabletView) {
            detailTopicDescription?.visibility = View.GONE
            detailTopicShareButton?.visibility = View.GONE
            detailTopicShareButtonAlt?.visibility = View.GONE
        } else {
            val description = topicData.description
            // With a description, the classic share button is shown and the Compose share action
            // is cleared.
            if (description != null) {
                detailTopicDescription.text = HtmlPresenter.fromHtml(language, description)
                detailTopicShareButton.visibility = View.VISIBLE
                onShareClick = null
            } else {
                // With no description, only a tablet layout moves sharing into the Compose header
                // and hides the classic button.
                if (ScreenConfig.isTabletLayout(view.context)) {
                    onShareClick = { openShareIntent(language, topicData, browseType) }
                    detailTopicDescription.visibility = View.GONE
                    detailTopicShareButton.visibility = View.GONE
                } else {
                    detailTopicDescription.visibility = View.GONE
                }
            }

            // Listeners are set even when their buttons are hidden; all three share paths open the
            // same share intent.
            detailTopicShareButton?.setOnClickListener { onShareButtonClicked(it, language, topicData, browseType) }
            detailTopicShareButtonAlt?.setOnClickListener { onShareAltButtonClicked(it, language, topicData, browseType) }
        }
    }

}
