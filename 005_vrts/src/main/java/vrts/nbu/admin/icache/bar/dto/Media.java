package vrts.nbu.admin.icache.bar.dto;

/**
 * A media that a restore needs, read from one line of the bpclimagelist
 * preview output. The media id is the first field of the line. Two Media
 * are equal when their media ids are equal.
 */
public class Media {

    /** The media id (the first field of the line). */
    private String mediaId;

    /**
     * @param record One line of the bpclimagelist preview output
     */
    public Media(String record) {
        String trimmed = record.trim();
        int end = 0;
        while (end < trimmed.length() && !Character.isWhitespace(trimmed.charAt(end))) {
            end++;
        }
        this.mediaId = trimmed.substring(0, end);
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Media)) {
            return false;
        }
        return mediaId.equals(((Media) other).mediaId);
    }

    public int hashCode() {
        return mediaId.hashCode();
    }

    public String toString() {
        return mediaId;
    }

} // Media
