// Stand-in for ButterKnife's @BindView (the app's uses carry no ids, which the served annotation
// requires): the view's id, or none to look the view up by the field's name as its id name.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    int value() default 0;
}
