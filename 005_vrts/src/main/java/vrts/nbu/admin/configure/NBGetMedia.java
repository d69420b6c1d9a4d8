package vrts.nbu.admin.configure;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * Runs the nbgetmedia program of the master server to list the volumes that a catalog backup
 * can use, and splits its output into the media list of the pick list and the error lines.
 * readCurrentData() runs the command (it may take long, so callers run it in a load worker);
 * processServerData() then fills mediaInfoList and errorMsgList.
 * <p>
 * A media line holds four whitespace-separated fields: media ID, robot type, robot slot and
 * density ordinal, e.g. "A00001 8 -1 14" (the form NBCatMediaIDOptionBox reads). Every other
 * non-blank line of the output is an error the program met while collecting the volumes.
 * <p>
 * The command line is the program in the admin command directory with the master server given
 * by -M, as for the other catalog commands of this package (bpsyncinfo, bpretlevel).
 */
public class NBGetMedia implements NBGetMediaConstants
{
    private static final String COMMAND_NAME = "nbgetmedia";

    /** Number of fields of a media line. */
    private static final int MEDIA_FIELDS = 4;

    /** The media lines of the last processed output. Never null. */
    public String[] mediaInfoList = new String[0];

    /** The error lines of the last processed output. Never null. */
    public String[] errorMsgList = new String[0];

    private final String admincmdPath;

    /** Output lines of the last successful read, until processServerData() takes them. */
    private String[] serverData = new String[0];

    /**
     * @param admincmdPath the admin command directory of the server, ending with a separator
     */
    public NBGetMedia(String admincmdPath)
    {
        this.admincmdPath = (admincmdPath == null) ? "" : admincmdPath;
    }

    /**
     * Runs nbgetmedia on the server of serverInfo. The output is kept for processServerData().
     *
     * @throws DataDownloadException the command ran and failed (its status and message)
     * @throws ServerException the request could not be carried out
     * @throws UnexpectedOutputException the command gave no answer packet
     */
    public void readCurrentData(ServerInfo serverInfo)
        throws DataDownloadException, ServerException, UnexpectedOutputException
    {
        serverData = new String[0];

        ServerRequest request = serverInfo.serverRequest;
        if (request == null)
        {
            serverInfo.connectToServer();
            request = serverInfo.serverRequest;
        }
        if (request == null)
        {
            // connectToServer() has already told the user why.
            throw new ServerException(vrts.nbu.LocalizedConstants.LB_CANNOT_CONNECT_ON_SOCKET_MSG);
        }

        String command = buildCommand(serverInfo.getCurrentServer());
        debugPrintln("readCurrentData(): " + command);

        ServerRequestPacket packet = request.execCommand(command, true);
        if (packet == null)
        {
            throw new UnexpectedOutputException(COMMAND_NAME, null);
        }
        if (packet.statusCode != 0)
        {
            throw new DataDownloadException(packet);
        }
        serverData = (packet.dataFromServer == null) ? new String[0] : packet.dataFromServer;
    }

    /**
     * Splits the output of the last read into mediaInfoList (media lines, in output order) and
     * errorMsgList (other non-blank lines).
     */
    public void processServerData()
    {
        Vector media = new Vector();
        Vector errors = new Vector();

        for (int i = 0; i < serverData.length; i++)
        {
            String line = serverData[i];
            if (line == null || line.trim().length() == 0)
            {
                continue;
            }
            if (isMediaLine(line))
            {
                media.addElement(line.trim());
            }
            else
            {
                errors.addElement(line.trim());
            }
        }

        mediaInfoList = new String[media.size()];
        media.copyInto(mediaInfoList);
        errorMsgList = new String[errors.size()];
        errors.copyInto(errorMsgList);
    }

    /** The command line: the quoted program path, then the master server. */
    String buildCommand(String masterServer)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append('"').append(admincmdPath).append(COMMAND_NAME).append('"');
        if (masterServer != null && masterServer.trim().length() > 0)
        {
            cmd.append(" -M ").append(masterServer.trim());
        }
        return cmd.toString();
    }

    /** True for "ID robotType slot density" with the last three fields integers. */
    static boolean isMediaLine(String line)
    {
        StringTokenizer fields = new StringTokenizer(line);
        if (fields.countTokens() != MEDIA_FIELDS)
        {
            return false;
        }
        fields.nextToken();
        try
        {
            for (int i = 1; i < MEDIA_FIELDS; i++)
            {
                Integer.parseInt(fields.nextToken());
            }
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    private void debugPrintln(String msg)
    {
        Debug.println(16, "NBGetMedia-> " + msg);
    }
}
