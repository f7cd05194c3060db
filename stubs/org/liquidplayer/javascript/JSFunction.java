// Stand-in for org.liquidplayer.javascript.JSFunction (LiquidCore): a JavaScript function. Made from Java with a
// method name, it calls that method of the subclass (arguments converted to the method's parameter types); with an
// instance class it is also a constructor whose `new` makes an instance of that class (seen through getThis()).
package org.liquidplayer.javascript;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class JSFunction extends JSObject {
    private static final ThreadLocal<List<JSObject>> THIS = ThreadLocal.withInitial(ArrayList::new);

    /** The engine function of a Java-defined function: calls a Java method. */
    static final class Bridge extends BaseFunction {
        final JSContext ctx;
        final Object target;
        final String name;
        final Method fixed;
        final Class<? extends JSObject> instanceClass;
        final JSFunction owner;

        Bridge(JSContext ctx, Object target, String name, Method fixed, Class<? extends JSObject> instanceClass, JSFunction owner) {
            this.ctx = ctx;
            this.target = target;
            this.name = name;
            this.fixed = fixed;
            this.instanceClass = instanceClass;
            this.owner = owner;
        }

        @Override
        public String getFunctionName() {
            return name;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            return invoke(cx, thisObj, args);
        }

        @Override
        public Scriptable construct(Context cx, Scriptable scope, Object[] args) {
            JSObject instance;
            try {
                java.lang.reflect.Constructor<? extends JSObject> c =
                        (instanceClass == null ? JSObject.class : instanceClass).getDeclaredConstructor();
                c.setAccessible(true);
                instance = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new JSException("TypeError: cannot make a " + instanceClass + ": " + e, null, e);
            }
            Scriptable proto = getClassPrototype();
            instance.bind(ctx, proto);
            Object r = invoke(cx, (Scriptable) instance.value, args);
            return r instanceof Scriptable ? (Scriptable) r : (Scriptable) instance.value;
        }

        private Object invoke(Context cx, Scriptable thisObj, Object[] args) {
            // Looks the method up by name on every call and also accepts non-public methods;
            // LiquidCore finds it once, among the public methods, when the JSFunction is made, and
            // reports a missing one at that point.
            Method m = fixed != null ? fixed : find(target.getClass(), name);
            if (m == null) throw new JSException("TypeError: " + target.getClass().getName() + " has no method " + name);
            Class<?>[] types = m.getParameterTypes();
            Object[] javaArgs = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                javaArgs[i] = ctx.toJava(i < args.length ? args[i] : Undefined.instance, types[i]);
            }
            JSValue self = thisObj == null ? null : JSValue.wrap(ctx, thisObj);
            List<JSObject> stack = THIS.get();
            stack.add(self instanceof JSObject ? (JSObject) self : null);
            try {
                Object r = m.invoke(target, javaArgs);
                return m.getReturnType() == void.class ? Undefined.instance : ctx.toJs(cx, r);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof RuntimeException) throw (RuntimeException) t;
                if (t instanceof Error) throw (Error) t;
                throw new JSException(String.valueOf(t), null, t);
            } catch (IllegalAccessException e) {
                throw new JSException(String.valueOf(e), null, e);
            } finally {
                stack.remove(stack.size() - 1);
            }
        }
    }

    /** The public (or most parameters) method of this name in the class or its superclasses. */
    static Method find(Class<?> type, String name) {
        Method best = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name) || m.isSynthetic() || m.isBridge() || Modifier.isStatic(m.getModifiers())) continue;
                if (best == null || m.getParameterCount() > best.getParameterCount()) best = m;
            }
            if (best != null) break;
        }
        if (best != null) best.setAccessible(true);
        return best;
    }

    static Function exported(JSContext ctx, Object target, Method method) {
        method.setAccessible(true);
        Bridge b = new Bridge(ctx, target, method.getName(), method, null, null);
        ctx.run(cx -> {
            ScriptRuntime.setFunctionProtoAndParent(b, cx, ctx.scope);
            return null;
        });
        return b;
    }

    /** A function calling this object's method of that name. */
    public JSFunction(JSContext ctx, String methodName) {
        this(ctx, methodName, JSObject.class);
    }

    /** A function calling this object's method of that name; `new` on it makes an instance of instanceClass. */
    public JSFunction(JSContext ctx, String methodName, Class<? extends JSObject> instanceClass) {
        super();
        Bridge b = new Bridge(ctx, this, methodName, null, instanceClass, this);
        ctx.run(cx -> {
            ScriptRuntime.setFunctionProtoAndParent(b, cx, ctx.scope);
            return null;
        });
        attach(ctx, b);
    }

    /** A wrapper of a function the engine made. */
    JSFunction(JSContext ctx, Function engineFunction) {
        super(ctx, engineFunction);
    }

    /** Calls the function with thiz as `this` (the global object when null). */
    public JSValue call(JSObject thiz, Object... args) {
        return apply(thiz, args);
    }

    public JSValue apply(JSObject thiz, Object[] args) {
        JSContext ctx = context;
        Function fn = (Function) value;
        Object result = ctx.run(cx -> {
            Scriptable self = thiz == null ? ctx.scope : (Scriptable) ctx.toJs(cx, thiz);
            Object[] a = args == null ? new Object[0] : new Object[args.length];
            for (int i = 0; i < a.length; i++) a[i] = ctx.toJs(cx, args[i]);
            return fn.call(cx, ctx.scope, self, a);
        });
        return JSValue.wrap(ctx, result);
    }

    /** `new` on this function. */
    public JSObject newInstance(Object... args) {
        JSContext ctx = context;
        Function fn = (Function) value;
        Object result = ctx.run(cx -> {
            Object[] a = args == null ? new Object[0] : new Object[args.length];
            for (int i = 0; i < a.length; i++) a[i] = ctx.toJs(cx, args[i]);
            return fn.construct(cx, ctx.scope, a);
        });
        JSValue v = JSValue.wrap(ctx, result);
        return v instanceof JSObject ? (JSObject) v : null;
    }

    /** Inside a call made by a script: the call's `this`. */
    public JSObject getThis() {
        List<JSObject> stack = THIS.get();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @Override
    public JSFunction toFunction() {
        return this;
    }
}
