/*
 * Builds a HandlerScope from the main immediate handler plus a new default job. It falls back to
 * EmptyHandler when lookup fails with a missing handler or IllegalStateException.
 */
package unnamed;

public abstract class DefaultScopeFactory {
    public static final HandlerScope create() {
        CleanupHandler cleaner;
        try {
            cleaner = HandlerRegistry.main().immediate();
        } catch (HandlerMissingException | IllegalStateException e) {
            cleaner = EmptyHandler.INSTANCE;
        }
        return new HandlerScope(cleaner.plus(Jobs.createDefault(null, 1, null)));
    }
}
