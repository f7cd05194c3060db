// Stand-in for org.liquidplayer.javascript.JSObject (LiquidCore): a JavaScript object of a JSContext. A Java subclass
// made with the no-argument constructor gets its engine object when first handed to a context (or when a constructor
// JSFunction makes it); its methods marked @jsexport are then callable from scripts.
package org.liquidplayer.javascript;

import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.Map;

public class JSObject extends JSValue {

    /** Marks a method of a JSObject subclass as a property scripts can call. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface jsexport {
        Class<?> type() default Object.class;

        int attributes() default 0;
    }

    /** The engine object behind a Java JSObject. */
    static final class Backed extends NativeObject {
        final JSObject owner;

        Backed(JSObject owner) {
            this.owner = owner;
        }
    }

    public JSObject() {
        super();
    }

    public JSObject(JSContext ctx) {
        super();
        bind(ctx, null);
    }

    /** An object with the map's entries as its properties. */
    public JSObject(JSContext ctx, Map<?, ?> map) {
        super();
        bind(ctx, null);
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) property(String.valueOf(e.getKey()), e.getValue());
        }
    }

    /** A wrapper of an object the engine made. */
    JSObject(JSContext ctx, Scriptable engineObject) {
        super();
        attach(ctx, engineObject);
    }

    final void attach(JSContext ctx, Object engineValue) {
        this.context = ctx;
        this.value = engineValue;
    }

    /** Makes this Java object's engine object, with the given prototype (Object.prototype when null). */
    final void bind(JSContext ctx, Scriptable prototype) {
        ctx.run(cx -> {
            Backed b = new Backed(this);
            b.setParentScope(ctx.scope);
            b.setPrototype(prototype != null ? prototype : ScriptableObject.getObjectPrototype(ctx.scope));
            attach(ctx, b);
            for (Class<?> c = getClass(); c != null && c != JSObject.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(jsexport.class) && !m.isSynthetic() && !b.has(m.getName(), b)) {
                        b.put(m.getName(), b, JSFunction.exported(ctx, this, m));
                    }
                }
            }
            return null;
        });
    }

    private Scriptable engineObject() {
        if (context == null) throw new IllegalStateException("this JSObject belongs to no JSContext yet");
        return (Scriptable) value;
    }

    public JSValue property(String name) {
        Scriptable s = engineObject();
        Object v = context.run(cx -> {
            Object got = ScriptableObject.getProperty(s, name);
            return got == Scriptable.NOT_FOUND ? org.mozilla.javascript.Undefined.instance : got;
        });
        return JSValue.wrap(context, v);
    }

    public void property(String name, Object value) {
        Scriptable s = engineObject();
        JSContext ctx = context;
        ctx.run(cx -> {
            ScriptableObject.putProperty(s, name, ctx.toJs(cx, value));
            return null;
        });
    }

    public boolean hasProperty(String name) {
        Scriptable s = engineObject();
        return context.run(cx -> ScriptableObject.hasProperty(s, name));
    }

    public boolean deleteProperty(String name) {
        Scriptable s = engineObject();
        return context.run(cx -> ScriptableObject.deleteProperty(s, name));
    }

    public String[] propertyNames() {
        Scriptable s = engineObject();
        return context.run(cx -> {
            Object[] ids = s.getIds();
            String[] names = new String[ids.length];
            for (int i = 0; i < ids.length; i++) names[i] = String.valueOf(ids[i]);
            return names;
        });
    }

    @Override
    public JSObject toObject() {
        return this;
    }
}
