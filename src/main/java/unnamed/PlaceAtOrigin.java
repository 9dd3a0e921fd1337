/*
 * Placement callback that puts its placeable at (0, 0) with zero z; the Object overload casts to a
 * PlacementScope, delegates, and returns UnitValue.
 */
package unnamed;

public final class PlaceAtOrigin extends ArityLambda implements UnaryFunction {
    public PlaceAtOrigin(Placeable placeable) {
        super(1);
        this.placeable = placeable;
    }

    public final Placeable placeable;

    public final void invoke(Placeable.PlacementScope scope) {
        Placeable.PlacementScope.placeDefault(scope, placeable, 0, 0, 0.0F, 4, null);
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((Placeable.PlacementScope)object);
        return UnitValue.INSTANCE;
    }
}
