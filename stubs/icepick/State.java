// Stand-in for icepick.State (frankiesardo/icepick, not served by any registry): marks a field that
// the generated <Class>$$Icepick helper saves and restores, optionally through a Bundler.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    Class<? extends Bundler> value() default Bundler.class;
}
