/*
 * Represents a vault store database entry in the restore tree as a directory-style object marked
 * selectable, with a shared icon and a Unix-style label. The public constructors hand their
 * arguments to RestoreDirectoryObject and then set the selectable flag to true. makeRestoreObject
 * turns a RestoreInfoObject into this type by copying its fields. makePlaceHolder copies the
 * current entry onto a new instance tied to the same tree node.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVVaultStoreDBNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants
{
    /**
     * One icon for the whole class; if creating it throws, the exception is ignored and this
     * remains null.
     */
    private static ImageIcon image = null;
    static
    {
        try
        {
            image = new ImageIcon(URL_EV_TR_EV_VAULTSTOREDB);
        }
        catch (Exception exc)
        {
            // icon is optional; leave it null
        }
    }

    public EVVaultStoreDBNodeRestoreInfoObject(RestoreFileInfo fileInfo, String directoryName, String path, DirectoryDateObject ddo)
    {
        super(fileInfo, directoryName, path, ddo);
        // Called after super so this object is selectable whatever the superclass constructor set.
        setSelectable(true);
    }

    public EVVaultStoreDBNodeRestoreInfoObject(String name, int selState, RestoreTreeNode treeNode)
    {
        super(name, selState, treeNode);
        setSelectable(true);
    }
    /**
     * Used only by makeRestoreObject. It does not call setSelectable(true), so those instances
     * carry the superclass's default flag, not the true set by the public constructors.
     */
    private EVVaultStoreDBNodeRestoreInfoObject()
    {
    }

    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio)
    {
        EVVaultStoreDBNodeRestoreInfoObject edo = new EVVaultStoreDBNodeRestoreInfoObject();
        // No older or newer version links are kept; the other fields are assigned from rio, so
        // object references are shared with it.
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

    RestoreDirectoryObject makePlaceHolder()
    {
        // Goes through the public constructor with selection state 0 and the current tree node, so
        // the placeholder is marked selectable before its fields are copied from this object.
        EVVaultStoreDBNodeRestoreInfoObject edo = new EVVaultStoreDBNodeRestoreInfoObject(m_fileName, 0, m_treeNode);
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

    public ImageIcon getImage()
    {
        return image;
    }

    public String toString()
    {
        // The label is the stored file name converted by FileUtil.ExchangeToUnixName.
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
