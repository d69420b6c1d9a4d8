package vrts.nbu.admin.configure;

/**
 * The media types of a catalog backup, and the texts used when the user
 * picks the media (volume, density); these are those of the catalog screens.
 */
public interface NBGetMediaConstants extends LocalizedStrings
{
    /** No media type chosen. */
    public static final int MEDIA_NONE = 0;

    /** Disk: the catalog goes to a disk path. */
    public static final int MEDIA_DISK = 1;

    /** Removable media handled by the media manager. */
    public static final int MEDIA_MANAGER = 2;
}
