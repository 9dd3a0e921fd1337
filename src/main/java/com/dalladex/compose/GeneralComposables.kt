@file:JvmName("GeneralComposablesKt")
@file:JvmMultifileClass

package com.dalladex.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dalladex.R

/*
 * Composables that many screens share. The decompiled Java callers pass the composer and the
 * changed/default masks of these exact parameter lists. (No composable lambda here may be free of
 * captures: the compiler would make it a ComposableSingletons$GeneralComposablesKt member, a class
 * that the decompiled Java already holds.)
 */

/** The golden call-to-action button; it takes clicks when both [isEnabled] and [enabled] hold. */
@Composable
fun DchPrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    enabled: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled && enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = DchColor.golden,
            contentColor = DchColor.softBlack,
            disabledContainerColor = DchColor.stingray,
            disabledContentColor = DchColor.white50,
        ),
    ) {
        Text(text, fontSize = fontSize)
    }
}

/** The outlined secondary button, same parameters as [DchPrimaryButton]. */
@Composable
fun DchButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    enabled: Boolean = true,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled && enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White, disabledContentColor = DchColor.white50),
    ) {
        Text(text, fontSize = fontSize)
    }
}

/** A labelled form field; [helperText] shows below it, in red while [isError]. */
@Composable
fun DchTextField(
    modifier: Modifier = Modifier,
    labelText: String,
    helperText: String? = null,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    enabled: Boolean,
    trailingIcon: @Composable () -> Unit,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // The label moves between the theme's bodyLarge and bodySmall, which can only be blended in one
    // unit: DchTheme gives bodySmall a line height in em, so bodyLarge's (in sp) is given in em too.
    val typography = MaterialTheme.typography
    val large = typography.bodyLarge
    val blendable = if (large.lineHeight.isSp && large.fontSize.isSp && typography.bodySmall.lineHeight.isEm) {
        typography.copy(bodyLarge = large.copy(lineHeight = (large.lineHeight.value / large.fontSize.value).em))
    } else typography
    MaterialTheme(typography = blendable) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            label = { Text(labelText) },
            trailingIcon = trailingIcon,
            supportingText = helperText?.let { { Text(it) } },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = DchColor.golden,
                focusedLabelColor = DchColor.golden,
                cursorColor = DchColor.golden,
                errorBorderColor = DchColor.red,
                errorLabelColor = DchColor.red,
                errorSupportingTextColor = DchColor.red,
            ),
        )
    }
}

/** An error dialog with one button, or two when [buttonText2] is given. */
@Composable
fun DCHErrorDialog(
    onDismissClick: () -> Unit,
    onButton1Click: () -> Unit,
    buttonText1: String,
    buttonText2: String? = null,
    onButton2Click: () -> Unit = onDismissClick,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    errorText: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissClick,
        confirmButton = {
            TextButton(onClick = onButton1Click) { Text(buttonText1, color = DchColor.golden) }
        },
        modifier = modifier,
        dismissButton = buttonText2?.let { text ->
            { TextButton(onClick = onButton2Click) { Text(text, color = DchColor.golden) } }
        },
        title = title,
        text = errorText,
    )
}

/** The rounded panel that a promo modal draws its steps on. */
@Composable
fun Modal(width: Dp, content: @Composable () -> Unit) {
    Box(
        Modifier
            .width(width)
            .clip(RoundedCornerShape(16.dp))
            .background(DchColor.softBlack)
    ) {
        content()
    }
}

/** The golden "free" label of a content item. */
@Composable
fun ContentTypeLabelFree(modifier: Modifier = Modifier, fontSize: TextUnit = 12.sp) =
    ContentTypeLabel(modifier, stringResource(R.string.DCH_content_attribute_label_free), DchColor.golden, fontSize)

/** The stone "pre-recorded" label of a live item that plays a recording. */
@Composable
fun ContentTypeLabelPrerecorded(modifier: Modifier = Modifier, fontSize: TextUnit = 12.sp) =
    ContentTypeLabel(modifier, stringResource(R.string.DCH_content_attribute_label_pre_recorded), DchColor.stone, fontSize)

@Composable
private fun ContentTypeLabel(modifier: Modifier, text: String, background: Color, fontSize: TextUnit) {
    Text(
        text = text.uppercase(),
        modifier = modifier
            .background(background, RoundedCornerShape(2.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = DchColor.softBlack,
        fontSize = fontSize,
    )
}
