package p;

import androidx.collection.ArrayMap;

/** Bridge: the served androidx.collection.ArrayMap under the name p.b_2 (ResultContinuation's map). */
public class b_2 extends ArrayMap {
}
