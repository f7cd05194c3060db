// Stand-in for org.liquidplayer.javascript.JSContext (LiquidCore): a JavaScript global context run by the Rhino engine
// (org.mozilla:rhino). Every entry into the engine takes this context's lock; a script error goes to the exception
// handler when one is set (the call then yields undefined), else it is thrown as a JSException.
package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

/**
 * Scripts run in Rhino's interpreter at its ES6 language level, not in LiquidCore's native engine,
 * so newer syntax and built-ins that Rhino lacks raise script errors here even though they run
 * under the library.
 */
public class JSContext extends JSObject {

    /** Receives the errors thrown by scripts run in this context. */
    public interface IJSExceptionHandler {
        void handle(JSException exception);
    }

    interface Action<T> {
        T run(Context cx);
    }

    static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1); // interpreted: large minified scripts need no class generation
            return cx;
        }
    };

    final Object lock = new Object();
    final ScriptableObject scope;
    private volatile IJSExceptionHandler handler;

    public JSContext() {
        super();
        Context cx = FACTORY.enterContext();
        try {
            scope = cx.initSafeStandardObjects();
        } finally {
            Context.exit();
        }
        attach(this, scope);
    }

    public void setExceptionHandler(IJSExceptionHandler handler) {
        this.handler = handler;
    }

    public void clearExceptionHandler() {
        this.handler = null;
    }

    public JSValue evaluateScript(String script) {
        return evaluateScript(script, "<script>", 1);
    }

    public JSValue evaluateScript(String script, String sourceURL, int startingLineNumber) {
        Object result = run(cx -> cx.evaluateString(scope, script, sourceURL == null ? "<script>" : sourceURL,
                Math.max(startingLineNumber, 1), null));
        return JSValue.wrap(this, result);
    }

    public JSObject getGlobalObject() {
        return this;
    }

    /** Runs an action inside the engine; a script error goes to the handler (undefined is returned) or is thrown. */
    <T> T run(Action<T> action) {
        synchronized (lock) {
            Context cx = FACTORY.enterContext();
            try {
                return action.run(cx);
            } catch (RhinoException e) {
                JSException jse = toJSException(e);
                IJSExceptionHandler h = handler;
                if (h == null) throw jse;
                h.handle(jse);
                @SuppressWarnings("unchecked") T undefined = (T) Undefined.instance;
                return undefined;
            } finally {
                Context.exit();
            }
        }
    }

    static JSException toJSException(RhinoException e) {
        if (e instanceof WrappedException) {
            Throwable inner = ((WrappedException) e).getWrappedException();
            if (inner instanceof JSException) return (JSException) inner;
            return new JSException(String.valueOf(inner), e.getScriptStackTrace(), inner);
        }
        return new JSException(e.details(), e.getScriptStackTrace(), e);
    }

    // ---- values between Java and the engine ----

    /** A Java value as the engine sees it. */
    Object toJs(Context cx, Object value) {
        if (value == null) return null;
        if (value instanceof JSValue) {
            JSValue v = (JSValue) value;
            if (v instanceof JSObject && ((JSObject) v).context == null) ((JSObject) v).bind(this, null);
            return v.value;
        }
        if (value instanceof Scriptable || value instanceof String || value instanceof Boolean) return value;
        if ("kotlin.Unit".equals(value.getClass().getName())) return Undefined.instance;
        if (value instanceof CharSequence || value instanceof Character) return value.toString();
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof java.util.Map) {
            Scriptable obj = cx.newObject(scope);
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) value).entrySet()) {
                ScriptableObject.putProperty(obj, String.valueOf(e.getKey()), toJs(cx, e.getValue()));
            }
            return obj;
        }
        if (value instanceof Iterable) {
            java.util.List<Object> items = new java.util.ArrayList<>();
            for (Object item : (Iterable<?>) value) items.add(toJs(cx, item));
            return cx.newArray(scope, items.toArray());
        }
        if (value instanceof Object[]) {
            Object[] src = (Object[]) value;
            Object[] items = new Object[src.length];
            for (int i = 0; i < src.length; i++) items[i] = toJs(cx, src[i]);
            return cx.newArray(scope, items);
        }
        return Context.javaToJS(value, scope, cx);
    }

    /** An engine value as a parameter of the given Java type. */
    Object toJava(Object value, Class<?> type) {
        boolean missing = value == null || value instanceof Undefined;
        if (JSValue.class.isAssignableFrom(type)) {
            if (missing && type != JSValue.class) return null;
            JSValue v = JSValue.wrap(this, value);
            return type.isInstance(v) ? v : null;
        }
        if (type.isPrimitive()) {
            if (type == boolean.class) return !missing && Context.toBoolean(value);
            double d = missing ? 0.0 : Context.toNumber(value);
            if (type == int.class) return (int) d;
            if (type == long.class) return (long) d;
            if (type == double.class) return d;
            if (type == float.class) return (float) d;
            if (type == short.class) return (short) d;
            if (type == byte.class) return (byte) d;
            if (type == char.class) return missing ? '\0' : Context.toString(value).charAt(0);
        }
        if (missing) return null;
        if (type == String.class || type == CharSequence.class) return Context.toString(value);
        if (type == Integer.class) return (int) Context.toNumber(value);
        if (type == Long.class) return (long) Context.toNumber(value);
        if (type == Double.class) return Context.toNumber(value);
        if (type == Float.class) return (float) Context.toNumber(value);
        if (type == Boolean.class) return Context.toBoolean(value);
        if (type == Object.class) {
            if (value instanceof CharSequence) return value.toString();
            if (value instanceof Number || value instanceof Boolean) return value;
            return JSValue.wrap(this, value);
        }
        return Context.jsToJava(value, type);
    }
}
