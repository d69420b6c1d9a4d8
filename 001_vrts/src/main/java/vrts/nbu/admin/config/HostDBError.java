package vrts.nbu.admin.config;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.intf.IGenericErrorList;

public class HostDBError implements IGenericErrorList
{
    /** error type */
    private int errorType;
    /** error message */
    private String errorMessage;
    /** host mapping name */
    private String mappingName;

    /**
     * Creates a HostDBError object.
     *
     * @param errorType error Type
     * @param hostMapName host mapping name
     * @param errorMessage error message
     */
    public HostDBError(int errorType, String hostMapName, String errorMessage)
    {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        mappingName = hostMapName;
    }

    /**
     * gets the error type
     *
     * @return error type
     */
    public int getErrorType()
    {
        return errorType;
    }

    /**
     * gets error message
     *
     * @return error message
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * gets host mapping name
     *
     * @return host mapping name
     */
    public String getMappingName()
    {
        return mappingName;
    }

    /**
     * gets column value for a  host
     *
     * @return column value for a host
     */
    public Object getColumnValue(int i)
    {
        // Column 0 is the mapping name and column 1 the message; any other index gives null.
        switch (i)
        {
        case 0:
            return getMappingName();

        case 1:
            return getErrorMessage();
        }

        return null;
    }

    /**
     * gets the icon.
     *
     * @return icon
     */
    public Object getIcon()
    {
        // The result depends on the type: type 0 gives the Integer 0 rather than an image, type 2
        // gives the small error icon, and every other type gives null. Callers must allow for all
        // three.
        switch (getErrorType())
        {
        case 0:
            return Integer.valueOf( 0 );

        case 2:
            return (new ImageIcon(LocalizedConstants.URL_GF_Error_Small));
        }

        // no image icon to display
        return null;
    }
}
