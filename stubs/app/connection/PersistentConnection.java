package app.connection;

import androidx.recyclerview.widget.DeliveryCallback;

import app.adapters.FilterAdapter;
import app.database.Repository;
import com.google.android.gms.internal.ads.hk0;

/** Stand-in for the Realtime Database's server connection (TaskDispatcher case 1); there is no server to reach here. */
public class PersistentConnection {
    public PersistentConnection(hk0 context, FilterAdapter hostInfo, Repository repository) {
    }

    public void initialize() {
    }

    public void sendWrite(String action, Object path, Object data, Object hash, DeliveryCallback listener) {
    }
}
