/*
 * Models one restore-tree directory entry whose public constructors call setSelectable(false),
 * with a class-wide icon loaded once in the static block. There are three ways to get one. The
 * four-argument constructor builds it from backup file info and a DirectoryDateObject.
 * makeRestoreObject rebuilds any RestoreInfoObject as this type by copying its catalog fields.
 * makePlaceHolder produces a sibling copy tied to the same tree node. getImage and toString supply
 * the icon and display text.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVReadyPartitionsNodeRestoreInfoObject extends RestoreDirectoryObject implements LocalizedConstants {	

	private static ImageIcon image = null;
	static {
		try {
			// If the icon can't be built, the exception is swallowed and image stays null, so
			// getImage returns null for every instance.
			image = new ImageIcon(URL_EV_TR_EV_CLOSEPARTITIONS);
		} catch (Exception ex) {						
		}
	}

	public EVReadyPartitionsNodeRestoreInfoObject(RestoreFileInfo fileInfo, String directoryName, String path, DirectoryDateObject ddo) {
		super(fileInfo, directoryName, path, ddo);
		setSelectable(false);
	}
		
	public EVReadyPartitionsNodeRestoreInfoObject(String name, int selState, RestoreTreeNode treeNode) {
		super(name, selState, treeNode);
		setSelectable(false);
	}
		
	/**
	 * Reached only through makeRestoreObject, which assigns every field it needs right after
	 * creating the object.
	 */
	private EVReadyPartitionsNodeRestoreInfoObject() {
		
	}

	public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio) {
		EVReadyPartitionsNodeRestoreInfoObject evReadyPartNodeResInfo = new EVReadyPartitionsNodeRestoreInfoObject();
		// Version links are cleared so the result is not chained to the source's older or newer
		// versions; every other field below is assigned directly from rio with no conversion.
		evReadyPartNodeResInfo.m_olderVersion = null;
		evReadyPartNodeResInfo.m_newerVersion = null;
		evReadyPartNodeResInfo.m_lengthField = rio.m_lengthField;
		evReadyPartNodeResInfo.m_gbMaskField = rio.m_gbMaskField;
		evReadyPartNodeResInfo.m_rawPartField = rio.m_rawPartField;
		evReadyPartNodeResInfo.m_gbShiftField = rio.m_gbShiftField;
		evReadyPartNodeResInfo.m_fileSize = rio.m_fileSize;
		evReadyPartNodeResInfo.m_fileNumField = rio.m_fileNumField;
		evReadyPartNodeResInfo.m_blkNumField = rio.m_blkNumField;
		evReadyPartNodeResInfo.m_devNumField = rio.m_devNumField;
		evReadyPartNodeResInfo.m_inImageField = rio.m_inImageField;
		evReadyPartNodeResInfo.m_fileName = rio.m_fileName;
		evReadyPartNodeResInfo.m_path = rio.m_path;
		evReadyPartNodeResInfo.m_pathLength = rio.m_pathLength;
		evReadyPartNodeResInfo.m_rawModified = rio.m_rawModified;
		evReadyPartNodeResInfo.m_rawBackedUp = rio.m_rawBackedUp;
		evReadyPartNodeResInfo.m_startDate = rio.m_startDate;
		evReadyPartNodeResInfo.m_endDate = rio.m_endDate;
		evReadyPartNodeResInfo.m_colKey = rio.m_colKey;
		evReadyPartNodeResInfo.m_fileType = rio.m_fileType;
		return evReadyPartNodeResInfo;
	}

	RestoreDirectoryObject makePlaceHolder() {
		// Built with selection state 0 and this entry's tree node through the public constructor;
		// m_fileName is passed in and also reassigned below along with the other fields.
		EVReadyPartitionsNodeRestoreInfoObject evReadyPartNodeResInfo = new EVReadyPartitionsNodeRestoreInfoObject(m_fileName , 0, m_treeNode);
		evReadyPartNodeResInfo.m_olderVersion = null;
		evReadyPartNodeResInfo.m_newerVersion = null;
		evReadyPartNodeResInfo.m_lengthField = m_lengthField;
		evReadyPartNodeResInfo.m_gbMaskField = m_gbMaskField;
		evReadyPartNodeResInfo.m_rawPartField = m_rawPartField;
		evReadyPartNodeResInfo.m_gbShiftField = m_gbShiftField;
		evReadyPartNodeResInfo.m_fileSize = m_fileSize;
		evReadyPartNodeResInfo.m_fileNumField = m_fileNumField;
		evReadyPartNodeResInfo.m_blkNumField = m_blkNumField;
		evReadyPartNodeResInfo.m_devNumField = m_devNumField;
		evReadyPartNodeResInfo.m_inImageField = m_inImageField;
		evReadyPartNodeResInfo.m_fileName = m_fileName;
		evReadyPartNodeResInfo.m_path = m_path;
		evReadyPartNodeResInfo.m_pathLength = m_pathLength;
		evReadyPartNodeResInfo.m_rawModified = m_rawModified;
		evReadyPartNodeResInfo.m_rawBackedUp = m_rawBackedUp;
		evReadyPartNodeResInfo.m_startDate = m_startDate;
		evReadyPartNodeResInfo.m_endDate = m_endDate;
		evReadyPartNodeResInfo.m_colKey = m_colKey;
		evReadyPartNodeResInfo.m_fileType = m_fileType;
		return evReadyPartNodeResInfo;
	}

	@Override
	public ImageIcon getImage() {
		return image;
	}	
	
	public String toString() {
		// Display text is the file name converted by FileUtil.ExchangeToUnixName.
		return FileUtil.ExchangeToUnixName(m_fileName);
	}
}
