/*
 * Placement callback that places a placeable at the sum of two packed offsets with zero z and
 * applies a layer block.
 */
package unnamed;

public final class PlaceOffset extends ArityLambda implements UnaryFunction {
    public PlaceOffset(
            Placeable placeable,
            long topLeft,
            long bottomRight,
            UnaryFunction layerBlock
    ) {
        super(1);
        this.placeable = placeable;
        this.offset = topLeft;
        this.extraOffset = bottomRight;
        this.layerBlock = layerBlock;
    }

    public final Placeable placeable;
    public final long offset;
    public final long extraOffset;
    public final UnaryFunction layerBlock;
    /**
     * The two offsets are added component by component, so offset (10, 5) with extraOffset (-3, 2)
     * places the child at (7, 7). Both constructor arguments act as plain additive offsets.
     */
    public final void invoke(Placeable.PlacementScope scope) {
        Placeable placeable = this.placeable;
        int x = PackedOffset.getX(offset) + PackedOffset.getX(extraOffset);
        int y = PackedOffset.getY(offset) + PackedOffset.getY(extraOffset);
        scope.placeWithLayer(placeable, x, y, 0.0F, layerBlock);
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((Placeable.PlacementScope)object);
        return UnitValue.INSTANCE;
    }
}
