// Stand-in for icepick.State (Icepick runtime): marks a field saved with the instance state; the value names a Bundler.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    @SuppressWarnings("rawtypes")
    Class<? extends Bundler> value() default Bundler.class;
}
