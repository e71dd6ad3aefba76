/* Stand-in for the tunnel server, which can't be had: a small working replacement on this machine's loopback. */
package tunnelserver;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the app's tunnel frames (kind byte 'P' packet or 'K' keep-alive, tag, byte count, bytes; a
 * packet's bytes XOR 0x5A), logs each and answers "ok". Once a session has sent more packet bytes than
 * its quota it answers "#" and the reason, which ends the session on the app's side, and hangs up.
 * Settings: -Dtunnel.port (8990; 0 picks a free one), -Dtunnel.quota (bytes a session may send).
 */
public class TunnelServer implements Runnable {

    static final byte KEY = 0x5A;

    private final ServerSocket listener;
    private final long quota;
    /** The decoded packets, as they came. */
    public final List<byte[]> packets = Collections.synchronizedList(new ArrayList<byte[]>());

    public TunnelServer(int port, long quota) throws IOException {
        this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.quota = quota;
    }

    public static void main(String[] args) throws IOException {
        TunnelServer server = new TunnelServer(Integer.getInteger("tunnel.port", 8990), Long.getLong("tunnel.quota", Long.MAX_VALUE));
        System.out.println("tunnel server listening on " + server.listener.getLocalSocketAddress());
        server.run();
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    @Override
    public void run() {
        while (!listener.isClosed()) {
            try {
                final Socket client = listener.accept();
                new Thread(new Runnable() {
                    public void run() {
                        serve(client);
                    }
                }).start();
            } catch (IOException e) {
                System.out.println("tunnel server: " + e.getMessage());
            }
        }
    }

    private void serve(Socket client) {
        long used = 0;
        try (Socket session = client; DataInputStream in = new DataInputStream(session.getInputStream())) {
            OutputStream out = session.getOutputStream();
            while (true) {
                byte kind = in.readByte();
                String tag = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (kind == 'P') {
                    for (int i = 0; i < data.length; i++) {
                        data[i] ^= KEY;
                    }
                    packets.add(data);
                    used += data.length;
                }
                System.out.println("tunnel server: " + tag + " " + (char) kind + " " + data.length + " bytes, " + used + " in all");
                if (used > quota) {
                    out.write(("#quota of " + quota + " bytes used up\n").getBytes());
                    out.flush();
                    return;
                }
                out.write("ok\n".getBytes());
                out.flush();
            }
        } catch (EOFException e) {
            System.out.println("tunnel server: session closed after " + used + " bytes");
        } catch (IOException e) {
            System.out.println("tunnel server: " + e.getMessage());
        }
    }

    public void close() throws IOException {
        listener.close();
    }
}
