/*
 * Renders a four-step promotional modal for a new season: an offer screen, an address
 * confirmation, an address editor and an order confirmation. The caller owns the page state, an
 * integer that selects the step. NewSeasonPromoModal reads the screen width to choose a layout. On
 * tablet each page sits inside a rounded TabletDialog and page changes animate; on phone pages are
 * emitted directly and switch without animation. Buttons only forward to callbacks the caller
 * passes in, so moving between steps depends on the caller updating the page state.
 */
package com.dalladex.promo

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchPrimaryButton
import com.dalladex.compose.VideoComposableWithImageFallback
import com.dalladex.compose.dchSpacing
import com.dalladex.databinding.ViewPromoNewSeason4ConfirmationBinding
import com.dalladex.details.DetailIntentHelper

/**
 * Recomposes when page.value changes and maps 1 to the offer, 2 to ConfirmAddress, 3 to
 * EditAddress and 4 to BrochureOrderConfirmed; any other value renders nothing because neither
 * when has an else branch. Callbacks differ per page: page 2's cancel calls onCloseClick, page 3's
 * cancel calls onCancelUpdateAddressClick, and page 4's close calls onCancelClick. The offer's
 * order button calls onGoToAddressOverviewClick, while page 2's confirm calls onOrderClick.
 */
@Composable
fun NewSeasonPromoModal(
    page: State<Int>,
    userName: String,
    userAddress: String,
    isAddressComplete: Boolean,
    onGoToAddressOverviewClick: () -> Unit = {},
    onUpdateAddressClick: () -> Unit = {},
    onCancelUpdateAddressClick: () -> Unit,
    onUpdateAddressSuccess: () -> Unit,
    onCancelClick: () -> Unit = {},
    onOrderClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onDenyClick: () -> Unit,
    makeNonBreakingHyphens: (String) -> String,
    baseActivity: BaseActivity
) {
    // The configuration's first locale becomes the language, which only decides whether the tablet
    // offer dialog needs extra height.
    val context = LocalConfiguration.current
    val language = Language.from(context.locales[0])
    // Breakpoints decides from the width in dp; BrochureOrderConfirmed repeats the same check, so
    // both agree for a given configuration.
    val tabletLayout = Breakpoints.useTabletLayout(context.screenWidthDp)

    if (tabletLayout) {
        // The transition is keyed on the page number, so going from page 1 to page 2 animates the
        // old dialog out and the new one in, while setting the same page again changes nothing.
        AnimatedContent(targetState = page.value) { targetPage ->
            when (targetPage) {
                // The offer dialog is 480 dp high when isTooLarge is true (Spanish, Japanese,
                // Korean), otherwise 430 dp; pages 2 to 4 pass no size and wrap their content. Its
                // close X is tinted black to stand out over the video background.
                1 -> TabletDialog(
                    modifier = Modifier.height(if (language.isTooLarge()) 480.dp else 430.dp),
                    onCloseCrossClick = onCancelClick,
                    closeTint = Color.Black
                ) {
                    TabletPromo(
                        onOrderClick = onGoToAddressOverviewClick, onDenyClick = onDenyClick,
                        makeNonBreakingHyphens = makeNonBreakingHyphens
                    )
                }

                // Pages 2 to 4 hide TabletDialog's close X, so the onCloseCrossClick passed to
                // them is not invoked; closing happens through each page's own buttons.
                2 -> TabletDialog(
                    onCloseCrossClick = onCancelClick,
                    isCloseXVisible = false
                ) {
                    ConfirmAddress(
                        userName = userName,
                        userAddress = userAddress,
                        isAddressComplete = isAddressComplete,
                        onUpdateAddressClick = onUpdateAddressClick,
                        onConfirmClick = onOrderClick,
                        onCancelClick = onCloseClick
                    )
                }

                3 -> TabletDialog(
                    onCloseCrossClick = onCancelUpdateAddressClick,
                    isCloseXVisible = false
                ) {
                    EditAddress(
                        baseActivity = baseActivity,
                        onUpdateAddressSuccess = onUpdateAddressSuccess,
                        onCancelClick = onCancelUpdateAddressClick
                    )
                }

                4 -> TabletDialog(
                    onCloseCrossClick = onCancelClick,
                    isCloseXVisible = false
                ) {
                    BrochureOrderConfirmed(
                        onCloseClick = onCancelClick, activity = baseActivity,
                        makeNonBreakingHyphens = makeNonBreakingHyphens,
                    )
                }
            }
        }
    } else {
        // Phone layout has no dialog frame, so each page takes whatever space the caller gives
        // this composable.
        when (page.value) {
            1 -> PhonePromo(
                onOrderClick = onGoToAddressOverviewClick,
                onCancelClick = onCancelClick,
                onDenyClick = onDenyClick,
                makeNonBreakingHyphens = makeNonBreakingHyphens
            )

            2 -> ConfirmAddress(
                userName = userName,
                userAddress = userAddress,
                isAddressComplete = isAddressComplete,
                onUpdateAddressClick = onUpdateAddressClick,
                onConfirmClick = onOrderClick,
                onCancelClick = onCloseClick
            )

            3 -> EditAddress(
                baseActivity = baseActivity,
                onUpdateAddressSuccess = onUpdateAddressSuccess,
                onCancelClick = onCancelUpdateAddressClick
            )

            4 -> BrochureOrderConfirmed(
                onCloseClick = onCancelClick,
                activity = baseActivity,
                makeNonBreakingHyphens = makeNonBreakingHyphens
            )
        }
    }
}

/**
 * Layers the promo text and buttons over a full-bleed background; PromoForeground is the later
 * child in the Box, so it draws on top.
 */
@Composable
private fun PhonePromo(
    onOrderClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDenyClick: () -> Unit,
    makeNonBreakingHyphens: (String) -> String
) {
    Box {
        // In a Compose preview (inspection mode) the video composable is replaced by the static
        // fallback image, stretched with FillBounds to cover the box.
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(id = R.drawable.new_season_bg_phone_fallback),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        } else {
            VideoComposableWithImageFallback(
                resId = R.raw.new_season_background_s,
                fallbackId = R.drawable.new_season_bg_phone_fallback
            )
        }
        PromoForeground(onOrderClick, onCancelClick, onDenyClick, makeNonBreakingHyphens)
    }
}

/**
 * Phone foreground stacks top to bottom: a transparent app bar with a close icon, then overline,
 * headline, description, illustration, order button and an underlined decline link.
 */
@Composable
private fun PromoForeground(
    onOrderClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onDenyClick: () -> Unit,
    makeNonBreakingHyphens: (String) -> String
) {
    // The bottom padding keeps the decline link off the screen edge; the top padding gives the bar
    // its spacing, since the bar's own insets are zeroed below.
    Column(modifier = Modifier.padding(top = 24.dp, bottom = 34.dp)) {
        // The title is empty, so only the close icon shows, and it calls onCancelClick.
        // WindowInsets(0.dp) stops the bar from adding system-bar padding, and the transparent
        // container lets the background show through.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onCancelClick) {
                    Icon(
                        painter = painterResource(id = R.drawable.dch_icon_action_close_view),
                        contentDescription = null
                    )
                }
            },
            windowInsets = WindowInsets(0.dp),
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
        // The texts and buttons take their natural heights first, and the weighted illustration
        // below gets the height that remains.
        Column(
            modifier = Modifier.padding(horizontal = dchSpacing.current.screenEdge),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.DCH_offer_new_season_modal_start_overline),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                textAlign = TextAlign.Start,
                lineHeight = 1.25.em,
            )
            Text(
                text = stringResource(id = R.string.DCH_offer_new_season_modal_start_headline),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                textAlign = TextAlign.Start,
                lineHeight = 1.25.em,
            )
            Text(
                text = makeNonBreakingHyphens(
                    stringResource(id = R.string.DCH_offer_new_season_modal_start_description)
                ),
                modifier = Modifier.padding(top = 16.dp, bottom = 18.dp),
                lineHeight = 1.31.em,
            )
            // weight(1f) gives the illustration whatever vertical space the other children leave,
            // so its height changes with the screen height.
            Image(
                painter = painterResource(id = R.drawable.dch_promo_new_season_modal),
                contentDescription = null,
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .weight(1f),
            )
            DchPrimaryButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.DCH_offer_new_season_modal_button_order),
                onOrderClick
            )
            // ClickableText passes the tapped character offset, which is ignored: a tap anywhere
            // on the text calls onDenyClick.
            ClickableText(
                text = AnnotatedString(stringResource(id = R.string.DCH_offer_new_season_modal_button_decline)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                style = TextStyle(
                    fontSize = 16.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    lineHeight = 1.31.em,
                ),
                onClick = { onDenyClick() }
            )
        }
    }
}

/**
 * Rounded frame for tablet pages. It clips the caller's modifier to a 28 dp rounded shape, draws
 * the content, then optionally overlays a close button at the Box's default top-start position.
 */
@Composable
private fun TabletDialog(
    modifier: Modifier = Modifier,
    closeTint: Color = Color.White,
    isCloseXVisible: Boolean = true,
    onCloseCrossClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The clip comes after the caller's modifier, so a size passed in, as for page 1, sets the
    // bounds whose corners are cut.
    Box(modifier = modifier.clip(RoundedCornerShape(28.dp))) {
        content()
        // The button is drawn after the content so it sits above it. The 12 dp outer padding plus
        // 8 dp icon padding keep the icon away from the rounded corner.
        if (isCloseXVisible) {
            IconButton(
                onClick = onCloseCrossClick,
                modifier = Modifier.padding(12.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.dch_icon_action_close_view),
                    contentDescription = null,
                    tint = closeTint,
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }
}

/**
 * Tablet offer content. It emits the background and the Row as siblings without a wrapper of its
 * own, so the enclosing TabletDialog Box is what layers the Row over the background.
 */
@Composable
internal fun TabletPromo(
    onOrderClick: () -> Unit = {},
    onDenyClick: () -> Unit,
    makeNonBreakingHyphens: (String) -> String
) {
    // Same inspection-mode swap as the phone version, here using the tablet fallback drawable.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(id = R.drawable.new_season_bg_tablet_fallback),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    } else {
        // Medium video with its own 16 dp corner clip inside the dialog's 28 dp clip.
        VideoComposableWithImageFallback(
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
            resId = R.raw.new_season_background_m,
            fallbackId = R.drawable.new_season_bg_phone_fallback,
        )
    }
    // Text column on the left and illustration on the right, both vertically centered within the
    // full dialog height.
    Row(modifier = Modifier.fillMaxHeight(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column the row width left after the fixed-width image is
        // measured.
        Column(
            modifier = Modifier
                .weight(1f)
                .width(346.dp)
                .padding(vertical = 59.dp)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.DCH_offer_new_season_modal_start_overline),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                textAlign = TextAlign.Start,
                lineHeight = 1.25.em,
            )
            Text(
                text = stringResource(id = R.string.DCH_offer_new_season_modal_start_headline),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                textAlign = TextAlign.Start,
                lineHeight = 1.25.em,
            )
            Text(
                text = makeNonBreakingHyphens(
                    stringResource(id = R.string.DCH_offer_new_season_modal_start_description)
                ),
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                fontSize = 16.sp,
                lineHeight = 1.31.em,
            )
            DchPrimaryButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.DCH_offer_new_season_modal_button_order),
                onOrderClick
            )
            ClickableText(
                text = AnnotatedString(stringResource(id = R.string.DCH_offer_new_season_modal_button_decline)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                style = TextStyle(
                    fontSize = 16.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    lineHeight = 1.31.em,
                ),
                onClick = { onDenyClick() }
            )
        }
        // Fixed 298 dp width. The vertical and end padding keep the image inside the dialog's
        // edges.
        Image(
            painter = painterResource(id = R.drawable.dch_promo_new_season_modal),
            contentDescription = null,
            modifier = Modifier
                .width(298.dp)
                .padding(vertical = 49.dp)
                .padding(end = 24.dp)
        )
    }
}

/**
 * Languages whose offer text needs the taller 480 dp tablet dialog; any other Language returns
 * false and gets 430 dp.
 */
private fun Language.isTooLarge(): Boolean = this == Language.Spanish || this == Language.Japanese || this == Language.Korean

/**
 * Previews an empty 760 by 590 dp TabletDialog, showing only the rounded clip and the black close
 * button.
 */
@Preview(showSystemUi = true)
@Composable
private fun TabletModalPreview() {
    TabletDialog(
        modifier = Modifier.size(760.dp, 590.dp),
        onCloseCrossClick = {},
        closeTint = Color.Black,
        content = {}
    )
}

/**
 * Order-confirmed page: a transparent app bar above a View-based layout inflated through view
 * binding. The bar's close icon calls navigateBack with the activity. The layout's close button
 * calls onCloseClick, and its share button goes to DetailIntentHelper.
 */
@Composable
internal fun BrochureOrderConfirmed(onCloseClick: () -> Unit, activity: BaseActivity, makeNonBreakingHyphens: (String) -> String) {
    // Same tablet check as NewSeasonPromoModal; here it only changes the bar's padding and the
    // view's sizing.
    val isTablet = Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)
    Column(modifier = Modifier.background(color = colorResource(id = com.dalladex.base.R.color.dch_v2_background_main))) {

        // On tablet the bar gets 8 dp padding and the main background color behind it; on phone it
        // gets no extra modifier.
        TopAppBar(title = {},
            modifier = if (isTablet) Modifier
                .padding(8.dp)
                .background(color = colorResource(id = com.dalladex.base.R.color.dch_v2_background_main))
            else Modifier,
            navigationIcon = {
                IconButton(onClick = { navigateBack(activity) }) {
                    Icon(
                        painter = painterResource(id = R.drawable.dch_icon_action_close_view),
                        contentDescription = null
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent))
        // The factory runs when the view is inflated, so the text rewrite and click listeners are
        // set up then, not on each recomposition. On phone the view fills the screen; on tablet it
        // wraps its content.
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                ViewPromoNewSeason4ConfirmationBinding.inflate(inflater, parent, attachToParent).apply {
                    // The description comes from the inflated layout's text. It is converted to a
                    // String and passed through makeNonBreakingHyphens before being written back.
                    val descTextView = dchNewSeasonConfirmationDescription
                    val text = descTextView.text
                    descTextView.setText(makeNonBreakingHyphens(text.toString()))
                    dchNewSeasonConfirmationCloseButton.setOnClickListener { onCloseClick() }
                    // Hands the activity to DetailIntentHelper.openShareNewSeasonPromoIntent.
                    dchNewSeasonConfirmationShareButton.setOnClickListener {
                        DetailIntentHelper.openShareNewSeasonPromoIntent(activity)
                    }
                }
            },
            modifier = if (isTablet) Modifier else Modifier.fillMaxSize()
        )
    }
}
