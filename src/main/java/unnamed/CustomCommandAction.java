/*
 * Wraps one command string as a w.e callback whose a method passes the string, a null, the
 * controller and the int to w.E5 and returns the result.
 */
package unnamed;

import androidx.media3.session.w;

public final class CustomCommandAction implements w.e {
    public final String command;

    public CustomCommandAction(String command) {
        this.command = command;
    }

    @Override
    public final Object a(androidx.media3.session.s s, androidx.media3.session.r.h mc, int i) {
        return w.E5(this.command, null, mc, i);
    }
}
