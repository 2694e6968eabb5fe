package androidx.activity;

import androidx.lifecycle.r0_2;

/** Bridge: the served ComponentActivity under the name i_2, as the view-model store owner of androidx/lifecycle/k0_2.kt. */
public class i_2 extends ComponentActivity implements r0_2 {
}
