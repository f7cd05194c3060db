// Stand-in for org.liquidplayer.javascript.JSException (LiquidCore): a JavaScript error, raised from the Rhino engine.
package org.liquidplayer.javascript;

public class JSException extends RuntimeException {
    private final String jsStack;

    public JSException(String message) {
        this(message, null, null);
    }

    public JSException(JSContext ctx, String message) {
        this(message, null, null);
    }

    JSException(String message, String jsStack, Throwable cause) {
        super(message, cause);
        this.jsStack = jsStack;
    }

    /** The script stack where the error was thrown, when the engine knows it. */
    public String stack() {
        return jsStack;
    }

    public String name() {
        String m = getMessage();
        int colon = m == null ? -1 : m.indexOf(':');
        return colon > 0 ? m.substring(0, colon) : "Error";
    }
}
