/*
 * Turns Android key events into text edits for one editing field. handleKeyEvent first tries to
 * map the key to a typed character and insert it. Otherwise it maps the key to an mr4 command and
 * runs executeCommand inside runEdit on a fresh kr9 editor built from initialValue. Edits reach
 * the text session through applyEdits, which prepends an n93 edit and passes the resulting mt9
 * value to onValueChange. runEdit also reports the editor's value when it differs from
 * initialValue. editable, singleLine and a nullable historyManager decide which commands act and
 * whether history is committed.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.List;

public final class TextEditHandler {

    public final az4 textSession;
    public final as9 clipboardHandler;
    /**
     * Base value for every kr9 editor built in runEdit and the value results are compared against;
     * being final, each run starts from it again.
     */
    public final mt9 initialValue;
    /**
     * When false, typed characters are refused, and so is any command whose getEditsText() is
     * true.
     */
    public final boolean editable;
    /**
     * When true, NEW_LINE and TAB insert nothing and instead set handleKeyEvent's return value.
     */
    public final boolean singleLine;
    public final aw9 inputConnection;
    public final fl6 defaultTextStyle;
    /**
     * May be null; undo, redo and the commit after each command are then skipped.
     */
    public final hda historyManager;
    public final aw1 charMapper;
    public final xr4 keyMapper;
    /**
     * Receives each new mt9 value, from applyEdits, runEdit, undo and redo.
     */
    public final eo3 onValueChange;
    /**
     * Read only when NEW_LINE arrives in single-line mode, where it is wrapped by nc4.j for
     * textSession.q().
     */
    public final int maxLength;

    // Each bit set in defaultsMask replaces the matching argument with its default value.
    public TextEditHandler(
            az4 textSession,
            as9 clipboardHandler,
            mt9 initialValue,
            boolean editable,
            boolean singleLine,
            aw9 inputConnection,
            fl6 defaultTextStyle,
            hda historyManager,
            aw1 charMapper,
            xr4 keyMapper,
            eo3 onValueChange,
            int maxLength,
            int defaultsMask,
            m52 marker) {
        // Bits 0x8 and 0x10 force editable to true and singleLine to false. Bits 0x4, 0x40 and
        // 0x200 supply an mt9 built from null, 0L, null, 7, null, then fl6.a_4.a() and zr4.a().
        // Bit 0x80 nulls the history and 0x400 swaps in ignoreState. No other bit changes
        // anything, so textSession, clipboardHandler, inputConnection, charMapper and maxLength
        // always pass through. Example: mask 0x88 keeps every argument except editable, now true,
        // and historyManager, now null.
        this(
                textSession,
                clipboardHandler,
                (defaultsMask & 4) != 0 ? new mt9((String) null, 0L, (bw9) null, 7, (m52) null) : initialValue,
                (defaultsMask & 8) != 0 ? true : editable,
                (defaultsMask & 0x10) != 0 ? false : singleLine,
                inputConnection,
                (defaultsMask & 0x40) != 0 ? fl6.a_4.a() : defaultTextStyle,
                (defaultsMask & 0x80) != 0 ? null : historyManager,
                charMapper,
                (defaultsMask & 0x200) != 0 ? zr4.a() : keyMapper,
                (defaultsMask & 0x400) != 0 ? ((it) -> ignoreState((mt9) it)) : onValueChange,
                maxLength,
                null);
    }

    public TextEditHandler(
            az4 textSession,
            as9 clipboardHandler,
            mt9 initialValue,
            boolean editable,
            boolean singleLine,
            aw9 inputConnection,
            fl6 defaultTextStyle,
            hda historyManager,
            aw1 charMapper,
            xr4 keyMapper,
            eo3 onValueChange,
            int maxLength) {
        this.textSession = textSession;
        this.clipboardHandler = clipboardHandler;
        this.initialValue = initialValue;
        this.editable = editable;
        this.singleLine = singleLine;
        this.inputConnection = inputConnection;
        this.defaultTextStyle = defaultTextStyle;
        this.historyManager = historyManager;
        this.charMapper = charMapper;
        this.keyMapper = keyMapper;
        this.onValueChange = onValueChange;
        this.maxLength = maxLength;
    }

    public TextEditHandler(
            az4 textSession,
            as9 clipboardHandler,
            mt9 initialValue,
            boolean editable,
            boolean singleLine,
            aw9 inputConnection,
            fl6 defaultTextStyle,
            hda historyManager,
            aw1 charMapper,
            xr4 keyMapper,
            eo3 onValueChange,
            int maxLength,
            m52 marker) {
        // marker is not used; the call just delegates to the twelve-argument constructor.
        this(textSession, clipboardHandler, initialValue, editable, singleLine, inputConnection, defaultTextStyle,
                historyManager, charMapper, keyMapper, onValueChange, maxLength);
    }

    /**
     * Discards the value and returns sda.a; as the default onValueChange under mask bit 0x400, it
     * means changes are reported nowhere.
     */
    public static sda ignoreState(mt9 mt) {
        return sda.a;
    }

    /**
     * Runs one command on the editor that runEdit created and returns sda.a, or null after d02.a()
     * for an mr4 value with no case. result starts true, and only NEW_LINE and TAB in single-line
     * mode change it. Clipboard commands act on clipboardHandler, not on the editor.
     */
    public static sda executeCommand(mr4 command, TextEditHandler handler, hu7 result, kr9 editor) {
        switch (command) {
            case COPY:
                handler.clipboardHandler.B(false);
                break;
            case PASTE:
                handler.clipboardHandler.u0();
                break;
            case CUT:
                handler.clipboardHandler.H();
                break;
            // Plain arrows pass a block calling B() (J() for RIGHT_CHAR) to editor.b (editor.c);
            // the SELECT_ variants call B() or J() directly and then T().
            case LEFT_CHAR: {
                eo3 block = (it) -> collapseToStart((kr9) it);
                editor.b(block);
                break;
            }
            case RIGHT_CHAR: {
                eo3 block = (it) -> collapseToEnd((kr9) it);
                editor.c(block);
                break;
            }
            case LEFT_WORD: {
                editor.C();
                break;
            }
            case RIGHT_WORD: {
                editor.K();
                break;
            }
            case PREV_PARAGRAPH: {
                editor.H();
                break;
            }
            case NEXT_PARAGRAPH: {
                editor.E();
                break;
            }
            case UP: {
                editor.R();
                break;
            }
            case DOWN: {
                editor.A();
                break;
            }
            case PAGE_UP: {
                editor.d0();
                break;
            }
            case PAGE_DOWN: {
                editor.c0();
                break;
            }
            case LINE_START: {
                editor.Q();
                break;
            }
            case LINE_END: {
                editor.N();
                break;
            }
            case LINE_LEFT: {
                editor.O();
                break;
            }
            case LINE_RIGHT: {
                editor.P();
                break;
            }
            case HOME: {
                editor.M();
                break;
            }
            case END: {
                editor.L();
                break;
            }
            // Each delete case asks editor.Z to turn a delta function into a list of edits; a null
            // list leaves the text untouched. Otherwise applyEdits sends the list through the text
            // session and calls onValueChange at once, separately from runEdit's own report.
            case DELETE_PREV_CHAR: {
                eo3 delta = (it) -> prevCharDelta((kr9) it);
                List list = editor.Z(delta);
                if (list != null) {
                    handler.applyEdits(list);
                    sda unit = sda.a;
                }
                break;
            }
            case DELETE_NEXT_CHAR: {
                eo3 delta = (it) -> nextCharDelta((kr9) it);
                List list = editor.Z(delta);
                if (list != null) {
                    handler.applyEdits(list);
                    sda unit = sda.a;
                }
                break;
            }
            case DELETE_PREV_WORD: {
                eo3 delta = (it) -> prevWordDelta((kr9) it);
                List list = editor.Z(delta);
                if (list != null) {
                    handler.applyEdits(list);
                    sda unit = sda.a;
                }
                break;
            }
            case DELETE_NEXT_WORD: {
                eo3 delta = (it) -> nextWordDelta((kr9) it);
                List list = editor.Z(delta);
                if (list != null) {
                    handler.applyEdits(list);
                    sda unit = sda.a;
                }
                break;
            }
            case DELETE_FROM_LINE_START: {
                eo3 delta = (it) -> lineStartDelta((kr9) it);
                List list = editor.Z(delta);
                if (list != null) {
                    handler.applyEdits(list);
                    sda unit = sda.a;
                }
                break;
            }
            case DELETE_TO_LINE_END: {
                eo3 delta = (it) -> lineEndDelta((kr9) it);
                List list = editor.Z(delta);
                if (list != null) {
                    handler.applyEdits(list);
                    sda unit = sda.a;
                }
                break;
            }
            // In multi-line mode a newline is inserted through applyEdit. In single-line mode
            // nothing is inserted, and the Boolean from textSession.q() becomes handleKeyEvent's
            // return value.
            case NEW_LINE: {
                if (!handler.singleLine) {
                    handler.applyEdit(new p01("\n", 1));
                } else {
                    result.a = (Boolean) handler.textSession.q().invoke(nc4.j(handler.maxLength));
                }

                sda unit = sda.a;
                break;
            }
            // In single-line mode this sets result to false, so handleKeyEvent reports the Tab key
            // as not handled.
            case TAB: {
                if (!handler.singleLine) {
                    handler.applyEdit(new p01("\t", 1));
                } else {
                    result.a = false;
                }

                sda unit = sda.a;
                break;
            }
            case SELECT_ALL: {
                editor.S();
                break;
            }
            // Each SELECT_ case makes the same move as its plain counterpart and then calls T() on
            // the editor that the move returns.
            case SELECT_LEFT_CHAR: {
                ((kr9) editor.B()).T();
                break;
            }
            case SELECT_RIGHT_CHAR: {
                ((kr9) editor.J()).T();
                break;
            }
            case SELECT_LEFT_WORD: {
                ((kr9) editor.C()).T();
                break;
            }
            case SELECT_RIGHT_WORD: {
                ((kr9) editor.K()).T();
                break;
            }
            case SELECT_PREV_PARAGRAPH: {
                ((kr9) editor.H()).T();
                break;
            }
            case SELECT_NEXT_PARAGRAPH: {
                ((kr9) editor.E()).T();
                break;
            }
            case SELECT_LINE_START: {
                ((kr9) editor.Q()).T();
                break;
            }
            case SELECT_LINE_END: {
                ((kr9) editor.N()).T();
                break;
            }
            case SELECT_LINE_LEFT: {
                ((kr9) editor.O()).T();
                break;
            }
            case SELECT_LINE_RIGHT: {
                ((kr9) editor.P()).T();
                break;
            }
            case SELECT_UP: {
                ((kr9) editor.R()).T();
                break;
            }
            case SELECT_DOWN: {
                ((kr9) editor.A()).T();
                break;
            }
            case SELECT_PAGE_UP: {
                editor.d0().T();
                break;
            }
            case SELECT_PAGE_DOWN: {
                editor.c0().T();
                break;
            }
            case SELECT_HOME: {
                ((kr9) editor.M()).T();
                break;
            }
            case SELECT_END: {
                ((kr9) editor.L()).T();
                break;
            }
            case DESELECT: {
                editor.d();
                break;
            }
            // Records the editor's current value with historyManager.b before asking g() for the
            // earlier value; when g() returns null there is nothing to undo and no change is
            // reported.
            case UNDO: {
                if (handler.historyManager != null) {
                    handler.historyManager.b(editor.a0());
                }

                if (handler.historyManager != null) {
                    mt9 mt = handler.historyManager.g();
                    if (mt != null) {
                        handler.onValueChange.invoke(mt);
                        sda unit = sda.a;
                    }
                }
                break;
            }
            // Unlike UNDO, nothing is recorded first; c() yields the value to restore, or null.
            case REDO: {
                if (handler.historyManager != null) {
                    mt9 mt = handler.historyManager.c();
                    if (mt != null) {
                        handler.onValueChange.invoke(mt);
                        sda unit = sda.a;
                    }
                }
                break;
            }
            // No break: after pr4.b() control falls into CENTER, which does nothing more.
            case CHARACTER_PALETTE:

                pr4.b();
            case CENTER: {
                sda unit = sda.a;
                break;
            }
            // runEdit ignores this null, like the sda.a returned by every other case.
            default:
                d02.a();
                return null;
        }

        return sda.a;
    }

    public static final sda collapseToStart(kr9 editor) {
        editor.B();
        return sda.a;
    }

    public static final sda collapseToEnd(kr9 editor) {
        editor.J();
        return sda.a;
    }

    /**
     * Each delta counts back or forward from the position that bw9.i reads from editor.v(). Here
     * r() gives the previous character's index, or -1 for none. With bw9.i at 10 and r() at 9, the
     * result is bf2(1, 0), reaching one position back.
     */
    public static final os2 prevCharDelta(kr9 editor) {
        int index = editor.r();
        if (index == -1) return null;

        return new bf2(bw9.i(editor.v()) - index, 0);
    }

    /**
     * The forward case works the same way: with l() at 11 and bw9.i at 10, the result is bf2(0,
     * 1). A -1 means there is no next character and yields null.
     */
    public static final os2 nextCharDelta(kr9 editor) {
        int index = editor.l();
        if (index != -1) {
            return new bf2(0, index - bw9.i(editor.v()));
        }
        return null;
    }

    /**
     * Word and line deltas signal a missing boundary with a null Number instead of -1; a found
     * index is subtracted as it is for characters.
     */
    public static final os2 prevWordDelta(kr9 editor) {
        Number number = editor.u();
        if (number != null) {
            int index = number.intValue();
            return new bf2(bw9.i(editor.v()) - index, 0);
        }
        return null;
    }

    public static final os2 nextWordDelta(kr9 editor) {
        Number number = editor.m();
        if (number != null) {
            int index = number.intValue();
            return new bf2(0, index - bw9.i(editor.v()));
        }
        return null;
    }

    public static final os2 lineStartDelta(kr9 editor) {
        Number number = editor.i();
        if (number != null) {
            int index = number.intValue();
            return new bf2(bw9.i(editor.v()) - index, 0);
        }
        return null;
    }

    public static final os2 lineEndDelta(kr9 editor) {
        Number number = editor.f();
        if (number != null) {
            int index = number.intValue();
            return new bf2(0, index - bw9.i(editor.v()));
        }
        return null;
    }

    /**
     * Wraps the single edit in a list through dy0.e, so it goes the same way as applyEdits.
     */
    public final void applyEdit(os2 edit) {
        applyEdits(dy0.e(edit));
    }

    /**
     * An n93 edit is placed at index 0 so the session applies it before the given edits. session.b
     * returns the resulting value, which is passed to onValueChange without checking whether it
     * changed.
     */
    public final void applyEdits(List edits) {
        rs2 session = textSession.s();
        List mutableList = oy0.R0(edits);
        mutableList.add(0, new n93());
        mt9 mt = session.b(mutableList);
        onValueChange.invoke(mt);
    }

    /**
     * Builds a kr9 from initialValue, defaultTextStyle, textSession.n() and inputConnection and
     * lets edit act on it. It then reports editor.a0() unless bw9.g finds v() equal to
     * initialValue.i() and dl4.b finds e() equal to initialValue.g().
     */
    public final void runEdit(eo3 edit) {
        kr9 editor = new kr9(initialValue, defaultTextStyle, textSession.n(), inputConnection);
        edit.invoke(editor);

        if (bw9.g(editor.v(), initialValue.i()) && dl4.b(editor.e(), initialValue.g())) {
            return;
        }

        onValueChange.invoke(editor.a0());
    }

    /**
     * Returns true when the key was consumed. A typed character takes precedence over command
     * mapping; on a non-editable field such a key returns false without any command being tried.
     */
    public final boolean handleKeyEvent(KeyEvent event) {
        p01 character = characterFromKey(event);
        if (character != null) {
            if (editable) {
                applyEdit(character);
                inputConnection.b();
                return true;
            } else {
                return false;
            }
        } else {
            // Keys whose rr4.b(event) does not match qr4.a.a() under qr4.e are refused before
            // keyMapper is consulted.
            if (!qr4.e(rr4.b(event), qr4.a.a())) {
                return false;
            } else {
                mr4 command = keyMapper.a(event);

                // A null command means the key has no mapping; a text-changing command on a
                // non-editable field is refused, so nothing is edited.
                if (command == null || (command.getEditsText() && !editable)) {
                    return false;
                } else {
                    // hu7 is a mutable holder, so the lambda inside runEdit can change the return
                    // value. It starts true, so most commands report the key as handled.
                    hu7 result = new hu7();
                    result.a = true;

                    runEdit((it) -> executeCommand(command, this, result, (kr9) it));

                    // historyManager.a() runs after every executed command, whether or not the
                    // text changed.
                    if (historyManager != null) {
                        historyManager.a();
                    }

                    return result.a;
                }
            }
        }
    }

    /**
     * Returns null unless uq9.a accepts the event and charMapper yields a value. rd9.a appends
     * that value to an empty StringBuilder, and the string is wrapped in a p01 with the same 1
     * used by the newline and tab inserts.
     */
    public final p01 characterFromKey(KeyEvent event) {
        if (!uq9.a(event)) {
            return null;
        } else {
            Integer integer = charMapper.a(event);
            if (integer != null) {
                int value = integer;
                String s = rd9.a(new StringBuilder(), value).toString();
                return new p01(s, 1);
            } else {
                return null;
            }
        }
    }
}
