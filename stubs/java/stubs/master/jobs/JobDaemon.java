package stubs.master.jobs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.master.MasterServerStandIn;
import stubs.master.WebServices;

/**
 * Part of the stand-in master server (not the product): the job daemon door (VNETD_PORT, reached
 * through the PBX port's "vnetd-ssa" extension). It checks the console's session token, does the
 * vnetd version and connection-string handshake (the string comes from the console protocol's
 * JOBD_IPC request), then speaks the job daemon's frames: time, monitor connect, the job summary
 * and its updates, try details, cancel, suspend, resume, restart, delete and priority,
 * all read from and applied to the shared {@link Jobs}.
 */
public final class JobDaemon implements MasterServerStandIn.Door {

    private final MasterServerStandIn master;
    private final Jobs jobs;
    /** Connection strings handed out by JOBD_IPC and not yet acknowledged (JOBD_ACK). */
    private final Set<String> ipcStrings = ConcurrentHashMap.newKeySet();
    private ServerSocket server;

    private final ProblemLogs logs;

    JobDaemon(MasterServerStandIn master, ProblemLogs logs) {
        this.master = master;
        this.jobs = master.jobs;
        this.logs = logs;
    }

    /** A new connection string for the job daemon (JOBD_IPC). */
    String newIpcString() {
        String s = "bpjobd-" + UUID.randomUUID();
        ipcStrings.add(s);
        return s;
    }

    /** JOBD_ACK: the console acknowledges the connection of the string; false for a string not handed out. */
    boolean acknowledge(String ipc) {
        return ipcStrings.remove(ipc);
    }

    @Override
    public int start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    thread(() -> new Connection(s).run());
                } catch (IOException e) {
                    return;
                }
            }
        });
        return server.getLocalPort();
    }

    @Override
    public void stop() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "MasterServerStandIn-jobd");
        t.setDaemon(true);
        t.start();
    }

    /** One console connection. */
    private final class Connection {
        private final Socket socket;
        private DataInputStream in;
        private DataOutputStream out;
        /** The fields last sent by job id. */
        private final Map<Long, byte[]> sent = new HashMap<Long, byte[]>();
        /** Try lines sent by job id, for the jobs whose details are shown. */
        private final Map<Long, Integer> details = new ConcurrentHashMap<Long, Integer>();
        /** Set once the console asked for the summary: from then on changes are sent. */
        private volatile boolean monitoring;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket) {
                in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                out = new DataOutputStream(s.getOutputStream());
                if (handshake()) {
                    serve();
                }
            } catch (IOException | RuntimeException e) {
                // the console went away
            }
        }

        /** Session token, vnetd version and connection string; true when the console may go on. */
        private boolean handshake() throws IOException {
            byte[] request = new byte[in.readInt()];
            in.readFully(request);
            String token = WebServices.JSON.readTree(request).path("bpjava_session_token").asText(null);
            byte[] reply = ("{\"bpjava_token_status\":" + ((master.userOfToken(token) != null) ? 0 : 1) + "}")
                    .getBytes(StandardCharsets.US_ASCII);
            out.writeInt(reply.length);
            out.write(reply);
            out.flush();
            if (master.userOfToken(token) == null) {
                return false;
            }
            byte[] version = new byte[3];
            in.readFully(version);
            out.write(version);
            out.flush();
            in.readFully(new byte[3]);
            byte[] socketRequest = new byte[2];
            in.readFully(socketRequest);
            String ipc = readNulTerminated();
            boolean ok = Arrays.equals(version, new byte[] { '1', '3', 0 }) && socketRequest[0] == '2'
                    && ipcStrings.contains(ipc);
            out.write(new byte[] { (byte) (ok ? '0' : '1'), 0, 0 });
            out.flush();
            return ok;
        }

        private String readNulTerminated() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int c = in.read(); c != 0; c = in.read()) {
                if (c < 0) {
                    throw new IOException("end of stream");
                }
                b.write(c);
            }
            return b.toString(StandardCharsets.UTF_8);
        }

        /** The job daemon's requests: an int command, then (except for the time) a payload size and payload. */
        private void serve() throws IOException {
            while (true) {
                int command = in.readInt();
                if (command == 71) {
                    send(new int[] { (int) (System.currentTimeMillis() / 1000L) }, null);
                    continue;
                }
                int size = in.readInt();
                int[] args = new int[size / 4];
                for (int i = 0; i < args.length; i++) {
                    args[i] = in.readInt();
                }
                long id = args.length > 0 ? args[0] : 0;
                switch (command) {
                    case 9:
                        summary();
                        break;
                    case 12:
                        return;
                    case 14:
                        details.put(id, 0);
                        break;
                    case 15:
                        details.remove(id);
                        break;
                    case 17:
                        jobs.restart(id);
                        break;
                    case 18:
                        jobs.delete(id);
                        break;
                    case 20:
                    case 21:
                        for (Jobs.Job j : command == 20 ? jobs.cancel(id) : jobs.cancelAll()) {
                            logs.cancelled(j);
                        }
                        break;
                    case 46:
                        jobs.suspend(id);
                        break;
                    case 47:
                        jobs.resume(id);
                        break;
                    case 60:
                    case 61:
                        jobs.priority(id, args[1], command == 60);
                        break;
                    default:
                        // 11 (monitor connect) and others: nothing to answer
                }
                update();
            }
        }

        /** The whole list (frames 1, then 5), after which changes are sent as they happen. */
        private void summary() throws IOException {
            synchronized (this) {
                for (Jobs.Job j : jobs.list()) {
                    byte[] fields = JobFields.of(j);
                    sent.put(j.jobId, fields);
                    frame(1, j.jobId, fields);
                }
                send(new int[] { 5, 0 }, null);
                monitoring = true;
            }
            thread(() -> {
                try {
                    while (!socket.isClosed()) {
                        Thread.sleep(500);
                        update();
                    }
                } catch (IOException | InterruptedException e) {
                    // the console went away
                }
            });
        }

        /** Sends new (1), changed (2) and deleted (7) jobs, and new try lines (3) of the jobs shown in details. */
        private synchronized void update() throws IOException {
            if (!monitoring) {
                return;
            }
            List<Jobs.Job> now = jobs.list();
            Map<Long, Jobs.Job> byId = new HashMap<Long, Jobs.Job>();
            for (Jobs.Job j : now) {
                byId.put(j.jobId, j);
            }
            for (Long id : sent.keySet().toArray(new Long[0])) {
                if (!byId.containsKey(id)) {
                    sent.remove(id);
                    details.remove(id);
                    send(new int[] { 7, 4, id.intValue() }, null);
                }
            }
            for (Jobs.Job j : now) {
                byte[] fields = JobFields.of(j);
                byte[] before = sent.put(j.jobId, fields);
                if (before == null || !Arrays.equals(before, fields)) {
                    frame(before == null ? 1 : 2, j.jobId, fields);
                }
                Integer shown = details.get(j.jobId);
                List<String> tries = JobFields.tryLines(j);
                if (shown != null && shown < tries.size()) {
                    StringBuilder text = new StringBuilder(shown == 0 ? "Try 1\n" : "");
                    for (String line : tries.subList(shown, tries.size())) {
                        text.append(line).append('\n');
                    }
                    details.put(j.jobId, tries.size());
                    frame(3, j.jobId, text.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }

        private void frame(int type, long jobId, byte[] payload) throws IOException {
            send(new int[] { type, payload.length + 4, (int) jobId }, payload);
        }

        private void send(int[] ints, byte[] payload) throws IOException {
            synchronized (out) {
                for (int i : ints) {
                    out.writeInt(i);
                }
                if (payload != null) {
                    out.write(payload);
                }
                out.flush();
            }
        }
    }
}
