/*
 * Fetches database log rows from one server as a timer task and hands the parsed rows to a
 * subclass. run calls loadData on the timer thread, which borrows a ServerRequest from the shared
 * pool, runs the subclass's command and keeps the reply packet in srp. It then queues finished on
 * the Swing event thread, which reads srp, parses each reply line into an NbdbLogsData and passes
 * the list to reloadData. Subclasses supply only the command and where the rows go.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import vrts.nbu.admin.reports2.ReportsManager;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

/**
 * NbdbLogFetcher represents fetcher connects with Nbdb on current Master
 * server and fetches data
 */
public abstract class NbdbLogFetcher extends TimerTask {

    public static final String SPACE = " ";

    public static final String QUESTION_MARK = "?";

    public static final String CLIENT = "CLIENT";

    public static final String POLICY = "POLICY";

    public static final String SCHEDULE = "SCHED";

    /**
     * Marks an absent value: as a client token it becomes an empty string, and in the trailing
     * text it sets the description to null.
     */
    public static final String NULL_STRING = "*NULL*";

    public static final String EXIT = "EXIT";

    /**
     * Used as the tokenizer's delimiter so that the rest of a line after the first description
     * word comes back as one token.
     */
    public static final String NEXT_LINE = "\n";

    private String serverName;

    /**
     * Static, so one flag is shared by all fetchers; the shown code only reaches it through the
     * two accessors.
     */
    private static boolean bNoJobLogs = true;

    /**
     * Written by loadData on the timer thread and read by finished on the event thread, which
     * invokeLater queues only after loadData has returned.
     */
    private ServerRequestPacket srp = null;

    private long executionTime;

    /**
     * 
     * @param serverName
     */
    public NbdbLogFetcher(String serverName) {
        this.serverName = serverName;
    }

    public static boolean isbNoJobLogs() {
        return bNoJobLogs;
    }

    public static void setbNoJobLogs(boolean pNoJobLogs) {
        bNoJobLogs = pNoJobLogs;
    }

    @Override
    public void run() {
        // The server call runs here on the timer thread so the UI is not blocked; finished is
        // queued to the event thread because reloadData feeds table models.
        loadData();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                finished();
            }
        });
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Returns command to fetch data
     * 
     * @param sr
     * @return
     */
    public abstract String getDataFetcherCmd(ServerRequest sr);

    /**
     * Loads data in data model
     * 
     * @param data
     */
    public abstract void reloadData(ArrayList<NbdbLogsData> data);

    public long getExecutionTime() {
        return executionTime;
    }

    /**
     * Loads data from server
     */
    private void loadData() {
        // Records when this run started, in milliseconds, before the request is sent;
        // getExecutionTime returns it.
        executionTime = System.currentTimeMillis();
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            sr = pool.popServerRequest();
            srp = sr.execCommand(getDataFetcherCmd(sr), true);
        } catch (ServerException se) {
            se.printStackTrace();
            return;
        } finally {
            // The finally block returns the request to the pool on success and on failure alike.
            pool.pushServerRequest(sr);
        }
    }

    /**
     * Processes result based on status code.
     */
    private void finished() {
        if (srp != null) {
            // Status 0 parses the reply, and 227 passes an empty array so reloadData receives an
            // empty list; any other status, or no packet, leaves the data as it was.
            if (srp.statusCode == 0) {
                processResults(srp.dataFromServer);
            } else if (srp.statusCode == 227) {
                processResults(new String[0]);
            }
        }
    }

    /**
     * This method parses the data fetched from nbdb.
     * 
     * @param data
     */
    private void processResults(String[] data) {
        ArrayList<NbdbLogsData> tableData = new ArrayList<NbdbLogsData>(
                data.length);
        for (int row = 0; row < data.length; row++) {
            NbdbLogsData nbdbLogData = new NbdbLogsData();
            // Default delimiters split on whitespace. The fields come in this order: date, one
            // skipped, type, severity, media server, job id, two skipped, client, process, then
            // optional keyword pairs and the description.
            StringTokenizer st = new StringTokenizer(data[row]);
            try {

                // Set Date
                String token = st.nextToken();
                nbdbLogData.setDate(Long.parseLong(token));

                // Skip next token
                token = st.nextToken();

                // Set type
                token = st.nextToken();
                nbdbLogData.setType(ReportsManager.getType(token).toString());

                // Set severity
                token = st.nextToken();
                int sCode = Integer.parseInt(token);
                nbdbLogData.setSeverity(sCode);

                // set source media server
                token = st.nextToken();
                nbdbLogData.setMediaServer(token);

                // set Job ID
                token = st.nextToken();
                nbdbLogData.setJobId(new Integer(token));

                // skip two tokens
                token = st.nextToken();
                token = st.nextToken();

                // set client
                token = st.nextToken();
                if (QUESTION_MARK.equals(token) || NULL_STRING.equals(token)) {
                    token = "";
                }
                nbdbLogData.setClient(token);

                // set process
                token = st.nextToken();
                nbdbLogData.setProcess(token);

                // set master server
                nbdbLogData.setMasterServer(serverName);

                // Now discard keyword tokens and their values; the rest is
                // the description
                while (st.hasMoreTokens()) {
                    // CLIENT, POLICY, SCHED and EXIT each drop themselves and the value after
                    // them. The first other token starts the description and takes the rest of the
                    // line: for the tail "CLIENT c1 backup failed" the description is "backup" +
                    // SPACE + " failed", because the newline tokenizer keeps the space before
                    // "failed".
                    String str = st.nextToken();
                    if (CLIENT.equals(str)) {
                        st.nextToken();
                        continue;
                    } else if (POLICY.equals(str)) {
                        st.nextToken();
                        continue;
                    } else if (SCHEDULE.equals(str)) {
                        st.nextToken();
                        continue;
                    } else if (EXIT.equals(str)) {
                        st.nextToken();
                        continue;
                    } else if (NULL_STRING.equals(str)) {
                        nbdbLogData.setDescription(null);
                        continue;
                    }
                    // Keep appending rest of the str
                    if (st.hasMoreTokens()) {
                        // nextToken(NEXT_LINE) also switches the tokenizer's delimiter to newline
                        // for the rest of the line, so the loop ends unless the text holds further
                        // lines.
                        str = str + SPACE + st.nextToken(NEXT_LINE);
                    }
                    nbdbLogData.setDescription(str);

                }
                tableData.add(nbdbLogData);
            } catch (Exception e) {
                Debug.println("Error in parsing data " + e.getMessage());
            }
        }
        // Called even when no line parsed, so the subclass always receives the list, possibly
        // empty.
        reloadData(tableData);
    }

}
