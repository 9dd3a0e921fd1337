/*
 * Shows a full-screen promotional overlay with a looping crossfade slideshow across the top, a
 * sticker image in the top-right corner, and a gradient that leads into a bottom block holding
 * headline text, a two-part description, a primary button and a close link. ImageSlideshow runs
 * the images from a coroutine loop and reports index changes and finished cycles through callbacks
 * that PhaseTwoMobileOverlay passes through from its caller. Button and close actions go straight
 * to the caller's lambdas, and the only state kept here is the slideshow's position and fade.
 */
package com.dalladex.promo.earlybird

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalladex.R
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchColor
import com.dalladex.compose.DchPrimaryButton
import com.dalladex.compose.LocalDchSpacing
import kotlinx.coroutines.delay

/**
 * A band 170dp tall that fades from transparent at the top through DchColor.stone50 at the
 * midpoint to DchColor.stone at the bottom edge. That bottom color matches the background of the
 * content column below it, so the slideshow blends into the solid block.
 */
@Composable
private fun BottomGradient(
    modifier: Modifier = Modifier
) {
    val gradient = Brush.verticalGradient(
        colorStops = arrayOf(
            0f to Color.Transparent,
            0.5f to DchColor.stone50,
            1f to DchColor.stone
        )
    )

    Box(
        modifier = modifier
            .height(170.dp)
            .fillMaxWidth()
            .background(gradient)
    )
}

/**
 * Stacks two images: the current one is drawn opaque and the next one sits over it with an
 * animated alpha. Each round waits 4 seconds, fades the top layer in over 300ms, then promotes the
 * next index to current and resets alpha to 0. The indices change before the reset, so the top
 * layer is cleared only once the bottom layer already shows the same drawable and the swap is not
 * visible.
 */
@Composable
private fun ImageSlideshow(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.None,
    onImageIndexUpdate: (Int) -> Unit,
    onFullImageCycleComplete: () -> Unit,
) {
    // The list order sets the display order. An empty list would make 1 % images.size throw, and a
    // single entry shows the same image on both layers.
    val images = listOf(
        R.drawable.phase_two_1,
        R.drawable.phase_two_2,
        R.drawable.phase_two_3,
        R.drawable.phase_two_4,
        R.drawable.phase_two_5,
        R.drawable.phase_two_6,
        R.drawable.phase_two_7,
        R.drawable.phase_two_8
    )

    // The indices are saved across recreation, but alpha is not. After a restore the effect
    // restarts from alpha 0 with a fresh 4-second wait on the saved pair.
    var currentIndex by rememberSaveable { mutableIntStateOf(0) }
    // Taking the value modulo the size keeps it in range. With a single image it is 0, the same as
    // currentIndex.
    var nextIndex by rememberSaveable { mutableIntStateOf(1 % images.size) }
    val alpha = remember { Animatable(0f) }

    // Keyed on Unit, so the loop starts once when the slideshow enters composition and is
    // cancelled when it leaves. The first wait and fade run before the loop, so index 0 shows for
    // 4 seconds and is never reported through onImageIndexUpdate.
    LaunchedEffect(Unit) {
        delay(4_000)
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(300, easing = FastOutSlowInEasing)
        )

        // Trace with 8 images, starting at 0/1: each pass advances both indices by one. After the
        // fade onto index 0, currentIndex becomes 0 and nextIndex 1, which fires
        // onFullImageCycleComplete once per return to the first image.
        while (true) {
            currentIndex = nextIndex
            nextIndex = (nextIndex + 1) % images.size
            alpha.snapTo(0f)

            if (currentIndex == 0) {
                onFullImageCycleComplete()
            }

            // This call comes after the cycle callback, so at the wraparound a listener sees the
            // completed cycle before index 0.
            onImageIndexUpdate(currentIndex)
            delay(4_000)
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(300, easing = FastOutSlowInEasing)
            )
        }
    }

    // The Box takes its size from the caller's modifier, and both images fill it with the same
    // alignment and scaling so the layers line up exactly.
    Box(modifier = modifier) {
        Image(
            painter = painterResource(id = images[currentIndex]),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale
        )

        // The next image fades in over the current one
        Image(
            painter = painterResource(id = images[nextIndex]),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(alpha.value),
            alignment = alignment,
            contentScale = contentScale
        )
    }
}

/**
 * Every parameter has a no-op or false default so the preview can call this with no arguments.
 * isChangingSubscription only picks the button label, and onPrimaryClick runs in both cases.
 */
@Composable
fun PhaseTwoMobileOverlay(
    onPrimaryClick: () -> Unit = {},
    isChangingSubscription: Boolean = false,
    onClose: () -> Unit = {},
    onImageIndexUpdate: (Int) -> Unit = {},
    onFullImageCycleComplete: () -> Unit = {},
) {
    // Paired with indication = null, the empty clickable consumes taps on the backdrop so they do
    // not reach content under the overlay, and no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DchColor.stone)
            .clickable(
                interactionSource = interactionSource, indication = null
            ) {},
    ) {
        // Images
        ImageSlideshow(
            modifier = Modifier.align(Alignment.TopCenter),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
            onImageIndexUpdate = onImageIndexUpdate,
            onFullImageCycleComplete = onFullImageCycleComplete,
        )

        // Logo
        Image(
            painter = painterResource(R.drawable.dch_promo_early_bird_sticker_modal),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
        )

        // Anchored to the bottom: the gradient band carries the headline text over the fading
        // images, and the opaque content block follows beneath it.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Gradient
            Box(contentAlignment = Alignment.BottomCenter) {
                BottomGradient()

                // Aligned to the bottom start of the gradient Box, so the text sits on the darker
                // end of the gradient.
                Column(
                    modifier = Modifier
                        .padding(horizontal = LocalDchSpacing.current.screenEdge)
                        .align(Alignment.BottomStart)
                ) {
                    // The shadow is offset 2 pixels downward with a 2-pixel blur, which keeps the
                    // text readable over changing images.
                    Text(
                        text = stringResource(R.string.DCH_offer_earlybird_modal_start_lifetime),
                        color = DchColor.golden,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            fontSize = 18.sp,
                            shadow = Shadow(
                                color = DchColor.trueBlack50,
                                offset = Offset(0f, 2f),
                                blurRadius = 2f
                            )
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.DCH_offer_earlybird_modal_start_headline),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            fontSize = 24.sp,
                            shadow = Shadow(
                                color = DchColor.trueBlack50,
                                offset = Offset(0f, 2f),
                                blurRadius = 2f
                            )
                        )
                    )
                    // This trailing spacer leaves a 16dp gap between the headline and the start of
                    // the opaque block.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                    )
                }
            }

            // The actual content
            Column(
                modifier = Modifier.background(DchColor.stone)
            ) {
                // The bottom padding is 56dp on the extra-small breakpoint and 76dp otherwise, and
                // the three children are spaced 24dp apart.
                Column(
                    modifier = Modifier
                        .padding(horizontal = LocalDchSpacing.current.screenEdge)
                        .padding(bottom = if (Breakpoints.isXSmall()) 56.dp else 76.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // The string is split at its first newline only. For example, "A\nB\nC" gives
                    // ["A", "B\nC"]: the first line is drawn bold white and the rest, with any
                    // further newlines, golden. Text with no newline yields one element and has no
                    // golden part.
                    val descriptionArguments =
                        stringResource(R.string.DCH_offer_earlybird_subscription_modal_start_description).split(
                            "\n", limit = 2
                        )
                    val descriptionText = buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.White, fontWeight = FontWeight.Bold)) {
                            append(descriptionArguments[0])
                        }
                        if (descriptionArguments.size > 1) {
                            // The newline removed by split is added back so the two styled parts
                            // stay on separate lines.
                            append("\n")
                            withStyle(SpanStyle(color = DchColor.golden)) {
                                append(descriptionArguments[1])
                            }
                        }
                    }

                    Text(
                        text = descriptionText, fontSize = 16.sp, lineHeight = 21.sp
                    )
                    DchPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = if (isChangingSubscription) stringResource(
                            R.string.DCH_iap_change_subscription_button
                        ) else stringResource(R.string.DCH_button_subscribe_now),
                        onClick = onPrimaryClick
                    )
                    // The row centers the close link horizontally. The 24dp horizontal padding
                    // sits inside the clickable, so it widens the tap area.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(R.string.DCH_button_close),
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .clickable { onClose() },
                            color = Color.White,
                            fontSize = 18.sp,
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the overlay with all defaults, which shows the subscribe label and leaves every callback
 * as a no-op.
 */
@Preview
@Composable
private fun PhaseTwoMobilePreview() {
    PhaseTwoMobileOverlay()
}
