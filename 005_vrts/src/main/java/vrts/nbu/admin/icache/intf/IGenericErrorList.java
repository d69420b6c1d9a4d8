package vrts.nbu.admin.icache.intf;

/**
 * IGenericErrorList interface provides methods to get column values and 
 * icon of a msg object.
 *
 */

public interface IGenericErrorList  {
    
    /**
     * ICON_NONE - no error icon displayed
     */
    public static final int ICON_NONE = 0;
    /**
     * ICON_WARNING - warning icon
     */
    public static final int ICON_WARNING = 1;
    /**
     * ICON_ERROR - error icon
     */
    public static final int ICON_ERROR = 2;
    
    /**
     * The meaning and valid range of col are left to the implementer. The Object return must be
     * cast by callers.
     */
    public Object getColumnValue(int col);

    /**
     * This returns Object, not one of the ICON_ codes, so the type system does not tie the icon to
     * those constants.
     */
    public Object getIcon();
}
