package g;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.r0_2;

/** Bridge: the served ViewModelProvider under the name g.d_2; l(class, key) = get(key, class). */
public class d_2 extends ViewModelProvider {
    public d_2(r0_2 owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    public Object l(Class<? extends ViewModel> type, String key) {
        return get(key, type);
    }
}
