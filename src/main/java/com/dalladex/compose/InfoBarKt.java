package com.dalladex.compose;

import androidx.compose.foundation.layout.b;

import com.dalladex.R;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import unnamed.a71;
import unnamed.av;
import unnamed.bd;
import unnamed.bj3;
import unnamed.cfa;
import unnamed.d01;
import unnamed.d02;
import unnamed.e71;
import unnamed.eo3;
import unnamed.f61;
import unnamed.f71;
import unnamed.hd5;
import unnamed.he9;
import unnamed.hx9;
import unnamed.kd9;
import unnamed.kv6;
import unnamed.l71;
import unnamed.lm2;
import unnamed.p30;
import unnamed.q29;
import unnamed.q46;
import unnamed.r58;
import unnamed.r81;
import unnamed.r96;
import unnamed.sda;
import unnamed.sk4;
import unnamed.ss6;
import unnamed.tu9;
import unnamed.v58;
import unnamed.xk4;
import unnamed.ys7;
import unnamed.yu9;
import unnamed.zh8;
import unnamed.zy0;
import unnamed.zz0;

public final class InfoBarKt {
    public static final void ContentTypeLabel(String label, InfoBarColors colors, q46 modifier, f71 composer, int changed, int defaults) {
        int dirty;
        q46 modifier2;
        float dp;
        f71 startRestartGroup = composer.g(-1873901665);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.U(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.U(colors) ? 32 : 16;
        }
        // Bit 4 of defaults means the caller left the modifier out. Its field is then marked 0x180
        // and the empty modifier is substituted below.
        int defaultModifier = defaults & 4;
        if (defaultModifier != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.U(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // 146 is 0x92: the low bit of the label, colors and modifier fields, with bit 0 clear. Any
        // other combination runs the body.
        if (startRestartGroup.o((dirty & 0x93) != 146, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier2 = q46.a_4;
            }
            if (l71.j()) {
                l71.m(-1873901665, dirty, -1, "com.dalladex.compose.ContentTypeLabel (InfoBar.kt:50)");
            }
            // Horizontal padding grows with the breakpoint: 8 on X_SMALL, 16 on SMALL through
            // LARGE, and 24 on X_LARGE. Vertical padding stays at 6.
            BreakPoint breakPoint = Breakpoints.INSTANCE.get(startRestartGroup, 6);
            switch (breakPoint) {
                case X_SMALL:
                    dp = lm2.i(8.0F);
                    break;
                case SMALL:
                case MEDIUM:
                case LARGE:
                    dp = lm2.i(16.0F);
                    break;
                case X_LARGE:
                    dp = lm2.i(24.0F);
                    break;
                default:
                    d02.a();
                    return;
            }
            // Locale.ROOT keeps the upper-casing the same on every device locale. For example, a
            // Turkish locale would otherwise map "i" to a dotted capital.
            String upperCase = label.toUpperCase(Locale.ROOT);
            tu9.h(upperCase, ss6.n(ss6.o(p30.d(modifier2, colors.getBackground_0d7_KjU(), null, 2, null), 0.0F, lm2.i(1.0F), 1, null), dp, lm2.i(6.0F)), colors.getText_0d7_KjU(), null, hx9.g(12), null, new bj3(500), null, 0L, null, null, hx9.d(1.3), 0, false, 0, 0, null, null, startRestartGroup, 1597440, 48, 260008);
            if (l71.j()) {
                l71.l();
            }
        } else {
            startRestartGroup.M();
        }
        zh8 endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            q46 finalModifier = modifier2;
            // On restart the same arguments are replayed. OR-ing 1 into changed forces the body to
            // run instead of skipping.
            endRestartGroup.a((restartComposer, restartChanged) -> {
                ContentTypeLabel(label, colors, finalModifier, (f71) restartComposer, ys7.a(changed | 1), defaults);
                return sda.a;
            });
        }
    }

    public static final void InfoBar(q46 modifier, String label, InfoBarColors colors, kv6 namedArgument, f71 composer, int changed, int defaults) {
        int dirty = changed;
        f71 startRestartGroup = composer.g(428259383);
        // Bit 1 of defaults marks the modifier as omitted. The preview calls pass 1 together with
        // a null modifier.
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.U(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.U(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.U(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.U(namedArgument) ? 2048 : 1024;
        }
        // 1170 is 0x492: the low "unchanged" bit of each of the four two-bit fields, with bit 0
        // clear. Only that exact pattern lets the body be skipped.
        if (startRestartGroup.o((dirty & 0x493) != 1170, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = q46.a_4;
            }
            if (l71.j()) {
                l71.m(428259383, dirty, -1, "com.dalladex.compose.InfoBar (InfoBar.kt:40)");
            }
            av.e arrangement = av.a.f();
            // The row's modifier wraps the caller's modifier. The same modifier is also handed to
            // InfoBarMeta, so a fill-width modifier affects both.
            q46 rowModifier = sk4.a(modifier, xk4.Min);
            hd5 measurePolicy = r58.b(arrangement, bd.a_4.l(), startRestartGroup, 6);
            int currentCompositeKeyHash = Long.hashCode(f61.b(startRestartGroup, 0));
            r81 compositionContext = startRestartGroup.q();
            q46 materialize = e71.e(startRestartGroup, rowModifier);
            a71.a nodeCompanion = a71.K;
            Function0 constructor = nodeCompanion.b();
            // These steps must run in this order: node creation or reuse, then updating measure
            // policy, context, key hash and modifier. Reordering them would desync the emitted
            // node from its slot.
            if (startRestartGroup.j() == null) {
                f61.d();
            }
            startRestartGroup.I();
            if (startRestartGroup.e()) {
                startRestartGroup.L(constructor);
            } else {
                startRestartGroup.r();
            }
            f71 updater = cfa.c(startRestartGroup);
            cfa.g(updater, measurePolicy, nodeCompanion.d());
            cfa.g(updater, compositionContext, nodeCompanion.f());
            cfa.g(updater, currentCompositeKeyHash, nodeCompanion.c());
            cfa.f(updater, nodeCompanion.a());
            cfa.g(updater, materialize, nodeCompanion.e());
            v58 rowScope = v58.a;
            // Shifting right by 3 moves the label bits (0x30) and colors bits (0x180) down to 0x6
            // and 0x30, the first two slots ContentTypeLabel expects. The mask 0x7e drops
            // everything else. Defaults value 4 leaves ContentTypeLabel on its own default
            // modifier.
            ContentTypeLabel(label, colors, null, startRestartGroup, dirty >> 3 & 0x7e, 4);
            // The meta text appears only when namedArgument is non-null and the check on its first
            // value fails. A null pair shows the label alone.
            if (namedArgument != null && !he9.n0((CharSequence) namedArgument.c())) {
                startRestartGroup.V(-518152552);
                // This keeps the modifier bits (0xe) in place and moves the namedArgument bits
                // from 0xc00 down to 0x30 by shifting right by 6. That matches InfoBarMeta's
                // parameter order.
                InfoBarMeta(modifier, namedArgument, startRestartGroup, dirty & 0xe | dirty >> 6 & 0x70);
                startRestartGroup.P();
            } else {
                startRestartGroup.V(-518099697);
                startRestartGroup.P();
            }
            startRestartGroup.v();
            if (l71.j()) {
                l71.l();
            }
        } else {
            startRestartGroup.M();
        }
        q46 modifier3 = modifier;
        zh8 endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            // modifier3 captures the modifier after the default was applied. A restart therefore
            // reuses the resolved value even though defaults is passed again unchanged.
            endRestartGroup.a((restartComposer, restartChanged) -> {
                InfoBar(modifier3, label, colors, namedArgument, (f71) restartComposer, ys7.a(changed | 1), defaults);
                return sda.a;
            });
        }
    }

    private static final void InfoBarMeta(q46 modifier, kv6 namedArgument, f71 composer, int changed) {
        int dirty;
        float dp;
        f71 startRestartGroup = composer.g(-2076127054);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.U(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.U(namedArgument) ? 32 : 16;
        }
        // 18 is 0x12, the same skip pattern for the two parameters here.
        if (startRestartGroup.o((dirty & 0x13) != 18, dirty & 1)) {
            if (l71.j()) {
                l71.m(-2076127054, dirty, -1, "com.dalladex.compose.InfoBarMeta (InfoBar.kt:72)");
            }
            // Created once for this call position with the value false. The overflow switch
            // depends on it surviving recompositions.
            Object rememberedValue = startRestartGroup.D();
            f71.a companion = f71.a_4;
            if (rememberedValue == companion.a()) {
                rememberedValue = q29.i(Boolean.FALSE, null, 2, null);
                startRestartGroup.s(rememberedValue);
            }
            r96 mutableState = (r96) rememberedValue;
            // The meta text uses tighter steps than the label: 8 up to SMALL, then 16 from MEDIUM
            // on. Both keep 6 vertically.
            BreakPoint breakPoint = Breakpoints.INSTANCE.get(startRestartGroup, 6);
            switch (breakPoint) {
                case X_SMALL:
                case SMALL:
                    dp = lm2.i(8.0F);
                    break;
                case MEDIUM:
                case LARGE:
                case X_LARGE:
                    dp = lm2.i(16.0F);
                    break;
                default:
                    d02.a();
                    return;
            }
            String str;
            // The flag starts false, so the first layout tries date plus detail. After an overflow
            // it shows only the date, and the remembered flag never goes back to false. Example:
            // ("Sat, 02 Feb 2022", ", 18:00") first shows "Sat, 02 Feb 2022, 18:00".
            if (!InfoBarMeta$lambda$1(mutableState)) {
                Object date = namedArgument.c();
                String detail = (String) namedArgument.d();
                // A null detail adds nothing, so the bar shows the date alone and cannot overflow
                // into the shorter form.
                String suffix = detail == null ? "" : detail;
                str = date + suffix;
            } else {
                str = (String) namedArgument.c();
            }
            long fontSize = hx9.g(12);
            long lineHeight = hx9.d(1.3);
            long colorResource = zy0.a(com.dalladex.base.R.color.color_white_75, startRestartGroup, 0);
            // The translucent background comes before the padding in the chain, so it also covers
            // the padded area around the text.
            q46 paddedModifier = ss6.n(ss6.o(p30.d(modifier, zy0.a(com.dalladex.base.R.color.color_soft_black_opacity_75, startRestartGroup, 0), null, 2, null), 0.0F, lm2.i(1.0F), 1, null), dp, lm2.i(6.0F));
            // The layout callback is remembered once and captures the same state instance, so it
            // keeps writing to the flag that is read above.
            Object rememberedValue2 = startRestartGroup.D();
            if (rememberedValue2 == companion.a()) {
                rememberedValue2 = (eo3) layoutResult -> InfoBarMeta$lambda$3$0(mutableState, (yu9) layoutResult);
                startRestartGroup.s(rememberedValue2);
            }
            tu9.h(str, paddedModifier, colorResource, null, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 1, 1, (eo3) rememberedValue2, null, startRestartGroup, 24576, 1794096, 145384);
            if (l71.j()) {
                l71.l();
            }
        } else {
            startRestartGroup.M();
        }
        zh8 endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartChanged) -> {
                InfoBarMeta(modifier, namedArgument, (f71) restartComposer, ys7.a(changed | 1));
                return sda.a;
            });
        }
    }

    /**
     * This reads the overflow flag. True means the date-only text is in use.
     */
    private static final boolean InfoBarMeta$lambda$1(r96 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * This only ever gets called with true from the layout callback, so the flag moves one way.
     */
    private static final void InfoBarMeta$lambda$2(r96 mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    // Once the single-line text overflows, only the date part is shown from then on.
    private static final sda InfoBarMeta$lambda$3$0(r96 mutableState, yu9 layoutResult) {
        if (layoutResult.i() && !InfoBarMeta$lambda$1(mutableState)) {
            InfoBarMeta$lambda$2(mutableState, true);
        }
        return sda.a;
    }

    private static final void AudioInfoBarPreviews(f71 composer, int changed) {
        f71 startRestartGroup = composer.g(-1512379537);
        if (startRestartGroup.o(changed != 0, changed & 1)) {
            if (l71.j()) {
                l71.m(-1512379537, changed, -1, "com.dalladex.compose.AudioInfoBarPreviews (InfoBar.kt:148)");
            }
            // These sample pairs cover three cases: no detail (null second value), a short detail
            // that fits, and a long detail meant to trigger the overflow fallback.
            kv6 dropBackDetails = new kv6("Sat, 02 Feb 2022", null);
            kv6 namedArgument = new kv6("Sat, 02 Feb 2022", ", 18:00");
            kv6 namedArgument2 = new kv6("Sat, 02 Feb 2022", ", some very long arbitrary second string what is happending!");
            String label = kd9.b(R.string.DCH_content_type_label_audio, startRestartGroup, 0);
            // The preview bars stack in a column 12 apart, so each layout variant can be compared
            // side by side.
            av.f arrangement = av.a.n(lm2.i(12.0F));
            q46.a companion = q46.a_4;
            hd5 measurePolicy = zz0.a(arrangement, bd.a_4.k(), startRestartGroup, 6);
            int currentCompositeKeyHash = Long.hashCode(f61.b(startRestartGroup, 0));
            r81 compositionContext = startRestartGroup.q();
            q46 materialize = e71.e(startRestartGroup, companion);
            a71.a nodeCompanion = a71.K;
            Function0 constructor = nodeCompanion.b();
            if (startRestartGroup.j() == null) {
                f61.d();
            }
            startRestartGroup.I();
            if (startRestartGroup.e()) {
                startRestartGroup.L(constructor);
            } else {
                startRestartGroup.r();
            }
            f71 updater = cfa.c(startRestartGroup);
            cfa.g(updater, measurePolicy, nodeCompanion.d());
            cfa.g(updater, compositionContext, nodeCompanion.f());
            cfa.g(updater, currentCompositeKeyHash, nodeCompanion.c());
            cfa.f(updater, nodeCompanion.a());
            cfa.g(updater, materialize, nodeCompanion.e());
            d01 columnScope = d01.a;
            InfoBarDefaults infoBarDefaults = InfoBarDefaults.INSTANCE;
            // 3072 (0xc00) marks the null namedArgument field as already settled. Defaults 1 lets
            // InfoBar fill in its modifier.
            InfoBar(null, label, infoBarDefaults.audioColors(), null, startRestartGroup, 3072, 1);
            InfoBar(null, label, infoBarDefaults.audioColors(), dropBackDetails, startRestartGroup, 0, 1);
            // Passing 6 in changed marks the explicit fill-width modifier field, and defaults 0
            // keeps that modifier instead of replacing it.
            InfoBar(b.h(companion, 0.0F, 1, null), label, infoBarDefaults.audioColors(), dropBackDetails, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.audioColors(), namedArgument, startRestartGroup, 0, 1);
            InfoBar(b.h(companion, 0.0F, 1, null), label, infoBarDefaults.audioColors(), namedArgument, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.audioColors(), namedArgument2, startRestartGroup, 0, 1);
            startRestartGroup.v();
            if (l71.j()) {
                l71.l();
            }
        } else {
            startRestartGroup.M();
        }
        zh8 endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartChanged) -> {
                AudioInfoBarPreviews((f71) restartComposer, ys7.a(changed | 1));
                return sda.a;
            });
        }
    }

    private static final void LiveInfoBarPreviews(f71 composer, int changed) {
        f71 startRestartGroup = composer.g(-1383602143);
        if (startRestartGroup.o(changed != 0, changed & 1)) {
            if (l71.j()) {
                l71.m(-1383602143, changed, -1, "com.dalladex.compose.LiveInfoBarPreviews (InfoBar.kt:110)");
            }
            kv6 dropBackDetails = new kv6("Sat, 02 Feb 2022", null);
            kv6 namedArgument = new kv6("Sat, 02 Feb 2022", ", 18:00");
            kv6 namedArgument2 = new kv6("Sat, 02 Feb 2022", ", some very long arbitrary second string what is happending!");
            // Same six variants as the audio previews, drawn with the live colors and the repeat
            // label.
            String label = kd9.b(R.string.DCH_content_type_label_repeat_now, startRestartGroup, 0);
            av.f arrangement = av.a.n(lm2.i(12.0F));
            q46.a companion = q46.a_4;
            hd5 measurePolicy = zz0.a(arrangement, bd.a_4.k(), startRestartGroup, 6);
            int currentCompositeKeyHash = Long.hashCode(f61.b(startRestartGroup, 0));
            r81 compositionContext = startRestartGroup.q();
            q46 materialize = e71.e(startRestartGroup, companion);
            a71.a nodeCompanion = a71.K;
            Function0 constructor = nodeCompanion.b();
            if (startRestartGroup.j() == null) {
                f61.d();
            }
            startRestartGroup.I();
            if (startRestartGroup.e()) {
                startRestartGroup.L(constructor);
            } else {
                startRestartGroup.r();
            }
            f71 updater = cfa.c(startRestartGroup);
            cfa.g(updater, measurePolicy, nodeCompanion.d());
            cfa.g(updater, compositionContext, nodeCompanion.f());
            cfa.g(updater, currentCompositeKeyHash, nodeCompanion.c());
            cfa.f(updater, nodeCompanion.a());
            cfa.g(updater, materialize, nodeCompanion.e());
            d01 columnScope = d01.a;
            InfoBarDefaults infoBarDefaults = InfoBarDefaults.INSTANCE;
            InfoBar(null, label, infoBarDefaults.liveColors(), null, startRestartGroup, 3072, 1);
            InfoBar(null, label, infoBarDefaults.liveColors(), dropBackDetails, startRestartGroup, 0, 1);
            InfoBar(b.h(companion, 0.0F, 1, null), label, infoBarDefaults.liveColors(), dropBackDetails, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.liveColors(), namedArgument, startRestartGroup, 0, 1);
            InfoBar(b.h(companion, 0.0F, 1, null), label, infoBarDefaults.liveColors(), namedArgument, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.liveColors(), namedArgument2, startRestartGroup, 0, 1);
            startRestartGroup.v();
            if (l71.j()) {
                l71.l();
            }
        } else {
            startRestartGroup.M();
        }
        zh8 endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartChanged) -> {
                LiveInfoBarPreviews((f71) restartComposer, ys7.a(changed | 1));
                return sda.a;
            });
        }
    }

    private static final void VideoInfoBarPreviews(f71 composer, int changed) {
        f71 startRestartGroup = composer.g(871450388);
        if (startRestartGroup.o(changed != 0, changed & 1)) {
            if (l71.j()) {
                l71.m(871450388, changed, -1, "com.dalladex.compose.VideoInfoBarPreviews (InfoBar.kt:129)");
            }
            kv6 dropBackDetails = new kv6("Sat, 02 Feb 2022", null);
            kv6 namedArgument = new kv6("Sat, 02 Feb 2022", ", 18:00");
            kv6 namedArgument2 = new kv6("Sat, 02 Feb 2022", ", some very long arbitrary second string what is happending!");
            // Same six variants again, using the video colors and the interview label.
            String label = kd9.b(R.string.DCH_content_type_label_interview, startRestartGroup, 0);
            av.f arrangement = av.a.n(lm2.i(12.0F));
            q46.a companion = q46.a_4;
            hd5 measurePolicy = zz0.a(arrangement, bd.a_4.k(), startRestartGroup, 6);
            int currentCompositeKeyHash = Long.hashCode(f61.b(startRestartGroup, 0));
            r81 compositionContext = startRestartGroup.q();
            q46 materialize = e71.e(startRestartGroup, companion);
            a71.a nodeCompanion = a71.K;
            Function0 constructor = nodeCompanion.b();
            if (startRestartGroup.j() == null) {
                f61.d();
            }
            startRestartGroup.I();
            if (startRestartGroup.e()) {
                startRestartGroup.L(constructor);
            } else {
                startRestartGroup.r();
            }
            f71 updater = cfa.c(startRestartGroup);
            cfa.g(updater, measurePolicy, nodeCompanion.d());
            cfa.g(updater, compositionContext, nodeCompanion.f());
            cfa.g(updater, currentCompositeKeyHash, nodeCompanion.c());
            cfa.f(updater, nodeCompanion.a());
            cfa.g(updater, materialize, nodeCompanion.e());
            d01 columnScope = d01.a;
            InfoBarDefaults infoBarDefaults = InfoBarDefaults.INSTANCE;
            InfoBar(null, label, infoBarDefaults.videoColors(), null, startRestartGroup, 3072, 1);
            InfoBar(null, label, infoBarDefaults.videoColors(), dropBackDetails, startRestartGroup, 0, 1);
            InfoBar(b.h(companion, 0.0F, 1, null), label, infoBarDefaults.videoColors(), dropBackDetails, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.videoColors(), namedArgument, startRestartGroup, 0, 1);
            InfoBar(b.h(companion, 0.0F, 1, null), label, infoBarDefaults.videoColors(), namedArgument, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.videoColors(), namedArgument2, startRestartGroup, 0, 1);
            startRestartGroup.v();
            if (l71.j()) {
                l71.l();
            }
        } else {
            startRestartGroup.M();
        }
        zh8 endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartChanged) -> {
                VideoInfoBarPreviews((f71) restartComposer, ys7.a(changed | 1));
                return sda.a;
            });
        }
    }
}
