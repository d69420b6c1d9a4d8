/*
 * Represents one restore-tree directory entry whose constructors call setSelectable(false),
 * sharing one icon across the class. Instances are built from file info, converted from a generic
 * RestoreInfoObject by makeRestoreObject, or cloned by makePlaceHolder onto a new object bound to
 * the same tree node. Both copy paths null out the older and newer version links.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVResourceNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants {	

	private static ImageIcon image = null;
	static 
	{
		try 
		{
			// An exception here is swallowed, so image may remain null and getImage would return
			// null.
			image = new ImageIcon(URL_EV_TR_EV_EVRESOURCE);
		}
		catch(Exception ex)
		{
		}
	}

	public EVResourceNodeRestoreInfoObject(RestoreFileInfo fileInfo, String directoryName, String path, DirectoryDateObject ddo) {
		super(fileInfo, directoryName, path, ddo);
		setSelectable(false);
	}
	
	public EVResourceNodeRestoreInfoObject(String name, int selState, RestoreTreeNode treeNode) {
		super(name, selState, treeNode);
		setSelectable(false);
	}
	
	/**
	 * Private: only makeRestoreObject uses it, filling the fields afterwards.
	 */
	private EVResourceNodeRestoreInfoObject() {
		
	}

	public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio) 
	{
		EVResourceNodeRestoreInfoObject edo = new EVResourceNodeRestoreInfoObject();
		edo.m_olderVersion	= null;
		edo.m_newerVersion	= null;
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

	RestoreDirectoryObject makePlaceHolder() {
		// Selection state 0 and the current tree node go to the public constructor; the catalog
		// fields are then copied one by one from this entry.
		EVResourceNodeRestoreInfoObject edo = new EVResourceNodeRestoreInfoObject(m_fileName , 0, m_treeNode);
		edo.m_olderVersion 	= null;
		edo.m_newerVersion 	= null;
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
         // Renders the file name through FileUtil.ExchangeToUnixName.
         return FileUtil.ExchangeToUnixName(m_fileName);
    }
	
}
