/*
 * A selectable restore directory entry shown with the directory database icon. Besides its public
 * constructors, makeRestoreObject converts a generic RestoreInfoObject into this type and
 * makePlaceHolder copies an existing entry under the same tree node. Both copy the same catalog
 * fields individually and null out the older and newer version links, so new entries begin outside
 * any version chain.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVDirectoryDBNodeRestoreInfoObject extends RestoreDirectoryObject
    implements LocalizedConstants
{

    static private ImageIcon image = null;
    /**
     * Runs once at class load; if constructing the icon throws, the exception is swallowed and
     * getImage returns null.
     */
    static
    {
	try
	{
	    image = new ImageIcon( URL_EV_TR_EV_DIRECTORYDB );
	}
	catch(Exception e) { }
    }

    public EVDirectoryDBNodeRestoreInfoObject(RestoreFileInfo fileInfo,
				  String directoryName, 
				  String path, 
				  DirectoryDateObject ddo)
    {
    	super(fileInfo, directoryName, path, ddo);
		setSelectable(true);
    }

    public EVDirectoryDBNodeRestoreInfoObject(String name, 
				  int selState, 
				  RestoreTreeNode treeNode)
    {
		super(name, selState, treeNode);
		setSelectable(true);
    }

    /**
     * Used only by makeRestoreObject, which assigns every field itself afterwards.
     */
    private  EVDirectoryDBNodeRestoreInfoObject() {}

    /**
     * Only the fields listed are carried over; a field added to RestoreInfoObject must be added
     * here and in makePlaceHolder too.
     */
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio)
    {
	EVDirectoryDBNodeRestoreInfoObject edo = new EVDirectoryDBNodeRestoreInfoObject();
	
	edo.m_olderVersion = null;
	edo.m_newerVersion = null;
	
	// RestoreInfoObject fields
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
	edo. m_path = rio.m_path;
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
	// The copy takes this entry's name and tree node with selState 0, and the fields below then
	// overwrite its name with the same value.
	EVDirectoryDBNodeRestoreInfoObject edo = new EVDirectoryDBNodeRestoreInfoObject(m_fileName, 0, this.m_treeNode);

	edo.m_olderVersion = null;
	edo.m_newerVersion = null;
	
	edo.m_lengthField = this.m_lengthField;
	edo.m_gbMaskField = this.m_gbMaskField;
	edo.m_rawPartField = this.m_rawPartField;
	edo.m_gbShiftField = this.m_gbShiftField;
	edo.m_fileSize = this.m_fileSize;
	edo.m_fileNumField = this.m_fileNumField;
	edo.m_blkNumField = this.m_blkNumField;
	edo.m_devNumField = this.m_devNumField;
	edo.m_inImageField = this.m_inImageField;
	edo.m_fileName = this.m_fileName;
	edo. m_path = this.m_path;
	edo.m_pathLength = this.m_pathLength;
	edo.m_rawModified = this.m_rawModified;
	edo.m_rawBackedUp = this.m_rawBackedUp;
	edo.m_startDate = this.m_startDate;
	edo.m_endDate = this.m_endDate;

	edo.m_colKey = this.m_colKey;
	edo.m_fileType = this.m_fileType;

	return edo;
    }

    public ImageIcon getImage()
    {
	return image;
    }

    /**
     * The display text is m_fileName passed through FileUtil.ExchangeToUnixName.
     */
    public String toString()
    {
	return FileUtil.ExchangeToUnixName( m_fileName );
    }
}
