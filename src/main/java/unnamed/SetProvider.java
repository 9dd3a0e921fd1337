/*
 * Provider element that exposes a set.
 */
package unnamed;

import java.util.Set;

public interface SetProvider extends ProviderElement {
    Set getSet();
}
