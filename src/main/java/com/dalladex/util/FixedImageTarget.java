/*
 * Turns a layout slot into a pixel size for a fixed image. getFixedImageSizeFrom picks one of five
 * definition tables by screen width and takes the first entry whose width covers the requested
 * width. It then takes the first listed density scale that covers the display scale and multiplies
 * the entry's dp size by it. Each nested subclass supplies its tables through the five abstract
 * getters, often reusing one table for several breakpoints. The shown getters build new arrays on
 * each call and hold no state. DisregardFixedImageSize builds its single entry from constructor
 * values, so every breakpoint gives the same answer.
 */
package com.dalladex.util;

import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

public abstract class FixedImageTarget {
    /**
     * Both widths are raised to at least 100 and the scale to at least 1. With CardPortrait,
     * screen 400, a null target and scale 2.75: 400 falls in breakpoint S, and the first S entry
     * at least 400 wide is 408x291. Its only scale is 3.0, which is at least 2.75, so 1224x873
     * goes to MathKt.d.
     */
    public final FixedImageSize getFixedImageSizeFrom(Integer targetWidthDp, int screenWidthDp, float displayScale) {
        // Holds the chosen density scale, or -1 until the fallback below replaces it.
        float floatValue;
        // Clamping to 100 keeps the breakpoint lookup inside its defined ranges, so a zero or
        // negative screen width is treated as XS.
        int screenWidth = Math.max(100, screenWidthDp);
        // A null target falls back to the full screen width, and either way the value is raised to
        // at least 100; e.g. null with screen 50 gives 100.
        int targetWidth = Math.max(100, targetWidthDp != null ? targetWidthDp.intValue() : screenWidthDp);
        float scale = Math.max(1.0f, displayScale);
        // The table is chosen by the screen width, not the target width, so a narrow target on a
        // wide screen still uses the wide-screen table.
        FixedImageSizeDefinition[] definitionsTable = getDefinitionsTableForBreakpoint(screenWidth);
        int length = definitionsTable.length;
        int index = 0;
        FixedImageSizeDefinition fixedImageSizeDefinition = null;
        // Linear scan that takes the first entry in array order whose width is at least the
        // target; the shown tables list widths in rising order, so this is the narrowest entry
        // that fits.
        while (true) {
            if (index >= length) {
                break;
            }
            FixedImageSizeDefinition candidate = definitionsTable[index];
            if (targetWidth <= candidate.getWidthDp()) {
                fixedImageSizeDefinition = candidate;
                break;
            }
            index++;
        }
        // Targets wider than every entry get the widest one instead of failing; e.g. CardPortrait
        // XS with target 320 passes 260 and 315 and ends on 315x241. An empty table would make
        // ArraysKt.last throw.
        if (fixedImageSizeDefinition == null) {
            // no definition is wide enough for the target width
            fixedImageSizeDefinition = (FixedImageSizeDefinition) ArraysKt.last(definitionsTable);
        }
        // first scale that is at least the display scale; -1 marks "none found"
        Iterator it = fixedImageSizeDefinition.getScale().iterator();
        // Same first-match scan over the scale list; -1 cannot collide with a real scale because
        // every shown scale value is at least 1.
        while (true) {
            if (!it.hasNext()) {
                floatValue = -1.0f;
                break;
            }
            Object next = it.next();
            if (((Number) next).floatValue() >= scale) {
                floatValue = ((Number) next).floatValue();
                break;
            }
        }
        // A display denser than every listed scale gets the last listed scale; e.g. CardPortrait
        // XL lists only 1.5, so a 3.0 display on a 1400 dp screen gets 384x254 times 1.5, which is
        // 576x381.
        if (floatValue == -1.0f) {
            floatValue = ((Number) CollectionsKt.last(fixedImageSizeDefinition.getScale())).floatValue();
        }
        float widthDp = fixedImageSizeDefinition.getWidthDp() * floatValue;
        float heightDp = fixedImageSizeDefinition.getHeightDp() * floatValue;
        // roundToInt rounds halves up: the FcaDetailHero L entry 1423x741 at scale 1.5 gives
        // 2134.5 and 1111.5, which become 2135x1112.
        return new FixedImageSize(MathKt.roundToInt(widthDp), MathKt.roundToInt(heightDp));
    }

    /**
     * Each getter must return a non-empty array, and each entry a non-empty scale list, because
     * the lookup falls back with last(), which throws on empty input.
     */
    public abstract FixedImageSizeDefinition[] getImageSizeDefinitionsL();

    public abstract FixedImageSizeDefinition[] getImageSizeDefinitionsM();

    public abstract FixedImageSizeDefinition[] getImageSizeDefinitionsS();

    public abstract FixedImageSizeDefinition[] getImageSizeDefinitionsXL();

    public abstract FixedImageSizeDefinition[] getImageSizeDefinitionsXS();

    /**
     * Maps a width to a table using half-open ranges: 0-359 XS, 360-743 S, 744-1023 M, 1024-1359
     * L, anything else XL. E.g. 744 goes to M and 1360 to XL. A negative width would also reach
     * XL, but the caller's clamp to 100 keeps it out.
     */
    private final FixedImageSizeDefinition[] getDefinitionsTableForBreakpoint(int widthDp) {
        if (widthDp >= 0 && widthDp < 360) {
            return getImageSizeDefinitionsXS();
        }
        if (360 <= widthDp && widthDp < 744) {
            return getImageSizeDefinitionsS();
        }
        if (744 <= widthDp && widthDp < 1024) {
            return getImageSizeDefinitionsM();
        }
        if (1024 <= widthDp && widthDp < 1360) {
            return getImageSizeDefinitionsL();
        }
        return getImageSizeDefinitionsXL();
    }

    /**
     * Screens of 360-743 dp pick among five S widths that all offer only scale 3.0, so any display
     * scale up to 3.0 yields three times the entry size.
     */
    public static final class CardPortrait extends FixedImageTarget {
        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(320, 208, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(344, 231, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(372, 257, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(386, 270, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(408, 291, CollectionsKt.listOf(Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(260, 187, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f))), new FixedImageSizeDefinition(315, 241, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsM() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(335, 222, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsL() {
            // L and M share one table, so screens from 744 to 1359 dp all get the same 335x222
            // entry.
            return getImageSizeDefinitionsM();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(384, 254, CollectionsKt.listOf(Float.valueOf(1.5f)))};
        }
    }

    /**
     * Same breakpoint layout as CardPortrait, with L reusing M. E.g. screen 400, null target and
     * scale 2 finds no S width of at least 400, since the largest is 267, so it returns 267x386
     * times 3.0, which is 801x1158.
     */
    public static final class FilmCardPortrait extends FixedImageTarget {
        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(210, 303, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(226, 326, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(244, 352, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(253, 365, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(267, 386, CollectionsKt.listOf(Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(176, 255, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f))), new FixedImageSizeDefinition(213, 309, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsM() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(220, 317, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsL() {
            return getImageSizeDefinitionsM();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(256, 371, CollectionsKt.listOf(Float.valueOf(1.5f)))};
        }
    }

    /**
     * XS, S and M share the 86x86 entry, so every screen below 1024 dp gets the same square; with
     * scale 2.75 the first of 1.5, 2.0 and 3.0 that covers it is 3.0, giving 258x258.
     */
    public static final class ArtistCardLandscape extends FixedImageTarget {
        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsS() {
            return getImageSizeDefinitionsXS();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(86, 86, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsM() {
            return getImageSizeDefinitionsXS();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(114, 114, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(126, 126, CollectionsKt.listOf(Float.valueOf(1.5f)))};
        }
    }

    /**
     * Each breakpoint has one entry, which is either the first fit or the fallback, so the target
     * width never changes the result here; only the screen width and display scale matter.
     */
    public static final class ContentCardLandscape extends FixedImageTarget {
        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(130, 145, CollectionsKt.listOf(Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(110, 145, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsM() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(123, 145, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(200, 159, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(274, 154, CollectionsKt.listOf(Float.valueOf(1.5f)))};
        }
    }

    /**
     * One square entry per breakpoint; e.g. the XL entry 384x384 has only scale 1.5 and gives
     * 576x576 for any display scale.
     */
    public static final class BasicArtistDetailViewHeader extends FixedImageTarget {
        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(250, 250, CollectionsKt.listOf(Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(216, 216, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsM() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(256, 256, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(272, 272, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(384, 384, CollectionsKt.listOf(Float.valueOf(1.5f)))};
        }
    }

    /**
     * The only target shown with several entries in M and L, so here the target width chooses
     * among them; XL reuses L.
     */
    public static final class FcaDetailHero extends FixedImageTarget {
        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsS() {
            // The S entries keep a height of 504 while widths grow, so a wider target only widens
            // the result.
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(360, 504, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(384, 504, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(412, 504, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(426, 504, CollectionsKt.listOf(Float.valueOf(3.0f))), new FixedImageSizeDefinition(448, 504, CollectionsKt.listOf(Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXS() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(300, 358, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f))), new FixedImageSizeDefinition(355, 424, CollectionsKt.listOf(Float.valueOf(2.0f), Float.valueOf(3.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsM() {
            // Only the 948 entry allows 1.5; with display scale 1.5, target 940 gives 1422x741,
            // while target 950 selects 973x507 at 2.0 and gives 1946x1014.
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(918, 478, CollectionsKt.listOf(Float.valueOf(2.0f))), new FixedImageSizeDefinition(948, 494, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f))), new FixedImageSizeDefinition(973, 507, CollectionsKt.listOf(Float.valueOf(2.0f))), new FixedImageSizeDefinition(1066, 555, CollectionsKt.listOf(Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsL() {
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(1423, 741, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f))), new FixedImageSizeDefinition(1517, 790, CollectionsKt.listOf(Float.valueOf(1.5f), Float.valueOf(2.0f)))};
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXL() {
            return getImageSizeDefinitionsL();
        }
    }

    /**
     * Lets a caller fix the size directly. Every breakpoint returns the same single entry, whose
     * stored scale is at least 1, and the display scale is clamped to at least 1, so the lookup
     * always ends on the stored scale. E.g. 200x100 with scale 2.5 gives 500x250 for any screen,
     * target or display scale.
     */
    public static final class DisregardFixedImageSize extends FixedImageTarget {
        private final float displayScale;
        private final int heightDp;
        private final int widthDp;

        public DisregardFixedImageSize(int widthDp, int heightDp, float displayScale) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            this.displayScale = displayScale;
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsS() {
            return getImageSizeDefinitions();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXS() {
            return getImageSizeDefinitions();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsM() {
            return getImageSizeDefinitions();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsL() {
            return getImageSizeDefinitions();
        }

        @Override
        public FixedImageSizeDefinition[] getImageSizeDefinitionsXL() {
            return getImageSizeDefinitions();
        }

        /**
         * Builds a new one-entry array on each call from the constructor values, lifting a scale
         * below 1 to 1; e.g. 0.75 becomes 1.0, so 200x100 stays 200x100.
         */
        private final FixedImageSizeDefinition[] getImageSizeDefinitions() {
            int width = this.widthDp;
            int height = this.heightDp;
            float scale = this.displayScale;
            return new FixedImageSizeDefinition[]{new FixedImageSizeDefinition(width, height, CollectionsKt.listOf(Float.valueOf(scale < 1.0f ? 1.0f : scale)))};
        }
    }
}
