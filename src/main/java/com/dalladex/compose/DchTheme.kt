package com.dalladex.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer

/*
 * The Kotlin face of Theme.kt, whose compiled form is ThemeKt.java: DchTheme, its spacing locals
 * and the MaterialTheme.spacing / verticalSpacing properties all run the code there.
 */

val LocalDchSpacing: ProvidableCompositionLocal<Spacing> get() = ThemeKt.getLocalDchSpacing()

val dchSpacing: ProvidableCompositionLocal<Spacing> get() = ThemeKt.getLocalDchSpacing()

val dchVerticalSpacing: ProvidableCompositionLocal<VerticalSpacing> get() = ThemeKt.getLocalDchVerticalSpacing()

val MaterialTheme.spacing: Spacing
    @Composable @ReadOnlyComposable get() = ThemeKt.getSpacing(this, currentComposer, 0)

val MaterialTheme.verticalSpacing: VerticalSpacing
    @Composable @ReadOnlyComposable get() = ThemeKt.getVerticalSpacing(this, currentComposer, 0)

/** After the Compose compiler's rewrite a composable lambda is the Function2 that ThemeKt takes. */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
@Composable
fun DchTheme(content: @Composable () -> Unit) =
    ThemeKt.DchTheme(content as Function2<Composer, Int, Unit>, currentComposer, 0)
