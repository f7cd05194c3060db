// Stand-in for org.liquidplayer.javascript.JSValue (LiquidCore): one JavaScript value of a JSContext, held as the
// Rhino engine's value.
package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class JSValue {
    JSContext context;
    Object value = Undefined.instance;

    protected JSValue() {}

    /** The Java value as a JavaScript value: strings, numbers, booleans, maps (objects), lists and arrays, JSValues. */
    public JSValue(JSContext ctx, Object val) {
        this.context = ctx;
        this.value = ctx.run(cx -> ctx.toJs(cx, val));
    }

    JSValue(JSContext ctx, Object engineValue, boolean raw) {
        this.context = ctx;
        this.value = engineValue;
    }

    /** Wraps an engine value: the Java object behind an exported object, a JSFunction, a JSObject or a JSValue. */
    static JSValue wrap(JSContext ctx, Object engineValue) {
        if (engineValue instanceof JSObject.Backed) return ((JSObject.Backed) engineValue).owner;
        if (engineValue instanceof JSFunction.Bridge && ((JSFunction.Bridge) engineValue).owner != null) return ((JSFunction.Bridge) engineValue).owner;
        if (engineValue instanceof Function) return new JSFunction(ctx, (Function) engineValue);
        if (engineValue instanceof Scriptable) return new JSObject(ctx, (Scriptable) engineValue);
        return new JSValue(ctx, engineValue, true);
    }

    public JSContext getContext() {
        return context;
    }

    public boolean isUndefined() { return value instanceof Undefined; }
    public boolean isNull() { return value == null; }
    public boolean isBoolean() { return value instanceof Boolean; }
    public boolean isNumber() { return value instanceof Number; }
    public boolean isString() { return value instanceof CharSequence; }
    public boolean isObject() { return value instanceof Scriptable; }
    public boolean isArray() { return value instanceof NativeArray; }
    public boolean isFunction() { return value instanceof Function; }

    public Boolean toBoolean() { return Context.toBoolean(value); }

    public Double toNumber() {
        if (context == null) return Context.toNumber(value);
        return context.run(cx -> Context.toNumber(value));
    }

    @Override
    public String toString() {
        if (context == null) return String.valueOf(value);
        return context.run(cx -> Context.toString(value));
    }

    /** The object this value is; a TypeError for null and undefined. */
    public JSObject toObject() {
        if (value instanceof Scriptable) return (JSObject) wrap(context, value);
        if (value == null || value instanceof Undefined) {
            throw new JSException("TypeError: Cannot convert " + (value == null ? "null" : "undefined") + " to object");
        }
        JSContext ctx = context;
        return (JSObject) wrap(ctx, ctx.run(cx -> Context.toObject(value, ctx.scope)));
    }

    /** The function this value is; a TypeError when it is not one. */
    public JSFunction toFunction() {
        if (value instanceof Function) {
            JSValue w = wrap(context, value);
            if (w instanceof JSFunction) return (JSFunction) w;
        }
        throw new JSException("TypeError: " + (value instanceof Undefined ? "undefined" : String.valueOf(value)) + " is not a function");
    }

    public String toJSON() {
        return JSON.stringify(this);
    }

    /**
     * Equality in this stub is decided in Java: two wrappers are equal when they hold the same
     * engine value, two numbers with the same double value, or equal non-object values, and no
     * JavaScript type coercion happens. A JSValue of "1" and one of 1 are therefore unequal here,
     * whereas LiquidCore's equals uses the engine's loose == comparison, under which they are
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JSValue)) return false;
        Object o = ((JSValue) other).value;
        if (value == o) return true;
        if (value instanceof Number && o instanceof Number) return ((Number) value).doubleValue() == ((Number) o).doubleValue();
        return value != null && !(value instanceof Scriptable) && value.equals(o);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : (value instanceof Number ? Double.hashCode(((Number) value).doubleValue()) : value.hashCode());
    }

    static String stringify(JSContext ctx, Object engineValue) {
        Object json = ctx.run(cx -> NativeJSON.stringify(cx, ctx.scope, engineValue, null, null));
        return json instanceof CharSequence ? json.toString() : "null";
    }
}
