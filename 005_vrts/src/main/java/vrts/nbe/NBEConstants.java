package vrts.nbe;

/**
 * The kinds of host the console can be connected to, as the host reports
 * them (0 master server, 1 media server, 2 client).
 */
public interface NBEConstants
{
    public static final int MASTER_SERVER = 0;
    public static final int MEDIA_SERVER = 1;
    public static final int CLIENT = 2;
}
