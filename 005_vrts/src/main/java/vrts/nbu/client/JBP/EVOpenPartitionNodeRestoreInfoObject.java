/*
 * Describes one restore-tree directory entry whose constructors call setSelectable(false), with
 * one icon shared by the whole class. Entries are built from backup file info through the
 * four-argument constructor, or made as copies. makeRestoreObject turns a generic
 * RestoreInfoObject into this type, and makePlaceHolder clones this entry's catalog fields onto a
 * new object bound to the same tree node. Both copy paths clear the older and newer version links,
 * so each copy starts outside any version chain.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVOpenPartitionNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants
{	
	private static ImageIcon image = null;
	static
	{
		try
		{
			// Any exception while building the icon is swallowed, leaving image null, so getImage
			// then returns null for every instance.
			image = new ImageIcon(URL_EV_TR_EV_OPENPARTITIONS);
		}
		catch (Exception ex)
		{
			
		}
	}

	public EVOpenPartitionNodeRestoreInfoObject(RestoreFileInfo fileInfo, String directoryName, String path, DirectoryDateObject ddo)
	{
		super(fileInfo, directoryName, path, ddo);
		setSelectable(false);
	}
	
	public EVOpenPartitionNodeRestoreInfoObject(String name, int selState, RestoreTreeNode treeNode) 
	{
		super(name, selState, treeNode);
		setSelectable(false);
	}
	
	/**
	 * Called only from makeRestoreObject, which sets each field itself after construction.
	 */
	private EVOpenPartitionNodeRestoreInfoObject()
	{
		
	}
	
	public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio) {
		EVOpenPartitionNodeRestoreInfoObject edo = new EVOpenPartitionNodeRestoreInfoObject();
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
		// The new object goes through the public constructor with selection state 0 and this
		// entry's tree node; the fields below are then copied from this entry.
		EVOpenPartitionNodeRestoreInfoObject edo = new EVOpenPartitionNodeRestoreInfoObject(m_fileName , 0, m_treeNode);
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
		// Shows the stored file name after FileUtil.ExchangeToUnixName converts it, not the raw
		// m_fileName.
		return FileUtil.ExchangeToUnixName(m_fileName);
	}

	
}
