/*
 * Asks the platform media scanner to index one file: the constructor connects, the connected
 * callback scans the stored absolute path, and the completion callback disconnects.
 */
package app.listeners;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanClient
    implements MediaScannerConnection.MediaScannerConnectionClient {

        public final String path;
        public final MediaScannerConnection connection;

        public MediaScanClient(Context context, File file) {
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.connection.scanFile(this.path, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.connection.disconnect();
        }
}
