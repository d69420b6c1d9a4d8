package vrts.nbu.admin.icache.vault.dto;

import java.util.Vector;

public class PreviewOutputParamData
{

    private Vector row;
    private Vector mediaIds;

    /**
     * @param row
     * @param mediaIds
     */
    public PreviewOutputParamData(Vector row, Vector mediaIds)
    {
        super();
        this.row = row;
        this.mediaIds = mediaIds;
    }
    /**
     * @return the row
     */
    public Vector getRow() {
        return row;
    }
    /**
     * @param row the row to set
     */
    public void setRow(Vector row) {
        this.row = row;
    }
    /**
     * @return the mediaIds
     */
    public Vector getMediaIds() {
        return mediaIds;
    }
    /**
     * @param mediaIds the mediaIds to set
     */
    public void setMediaIds(Vector mediaIds) {
        this.mediaIds = mediaIds;
    }

}
