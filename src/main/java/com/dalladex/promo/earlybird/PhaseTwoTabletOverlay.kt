/*
 * Shows a full-screen dimmed promo overlay for tablets. It centres a card whose background
 * cross-fades through a fixed list of eight drawables, with promo text, a subscribe or
 * change-subscription button and a close link on a gradient panel along the card's left edge.
 * BackgroundImage owns the slideshow state and reports each newly shown index, and each wrap back
 * to the first image, through callbacks passed down from PhaseTwoTabletOverlay. Tapping the dimmed
 * area or the close link calls onDismiss, while taps on the card itself are swallowed. Card size,
 * panel width and spacing are larger when Breakpoints.isXLarge() is true.
 */
package com.dalladex.promo.earlybird

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalladex.R
import com.dalladex.compose.BreakPoint
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchColor
import com.dalladex.compose.DchPrimaryButton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Stacks two full-size images: the bottom one shows currentIndex and the top one shows nextIndex
 * with animated alpha, so fading the top layer in gives a cross-fade without ever removing the
 * visible image.
 */
@Composable
private fun BackgroundImage(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.None,
    onImageIndexUpdate: (Int) -> Unit,
    onFullImageCycleComplete: () -> Unit
) {
    val images = listOf(
        R.drawable.phase_two_tablet_1,
        R.drawable.phase_two_tablet_2,
        R.drawable.phase_two_tablet_3,
        R.drawable.phase_two_tablet_4,
        R.drawable.phase_two_tablet_5,
        R.drawable.phase_two_tablet_6,
        R.drawable.phase_two_tablet_7,
        R.drawable.phase_two_tablet_8
    )

    // Both indices use rememberSaveable, so the slideshow position survives configuration changes;
    // 1 % images.size keeps nextIndex in range even if the list had a single entry, where it would
    // be 0.
    var currentIndex by rememberSaveable { mutableIntStateOf(0) }
    var nextIndex by rememberSaveable { mutableIntStateOf(1 % images.size) }

    val durationMs = 300

    // The alpha is only remembered, not saved, so after recreation the top layer starts hidden
    // again while the saved indices carry on.
    val alpha = remember { Animatable(0f) }

    // Keyed on Unit, so this loop starts once when the composable enters composition and is
    // cancelled when it leaves; the first image stays alone for four seconds before the first
    // fade.
    LaunchedEffect(Unit) {
        delay(4.seconds)

        alpha.animateTo(
            1f,
            animationSpec = tween(durationMs, easing = LinearOutSlowInEasing)
        )

        // Trace with eight images: after the first fade the top layer fully shows image 1, then
        // current becomes 1, next becomes 2 and alpha snaps to 0, so the same frame still shows
        // image 1, now on the bottom layer. After image 7, next wraps to 0 and the following step
        // reports a full cycle.
        while (true) {
            currentIndex = nextIndex
            nextIndex = (nextIndex + 1) % images.size

            // immediately reset alpha for next image
            alpha.snapTo(0f)
            // The cycle callback fires when index 0 comes back into view, eight transitions after
            // start, and before onImageIndexUpdate(0); the initial index 0 is never reported, so
            // the first index update is 1.
            if (currentIndex == 0) {
                onFullImageCycleComplete()
            }
            onImageIndexUpdate(currentIndex)

            delay(4.seconds)

            alpha.animateTo(
                1f,
                animationSpec = tween(durationMs, easing = LinearOutSlowInEasing)
            )
        }
    }

    Box(
        modifier
    ) {
        Image(
            painter = painterResource(images[currentIndex]),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale
        )

        Image(
            painter = painterResource(images[nextIndex]),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(alpha.value),
            contentScale = contentScale,
            alignment = alignment,
        )
    }
}

@Composable
fun PhaseTwoTabletOverlay(
    onPrimaryClick: () -> Unit = {},
    isSubscribed: Boolean = false,
    onDismiss: () -> Unit = {},
    onImageIndexUpdate: (Int) -> Unit = {},
    onFullImageCycleComplete: () -> Unit = {},
) {
    // The scrim fills the screen, and a tap anywhere on it outside the card dismisses the overlay;
    // a null indication means no ripple is drawn.
    Box(
        Modifier
            .fillMaxSize()
            .background(color = DchColor.trueBlack50)
            .clickable(interactionSource = null, indication = null) {
                onDismiss()
            },
        contentAlignment = Alignment.Center
    ) {
        // sizeForTablet comes first, so the empty click handler and the stone background both
        // cover exactly the clipped, rounded card area.
        Box(
            modifier = Modifier
                .sizeForTablet()
                // consume clicks so they don't dismiss the overlay
                .clickable(interactionSource = null, indication = null) {}
                .background(DchColor.stone)
        ) {

            // Crop scaling fills the card with every slide regardless of the drawable's aspect
            // ratio, and the index callbacks are passed straight through.
            BackgroundImage(
                Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                onImageIndexUpdate = onImageIndexUpdate,
                onFullImageCycleComplete = onFullImageCycleComplete
            )

            Image(
                painter = painterResource(R.drawable.dch_promo_early_bird_sticker_modal),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(18.dp)
            )

            // Width of the left text panel; the gradient and the column share it, so text never
            // runs over the right side of the card.
            val width = if (Breakpoints.isXLarge()) 386.dp else 318.dp

            Box(
                Modifier
                    .fillMaxHeight()
                    .width(width)
            ) {
                TextBackgroundGradient(
                    Modifier
                        .fillMaxSize()
                )
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(start = 24.dp, end = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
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
                    Spacer(Modifier.height(if (Breakpoints.isXLarge()) 16.dp else 8.dp))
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
                    Spacer(Modifier.height(if (Breakpoints.isXLarge()) 24.dp else 16.dp))

                    val description =
                        stringResource(R.string.DCH_offer_earlybird_subscription_modal_start_description)
                    // limit = 2 splits only at the first newline: for "A\nB\nC", "A" is bold white
                    // and "B\nC" is golden. With no newline the text is a single bold white span.
                    val parts = description.split("\n", limit = 2)

                    val annotated = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = Color.White,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(parts[0])
                        }
                        if (parts.size > 1) {
                            append("\n")
                            withStyle(
                                SpanStyle(
                                    color = DchColor.golden,
                                )
                            ) {
                                append(parts[1])
                            }
                        }
                    }
                    Text(
                        annotated,
                        fontSize = 16.sp,
                        lineHeight = 21.sp,
                    )
                    Spacer(Modifier.height(if (Breakpoints.isXLarge()) 24.dp else 16.dp))

                    // An existing subscriber sees a change-subscription label; onPrimaryClick is
                    // the same in both cases.
                    val buttonText = if (isSubscribed) {
                        stringResource(R.string.DCH_iap_change_subscription_button)
                    } else {
                        stringResource(R.string.DCH_button_subscribe_now)
                    }


                    DchPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = buttonText,
                        onClick = onPrimaryClick,
                    )
                    Spacer(Modifier.height(if (Breakpoints.isXLarge()) 24.dp else 16.dp))


                    // The close link calls onDismiss, as the scrim does; unlike the scrim it keeps
                    // the default click indication.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onDismiss() },
                        text = stringResource(R.string.DCH_button_close),
                        color = Color.White,
                        fontSize = 16.sp,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * The preview uses all default parameters, so it shows the not-subscribed button text and no-op
 * callbacks.
 */
@Preview(showBackground = true, widthDp = 1200, heightDp = 1920)
@Composable
private fun TabletPreview() {
    PhaseTwoTabletOverlay()
}

/**
 * Draws a horizontal gradient from trueBlack25 at the left edge to transparent at the right,
 * darkening the slideshow under the text so it stays readable.
 */
@Composable
private fun TextBackgroundGradient(modifier: Modifier = Modifier) {
    val colors = listOf(
        DchColor.trueBlack25,
        Color.Transparent
    )
    Box(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(colors = colors),
            )
    )
}

/**
 * Height and width are chosen separately: height is 516dp on X_LARGE and 430dp otherwise, while
 * width is 792dp only for X_LARGE and 660dp for MEDIUM, LARGE and any other breakpoint. clip
 * follows size, so the 12dp rounded corners apply to the fixed card bounds and to everything drawn
 * inside them.
 */
@Composable
private fun Modifier.sizeForTablet(): Modifier {
    val height: Dp = if (Breakpoints.isXLarge()) {
        516.dp
    } else {
        430.dp
    }

    val width: Dp = when (Breakpoints.get()) {
        BreakPoint.MEDIUM, BreakPoint.LARGE -> 660.dp
        BreakPoint.X_LARGE -> 792.dp
        else -> 660.dp
    }

    return this
        .size(width, height)
        .clip(RoundedCornerShape(12.dp))
}
