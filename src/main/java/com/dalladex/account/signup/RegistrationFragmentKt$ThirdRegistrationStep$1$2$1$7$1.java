/*
 * Newsletter checkbox content, composed inside a provider set up by the form. It shows the state's
 * acceptNewsLetter flag as the checked value and routes toggles through a remembered listener to
 * onAcceptNewsLetterChange. It follows the enabled flag passed in from the form. The checkbox
 * never changes its own checked value; it shows whatever flag the composed state holds until a new
 * state arrives.
 */
package com.dalladex.account.signup;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxDefaults;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.dalladex.base.R;


final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$7$1 implements Function2 {
    final RegistrationViewModel.FinishRegistrationUiState $uiState;
    final Function1 $onAcceptNewsLetterChange;
    final boolean $enabled;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$7$1(RegistrationViewModel.FinishRegistrationUiState uiState,
            Function1 onAcceptNewsLetterChange, boolean enabled) {
        $uiState = uiState;
        $onAcceptNewsLetterChange = onAcceptNewsLetterChange;
        $enabled = enabled;
    }

    public final void invoke(Composer composer, int changed) {
        // The body may be skipped only when changed & 3 is 2, meaning the inputs are reported
        // unchanged and the force bit is clear. Even then it is skipped only if the composer
        // allows skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1597663475, changed, -1,
                        "com.dalladex.account.signup.ThirdRegistrationStep.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationFragment.kt:543)");
            }
            boolean acceptNewsLetter = $uiState.getAcceptNewsLetter();
            // Mask 11 leaves start, top and bottom at their defaults, so only a 16 dp end padding
            // is applied. This spaces the box from the label that follows it in the row.
            Modifier checkboxModifier = PaddingKt.padding_qDBjuR0$default(Modifier.Companion, 0.0F, 0.0F, Dp.constructor_impl(16.0F), 0.0F, 11, null);
            CheckboxDefaults defaults = CheckboxDefaults.INSTANCE;
            long golden = ColorResources_androidKt.colorResource(R.color.dch_color_golden, composer, 0);
            long softBlack = ColorResources_androidKt.colorResource(R.color.dch_color_soft_black, composer, 0);
            // Colors are given in Material 3 order: golden when checked, gray when unchecked, soft
            // black for the check mark, and gray for both disabled states. Mask 32 leaves the
            // sixth color, for the disabled indeterminate state, at its default.
            CheckboxColors colors = defaults.colors_5tl4gsc(golden, ColorResources_androidKt.colorResource(R.color.dch_color_gray, composer, 0), softBlack,
                    ColorResources_androidKt.colorResource(R.color.dch_color_gray, composer, 0),
                    ColorResources_androidKt.colorResource(R.color.dch_color_gray, composer, 0), 0L, composer, CheckboxDefaults.$stable << 18, 32);
            boolean listenerChanged = composer.changed($onAcceptNewsLetterChange);
            Function1 onAcceptNewsLetterChange = $onAcceptNewsLetterChange;
            Object onCheckedChange = composer.rememberedValue();
            // The listener is rebuilt only when the callback instance changes, so recompositions
            // with the same callback keep passing the same listener object to the checkbox.
            if (listenerChanged || onCheckedChange == Composer.Companion.getEmpty()) {
                onCheckedChange = new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$7$1$1$1(onAcceptNewsLetterChange);
                composer.updateRememberedValue(onCheckedChange);
            }
            CheckboxKt.Checkbox(acceptNewsLetter, (Function1) onCheckedChange, checkboxModifier, $enabled, colors, null, composer, 384, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
