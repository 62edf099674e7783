/*
 * Stand-in for RxHttp 2.x's rxhttp.wrapper.annotation.Parser (RxHttp is not served here). The
 * annotation processor is not used here: callers build the parser with new XxxParser<>(type).
 */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
