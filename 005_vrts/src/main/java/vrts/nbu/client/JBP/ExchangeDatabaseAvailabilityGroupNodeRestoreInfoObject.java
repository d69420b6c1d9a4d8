package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/**
 * Restore-tree object for the Database Availability Groups container. Every constructor marks it
 * selectable, including the private one that makeRestoreObject uses.
 */
class ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject extends
        RestoreDirectoryObject implements LocalizedConstants {
    private static ImageIcon image = null; // constant folder icon

    static {
        try {
            // If loading fails, the exception is swallowed and image stays null, so getImage
            // returns null and callers must allow for that.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
        } catch (Exception exc) {
            // we'll live with this...
        }
    }

    /**
     * Constructor.
     */
    public ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(
            RestoreFileInfo fileInfo, String directoryName, String path,
            DirectoryDateObject ddo) {
        super(fileInfo, directoryName, path, ddo);

        setSelectable(true);
    }

    /**
     * Constructor.
     */
    public ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(
            String name, int selState, RestoreTreeNode treeNode) {
        super(name, selState, treeNode);

        setSelectable(true);
    }

    /**
     * private constructor.
     */
    private ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject() {
        // makeRestoreObject uses this constructor, so setSelectable must stay here or objects
        // built from a plain RestoreInfoObject would not be selectable.
        setSelectable(true);
    }

    /**
     * Create a restore object from the given restore information object.
     * 
     * @return object that represents the desired RestoreInfo type
     */

    public static RestoreDirectoryObject makeRestoreObject(
            RestoreInfoObject rio) {
        // Only the shared restore fields below are copied, and anything else rio holds is dropped.
        // The version links are cleared rather than copied, so the new object is not tied to rio's
        // neighbours.
        ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject edo = new ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject();

        // copy all the attributes into the new dir object
        edo.m_olderVersion = null;
        edo.m_newerVersion = null;
        edo.m_lengthField = rio.m_lengthField;
        edo.m_gbMaskField = rio.m_gbMaskField;
        edo.m_rawPartField = rio.m_rawPartField;
        edo.m_gbShiftField = rio.m_gbShiftField;
        edo.m_fileSize = rio.m_fileSize;
        edo.m_fileNumField = rio.m_fileNumField;
        edo.m_blkNumField = rio.m_blkNumField;
        edo.m_devNumField = rio.m_devNumField;
        edo.m_inImageField = rio.m_inImageField;
        edo.m_fileName = rio.m_fileName;
        edo.m_path = rio.m_path;
        edo.m_pathLength = rio.m_pathLength;
        edo.m_rawModified = rio.m_rawModified;
        edo.m_rawBackedUp = rio.m_rawBackedUp;
        edo.m_startDate = rio.m_startDate;
        edo.m_endDate = rio.m_endDate;
        edo.m_colKey = rio.m_colKey;
        edo.m_fileType = rio.m_fileType;

        return edo;
    }

    /**
     * Create place holder for comparing another file. Copy all the attributes
     * into the new file object.
     * 
     * @return new place holder object with all attributes copied from this
     */
    RestoreDirectoryObject makePlaceHolder() {
        // The placeholder shares this object's tree node and starts with selection state 0. The
        // field copy below then overwrites its name and attributes.
        ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject edo = new ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(
                m_fileName, 0, m_treeNode);

        // copy all the attributes into the new dir object
        edo.m_olderVersion = null;
        edo.m_newerVersion = null;
        edo.m_lengthField = m_lengthField;
        edo.m_gbMaskField = m_gbMaskField;
        edo.m_rawPartField = m_rawPartField;
        edo.m_gbShiftField = m_gbShiftField;
        edo.m_fileSize = m_fileSize;
        edo.m_fileNumField = m_fileNumField;
        edo.m_blkNumField = m_blkNumField;
        edo.m_devNumField = m_devNumField;
        edo.m_inImageField = m_inImageField;
        edo.m_fileName = m_fileName;
        edo.m_path = m_path;
        edo.m_pathLength = m_pathLength;
        edo.m_rawModified = m_rawModified;
        edo.m_rawBackedUp = m_rawBackedUp;
        edo.m_startDate = m_startDate;
        edo.m_endDate = m_endDate;
        edo.m_colKey = m_colKey;
        edo.m_fileType = m_fileType;

        return edo;
    }

    /**
     * Get the associated image.
     * 
     * @return the image to represent this object
     */

    public ImageIcon getImage() {
        return image;
    }

    /**
     * Overide the toString method of the restore info object.
     * 
     * @return the string to display
     */
    public String toString() {
        // The name is shown through ExchangeToUnixName, while m_fileName keeps the stored form.
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
