/*
 * Error type that hands its title and message unchanged to sqa.
 */
package unnamed;

public final class LabeledError extends sqa {
    public LabeledError(String title, String msg) {
        super(title, msg);
    }
}
