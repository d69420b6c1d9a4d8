package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/**
 *
 *  Extends RestoreDirectoryObject to use the custom directory icons
 *  for the System State Directory Tree.
 */

class SystemStateDirectoryObject extends RestoreDirectoryObject {

    private static ImageIcon systemState            = null;  // root
    private static ImageIcon systemStateChild       = null;  // first level child
    private static ImageIcon childWithFolder        = null;

    static {
        // If any icon fails to load, the exception is swallowed and that icon, along with any not
        // yet created, stays null. getImage can then return null.
        try {
            systemState        = new ImageIcon( RestoreDirectoryObject.URL_TR_DIR_SYSSTATE );
            systemStateChild   = new ImageIcon( RestoreDirectoryObject.URL_TR_AD_KEY );
            childWithFolder    = new ImageIcon( RestoreDirectoryObject.URL_TR_AD_DIR_KEY );
        } catch ( Exception e ) {}
    }

    /**
     * Constructor - Creates a SystemStateDirectoryObject.
     */
    public SystemStateDirectoryObject( RestoreFileInfo fileInfo, String directoryName,
                                       String path, DirectoryDateObject ddo ) {

        super( fileInfo, directoryName, path, ddo );

    } // SystemStateDirectoryObject( RestoreFileInfo fileInfo, String directoryName,
      //                             String path, DirectoryDateObject ddo )

    public SystemStateDirectoryObject( String name, int selState, RestoreTreeNode treeNode ) {

        super( name, selState, treeNode );
    } // SystemStateDirectoryObject( String name, int selState, RestoreTreeNode treeNode )

    private SystemStateDirectoryObject() {
    } // SystemStateDirectoryObject()


    /**
     * Create a SystemStateDirectoryObject from a RestoreInfoObject.
     */

    public static RestoreDirectoryObject makeRestoreObject( RestoreInfoObject rio ) {

        // Built through the private no-argument constructor and filled from the RestoreInfoObject
        // field by field, with no older or newer version links.
        SystemStateDirectoryObject edo = new SystemStateDirectoryObject();

        // Initiallize class variables
        edo.m_olderVersion      = null;
        edo.m_newerVersion      = null;

        // Parameters from the RestoreInfoObject
        edo.m_lengthField       = rio.m_lengthField;
        edo.m_gbMaskField       = rio.m_gbMaskField;
        edo.m_rawPartField      = rio.m_rawPartField;
        edo.m_gbShiftField      = rio.m_gbShiftField;
        edo.m_fileSize          = rio.m_fileSize;
        edo.m_fileNumField      = rio.m_fileNumField;
        edo.m_blkNumField       = rio.m_blkNumField;
        edo.m_devNumField       = rio.m_devNumField;
        edo.m_inImageField      = rio.m_inImageField;
        edo.m_fileName          = rio.m_fileName;
        edo.m_path              = rio.m_path;
        edo.m_pathLength        = rio.m_pathLength;
        edo.m_rawModified       = rio.m_rawModified;
        edo.m_rawBackedUp       = rio.m_rawBackedUp;
        edo.m_startDate         = rio.m_startDate;
        edo.m_endDate           = rio.m_endDate;
        edo.m_colKey            = rio.m_colKey;
        edo.m_fileType          = rio.m_fileType;

        return edo;
    } // makeRestoreObject( RestoreInfoObject rio )

    /**
     * Called to make a non-selectable, place-holder version of an object
     * if this one is selectable.
     */

    RestoreDirectoryObject makePlaceHolder() {
        RestoreDirectoryObject rdo = null;

        // The placeholder shares m_treeNode with this object. Its fields are copied one by one, so
        // object fields are shared, not duplicated.
        SystemStateDirectoryObject edo = new SystemStateDirectoryObject( m_fileName, 0, m_treeNode );

        // Initiallize class variables
        edo.m_olderVersion      = null;
        edo.m_newerVersion      = null;

        // Parameters copied from this object
        edo.m_lengthField       = m_lengthField;
        edo.m_gbMaskField       = m_gbMaskField;
        edo.m_rawPartField      = m_rawPartField;
        edo.m_gbShiftField      = m_gbShiftField;
        edo.m_fileSize          = m_fileSize;
        edo.m_fileNumField      = m_fileNumField;
        edo.m_blkNumField       = m_blkNumField;
        edo.m_devNumField       = m_devNumField;
        edo.m_inImageField      = m_inImageField;
        edo.m_fileName          = m_fileName;
        edo.m_path              = m_path;
        edo.m_pathLength        = m_pathLength;
        edo.m_rawModified       = m_rawModified;
        edo.m_rawBackedUp       = m_rawBackedUp;
        edo.m_startDate         = m_startDate;
        edo.m_endDate           = m_endDate;
        edo.m_colKey            = m_colKey;
        edo.m_fileType          = m_fileType;

        rdo = edo;
        return rdo;
    } // makePlaceHolder()


    /**
     *  Returns the ImageIcon for this object's level in the
     *  System State tree.
     *  @see RestoreDirectoryObject
     */

    public ImageIcon getImage() {

        ImageIcon dirImage = null;



        // The root is matched on its full path and its direct children on their parent path
        // "/System State/". Both checks ignore case. Every deeper entry gets the folder icon.
        if( getFullPath().equalsIgnoreCase( "/System State" ) ) {

            dirImage = systemState;

        } else if( m_path.equalsIgnoreCase( "/System State/" ) ) {

            dirImage = systemStateChild ;

        } else {

            dirImage = childWithFolder;

        }

        return dirImage;

    } // getImage()


    /**
     * Sets the selectable flag. The System State root and entries whose
     * image field is 22 or 23 pass the flag to the superclass; first level
     * children and all other entries remain unselectable.
     *
     * @param tf
     */

    public void setSelectable( boolean tf ) {

        if( getFullPath().equalsIgnoreCase( "/System State" ) ) {

            super.setSelectable( tf );

        } else if( m_path.equalsIgnoreCase( "/System State/" ) ) {

            super.setSelectable( false );

        } else if( m_inImageField.equalsIgnoreCase( "22" ) || m_inImageField.equalsIgnoreCase( "23" ) ) {

            super.setSelectable( tf );

        } else {

            super.setSelectable( false );

        }

    } // setSelectable( boolean tf )


    public String toString() {
        // Show the file name in Unix form.
		return FileUtil.ExchangeToUnixName( m_fileName );
    }


} // End class SystemStateDirectoryObject
