/*
 * Represents a vault store group entry in the restore tree as a directory-style object that cannot
 * be selected, with a class-wide icon and a Unix-style label. The public constructors pass their
 * arguments to RestoreDirectoryObject and then clear the selectable flag. makeRestoreObject
 * converts a RestoreInfoObject by copying its fields into a fresh instance. makePlaceHolder
 * produces a copy of the current entry bound to the same tree node.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVVaultStoreGroupNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants
{
    /**
     * Shared by all instances; a failure while building the icon is swallowed and leaves this
     * null, which getImage then returns.
     */
    private static ImageIcon image = null;
    static
    {
        try
        {
            image = new ImageIcon(URL_EV_TR_EV_VAULT_STORE_GROUP);
        }
        catch (Exception exc)
        {
            // icon is optional; leave it null
        }
    }

    public EVVaultStoreGroupNodeRestoreInfoObject(RestoreFileInfo fileInfo, String directoryName, String path, DirectoryDateObject ddo)
    {
        super(fileInfo, directoryName, path, ddo);
        // Placed after super so the superclass constructor cannot leave the entry selectable.
        setSelectable(false);
    }

    public EVVaultStoreGroupNodeRestoreInfoObject(String name, int selState, RestoreTreeNode treeNode)
    {
        super(name, selState, treeNode);
        setSelectable(false);
    }
    /**
     * Only makeRestoreObject calls this. Because it skips setSelectable, the resulting object has
     * the superclass's default flag.
     */
    private EVVaultStoreGroupNodeRestoreInfoObject()
    {
    }

    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio)
    {
        EVVaultStoreGroupNodeRestoreInfoObject edo = new EVVaultStoreGroupNodeRestoreInfoObject();
        // The new object gets no older or newer version links; each remaining field is assigned
        // from rio, sharing any object references with it.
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
        // Selection state 0 and this entry's tree node are passed in, and the constructor clears
        // the selectable flag; the field values then come from this object.
        EVVaultStoreGroupNodeRestoreInfoObject edo = new EVVaultStoreGroupNodeRestoreInfoObject(m_fileName, 0, m_treeNode);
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
        // Shown as the stored file name after FileUtil.ExchangeToUnixName.
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
