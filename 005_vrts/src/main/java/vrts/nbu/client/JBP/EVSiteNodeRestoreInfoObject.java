/*
 * Represents a site entry in the restore tree as a directory-style object that cannot be selected,
 * with a shared icon and a Unix-style label. The public constructors defer to
 * RestoreDirectoryObject and then clear the selectable flag. makeRestoreObject converts a plain
 * RestoreInfoObject by copying its fields into a new instance. makePlaceHolder clones the current
 * entry's fields onto a new instance bound to the same tree node.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVSiteNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants
{
    /**
     * Loaded once for the class; any exception while creating the icon is swallowed and leaves
     * this null.
     */
    private static ImageIcon image = null;
    static
    {
        try
        {
            image = new ImageIcon(URL_EV_TR_EV_SITE);
        }
        catch (Exception exc)
        {
            // icon is optional; leave it null
        }
    }

    public EVSiteNodeRestoreInfoObject(RestoreFileInfo fileInfo, String directoryName, String path, DirectoryDateObject ddo)
    {
        super(fileInfo, directoryName, path, ddo);
        // Set after the superclass constructor so this value is the one that holds.
        setSelectable(false);
    }

    public EVSiteNodeRestoreInfoObject(String name, int selState, RestoreTreeNode treeNode)
    {
        super(name, selState, treeNode);
        setSelectable(false);
    }
    /**
     * Only makeRestoreObject uses this; since it skips setSelectable, those instances keep the
     * superclass default.
     */
    private EVSiteNodeRestoreInfoObject()
    {
    }

    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio)
    {
        EVSiteNodeRestoreInfoObject edo = new EVSiteNodeRestoreInfoObject();
        // Version links are cleared, and every other field is assigned from rio, so object-typed
        // fields are shared with it rather than copied.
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
        // The constructor receives selection state 0 and the current tree node and clears the
        // selectable flag; the field values are then copied from this object.
        EVSiteNodeRestoreInfoObject edo = new EVSiteNodeRestoreInfoObject(m_fileName, 0, m_treeNode);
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
        // Display text is the stored file name run through FileUtil.ExchangeToUnixName.
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
