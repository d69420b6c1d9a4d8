package vrts.nbu.admin.deploymentmgmt.common;

/**
 * NAME (1) and TYPE (2) are single bits, so they can be combined with OR.
 */
public interface ScheduleEditorConstants
{
    /**
     * Modification key for the name change.
     */
    public int NAME = 0x01;

    /**
     * Modification key for the type being changed.
     */
    public int TYPE = 0x01<<1;

    public int START_WINDOW = 25;

    public int INCLUDE_DATES = 31;

    /**
     * The multiple entry index
     */
    public int MULTIPLE_ENTRY_INDEX = -3;
}
