/*
 * Contract for keyed objects that bind data, expose a node and a settable state, and apply.
 */
package unnamed;

public interface Holder {
    void bind(Object data);

    Object getKey();

    HolderNode getNode();

    HolderState getState();

    void setState(HolderState state);

    void apply();
}
