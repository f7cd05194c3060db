/*
 * Property delegate that stores one option value. Reads return the current value, and each write
 * is first checked against the owning options object.
 */
package renderer;

import kotlin.reflect.KProperty;

import delegates.PropertyDelegate;

public final class ObservableOption implements PropertyDelegate {
    public final kotlin.reflect.jvm.internal.impl.renderer.c_2 options;
    public Object value;

    public ObservableOption(Object initialValue, kotlin.reflect.jvm.internal.impl.renderer.c_2 options) {
        this.options = options;
        this.value = initialValue;
    }

    public final void setValue(Object obj, KProperty property, Object obj2) {
        // While options.a is true, writes fail with IllegalStateException and the stored value
        // stays unchanged.
        if (this.options.a) {
            throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
        }
        this.value = obj2;
    }

    @Override
    public final Object getValue(Object obj, KProperty property) {
        return this.value;
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + this.value + ')';
    }
}
