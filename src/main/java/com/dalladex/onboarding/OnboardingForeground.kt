/*
 * Draws the onboarding foreground as two independent layers: a full-screen black cover whose
 * leaving is animated as a fade-out, and a controls layer whose arrival is animated as a fade-in.
 * The caller drives both through showForeground and showContent, so the cover can fade away and
 * the controls can appear on separate timings. The current page decides which callback the main
 * button fires and which label it shows. It also hides the secondary register link on the last
 * page, where the main button already registers.
 */
package com.dalladex.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalladex.R

/**
 * The layer above the slides: a black cover that fades out over [firstDurationMs] while
 * [showForeground] turns false, then the controls that fade in over [secondDurationMs] once
 * [showContent] is true (close, page dots, Next or the register button on the last page, the
 * register link once the trial slide was seen, and login).
 */
@Composable
fun OnboardingForeground(
    onClose: () -> Unit,
    onNext: () -> Unit,
    onLogin: () -> Unit,
    onRegister: () -> Unit,
    showForeground: Boolean,
    showRegisterText: Boolean,
    showContent: Boolean,
    firstDurationMs: Int,
    secondDurationMs: Int,
    pageCount: Int,
    currentPage: Int,
    isTrialAvailable: Boolean,
) {
    val coverColor = Color.Black
    val iconTint = Color.White
    // The golden colour comes from the base module's resources and marks both the active page dot
    // and the main button's container.
    val golden = colorResource(id = com.dalladex.base.R.color.dch_color_golden)
    // Uses >= rather than == so a currentPage past the end still counts as last: with pageCount 4,
    // pages 3 and above give true. With pageCount 0 the bound is -1, so every page counts as last.
    val isLastPage = currentPage >= pageCount - 1

    // There is no enter transition, so the cover is fully there from the first frame; only its
    // leaving is animated, over firstDurationMs.
    AnimatedVisibility(
        visible = showForeground,
        enter = EnterTransition.None,
        exit = fadeOut(animationSpec = tween(durationMillis = firstDurationMs))
    ) {
        Box(modifier = Modifier.fillMaxSize().background(coverColor))
    }

    // The mirror of the cover: it fades in over secondDurationMs, but vanishes at once if
    // showContent turns false again.
    AnimatedVisibility(
        visible = showContent,
        enter = fadeIn(animationSpec = tween(durationMillis = secondDurationMs)),
        exit = ExitTransition.None
    ) {
        // The layer still spans the whole screen, but the insets keep the close button and the
        // bottom controls clear of the status and navigation bars.
        Box(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
                Icon(
                    painter = painterResource(R.drawable.dch_icon_action_close),
                    contentDescription = stringResource(R.string.DCH_button_close),
                    tint = iconTint
                )
            }

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // One dot per page. The dot whose index equals currentPage is golden and the
                    // rest are translucent white. A currentPage outside 0 until pageCount leaves
                    // every dot dimmed.
                    repeat(pageCount) { page ->
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(if (page == currentPage) golden else iconTint.copy(alpha = 0.4f))
                        )
                    }
                }

                // The last slide offers the sign-up (as a free trial when one is available)
                // instead of Next.
                Button(
                    onClick = if (isLastPage) onRegister else onNext,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = golden, contentColor = coverColor)
                ) {
                    Text(
                        text = stringResource(
                            when {
                                // The label follows the same split as the click handler. Before
                                // the last page it reads Next. On the last page it is the trial
                                // label when isTrialAvailable, else the register label, and both
                                // of these call onRegister.
                                !isLastPage -> R.string.DCH_button_next
                                isTrialAvailable -> R.string.DCH_button_start_free_trial
                                else -> R.string.DCH_button_register
                            }
                        )
                    )
                }

                Row(horizontalArrangement = Arrangement.Center) {
                    // The extra register link needs both the caller's flag and a page before the
                    // last, because on the last page the main button already calls onRegister.
                    if (showRegisterText && !isLastPage) {
                        TextButton(onClick = onRegister) {
                            Text(text = stringResource(R.string.DCH_button_register), color = iconTint)
                        }
                    }
                    // Login has no condition and is offered on every page.
                    TextButton(onClick = onLogin) {
                        Text(text = stringResource(R.string.DCH_button_log_in), color = iconTint)
                    }
                }
            }
        }
    }
}
