// Stand-in for org.liquidplayer.javascript.JSON (LiquidCore): JSON.stringify and JSON.parse of the Rhino engine.
package org.liquidplayer.javascript;

import org.mozilla.javascript.NativeJSON;

public final class JSON {
    private JSON() {}

    /** The value's JSON text; "null" for null, undefined and values JSON leaves out. */
    public static String stringify(JSValue value) {
        if (value == null || value.context == null) return "null";
        return JSValue.stringify(value.context, value.value);
    }

    public static String stringify(JSContext ctx, Object value) {
        Object engineValue = ctx.run(cx -> ctx.toJs(cx, value));
        return JSValue.stringify(ctx, engineValue);
    }

    public static JSValue parse(JSContext ctx, String json) {
        Object parsed = ctx.run(cx -> NativeJSON.parse(cx, ctx.scope, json, (c, scope, thisObj, args) -> args[1]));
        return JSValue.wrap(ctx, parsed);
    }
}
