@file:JvmName("GeneralComposablesKt")
@file:JvmMultifileClass

package com.dalladex.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalladex.R
import com.dalladex.model.item.LiveBroadcast
import kotlinx.coroutines.delay

/**
 * Days, hours, minutes and seconds until the stream of [liveBroadcast] opens, ticking once a
 * second (the Compose form of LiveTickerView); [onFinished] runs once when it reaches zero.
 */
@Composable
fun Countdown(modifier: Modifier = Modifier, liveBroadcast: LiveBroadcast, onFinished: () -> Unit) {
    var seconds by remember(liveBroadcast) { mutableIntStateOf(maxOf(0, liveBroadcast.streamCountDownTimeInSeconds())) }
    LaunchedEffect(liveBroadcast) {
        while (seconds > 0) {
            delay(1000)
            seconds = maxOf(0, liveBroadcast.streamCountDownTimeInSeconds())
        }
        onFinished()
    }
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        CountdownUnit(seconds / 86400, stringResource(R.string.DCH_countdown_days))
        CountdownUnit(seconds / 3600 % 24, stringResource(R.string.DCH_countdown_hours))
        CountdownUnit(seconds / 60 % 60, stringResource(R.string.DCH_countdown_minutes))
        CountdownUnit(seconds % 60, stringResource(R.string.DCH_countdown_seconds))
    }
}

@Composable
private fun CountdownUnit(value: Int, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("%02d".format(value), color = DchColor.golden, fontSize = 24.sp)
        Text(label, color = DchColor.white75, fontSize = 11.sp)
    }
}
