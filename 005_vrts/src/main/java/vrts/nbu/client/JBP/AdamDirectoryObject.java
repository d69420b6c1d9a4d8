/*
 * Restore-tree directory entry for ADAM - LDS paths that picks one of three icons from its place
 * under the "/ADAM - LDS" root and shows its name in Unix form. makeRestoreObject builds an entry
 * by copying the catalog fields of a RestoreInfoObject, and makePlaceHolder copies this entry's
 * fields into a fresh instance with selection state 0 and no version links. The icons are loaded
 * once in a static block and shared by every instance.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class AdamDirectoryObject extends RestoreDirectoryObject
{

    private static ImageIcon adam = null;
    private static ImageIcon adamChild = null;
    private static ImageIcon childWithFolder = null;

    static {
        // Any loading failure is swallowed; an exception leaves that icon and every one after it
        // null, so getImage can then return null.
        try {
            adam = new ImageIcon(URL_TR_DIR_SYSSTATE);
            adamChild = new ImageIcon(URL_TR_AD_KEY);
            childWithFolder = new ImageIcon(URL_TR_AD_DIR_KEY);
        } catch (Exception e) { }
    }
	
	
	public AdamDirectoryObject(RestoreFileInfo fileInfo, String directoryName, String path, DirectoryDateObject ddo){
		super(fileInfo,  directoryName,  path,  ddo);
	}

	public AdamDirectoryObject(String name, int selState, RestoreTreeNode treeNode){
		super(name,  selState,  treeNode);
	}

	/**
	 * Lets makeRestoreObject start from an empty object and set each field itself.
	 */
	private AdamDirectoryObject(){}

	public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio)
	{
		AdamDirectoryObject edo = new AdamDirectoryObject();

		// The new entry starts with no older or newer version linked to it.
		edo.m_olderVersion = null;
		edo.m_newerVersion = null;
		edo.m_lengthField  = rio.m_lengthField;
		edo.m_gbMaskField  = rio.m_gbMaskField;
		edo.m_rawPartField = rio.m_rawPartField;
		edo.m_gbShiftField = rio.m_gbShiftField;
		edo.m_fileSize     = rio.m_fileSize;
		edo.m_fileNumField = rio.m_fileNumField;
		edo.m_blkNumField  = rio.m_blkNumField;
		edo.m_devNumField  = rio.m_devNumField;
		edo.m_inImageField = rio.m_inImageField;
        edo.m_fileName		  = rio.m_fileName;
        edo.m_path			  = rio.m_path;
        edo.m_pathLength   = rio.m_pathLength;
        edo.m_rawModified  = rio.m_rawModified;
        edo.m_rawBackedUp  = rio.m_rawBackedUp;
        edo.m_startDate		  = rio.m_startDate;
        edo.m_endDate		  = rio.m_endDate;
        edo.m_colKey		  = rio.m_colKey;
		edo.m_fileType     = rio.m_fileType;
	
		return edo;
	}

	// make a directory copy with no versions information
	RestoreDirectoryObject makePlaceHolder()
	{
		// The placeholder keeps this entry's name and tree node but starts with selection state 0.
		AdamDirectoryObject edo = new AdamDirectoryObject(m_fileName, 0, m_treeNode);

		edo.m_olderVersion = null;
		edo.m_newerVersion = null;
		edo.m_lengthField  = m_lengthField;
		edo.m_gbMaskField  = m_gbMaskField;
		edo.m_rawPartField = m_rawPartField;
		edo.m_gbShiftField = m_gbShiftField;
		edo.m_fileSize     = m_fileSize;
		edo.m_fileNumField = m_fileNumField;
		edo.m_blkNumField  = m_blkNumField;
		edo.m_devNumField  = m_devNumField;
		edo.m_inImageField = m_inImageField;
        edo.m_fileName		  = m_fileName;
        edo.m_path			  = m_path;
        edo.m_pathLength   = m_pathLength;
        edo.m_rawModified  = m_rawModified;
        edo.m_rawBackedUp  = m_rawBackedUp;
        edo.m_startDate		  = m_startDate;
        edo.m_endDate		  = m_endDate;
        edo.m_colKey		  = m_colKey;
		edo.m_fileType     = m_fileType;

		return edo;
	}

    public ImageIcon getImage(){
        ImageIcon dirImage = null;
        // Case is ignored in both tests. Example: the root "/ADAM - LDS" gets the root icon, an
        // entry whose path is "/ADAM - LDS/" gets the child icon, and any deeper entry gets the
        // folder icon.
        if (getFullPath().equalsIgnoreCase("/ADAM - LDS")) {
            dirImage = adam;
        } else if (m_path.equalsIgnoreCase("/ADAM - LDS/")) {
            dirImage = adamChild;
        } else {
            dirImage = childWithFolder;
        }
        return dirImage;
    }
    
    public String toString(){
		// The tree shows the name passed through FileUtil.ExchangeToUnixName rather than the raw
		// file name.
		return FileUtil.ExchangeToUnixName(m_fileName);
	}
			
}
