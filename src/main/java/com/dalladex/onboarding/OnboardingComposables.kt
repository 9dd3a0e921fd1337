/*
 * Shows a six-page onboarding carousel over a full-screen background image, with a control layer
 * on top. FullScreenOnboarding owns the pager state and three saveable flags that drive an entry
 * animation. When no trialPageIndex is given, a cover is hidden first and, after
 * FIRST_ANIM_DURATION_MS, the slides and controls are revealed; otherwise everything shows at once
 * on the given page. SlidePager builds each page from a SlideData headline, description and
 * graphic, and darkens the pager during a swipe. Page changes are reported through onSlideChange,
 * and each button callback passes the page shown at the moment of the tap.
 */
package com.dalladex.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dalladex.R
import com.dalladex.compose.BreakPoint
import com.dalladex.compose.Breakpoints
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delay in milliseconds between hiding the cover and revealing the slides; it is also passed to
 * the foreground as its first animation duration.
 */
private const val FIRST_ANIM_DURATION_MS = 700
/**
 * Passed to the foreground as its second animation duration; nothing else in this file reads it.
 */
private const val SECOND_ANIM_DURATION_MS = 300

@Composable
fun FullScreenOnboarding(
    onClose: (Int) -> Unit,
    onLogin: (Int) -> Unit,
    onRegister: (Int) -> Unit,
    onSlideChange: (Int) -> Unit,
    startText: String?,
    priceText: String?,
    trialMonths: Int?,
    trialPageIndex: Int?
) {
    // Inspection mode, as in Compose previews, counts as reduced motion: the cover starts hidden
    // and the content starts visible, so the flags begin in their final state.
    val reduceMotion = LocalInspectionMode.current
    // True when no trialPageIndex is supplied; that case plays the entry animation, opens on page
    // 0 and is passed on as isTrialAvailable.
    val isFinalSlide = trialPageIndex == null
    var isYellowCoverShown by rememberSaveable { mutableStateOf(!reduceMotion && isFinalSlide) }
    var showForeground by rememberSaveable { mutableStateOf(reduceMotion || !isFinalSlide) }
    // The register text starts hidden only in the animated case. The page collector below turns it
    // on once page 5 is reached, and nothing turns it off again.
    var showRegisterText by rememberSaveable { mutableStateOf(!isFinalSlide)}
    val initialPage = trialPageIndex ?: 0
    // Six pages, indexes 0 to 5, which match the six cases in SlidePager.
    val pagerState = rememberPagerState(initialPage = initialPage) { 6 }
    val coroutineScope = rememberCoroutineScope()

    if(isFinalSlide) {
        // hide the yellow cover, then reveal the foreground
        LaunchedEffect(true) {
            // The effect is keyed on a constant, so it starts once when this composable enters
            // composition. Because the flags are saveable, a re-run after recreation only
            // reapplies the same end state.
            isYellowCoverShown = false
            delay(FIRST_ANIM_DURATION_MS.toLong())
            showForeground = true
        }
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page when collection starts and again on each change, so
        // the initial page is reported too. For example, opening on page 3 and swiping forward
        // once reports 3 and then 4.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page == 5) {
                showRegisterText = true
            }
            onSlideChange(page)
        }
    }

    // Children draw in order: background image, then the pager, then the foreground controls on
    // top.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = R.drawable.onboarding_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        SlidePager(
            isVisible = showForeground,
            pagerState = pagerState,
            startText = startText,
            priceText = priceText,
            trialMonths = trialMonths
        )

        // The cover flag is passed as showForeground and the reveal flag as showContent; every
        // callback reads pagerState.currentPage when it is invoked.
        OnboardingForeground(
            onClose = {
                onClose(pagerState.currentPage)
            },
            onNext = {
                val page = pagerState.currentPage
                coroutineScope.launch {
                    // animateScrollToPage suspends, so it runs in the remembered scope. The page
                    // is read before the launch, so the target is one past the page shown at tap
                    // time, reached with a decelerating tween.
                    pagerState.animateScrollToPage(
                        page.plus(1).coerceAtMost(6), animationSpec = tween(easing = LinearOutSlowInEasing)
                    )
                }
            },
            onLogin = {
                      onLogin(pagerState.currentPage)
            },
            onRegister = {
                onRegister(pagerState.currentPage)
            },
            showForeground = isYellowCoverShown,
            showRegisterText = showRegisterText,
            showContent = showForeground,
            firstDurationMs = FIRST_ANIM_DURATION_MS,
            secondDurationMs = SECOND_ANIM_DURATION_MS,
            pageCount = pagerState.pageCount,
            currentPage = pagerState.currentPage,
            isTrialAvailable = isFinalSlide,
        )
    }
}

/**
 * trialPageIndex = 3 skips the entry animation and opens the pager on page 3 with the text already
 * visible.
 */
@Preview
@Composable
fun FullScreenOnboardingPreview() {
    FullScreenOnboarding(
        onClose = { _: Int -> },
        onLogin = { _: Int ->},
        onRegister = { _: Int -> },
        onSlideChange = { _: Int ->},
        startText = null,
        priceText = null,
        trialMonths = null,
        trialPageIndex = 3,
    )
}

/**
 * Draws one page: the graphic, a gradient that fades into a dark bottom band, and the headline and
 * description above that band. The modifier parameter goes to the graphic boxes and the gradient,
 * not to the outer Box.
 */
@Composable
private fun Slide(
    modifier: Modifier = Modifier,
    data: SlideData,
    isVisible: Boolean
){
    val maxBoxWidth = LocalConfiguration.current.screenWidthDp
    // In tablet layout the graphic sits behind the whole slide, including the band. On phones it
    // stays in the space above the band.
    val isTablet = Breakpoints.useTabletLayout(maxBoxWidth)

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {

        // Tablet image placement
        if (isTablet) {
            Box(modifier = modifier.fillMaxSize()) {
                data.graphics()
            }
        }

        // The weighted top box takes whatever height the bottom band leaves.
        Column {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Max)
            ) {
                // Phone image placement
                if (!isTablet) {
                    Box(modifier = modifier.fillMaxSize())
                    { data.graphics() }
                }

                // Tablet stops end at the same translucent tone as the tablet band, and phone
                // stops end fully opaque like the phone band, so each gradient meets its band in
                // the same colour.
                val colorStops =
                    if (isTablet) {
                        arrayOf(
                            0f to Color(0x000C0C0C),
                            0.41f to Color(0x680C0C0C),
                            1f to Color(0xCC0C0C0C)
                        )
                    } else {
                        arrayOf(
                            0f to Color(0x000C0C0C),
                            0.52f to Color(0x850C0C0C),
                            1f to Color(0xFF0C0C0C)
                        )
                    }
                val screenHeightDp = LocalConfiguration.current.screenHeightDp

                // Aligned to the bottom of the top box. It is 120 dp tall on screens under 650 dp
                // high and 170 dp otherwise; for example, a 640 dp screen gets 120 dp.
                Box(
                    modifier = modifier
                        .background(Brush.verticalGradient(*colorStops))
                        .height(if (screenHeightDp < 650) 120.dp else 170.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            }

            // Band under the text: opaque and 226 dp on phones, translucent and 140 dp on tablets,
            // in both cases grown by the navigation bar inset.
            Box(
                modifier = Modifier
                    .background(if (isTablet) Color(0xCC0C0C0C) else Color(0xFF0C0C0C))
                    .height(if (!isTablet) 226.dp else 140.dp)
                    .navigationBarsPadding()
                    .fillMaxWidth()
            )
        }

        // Text fades in over 300 ms when isVisible turns true. It disappears at once when
        // isVisible turns false, because there is no exit transition.
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = ExitTransition.None
        ) {
            val breakpoint = Breakpoints.getBreakpoint(LocalConfiguration.current.screenWidthDp)
            // Horizontal text padding per breakpoint
            val paddingValues: Dp =
                when (breakpoint) {
                    BreakPoint.X_SMALL, BreakPoint.SMALL -> 20.dp
                    BreakPoint.MEDIUM -> 126.dp
                    BreakPoint.LARGE -> 358.dp
                    BreakPoint.X_LARGE -> 406.dp
                }

            // Screens taller than 750 dp get 182 dp of bottom padding, others 158 dp, on top of
            // the navigation bar inset.
            val paddingBottomValue: Dp = if (LocalConfiguration.current.screenHeightDp > 750) 182.dp else 158.dp

            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = paddingValues)
                    .padding(bottom = paddingBottomValue)
            ) {
                Text(
                    text = data.headline,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    color = colorResource(id = com.dalladex.base.R.color.dch_color_golden),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black,
                            offset = Offset(1f, 2f),
                            blurRadius = 3f
                        )
                    )
                )

                Text(
                    text = data.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 1.31.em,
                    maxLines =
                        if(breakpoint > BreakPoint.MEDIUM) 3 else
                            if(breakpoint == BreakPoint.MEDIUM) 4 else
                                5,
                    minLines =
                        if(breakpoint > BreakPoint.MEDIUM) 2 else
                            if(breakpoint == BreakPoint.MEDIUM) 3 else
                                4
                )
            }
        }
    }
}

/**
 * Hosts the six slides in a HorizontalPager that share one visibility flag, so every slide's text
 * appears together. It also lays a black dimming layer over the pager.
 */
@Composable
private fun SlidePager(
    isVisible: Boolean,
    pagerState: PagerState,
    startText: String?,
    priceText: String?,
    trialMonths: Int?
) {
    Box {
        // This is the last slide's description. With all three values present, the plural form is
        // chosen by trialMonths and its placeholders are filled: priceText goes into the
        // intro-price slot, startText into the price slot and the month count into the month slot.
        // For trialMonths = 3, "3" replaces the month placeholder. With only startText, the
        // simpler after-trial string gets the price. Otherwise only the base description is used.
        val slideSixText =
            if(priceText != null && startText != null && trialMonths != null) {
                stringResource(R.string.DCH_onboarding_product_feature_trial_description)  +
                        pluralStringResource(R.plurals.DCH_access_price_after_free_trial_with_pay_as_you_go_intro_offer,
                            trialMonths
                        ).replace("%{intro_price}", priceText).replace("%{number_of_months}", trialMonths.toString()).replace("%{price}", startText)
            } else if(startText != null) {
                stringResource(R.string.DCH_onboarding_product_feature_trial_description) +
                         stringResource(R.string.DCH_access_price_after_free_trial)
                            .replace("%{price}", startText)
            } else {
                stringResource(R.string.DCH_onboarding_product_feature_trial_description)
            }

        // Each page passes its graphic as a lambda, so the image is composed inside Slide, where
        // phone or tablet placement is decided.
        HorizontalPager(state = pagerState) { page ->
            when (page) {
                0 -> Slide(
                    data = SlideData(
                        stringResource(R.string.DCH_onboarding_product_feature_start_title),
                        stringResource(R.string.DCH_onboarding_product_feature_start_description)
                    ) {
                        Image(painter = painterResource(id = R.drawable.onboarding_start), contentDescription = null)
                    },
                    isVisible = isVisible
                )
                1 -> Slide(
                    data = SlideData(
                        stringResource(R.string.DCH_onboarding_product_feature_archive_title),
                        stringResource(R.string.DCH_onboarding_product_feature_archive_qualities_description)
                    ) {
                        Image(painter = painterResource(id = R.drawable.onboarding_archive), contentDescription = null)
                    },
                    isVisible = isVisible
                )
                2 -> Slide(
                    data = SlideData(
                        stringResource(R.string.DCH_onboarding_product_feature_live_title),
                        stringResource(R.string.DCH_onboarding_product_feature_live_description)
                    ) {
                        Image(painter = painterResource(id = R.drawable.onboarding_live), contentDescription = null)
                    },
                    isVisible = isVisible
                )
                3 -> Slide(
                    data = SlideData(
                        stringResource(R.string.DCH_onboarding_product_feature_multi_device_title),
                        stringResource(R.string.DCH_onboarding_product_feature_multi_device_description)
                    ) {
                        Image(painter = painterResource(id = R.drawable.onboarding_multi_device), contentDescription = null)
                    },
                    isVisible = isVisible
                )
                4 -> Slide(
                    data = SlideData(
                        stringResource(R.string.DCH_onboarding_product_feature_offline_title),
                        stringResource(R.string.DCH_onboarding_product_feature_offline_description)
                    ) {
                        Image(painter = painterResource(id = R.drawable.onboarding_offline), contentDescription = null)
                    },
                    isVisible = isVisible
                )
                // The last slide uses the price-dependent description built above.
                5 -> Slide(
                    data = SlideData(
                        stringResource(R.string.DCH_onboarding_product_feature_trial_title),
                        slideSixText
                    ) {
                        Image(painter = painterResource(id = R.drawable.onboarding_trial), contentDescription = null)
                    },
                    isVisible = isVisible
                )
            }
        }

        // currentPageOffsetFraction lies between -0.5 and 0.5, so doubling its absolute value
        // gives an alpha from 0 when settled to 1 half-way through a swipe. For example, an offset
        // of 0.25 gives alpha 0.5.
        val fraction = (abs(pagerState.currentPageOffsetFraction)) * 2f

        // Drawn after the pager, so it covers the slides but stays below the foreground that
        // FullScreenOnboarding layers on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = fraction))
        )
    }
}
