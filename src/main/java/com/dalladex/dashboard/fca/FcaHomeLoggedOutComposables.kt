/*
 * Shows the logged-out home feature card, with a looping intro video, a sign-up button and a login
 * link, and picks its layout from the screen width. The dispatcher sends small widths to the phone
 * variant and medium or wider to the tablet variant. Both variants inflate the same view binding
 * and, in its update block, wire the two click callbacks, attach the optional player and start
 * playback, colour the login link text, and then call initPager. The phone variant wraps the view
 * in a padded, shadowed, rounded card; the tablet variant only fills the width with bottom
 * spacing.
 */
package com.dalladex.dashboard.fca

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.compose.BreakPoint
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.dchSpacing
import com.dalladex.databinding.ViewHomeLoggedOutFeatureContentBinding
import com.dalladex.util.SpannableTextHelper
import com.dalladex.video.TinyVideoPlayer

@Composable
fun FcaVideoCard(
  onRegisterClick: () -> Unit,
  onLoginClick: () -> Unit,
  player: TinyVideoPlayer?,
  baseActivity: BaseActivity,
  initPager: () -> Unit
) {
  // Read from the current configuration, so a rotation or resize recomposes this and can switch
  // between the phone and tablet variants.
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  // MEDIUM, LARGE and X_LARGE all use the tablet layout; any breakpoint not listed falls to else
  // and renders nothing.
  when (Breakpoints.getBreakpoint(screenWidthDp)) {
    BreakPoint.X_SMALL, BreakPoint.SMALL -> {
      FcaVideoCardPhone(onRegisterClick, onLoginClick, player, baseActivity, initPager)
    }
    BreakPoint.MEDIUM -> {
      FcaVideoCardTablet(onRegisterClick, onLoginClick, player, baseActivity, initPager)
    }
    BreakPoint.LARGE, BreakPoint.X_LARGE -> {
      FcaVideoCardTablet(onRegisterClick, onLoginClick, player, baseActivity, initPager)
    }
    else -> {
      // no-op
    }
  }
}

@Composable
fun FcaVideoCardPhone(
  onRegisterClick: () -> Unit,
  onLoginClick: () -> Unit,
  player: TinyVideoPlayer?,
  baseActivity: BaseActivity,
  initPager: () -> Unit
) {

  // Padding comes before shadow and clip, so the screen-edge margin stays outside the card. The
  // shadow and the clip share an 8dp corner so their outlines match.
  Box(
    modifier = Modifier
      .padding(
        horizontal = dchSpacing.current.screenEdge,
        vertical = dchSpacing.current.sp1
      )
      .shadow(4.dp, shape = RoundedCornerShape(8.dp))
      .clip(RoundedCornerShape(8.dp)),
    contentAlignment = Alignment.TopStart
  ) {
    AndroidViewBinding(
      modifier = Modifier,
      factory = ViewHomeLoggedOutFeatureContentBinding::inflate,
    ) {
      homeSignUpTrialButton.setOnClickListener {
        onRegisterClick()
      }

      // With a null player the video view gets no player and nothing plays. The controller is
      // hidden so the video shows as a background only.
      player?.also {
        it.prepareVideo(R.raw.dch_intro_1024x768_h264_main_2000kbit_25p_video)
        homeLoggedOutBackgroundVideo.useController = false
        homeLoggedOutBackgroundVideo.player = it.exoPlayer
        it.play()
      }

      // Colours the link part of the full login sentence with the yellow highlight, using the two
      // string ids and the colour id.
      SpannableTextHelper.setTwoColorString(
        baseActivity,
        homeLogInLink,
        R.string.DCH_registration_switch_to_login_text_full,
        R.string.DCH_registration_switch_to_login_link,
        com.dalladex.base.R.color.dch_v2_text_highlight_yellow
      )
      homeLogInLink.setOnClickListener {
        onLoginClick()
      }
      // Called last, after the buttons, video and link are set up.
      initPager()
    }
  }
}

@Composable
fun FcaVideoCardTablet(
  onRegisterClick: () -> Unit,
  onLoginClick: () -> Unit,
  player: TinyVideoPlayer?,
  baseActivity: BaseActivity,
  initPager: () -> Unit
) {
  // Same content as the phone variant, but with no card shadow or clip.
  AndroidViewBinding(
    modifier = Modifier
      .padding(bottom = dchSpacing.current.sp3)
      .fillMaxWidth(),
    factory = ViewHomeLoggedOutFeatureContentBinding::inflate,
  ) {
    homeSignUpTrialButton.setOnClickListener {
      onRegisterClick()
    }

    player?.also {
      it.prepareVideo(R.raw.dch_intro_1024x768_h264_main_2000kbit_25p_video)
      homeLoggedOutBackgroundVideo.useController = false
      homeLoggedOutBackgroundVideo.player = it.exoPlayer
      it.play()
    }

    SpannableTextHelper.setTwoColorString(
      baseActivity,
      homeLogInLink,
      R.string.DCH_registration_switch_to_login_text_full,
      R.string.DCH_registration_switch_to_login_link,
      com.dalladex.base.R.color.dch_v2_text_highlight_yellow
    )
    homeLogInLink.setOnClickListener {
      onLoginClick()
    }
    initPager()
  }
}
