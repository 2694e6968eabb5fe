package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stand-in for the picture host at CalraVik.imageHostUrl, from which the screens load thumbnails
 * and effect pictures (imageHostUrl + path): an HTTP server on 127.0.0.1 that serves the files of
 * one folder (stubs/host/pictures, placeholder pictures). A run or test points the app at it:
 * {@code CalraVik.imageHostUrl = PictureHost.start(new File("stubs/host/pictures"));}
 */
public final class PictureHost {
    /** Starts the server on a free port and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static String start(File folder) throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                    String path = in.readLine().split(" ")[1].replaceFirst("\\?.*", "");
                    for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                        // the request's headers are read, not used
                    }
                    File file = new File(folder, URLDecoder.decode(path, "UTF-8"));
                    byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                    OutputStream out = socket.getOutputStream();
                    out.write(((file.isFile() ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Length: "
                            + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                    out.write(body);
                } catch (IOException | RuntimeException e) {
                    // a broken request ends only that connection
                }
            }
        }, "picture-host");
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort();
    }
}
