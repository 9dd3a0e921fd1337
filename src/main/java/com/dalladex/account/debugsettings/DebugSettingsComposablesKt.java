/*
 * Builds the Compose screens for signing in as predefined debug users, switching on a login state
 * between a column of group buttons, a progress spinner and a single log-out button. Pressing a
 * group button stores that group in a MutableState remembered inside LoginOptions. While the state
 * is not NONE, LoginUserSelection opens a modal bottom sheet that renders the matching group
 * composable. Each button in a group reads a user name and password from string resources and
 * passes them to the caller's two-argument login callback; closing the sheet puts the state back
 * to NONE. Every restartable composable here builds a dirty bitmask from its arguments, skips when
 * nothing changed, and registers a public Display helper that calls it again with the same
 * arguments when its scope is recomposed. The three previews drive DebugUserLoginComposable with a
 * fixed state and callbacks that do nothing.
 */
package com.dalladex.account.debugsettings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalladex.R;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.ThemeKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.foundation.layout.ColumnScope;

public final class DebugSettingsComposablesKt {
    // Restarts GoogleSubscriptionUsers when its scope is recomposed
    public static Unit DisplayGoogleSubscriptionUsers(Modifier modifier, Function2 content, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        // changed | 1 sets bit 0, which each composable passes to shouldExecute as the force flag,
        // so a scope restart always runs the body even when every argument compares equal.
        // updateChangedFlags adjusts the remaining argument bits for reuse on a restart. The
        // ignoredChanged value supplied by the runtime is not read; the stored changed and
        // defaults from the first call are used instead.
        GoogleSubscriptionUsers(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Renders a full-width column holding two buttons, each bound to one stored debug account. The
     * caller must pass a content callback taking (user, password). A null modifier is only valid
     * when bit 0 of defaults is set, because the body then swaps in Modifier.Companion. The column
     * is padded by the theme's default spacing and by the navigation-bar insets so the buttons
     * clear the system bar.
     */
    private static final void AmazonSubscriptionUsers(Modifier modifier, Function2 content, Composer composer,
            int changed, int defaults) {
        Composer restarted = composer.startRestartGroup(-2072584877);
        // Bit 0 of defaults means the caller left out the modifier. The argument is then treated
        // as unchanged, and Modifier.Companion is substituted only after the skip decision has
        // been made.
        int useDefaultModifier = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (useDefaultModifier != 0) {
            // OR-ing 6 into the modifier's three-bit slot (bits 1 to 3) sets its "same" bit (2),
            // so a defaulted modifier can never by itself force this group to run again.
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = changed | (restarted.changed(modifier) ? 4 : 2);
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        // The content callback occupies bits 4 to 6. It is compared by instance, giving 32 when
        // changed and 16 when the same, unless the caller already filled those bits.
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(content) ? 32 : 16;
        }
        // Worked case: with the modifier the same (2), content the same (16) and bit 0 clear,
        // dirty & 0x13 is 18, so the body is skipped. If content changed, bit 4 is clear, the
        // masked value is 2, and the body runs. A forced restart sets bit 0, which shouldExecute
        // receives as its second argument.
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (useDefaultModifier != 0) {
                // The substitution happens inside the executing branch, so a skipped pass keeps
                // resolvedModifier as passed. Either way, the restart lambda below keeps defaults,
                // so the default is applied again on every restart.
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2072584877, dirty, -1,
                        "com.dalladex.account.debugsettings.AmazonSubscriptionUsers (DebugSettingsComposables.kt:207)");
            }
            // Reading LocalContext here ties this group to that composition local. The context is
            // captured by the button lambdas, so the strings are resolved when a button is
            // pressed, not while composing.
            Context context = (Context) restarted.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // fillMaxWidth is applied first and then padding. The $default mask 2 leaves the
            // vertical amount at its default, so the theme spacing is applied horizontally.
            // navigationBarsPadding is outermost, so the inset is added outside that padding.
            Modifier columnModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(resolvedModifier, 0.0F, 1, null),
                    ThemeKt.getVerticalSpacing(MaterialTheme.INSTANCE, restarted, MaterialTheme.$stable)
                            .getDefault_D9Ej5fM(), 0.0F, 2, null));
            // The column stacks its children from the top and aligns them to the start edge. The
            // measure policy is obtained through the composer so it can be reused across passes.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    restarted, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            // A layout node can only be emitted when the composer has an applier. Without one,
            // invalidApplier fails right away instead of building a tree that cannot be attached.
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be matched by the endNode call after the last child; every
            // child emitted in between becomes a child of this column.
            restarted.startReusableNode();
            // On the first composition the node is created from the factory. On later passes the
            // existing node is reused and only the properties set below are updated.
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            // Updater.set_impl pushes each value to the node only when it differs from the last
            // one applied, so repeated passes with equal values cost no node updates.
            Composer updater = Updater.constructor_impl(restarted);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, keyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier firstModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            // This keeps only content's bits from dirty. A value of exactly 32 means the content
            // callback was reported as changed.
            int contentChanged = dirty & 0x70;
            // The plain | keeps both sides evaluated on every pass, so changedInstance(context)
            // always reads and updates its slot in the same order. A short-circuit || would skip
            // that read whenever content changed and shift every slot that follows.
            boolean firstInvalid = contentChanged == 32 | restarted.changedInstance(context);
            Object onFirst = restarted.rememberedValue();
            // The remembered click handler is rebuilt only when content or context changed, or on
            // first composition when the slot still holds the empty marker. Otherwise the same
            // lambda instance is reused, so the button keeps the same callback.
            if (firstInvalid || onFirst == Composer.Companion.getEmpty()) {
                onFirst = (Function0) () -> AmazonSubscriptionUsers$lambda$0$0$0(content, context);
                restarted.updateRememberedValue(onFirst);
            }
            // The first button fills the width. Its handler resolves the first stored account and
            // calls content with it.
            GeneralComposablesKt.DchButton_seUMg6o(firstModifier, "Cancellation Pending", (Function0) onFirst, false,
                    false, 0L, restarted, 54, 56);
            Modifier secondModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            // This is the same invalidation as the first button with the operands swapped. Both
            // are still evaluated, so the second remembered slot stays aligned.
            boolean secondContentChanged = contentChanged == 32;
            boolean secondInvalid = restarted.changedInstance(context) | secondContentChanged;
            Object onSecond = restarted.rememberedValue();
            if (secondInvalid || onSecond == Composer.Companion.getEmpty()) {
                onSecond = (Function0) () -> AmazonSubscriptionUsers$lambda$0$1$0(content, context);
                restarted.updateRememberedValue(onSecond);
            }
            GeneralComposablesKt.DchButton_seUMg6o(secondModifier, "Subscription Active", (Function0) onSecond, false,
                    false, 0L, restarted, 54, 56);
            // This closes the column opened by startReusableNode; without it the composer's node
            // stack would stay unbalanced.
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the composer moves past this group's recorded slots and leaves the
            // previously emitted column and buttons in place.
            restarted.skipToGroupEnd();
        }
        // A non-null scope means the runtime may need to recompose this group on its own. The
        // lambda registered here re-enters through the matching Display helper with the original
        // changed and defaults values.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // A local copy is needed because the lambda may only capture an effectively final
            // variable, and resolvedModifier is reassigned above.
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((nextComposer, nextChanged) -> DisplayAmazonSubscriptionUsers(finalModifier, content, changed,
                    defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Both values come from string resources through the captured context at click time. They are
     * passed to content in the order (user, password).
     */
    private static final Unit AmazonSubscriptionUsers$lambda$0$0$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_a_cancel_pending);
        String password = context.getString(R.string.debug_pw_a_cancel_pending);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Same shape as the first handler, with the second account's resource pair.
     */
    private static final Unit AmazonSubscriptionUsers$lambda$0$1$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_a_subscr_active);
        String password = context.getString(R.string.debug_pw_a_subscr_active);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Shares its structure with the two-button group above: a padded column with two full-width
     * buttons bound to stored accounts. Only the group key, trace label and string resources
     * differ. The modifier default and dirty-bit rules are the same.
     */
    private static final void AppleSubscriptionUsers(Modifier modifier, Function2 content, Composer composer,
            int changed, int defaults) {
        // Each composable uses its own fixed group key, so its slots cannot be confused with
        // another group's slots at the same call site.
        Composer restarted = composer.startRestartGroup(260962777);
        int useDefaultModifier = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = changed | (restarted.changed(modifier) ? 4 : 2);
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(content) ? 32 : 16;
        }
        // Skips only when both the modifier slot and the content slot report "same" and bit 0 is
        // clear (dirty & 0x13 == 18).
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (useDefaultModifier != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(260962777, dirty, -1,
                        "com.dalladex.account.debugsettings.AppleSubscriptionUsers (DebugSettingsComposables.kt:277)");
            }
            // The context is captured by both click lambdas below. A new context instance marks
            // both remembered lambdas invalid.
            Context context = (Context) restarted.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier columnModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(resolvedModifier, 0.0F, 1, null),
                    ThemeKt.getVerticalSpacing(MaterialTheme.INSTANCE, restarted, MaterialTheme.$stable)
                            .getDefault_D9Ej5fM(), 0.0F, 2, null));
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    restarted, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.constructor_impl(restarted);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, keyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier firstModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            int contentChanged = dirty & 0x70;
            // The remembered handler is refreshed when content changed (bits equal 32) or the
            // context instance changed. Both checks run on every pass.
            boolean firstInvalid = contentChanged == 32 | restarted.changedInstance(context);
            Object onFirst = restarted.rememberedValue();
            if (firstInvalid || onFirst == Composer.Companion.getEmpty()) {
                onFirst = (Function0) () -> AppleSubscriptionUsers$lambda$0$0$0(content, context);
                restarted.updateRememberedValue(onFirst);
            }
            // Same label text as the first button in the other two-button group. They differ only
            // in which resource pair the handler reads.
            GeneralComposablesKt.DchButton_seUMg6o(firstModifier, "Cancellation Pending", (Function0) onFirst, false,
                    false, 0L, restarted, 54, 56);
            Modifier secondModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            boolean secondContentChanged = contentChanged == 32;
            boolean secondInvalid = restarted.changedInstance(context) | secondContentChanged;
            Object onSecond = restarted.rememberedValue();
            if (secondInvalid || onSecond == Composer.Companion.getEmpty()) {
                onSecond = (Function0) () -> AppleSubscriptionUsers$lambda$0$1$0(content, context);
                restarted.updateRememberedValue(onSecond);
            }
            GeneralComposablesKt.DchButton_seUMg6o(secondModifier, "Subscription Active", (Function0) onSecond, false,
                    false, 0L, restarted, 54, 56);
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // The restart lambda re-enters through the matching Display helper, carrying the first
        // call's changed and defaults so the default modifier is applied again.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((nextComposer, nextChanged) -> DisplayAppleSubscriptionUsers(finalModifier, content, changed,
                    defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Resolves the first account of this group when pressed and forwards it to content unchanged.
     */
    private static final Unit AppleSubscriptionUsers$lambda$0$0$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_ap_cancel_pending);
        String password = context.getString(R.string.debug_pw_ap_cancel_pending);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Resolves the second account of this group when pressed and forwards it to content.
     */
    private static final Unit AppleSubscriptionUsers$lambda$0$1$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_ap_subscr_active);
        String password = context.getString(R.string.debug_pw_ap_subscr_active);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * This public bridge lets the remembered login lambda in DebugUserLoginComposable reach the
     * private forwarder. The result is always Unit.
     */
    public static Unit invokeLogin(Function2 content, String email, String password) {
        return DebugUserLoginComposable$lambda$0$0(content, email, password);
    }

    // Content of the user picker sheet for the selected group
    public static Unit LoginUserSelection$lambda$27(SelectedUserGroup selectedGroup, Function2 content,
            ColumnScope sheetScope, Composer composer, int changed) {
        // The sheet body runs unless changed has bit 4 set and bit 0 clear, that is, unless
        // (changed & 0x11) == 16. Otherwise the composer skips to the end of this lambda's group.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2004444860, changed, -1,
                        "com.dalladex.account.debugsettings.LoginUserSelection.<anonymous> (DebugSettingsComposables.kt:116)");
            }
            // A switch on an enum dereferences it, so a null selectedGroup fails here. Each branch
            // opens a replace group with its own key, so changing groups replaces the previous
            // subtree instead of trying to reuse its slots.
            switch (selectedGroup) {
                case TIME_TICKETS:
                    composer.startReplaceGroup(-2126159152);
                    // null with defaults = 1 lets the group composable supply Modifier.Companion.
                    // The changed value 0 asks it to compare content itself.
                    TimeTicketUsers(null, content, composer, 0, 1);
                    composer.endReplaceGroup();
                    break;
                case GOOGLE_SUBSCRIPTION:
                    composer.startReplaceGroup(-2126156008);
                    GoogleSubscriptionUsers(null, content, composer, 0, 1);
                    composer.endReplaceGroup();
                    break;
                case AMAZON_SUBSCRIPTION:
                    composer.startReplaceGroup(-2126152616);
                    AmazonSubscriptionUsers(null, content, composer, 0, 1);
                    composer.endReplaceGroup();
                    break;
                case PAY_ONE_SUBSCRIPTION:
                    composer.startReplaceGroup(-2126149192);
                    PayOneSubscriptionUsers(null, content, composer, 0, 1);
                    composer.endReplaceGroup();
                    break;
                case APPLE_SUBSCRIPTION:
                    composer.startReplaceGroup(-2126145833);
                    AppleSubscriptionUsers(null, content, composer, 0, 1);
                    composer.endReplaceGroup();
                    break;
                // For NONE, the sheet shows a small white text line padded by the navigation-bar
                // insets instead of any buttons.
                case NONE:
                    composer.startReplaceGroup(-2126142890);
                    TextKt.Text__4IGK_g("No user group selected", WindowInsetsPadding_androidKt.navigationBarsPadding(Modifier.Companion), Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3462, 0, 131056);
                    composer.endReplaceGroup();
                    break;
                // Any value not listed above still opens and closes a replace group before
                // throwing. This keeps the group stack balanced up to the point of the exception.
                default:
                    composer.startReplaceGroup(-2126160829);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This public bridge lets the logout preview's remembered login lambda call its private
     * handler. The email and password are ignored and Unit is returned.
     */
    public static Unit ignoreLogoutPreviewLogin(String email, String password) {
        return DebugUserLogoutPreview$lambda$0$0(email, password);
    }

    /**
     * Preview of the PROCESSING state. With no parameters, any nonzero changed (for example bit 0
     * from the Display helper) makes it run. With zero, the composer decides whether the pass may
     * be skipped.
     */
    private static final void DebugUserLoggingInPreview(Composer composer, int changed) {
        Composer restarted = composer.startRestartGroup(-1897827245);
        if (restarted.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1897827245, changed, -1,
                        "com.dalladex.account.debugsettings.DebugUserLoggingInPreview (DebugSettingsComposables.kt:328)");
            }
            LoginDebugUserViewModel.UserState userState = LoginDebugUserViewModel.UserState.PROCESSING;
            // The lambdas are remembered with no key, so each is created once per composition and
            // reused on every later pass.
            Object onLoginValue = restarted.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (onLoginValue == companion.getEmpty()) {
                onLoginValue = (Function2) (email, password) -> ignoreLoggingInPreviewLogin((String) email,
                        (String) password);
                restarted.updateRememberedValue(onLoginValue);
            }
            Function2 onLogin = (Function2) onLoginValue;
            Object onLogout = restarted.rememberedValue();
            if (onLogout == companion.getEmpty()) {
                onLogout = (Function0) () -> DebugUserLoggingInPreview$lambda$1$0();
                restarted.updateRememberedValue(onLogout);
            }
            // The state and both callbacks are fixed here, so this preview always lands in the
            // progress-spinner branch.
            DebugUserLoginComposable(userState, onLogin, (Function0) onLogout, restarted, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // The restart path goes through the matching Display helper, which sets bit 0 so the
            // preview body runs again.
            scope.updateScope((nextComposer, nextChanged) -> DisplayDebugUserLoggingInPreview(changed, (Composer) nextComposer,
                    (Integer) nextChanged));
        }
    }

    /**
     * Returns Unit without using its arguments, so pressing a login option in this preview has no
     * effect.
     */
    private static final Unit DebugUserLoggingInPreview$lambda$0$0(String email, String password) {
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit without doing anything. The processing preview never shows a log-out button, so
     * this handler is not reached there.
     */
    private static final Unit DebugUserLoggingInPreview$lambda$1$0() {
        return Unit.INSTANCE;
    }

    /**
     * Chooses what the debug login area shows from userState. LOGGED_OUT shows group selection,
     * PROCESSING shows a spinner and LOGGED_IN shows a log-out button. content receives (email,
     * password) when a stored account is chosen, and onLogoutClicked is attached to the log-out
     * button. userState must not be null, because its ordinal and switch dereference it.
     */
    public static final void DebugUserLoginComposable(LoginDebugUserViewModel.UserState userState, Function2 content,
            Function0 onLogoutClicked, Composer composer, int changed) {
        Composer restarted = composer.startRestartGroup(1634104265);
        int dirty;
        if ((changed & 6) == 0) {
            // The state is compared by ordinal, so only a move to a different enum constant sets
            // the "changed" bit (4).
            dirty = (restarted.changed(userState.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(content) ? 32 : 16;
        }
        // onLogoutClicked occupies bits 7 to 9: 256 when it changed by instance and 128 when it is
        // the same.
        if ((changed & 0x180) == 0) {
            dirty |= restarted.changedInstance(onLogoutClicked) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, the "same" bit of each of the three argument slots. Only when all
        // three are unchanged and bit 0 is clear is the body skipped.
        if (restarted.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1634104265, dirty, -1,
                        "com.dalladex.account.debugsettings.DebugUserLoginComposable (DebugSettingsComposables.kt:39)");
            }
            switch (userState) {
                case LOGGED_OUT:
                    {
                        restarted.startReplaceGroup(-1583823998);
                        // The login lambda depends only on content, so it is rebuilt only when
                        // content's slot reads exactly 32. A change in state or in the logout
                        // callback keeps the same lambda.
                        int contentChanged = (dirty & 0x70) == 32 ? 1 : 0;
                        Object onLogin = restarted.rememberedValue();
                        if (contentChanged != 0 || onLogin == Composer.Companion.getEmpty()) {
                            // This wraps content so LoginOptions always receives a stable
                            // two-argument callback that forwards the email and password
                            // unchanged.
                            onLogin = (Function2) (email, password) -> invokeLogin(content, (String) email,
                                    (String) password);
                            restarted.updateRememberedValue(onLogin);
                        }
                        // LoginOptions is called with null and defaults 1, so it fills the default
                        // modifier itself. The changed value 0 makes it compare its arguments.
                        LoginOptions(null, (Function2) onLogin, restarted, 0, 1);
                        restarted.endReplaceGroup();
                        break;
                    }
                case PROCESSING:
                    // The spinner has no arguments; it runs on first insertion and is otherwise
                    // skipped unless forced.
                    restarted.startReplaceGroup(-1583819371);
                    Processing(restarted, 0);
                    restarted.endReplaceGroup();
                    break;
                case LOGGED_IN:
                    restarted.startReplaceGroup(-1583817133);
                    // dirty & 0x380 passes onLogoutClicked's comparison bits on unchanged, because
                    // the callback sits in the third argument slot of both this method and the
                    // button call.
                    GeneralComposablesKt.DchButton_seUMg6o(null, "Log out", onLogoutClicked, false, false, 0L,
                            restarted, dirty & 0x380 | 0x30, 57);
                    restarted.endReplaceGroup();
                    break;
                // Any value not listed above ends its empty replace group before throwing, which
                // keeps the group stack balanced.
                default:
                    restarted.startReplaceGroup(-1583826117);
                    restarted.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the original three arguments and changed. A restart
            // therefore repeats this exact call through the matching Display helper.
            scope.updateScope((nextComposer, nextChanged) -> DisplayDebugUserLoginComposable(userState, content,
                    onLogoutClicked, changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * This is the body the login lambda reaches through invokeLogin: it hands the email and
     * password straight to content.
     */
    private static final Unit DebugUserLoginComposable$lambda$0$0(Function2 content, String email, String password) {
        content.invoke(email, password);
        return Unit.INSTANCE;
    }

    /**
     * Preview of the LOGGED_OUT state, showing the group buttons. Pressing a group opens its
     * sheet, but choosing an account reaches a handler that does nothing.
     */
    private static final void DebugUserLoginPreview(Composer composer, int changed) {
        Composer restarted = composer.startRestartGroup(-1905554130);
        if (restarted.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1905554130, changed, -1,
                        "com.dalladex.account.debugsettings.DebugUserLoginPreview (DebugSettingsComposables.kt:321)");
            }
            // Fixing the state to LOGGED_OUT routes DebugUserLoginComposable to the LoginOptions
            // branch.
            LoginDebugUserViewModel.UserState userState = LoginDebugUserViewModel.UserState.LOGGED_OUT;
            Object onLoginValue = restarted.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (onLoginValue == companion.getEmpty()) {
                onLoginValue = (Function2) (email, password) -> ignoreLoginPreviewLogin((String) email,
                        (String) password);
                restarted.updateRememberedValue(onLoginValue);
            }
            Function2 onLogin = (Function2) onLoginValue;
            Object onLogout = restarted.rememberedValue();
            if (onLogout == companion.getEmpty()) {
                onLogout = (Function0) () -> DebugUserLoginPreview$lambda$1$0();
                restarted.updateRememberedValue(onLogout);
            }
            // Both callbacks were remembered without keys above, so every pass of the preview
            // passes the same instances.
            DebugUserLoginComposable(userState, onLogin, (Function0) onLogout, restarted, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, nextChanged) -> DisplayDebugUserLoginPreview(changed, (Composer) nextComposer,
                    (Integer) nextChanged));
        }
    }

    /**
     * Returns Unit without using the email or password, so choosing an account in this preview
     * does nothing.
     */
    private static final Unit DebugUserLoginPreview$lambda$0$0(String email, String password) {
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit without doing anything. The logged-out preview shows no log-out button, so this
     * handler is not reached there.
     */
    private static final Unit DebugUserLoginPreview$lambda$1$0() {
        return Unit.INSTANCE;
    }

    /**
     * Preview of the LOGGED_IN state, where only the "Log out" button is drawn and pressing it
     * does nothing.
     */
    private static final void DebugUserLogoutPreview(Composer composer, int changed) {
        Composer restarted = composer.startRestartGroup(279997709);
        if (restarted.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(279997709, changed, -1,
                        "com.dalladex.account.debugsettings.DebugUserLogoutPreview (DebugSettingsComposables.kt:335)");
            }
            // Fixing the state to LOGGED_IN routes DebugUserLoginComposable to the log-out button
            // branch.
            LoginDebugUserViewModel.UserState userState = LoginDebugUserViewModel.UserState.LOGGED_IN;
            Object onLoginValue = restarted.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (onLoginValue == companion.getEmpty()) {
                onLoginValue = (Function2) (email, password) -> ignoreLogoutPreviewLogin((String) email,
                        (String) password);
                restarted.updateRememberedValue(onLoginValue);
            }
            Function2 onLogin = (Function2) onLoginValue;
            Object onLogout = restarted.rememberedValue();
            if (onLogout == companion.getEmpty()) {
                onLogout = (Function0) () -> DebugUserLogoutPreview$lambda$1$0();
                restarted.updateRememberedValue(onLogout);
            }
            DebugUserLoginComposable(userState, onLogin, (Function0) onLogout, restarted, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, nextChanged) -> DisplayDebugUserLogoutPreview(changed, (Composer) nextComposer,
                    (Integer) nextChanged));
        }
    }

    /**
     * Returns Unit and ignores its arguments. The logged-in state never shows the login options
     * that would call it.
     */
    private static final Unit DebugUserLogoutPreview$lambda$0$0(String email, String password) {
        return Unit.INSTANCE;
    }

    /**
     * This is the log-out handler for this preview; it returns Unit with no other effect.
     */
    private static final Unit DebugUserLogoutPreview$lambda$1$0() {
        return Unit.INSTANCE;
    }

    public static Unit DisplayTimeTicketUsers(Modifier modifier, Function2 content, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        // Re-enters the three-button group on a scope restart with bit 0 forced, using the changed
        // and defaults values captured at the first call.
        TimeTicketUsers(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * A padded column with three full-width buttons, each bound to a stored account. Modifier and
     * content are tracked the same way as in the two-button groups; the only difference is the
     * added third remembered handler.
     */
    private static final void GoogleSubscriptionUsers(Modifier modifier, Function2 content, Composer composer,
            int changed, int defaults) {
        Composer restarted = composer.startRestartGroup(-1220622338);
        int useDefaultModifier = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = changed | (restarted.changed(modifier) ? 4 : 2);
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(content) ? 32 : 16;
        }
        // Skips when the modifier and content slots both read "same" and bit 0 is clear.
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (useDefaultModifier != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1220622338, dirty, -1,
                        "com.dalladex.account.debugsettings.GoogleSubscriptionUsers (DebugSettingsComposables.kt:168)");
            }
            // The context is captured by all three handlers. A new context instance marks every
            // remembered handler invalid on the same pass.
            Context context = (Context) restarted.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier columnModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(resolvedModifier, 0.0F, 1, null),
                    ThemeKt.getVerticalSpacing(MaterialTheme.INSTANCE, restarted, MaterialTheme.$stable)
                            .getDefault_D9Ej5fM(), 0.0F, 2, null));
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    restarted, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.constructor_impl(restarted);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, keyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier firstModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            int contentChanged = dirty & 0x70;
            // Each remembered handler combines content's "changed" bit with its own
            // changedInstance(context) check. The result is recomputed separately for each button,
            // so each slot records the context.
            boolean firstInvalid = contentChanged == 32 | restarted.changedInstance(context);
            Object onFirst = restarted.rememberedValue();
            if (firstInvalid || onFirst == Composer.Companion.getEmpty()) {
                onFirst = (Function0) () -> GoogleSubscriptionUsers$lambda$0$0$0(content, context);
                restarted.updateRememberedValue(onFirst);
            }
            // The first button's handler resolves the first account of this group and forwards it
            // to content.
            GeneralComposablesKt.DchButton_seUMg6o(firstModifier, "Subscription Paused", (Function0) onFirst, false,
                    false, 0L, restarted, 54, 56);
            Modifier secondModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            boolean secondContentChanged = contentChanged == 32;
            boolean secondInvalid = restarted.changedInstance(context) | secondContentChanged;
            Object onSecond = restarted.rememberedValue();
            if (secondInvalid || onSecond == Composer.Companion.getEmpty()) {
                onSecond = (Function0) () -> GoogleSubscriptionUsers$lambda$0$1$0(content, context);
                restarted.updateRememberedValue(onSecond);
            }
            GeneralComposablesKt.DchButton_seUMg6o(secondModifier, "Cancellation Pending", (Function0) onSecond, false,
                    false, 0L, restarted, 54, 56);
            // The third remembered slot follows the same rule as the two above. Removing one of
            // these blocks would shift every slot that follows it.
            Modifier thirdModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            boolean thirdContentChanged = contentChanged == 32;
            boolean thirdInvalid = restarted.changedInstance(context) | thirdContentChanged;
            Object onThird = restarted.rememberedValue();
            if (thirdInvalid || onThird == Composer.Companion.getEmpty()) {
                onThird = (Function0) () -> GoogleSubscriptionUsers$lambda$0$2$0(content, context);
                restarted.updateRememberedValue(onThird);
            }
            GeneralComposablesKt.DchButton_seUMg6o(thirdModifier, "Subscription Active", (Function0) onThird, false,
                    false, 0L, restarted, 54, 56);
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // The restart lambda re-enters through this group's Display helper, not through the
        // private method directly.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((nextComposer, nextChanged) -> DisplayGoogleSubscriptionUsers(finalModifier, content, changed,
                    defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Resolves this group's first account from resources when pressed and passes (user, password)
     * to content.
     */
    private static final Unit GoogleSubscriptionUsers$lambda$0$0$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_g_subscr_paused);
        String password = context.getString(R.string.debug_pw_g_subscr_paused);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Resolves this group's second account when pressed.
     */
    private static final Unit GoogleSubscriptionUsers$lambda$0$1$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_g_cancel_pending);
        String password = context.getString(R.string.debug_pw_g_cancel_pending);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Resolves this group's third account when pressed.
     */
    private static final Unit GoogleSubscriptionUsers$lambda$0$2$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_g_subscr_active);
        String password = context.getString(R.string.debug_pw_g_subscr_active);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * This public bridge lets the processing preview's remembered login lambda call its private
     * handler. It ignores both arguments and returns Unit.
     */
    public static Unit ignoreLoggingInPreviewLogin(String email, String password) {
        return DebugUserLoggingInPreview$lambda$0$0(email, password);
    }

    /**
     * Shows a column of five group buttons and owns the state for which group is selected. Each
     * button only sets that state. While it holds anything other than NONE, LoginUserSelection is
     * composed below the column and shows the matching accounts in a bottom sheet. content is not
     * called here; it is only passed on to the sheet.
     */
    private static final void LoginOptions(Modifier modifier, Function2 content, Composer composer, int changed,
            int defaults) {
        // dirty starts as changed, so when the caller filled the modifier slot it keeps the
        // caller's bits as they are.
        int dirty = changed;
        Composer restarted = composer.startRestartGroup(-1046621539);
        int useDefaultModifier = defaults & 1;
        Modifier resolvedModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(content) ? 32 : 16;
        }
        // Skips only when the modifier and content slots read "same" and bit 0 is clear. Otherwise
        // the buttons and the optional sheet are composed again.
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (useDefaultModifier != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1046621539, dirty, -1,
                        "com.dalladex.account.debugsettings.LoginOptions (DebugSettingsComposables.kt:56)");
            }
            // The bottom-sheet state is remembered here, not inside LoginUserSelection. It
            // therefore lasts as long as this group, and its first argument (true) skips the
            // partially expanded position.
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, restarted, 6, 2);
            Object stateValue = restarted.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (stateValue == composerCompanion.getEmpty()) {
                // The selection starts at NONE and is remembered without a key, so it survives
                // recomposition but resets if LoginOptions leaves the composition.
                stateValue = SnapshotStateKt.mutableStateOf$default(SelectedUserGroup.NONE, null, 2, null);
                restarted.updateRememberedValue(stateValue);
            }
            MutableState selectedGroup = (MutableState) stateValue;
            // Unlike the group composables, this column gets no padding or inset handling; it only
            // fills the width.
            Modifier columnModifier = SizeKt.fillMaxWidth$default(resolvedModifier, 0.0F, 1, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    restarted, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.constructor_impl(restarted);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, keyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The $default mask 1 leaves the horizontal amount at its default, so each button gets
            // 16 dp of padding above and below.
            Modifier timeTicketModifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
            // The handler is remembered without a key, which works because selectedGroup is the
            // same remembered object on every pass. The handler selects the time-ticket group.
            Object onTimeTicket = restarted.rememberedValue();
            if (onTimeTicket == composerCompanion.getEmpty()) {
                onTimeTicket = (Function0) () -> LoginOptions$lambda$3$0$0(selectedGroup);
                restarted.updateRememberedValue(onTimeTicket);
            }
            GeneralComposablesKt.DchButton_seUMg6o(timeTicketModifier, "Time Ticket Users", (Function0) onTimeTicket,
                    false, false, 0L, restarted, 438, 56);
            Modifier payOneModifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
            // Selects the PAY_ONE_SUBSCRIPTION group. Like the others, it only writes the state
            // and does not open the sheet directly.
            Object onPayOne = restarted.rememberedValue();
            if (onPayOne == composerCompanion.getEmpty()) {
                onPayOne = (Function0) () -> LoginOptions$lambda$3$1$0(selectedGroup);
                restarted.updateRememberedValue(onPayOne);
            }
            GeneralComposablesKt.DchButton_seUMg6o(payOneModifier, "Pay One Subscriptions", (Function0) onPayOne,
                    false, false, 0L, restarted, 438, 56);
            Modifier googleModifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
            // Selects the GOOGLE_SUBSCRIPTION group.
            Object onGoogle = restarted.rememberedValue();
            if (onGoogle == composerCompanion.getEmpty()) {
                onGoogle = (Function0) () -> LoginOptions$lambda$3$2$0(selectedGroup);
                restarted.updateRememberedValue(onGoogle);
            }
            GeneralComposablesKt.DchButton_seUMg6o(googleModifier, "Google Subscriptions", (Function0) onGoogle,
                    false, false, 0L, restarted, 438, 56);
            Modifier amazonModifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
            // Selects the AMAZON_SUBSCRIPTION group.
            Object onAmazon = restarted.rememberedValue();
            if (onAmazon == composerCompanion.getEmpty()) {
                onAmazon = (Function0) () -> LoginOptions$lambda$3$3$0(selectedGroup);
                restarted.updateRememberedValue(onAmazon);
            }
            GeneralComposablesKt.DchButton_seUMg6o(amazonModifier, "Amazon Subscriptions", (Function0) onAmazon,
                    false, false, 0L, restarted, 438, 56);
            Modifier appleModifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
            // Selects the APPLE_SUBSCRIPTION group.
            Object onApple = restarted.rememberedValue();
            if (onApple == composerCompanion.getEmpty()) {
                onApple = (Function0) () -> LoginOptions$lambda$3$4$0(selectedGroup);
                restarted.updateRememberedValue(onApple);
            }
            GeneralComposablesKt.DchButton_seUMg6o(appleModifier, "Apple Subscriptions", (Function0) onApple, false,
                    false, 0L, restarted, 438, 56);
            // The column is closed before the sheet is emitted, so the sheet is not one of the
            // column's children.
            restarted.endNode();
            // The user picker sheet is shown while a group is selected
            if (LoginOptions$lambda$1(selectedGroup) != SelectedUserGroup.NONE) {
                restarted.startReplaceGroup(1561813785);
                // Reading the state during composition subscribes this scope. Pressing a group
                // button or closing the sheet therefore triggers a new pass that adds or removes
                // the sheet.
                SelectedUserGroup group = LoginOptions$lambda$1(selectedGroup);
                Object onClose = restarted.rememberedValue();
                if (onClose == composerCompanion.getEmpty()) {
                    // Closing writes NONE, so on the next pass the condition above fails and the
                    // sheet leaves the composition.
                    onClose = (Function0) () -> LoginOptions$lambda$4$0(selectedGroup);
                    restarted.updateRememberedValue(onClose);
                }
                // dirty >> 3 & 0xe moves content's bits (4 to 6) into the first argument slot
                // (bits 1 to 3), because content is LoginUserSelection's first parameter. For
                // example, 32 becomes 4, "changed". 0xc00 fills the fourth slot for the close
                // handler, so that method does not compare it again.
                LoginUserSelection(content, group, sheetState, (Function0) onClose, restarted,
                        dirty >> 3 & 0xe | 0xc00);
                restarted.endReplaceGroup();
            } else {
                // The empty replace group under its own key keeps the group structure the same
                // size in both branches. The slots after this if therefore line up whether or not
                // the sheet is shown.
                restarted.startReplaceGroup(1562015781);
                restarted.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // The restart lambda reuses the caller's original modifier value and defaults, so a
            // defaulted modifier is again replaced with Modifier.Companion.
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((nextComposer, nextChanged) -> DisplayLoginOptions(finalModifier, content, changed, defaults,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Reads the current selection from the state. When this runs during composition, it registers
     * a dependency that recomposes on change.
     */
    private static final SelectedUserGroup LoginOptions$lambda$1(MutableState selectedGroup) {
        return (SelectedUserGroup) selectedGroup.getValue();
    }

    /**
     * Writes a new selection. Any composition scope that read the state is marked for
     * recomposition.
     */
    private static final void LoginOptions$lambda$2(MutableState selectedGroup, SelectedUserGroup group) {
        selectedGroup.setValue(group);
    }

    /**
     * Handler for the first button: it selects TIME_TICKETS.
     */
    private static final Unit LoginOptions$lambda$3$0$0(MutableState selectedGroup) {
        LoginOptions$lambda$2(selectedGroup, SelectedUserGroup.TIME_TICKETS);
        return Unit.INSTANCE;
    }

    private static final Unit LoginOptions$lambda$3$1$0(MutableState selectedGroup) {
        LoginOptions$lambda$2(selectedGroup, SelectedUserGroup.PAY_ONE_SUBSCRIPTION);
        return Unit.INSTANCE;
    }

    private static final Unit LoginOptions$lambda$3$2$0(MutableState selectedGroup) {
        LoginOptions$lambda$2(selectedGroup, SelectedUserGroup.GOOGLE_SUBSCRIPTION);
        return Unit.INSTANCE;
    }

    private static final Unit LoginOptions$lambda$3$3$0(MutableState selectedGroup) {
        LoginOptions$lambda$2(selectedGroup, SelectedUserGroup.AMAZON_SUBSCRIPTION);
        return Unit.INSTANCE;
    }

    private static final Unit LoginOptions$lambda$3$4$0(MutableState selectedGroup) {
        LoginOptions$lambda$2(selectedGroup, SelectedUserGroup.APPLE_SUBSCRIPTION);
        return Unit.INSTANCE;
    }

    /**
     * Handler for closing the sheet: it resets the selection to NONE.
     */
    private static final Unit LoginOptions$lambda$4$0(MutableState selectedGroup) {
        LoginOptions$lambda$2(selectedGroup, SelectedUserGroup.NONE);
        return Unit.INSTANCE;
    }

    /**
     * Shows a modal bottom sheet whose body depends on selectedGroup and passes content through to
     * the group's buttons. onCloseClicked runs when the sheet is dismissed. sheetState controls
     * the sheet and is supplied by LoginOptions.
     */
    private static final void LoginUserSelection(Function2 content, SelectedUserGroup selectedGroup,
            SheetState sheetState, Function0 onCloseClicked, Composer composer, int changed) {
        // dirty starts as changed, so slots the caller already filled (here, onCloseClicked's via
        // 0xc00) are kept as they are.
        int dirty = changed;
        Composer restarted = composer.startRestartGroup(-909510430);
        if ((changed & 6) == 0) {
            dirty = (restarted.changedInstance(content) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // The group is compared by ordinal, with 32 when it changed and 16 when it is the
            // same. A null group would fail at ordinal.
            dirty |= restarted.changed(selectedGroup.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // sheetState is compared with changed, not changedInstance: 256 when it differs and
            // 128 when it is the same.
            dirty |= restarted.changed(sheetState) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.changedInstance(onCloseClicked) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024, the "same" bit of each of the four argument slots. Only
        // when all four match and bit 0 is clear is the sheet recomposition skipped.
        if (restarted.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-909510430, dirty, -1,
                        "com.dalladex.account.debugsettings.LoginUserSelection (DebugSettingsComposables.kt:105)");
            }
            // The dismiss wrapper is rebuilt only when onCloseClicked's slot reads exactly 2048,
            // "changed". With the 0xc00 that LoginOptions passes, it reads 3072, so the first
            // remembered wrapper is kept.
            int closeChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object onDismiss = restarted.rememberedValue();
            if (closeChanged != 0 || onDismiss == Composer.Companion.getEmpty()) {
                // The wrapper calls onCloseClicked when the sheet is dismissed. In LoginOptions
                // this sets the selection back to NONE, which removes the sheet.
                onDismiss = (Function0) () -> LoginUserSelection$lambda$0$0(onCloseClicked);
                restarted.updateRememberedValue(onDismiss);
            }
            // The sheet gets the remembered dismiss handler, the shared sheet state and a charcoal
            // container colour resource. Its body is a composable lambda remembered under a fixed
            // key, which renders the group composable for selectedGroup. dirty & 0x380 passes
            // sheetState's comparison bits on, because it sits in the third argument slot of both
            // this method and the sheet call.
            ModalBottomSheetKt.ModalBottomSheet_dYc4hso((Function0) onDismiss, null, sheetState, 0.0F, null,
                    ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_charcoal, restarted, 0),
                    0L, 0.0F, 0L, null, null,
                    null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2004444860, true,
                    (Function3) (sheetScope, innerComposer, innerChanged) -> LoginUserSelection$lambda$27(
                            selectedGroup, content, (ColumnScope) sheetScope, (Composer) innerComposer,
                            (Integer) innerChanged), restarted,
                    54), restarted, dirty & 0x380, 384, 4058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // On a restart, all four original arguments and changed are replayed through the
            // matching Display helper.
            scope.updateScope((nextComposer, nextChanged) -> DisplayLoginUserSelection(content, selectedGroup, sheetState,
                    onCloseClicked, changed, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Calls the caller's close handler with no arguments and returns Unit.
     */
    private static final Unit LoginUserSelection$lambda$0$0(Function0 onCloseClicked) {
        onCloseClicked.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Re-enters the logged-out preview with bit 0 set, so its body always runs on a scope restart.
     */
    public static Unit DisplayDebugUserLoginPreview(int changed, Composer composer, int ignoredChanged) {
        DebugUserLoginPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A padded column with three full-width buttons, each bound to a stored account in this group.
     * The modifier default and dirty-bit handling are the same as in the other group composables.
     */
    private static final void PayOneSubscriptionUsers(Modifier modifier, Function2 content, Composer composer,
            int changed, int defaults) {
        Composer restarted = composer.startRestartGroup(883320441);
        int useDefaultModifier = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = changed | (restarted.changed(modifier) ? 4 : 2);
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(content) ? 32 : 16;
        }
        // The body is skipped when the masked value is 18, meaning both argument slots read "same"
        // and nothing forced a run.
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (useDefaultModifier != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(883320441, dirty, -1,
                        "com.dalladex.account.debugsettings.PayOneSubscriptionUsers (DebugSettingsComposables.kt:238)");
            }
            // All three handlers capture this context, so the account strings are resolved only
            // when a button is pressed.
            Context context = (Context) restarted.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier columnModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(resolvedModifier, 0.0F, 1, null),
                    ThemeKt.getVerticalSpacing(MaterialTheme.INSTANCE, restarted, MaterialTheme.$stable)
                            .getDefault_D9Ej5fM(), 0.0F, 2, null));
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    restarted, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.constructor_impl(restarted);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, keyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier firstModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            int contentChanged = dirty & 0x70;
            // Refreshes the first remembered handler when content's slot is exactly 32 or the
            // context instance changed. Both checks run on every pass.
            boolean firstInvalid = contentChanged == 32 | restarted.changedInstance(context);
            Object onFirst = restarted.rememberedValue();
            if (firstInvalid || onFirst == Composer.Companion.getEmpty()) {
                onFirst = (Function0) () -> PayOneSubscriptionUsers$lambda$0$0$0(content, context);
                restarted.updateRememberedValue(onFirst);
            }
            GeneralComposablesKt.DchButton_seUMg6o(firstModifier, "Subscription Locked", (Function0) onFirst, false,
                    false, 0L, restarted, 54, 56);
            Modifier secondModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            boolean secondContentChanged = contentChanged == 32;
            boolean secondInvalid = restarted.changedInstance(context) | secondContentChanged;
            Object onSecond = restarted.rememberedValue();
            if (secondInvalid || onSecond == Composer.Companion.getEmpty()) {
                onSecond = (Function0) () -> PayOneSubscriptionUsers$lambda$0$1$0(content, context);
                restarted.updateRememberedValue(onSecond);
            }
            // The second button's handler resolves the second account of this group.
            GeneralComposablesKt.DchButton_seUMg6o(secondModifier, "Subscription Waiting (Staging, Dev1)",
                    (Function0) onSecond, false, false, 0L, restarted, 54, 56);
            Modifier thirdModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            boolean thirdContentChanged = contentChanged == 32;
            boolean thirdInvalid = restarted.changedInstance(context) | thirdContentChanged;
            Object onThird = restarted.rememberedValue();
            if (thirdInvalid || onThird == Composer.Companion.getEmpty()) {
                onThird = (Function0) () -> PayOneSubscriptionUsers$lambda$0$2$0(content, context);
                restarted.updateRememberedValue(onThird);
            }
            // The third button's handler resolves the third account of this group.
            GeneralComposablesKt.DchButton_seUMg6o(thirdModifier, "Active Subscription", (Function0) onThird, false,
                    false, 0L, restarted, 54, 56);
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // The restart lambda returns to this method through its Display helper with the stored
        // changed and defaults.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((nextComposer, nextChanged) -> DisplayPayOneSubscriptionUsers(finalModifier, content, changed,
                    defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Resolves this group's first account from resources at click time and calls content with
     * (user, password).
     */
    private static final Unit PayOneSubscriptionUsers$lambda$0$0$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_subscr_locked);
        String password = context.getString(R.string.debug_pw_subscr_locked);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Resolves this group's second account at click time.
     */
    private static final Unit PayOneSubscriptionUsers$lambda$0$1$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_subscr_waiting);
        String password = context.getString(R.string.debug_pw_subscr_waiting);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Resolves this group's third account at click time.
     */
    private static final Unit PayOneSubscriptionUsers$lambda$0$2$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_p_subscr_active);
        String password = context.getString(R.string.debug_pw_p_subscr_active);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Draws a full-width row with one circular progress indicator centred in it, coloured with the
     * golden colour resource. It takes no arguments, so it only runs on insertion or when forced.
     */
    private static final void Processing(Composer composer, int changed) {
        Composer restarted = composer.startRestartGroup(1185880416);
        if (restarted.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1185880416, changed, -1,
                        "com.dalladex.account.debugsettings.Processing (DebugSettingsComposables.kt:306)");
            }
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getCenter();
            Modifier rowModifier = SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0F, 1, null);
            // The row centres its child horizontally through the arrangement and vertically
            // through the alignment. Together these place the spinner in the middle of the width.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getCenterVertically(), restarted, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The row node is created on first insertion and reused afterwards. endNode after the
            // spinner closes it, so the spinner is the row's only child.
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.constructor_impl(restarted);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, keyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null,
                    ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_golden, restarted, 0),
                    0.0F, 0L, 0, restarted, 0, 29);
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // A restart re-enters through DisplayProcessing, which forces bit 0 so the spinner row
            // is composed again.
            scope.updateScope((nextComposer, nextChanged) -> DisplayProcessing(changed, (Composer) nextComposer,
                    (Integer) nextChanged));
        }
    }

    /**
     * A padded column with three full-width buttons for the time-ticket accounts. The structure
     * and skip rules are the same as in the other group composables.
     */
    private static final void TimeTicketUsers(Modifier modifier, Function2 content, Composer composer, int changed,
            int defaults) {
        Composer restarted = composer.startRestartGroup(1885344091);
        int useDefaultModifier = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = changed | (restarted.changed(modifier) ? 4 : 2);
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(content) ? 32 : 16;
        }
        // The body is skipped only when both argument slots read "same" and bit 0 is clear.
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (useDefaultModifier != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1885344091, dirty, -1,
                        "com.dalladex.account.debugsettings.TimeTicketUsers (DebugSettingsComposables.kt:130)");
            }
            // The context is captured by all three handlers. If it changes, all three remembered
            // handlers are replaced on the same pass.
            Context context = (Context) restarted.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier columnModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(resolvedModifier, 0.0F, 1, null),
                    ThemeKt.getVerticalSpacing(MaterialTheme.INSTANCE, restarted, MaterialTheme.$stable)
                            .getDefault_D9Ej5fM(), 0.0F, 2, null));
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    restarted, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.constructor_impl(restarted);
            Updater.set_impl(updater, measurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, keyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier firstModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            int contentChanged = dirty & 0x70;
            // Each handler's remember slot is invalidated by a changed content (bits equal 32) or
            // a new context instance.
            boolean firstInvalid = contentChanged == 32 | restarted.changedInstance(context);
            Object onFirst = restarted.rememberedValue();
            if (firstInvalid || onFirst == Composer.Companion.getEmpty()) {
                onFirst = (Function0) () -> TimeTicketUsers$lambda$0$0$0(content, context);
                restarted.updateRememberedValue(onFirst);
            }
            // The first button's handler resolves the first time-ticket account.
            GeneralComposablesKt.DchButton_seUMg6o(firstModifier, "Apptester", (Function0) onFirst, false, false, 0L,
                    restarted, 54, 56);
            Modifier secondModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            boolean secondContentChanged = contentChanged == 32;
            boolean secondInvalid = restarted.changedInstance(context) | secondContentChanged;
            Object onSecond = restarted.rememberedValue();
            if (secondInvalid || onSecond == Composer.Companion.getEmpty()) {
                onSecond = (Function0) () -> TimeTicketUsers$lambda$0$1$0(content, context);
                restarted.updateRememberedValue(onSecond);
            }
            // The second button's handler resolves the second time-ticket account.
            GeneralComposablesKt.DchButton_seUMg6o(secondModifier, "Streamtester", (Function0) onSecond, false, false,
                    0L, restarted, 54, 56);
            Modifier thirdModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            boolean thirdContentChanged = contentChanged == 32;
            boolean thirdInvalid = restarted.changedInstance(context) | thirdContentChanged;
            Object onThird = restarted.rememberedValue();
            if (thirdInvalid || onThird == Composer.Companion.getEmpty()) {
                onThird = (Function0) () -> TimeTicketUsers$lambda$0$2$0(content, context);
                restarted.updateRememberedValue(onThird);
            }
            // The third button's handler resolves the third time-ticket account.
            GeneralComposablesKt.DchButton_seUMg6o(thirdModifier, "Noticket", (Function0) onThird, false, false, 0L,
                    restarted, 54, 56);
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((nextComposer, nextChanged) -> DisplayTimeTicketUsers(finalModifier, content, changed, defaults,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Reads both strings at click time through the captured context, then passes (user, password)
     * to content.
     */
    private static final Unit TimeTicketUsers$lambda$0$0$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_apptester);
        String password = context.getString(R.string.debug_pw_apptester);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * The second time-ticket account is read the same way.
     */
    private static final Unit TimeTicketUsers$lambda$0$1$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_streamtester);
        String password = context.getString(R.string.debug_pw_streamtester);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * The third time-ticket account is read the same way.
     */
    private static final Unit TimeTicketUsers$lambda$0$2$0(Function2 content, Context context) {
        String user = context.getString(R.string.debug_user_noticket);
        String password = context.getString(R.string.debug_pw_noticket);
        content.invoke(user, password);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters the processing-state preview with bit 0 set, so the preview body runs on a scope
     * restart.
     */
    public static Unit DisplayDebugUserLoggingInPreview(int changed, Composer composer, int ignoredChanged) {
        DebugUserLoggingInPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit DisplayAppleSubscriptionUsers(Modifier modifier, Function2 content, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        // Re-enters the two-button group with the stored changed and defaults and bit 0 set, so a
        // defaulted modifier is replaced again.
        AppleSubscriptionUsers(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit DisplayLoginOptions(Modifier modifier, Function2 content, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        // Re-enters LoginOptions on a restart. Its remembered selection and sheet state stay in
        // the slot table, so an open sheet stays open.
        LoginOptions(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit DisplayDebugUserLogoutPreview(int changed, Composer composer, int ignoredChanged) {
        // Re-enters the logged-in preview with bit 0 set.
        DebugUserLogoutPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit DisplayDebugUserLoginComposable(LoginDebugUserViewModel.UserState userState, Function2 content,
            Function0 onLogoutClicked, int changed, Composer composer, int ignoredChanged) {
        // Re-enters DebugUserLoginComposable with the first call's state and callbacks. Bit 0
        // makes it run even if all three compare equal.
        DebugUserLoginComposable(userState, content, onLogoutClicked, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit DisplayPayOneSubscriptionUsers(Modifier modifier, Function2 content, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        // Re-enters the three-button group with the stored changed and defaults and bit 0 forced.
        PayOneSubscriptionUsers(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit DisplayLoginUserSelection(Function2 content, SelectedUserGroup selectedGroup,
            SheetState sheetState, Function0 onCloseClicked, int changed, Composer composer, int ignoredChanged) {
        // Re-enters LoginUserSelection with its four stored arguments. The forced bit makes the
        // sheet body compose again.
        LoginUserSelection(content, selectedGroup, sheetState, onCloseClicked, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit DisplayAmazonSubscriptionUsers(Modifier modifier, Function2 content, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        // Re-enters the other two-button group with the stored changed and defaults and bit 0
        // forced.
        AmazonSubscriptionUsers(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit DisplayProcessing(int changed, Composer composer, int ignoredChanged) {
        // Re-enters Processing with bit 0 set. Processing runs whenever changed is nonzero, so
        // this always composes the spinner row.
        Processing(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * This public bridge lets the logged-out preview's remembered login lambda call its private
     * handler. It ignores both arguments and returns Unit.
     */
    public static Unit ignoreLoginPreviewLogin(String email, String password) {
        return DebugUserLoginPreview$lambda$0$0(email, password);
    }
}
