package retrofit2;

import java.lang.reflect.Type;

/**
 * Stands in for Retrofit's CallAdapter under the name e_2, as TaskCallback implements it:
 * i() = responseType, j(call) = adapt.
 */
public interface e_2 {
    Type i();

    Object j(Call call);
}
