/*
 * Declares an action whose subclasses supply execution with four collaborators, an enabled check
 * and a reset, while isDisabled negates isEnabled.
 */
package unnamed;

public abstract class ActionBase extends lz1 {
    /**
     * @return result of isEnabled() inverted
     */
    public final boolean isDisabled() {
        return !isEnabled();
    }

    public abstract void execute(u09 scope, nu syncTask, dx7 job, e81 tracker);

    public abstract boolean isEnabled();

    public abstract void reset();
}
