package appcontext;

import android.content.Context;

/** Stand-in for Play Core's provider of the application context. */
public final class ContextProvider {
    public final Context context;

    public ContextProvider(int kind, Context context) {
        this.context = context;
    }
}
