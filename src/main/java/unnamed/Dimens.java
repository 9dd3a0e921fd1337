/*
 * Holds fixed corner shapes and corner extents in dp as static constants, created once in the
 * static initializer of a singleton. The uniform shapes round every corner by one value. The
 * per-corner shapes pass four values to CornerShapes.perCorner. The instance getters cover the
 * uniform shapes and the extents; the per-corner shapes and defaultAnimation are read as static
 * fields.
 */
package unnamed;

final public class Dimens {
    public static final Dimens INSTANCE;
    public static final CornerShape sizeLarge;
    public static final CornerShape sizeMedium;
    public static final CornerShape sizeSmall;
    public static final CornerShape spacingSmall;
    public static final CornerShape shapeNone;
    public static final CornerShape paddingMedium;
    public static final CornerShape paddingLarge;
    public static final CornerShape spacingMediumSmall;
    public static final CornerShape spacingTiny;
    public static final CornerExtent iconXLarge;
    public static final CornerExtent iconLarge;
    public static final CornerExtent iconMediumLarge;
    public static final CornerExtent iconTiny;
    public static final CornerExtent iconSmall;
    public static final CornerExtent iconMediumSmall;
    public static final CornerExtent iconXSmall;
    public static final CornerExtent iconNone;
    public static final CornerExtent iconXXSmall;

    static {
        INSTANCE = new Dimens();
        sizeLarge = CornerShapes.uniform(DpValues.of(48.0F));
        sizeMedium = CornerShapes.uniform(DpValues.of(28.0F));
        sizeSmall = CornerShapes.uniform(DpValues.of(32.0F));
        // Each per-corner shape takes four dp values in CornerShapes.perCorner's argument order.
        // shapeMedium, shapeSmall and shapeTop round the first two, shapeEnd rounds the middle
        // two, and shapeStart rounds the first and last.
        shapeMedium = CornerShapes.perCorner(
                DpValues.of(28.0F),
                DpValues.of(28.0F),
                DpValues.of(0.0F),
                DpValues.of(0.0F));
        spacingSmall = CornerShapes.uniform(DpValues.of(4.0F));
        shapeSmall = CornerShapes.perCorner(
                DpValues.of(4.0F),
                DpValues.of(4.0F),
                DpValues.of(0.0F),
                DpValues.of(0.0F));
        shapeNone = CornerShapes.none();
        paddingMedium = CornerShapes.uniform(DpValues.of(16.0F));
        shapeEnd = CornerShapes.perCorner(
                DpValues.of(0.0F),
                DpValues.of(16.0F),
                DpValues.of(16.0F),
                DpValues.of(0.0F));
        paddingLarge = CornerShapes.uniform(DpValues.of(20.0F));
        shapeStart = CornerShapes.perCorner(
                DpValues.of(16.0F),
                DpValues.of(0.0F),
                DpValues.of(0.0F),
                DpValues.of(16.0F));
        shapeTop = CornerShapes.perCorner(
                DpValues.of(16.0F),
                DpValues.of(16.0F),
                DpValues.of(0.0F),
                DpValues.of(0.0F));
        spacingMediumSmall = CornerShapes.uniform(DpValues.of(12.0F));
        // A BasicShape from BasicShapes rather than a corner shape.
        defaultAnimation = BasicShapes.defaultShape();
        spacingTiny = CornerShapes.uniform(DpValues.of(8.0F));
        // Each extent repeats one uniform shape's value: iconXLarge 48 like sizeLarge, iconLarge
        // 28 like sizeMedium, iconMediumLarge 32 like sizeSmall, iconTiny 4, iconSmall 16,
        // iconMediumSmall 20, iconXSmall 12, iconXXSmall 8, and iconNone 0 beside shapeNone.
        iconXLarge = CornerExtents.of(DpValues.of(48.0F));
        iconLarge = CornerExtents.of(DpValues.of(28.0F));
        iconMediumLarge = CornerExtents.of(DpValues.of(32.0F));
        iconTiny = CornerExtents.of(DpValues.of(4.0F));
        iconSmall = CornerExtents.of(DpValues.of(16.0F));
        iconMediumSmall = CornerExtents.of(DpValues.of(20.0F));
        iconXSmall = CornerExtents.of(DpValues.of(12.0F));
        iconNone = CornerExtents.of(DpValues.of(0.0F));
        iconXXSmall = CornerExtents.of(DpValues.of(8.0F));
    }

    /**
     * Private, so INSTANCE is the only object.
     */
    private Dimens() {
    }

    public final CornerShape getSizeLarge() {
        return sizeLarge;
    }

    public final CornerShape getSizeMedium() {
        return sizeMedium;
    }

    public final CornerShape getSizeSmall() {
        return sizeSmall;
    }

    public static final CornerShape shapeMedium;

    public final CornerShape getSpacingSmall() {
        return spacingSmall;
    }

    public static final CornerShape shapeSmall;

    public final CornerShape getPaddingMedium() {
        return paddingMedium;
    }

    public static final CornerShape shapeEnd;

    public final CornerShape getPaddingLarge() {
        return paddingLarge;
    }

    public static final CornerShape shapeStart;
    public static final CornerShape shapeTop;

    public final CornerShape getSpacingMediumSmall() {
        return spacingMediumSmall;
    }

    public static final BasicShape defaultAnimation;

    public final CornerShape getSpacingTiny() {
        return spacingTiny;
    }

    public final CornerExtent getIconXLarge() {
        return iconXLarge;
    }

    public final CornerExtent getIconLarge() {
        return iconLarge;
    }

    public final CornerExtent getIconMediumLarge() {
        return iconMediumLarge;
    }

    public final CornerExtent getIconTiny() {
        return iconTiny;
    }

    public final CornerExtent getIconSmall() {
        return iconSmall;
    }

    public final CornerExtent getIconMediumSmall() {
        return iconMediumSmall;
    }

    public final CornerExtent getIconXSmall() {
        return iconXSmall;
    }

    public final CornerExtent getIconNone() {
        return iconNone;
    }

    public final CornerExtent getIconXXSmall() {
        return iconXXSmall;
    }
}
