package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AppCompatEditText under its minified name.
 */
public class a0_2 extends AppCompatEditText {

    public a0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
