/*
 * Declares one lookup that maps a Class to its TypeBinding.
 */
package unnamed;

public interface TypeResolver {
    TypeBinding resolve(final Class type);
}
