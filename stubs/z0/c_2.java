package z0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Stand-in for lifecycle's initializer view-model factory (z0.c_2, newer than the served
 * 2.3.1): a served ViewModelProvider.Factory that makes the classes its initializers name.
 */
public class c_2 implements ViewModelProvider.Factory {
    private final f_2[] initializers;

    public c_2(f_2... initializers) {
        this.initializers = initializers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> type) {
        for (f_2 initializer : initializers) {
            if (initializer.type == type) {
                try {
                    return type.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No initializer set for given class " + type.getName());
    }
}
