/*
 * Entry for a SharePoint directory in the restore tree. It acts as a RestoreDirectoryObject but
 * shows a shared SharePoint server icon and prints its name through FileUtil.ExchangeToUnixName.
 * Instances come from the public constructors, from makeRestoreObject (which copies a
 * RestoreInfoObject's fields) or from makePlaceHolder (which copies this entry's own fields). Both
 * copy paths fill the same field set and leave the older and newer version links null.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class SharePointDirectoryObject extends RestoreDirectoryObject implements LocalizedConstants {

    /**
     * Loaded once and shared by every instance. It stays null if loading fails, and getImage then
     * returns null.
     */
    private static ImageIcon sharePointServer = null;
    
    static {
        // Any exception while building the icon is caught and ignored, so loading the class does
        // not fail because of the icon.
        try {
            sharePointServer = new ImageIcon(
                URL_TR_DIR_SHARE_POINT_SERVER);
        }
        catch (Exception e) {
        }
    }

    /**
     * Creates an object based on a given file
     */
    public SharePointDirectoryObject(
            RestoreFileInfo fileInfo, 
            String directoryName, 
            String path,
            DirectoryDateObject ddo) {
        
        super(fileInfo, directoryName, path, ddo);
    }
    
    /**
     * Creates an object based on a different type of object in the tree
     */
    public SharePointDirectoryObject(String name, int selState, RestoreTreeNode treeNode) {
        super(name, selState, treeNode);
    }
    
    /**
     * Blank instance, used only by makeRestoreObject, which then sets each field by hand.
     */
    private SharePointDirectoryObject() {
    }
    
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio) {
        SharePointDirectoryObject edo = new SharePointDirectoryObject();

        // The new entry starts with no older or newer version linked. Every other listed field is
        // taken from rio as is.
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
     * Copies the same fields as makeRestoreObject, but builds the copy through the name/state/node
     * constructor. It uses selection state 0 and this entry's tree node.
     */
    RestoreDirectoryObject makePlaceHolder() {
        SharePointDirectoryObject edo = new SharePointDirectoryObject(m_fileName, 0, m_treeNode);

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
    
    public ImageIcon getImage() {
        return sharePointServer;
    }
    
    public String toString() {
        return FileUtil.ExchangeToUnixName(m_fileName);
    }

}
