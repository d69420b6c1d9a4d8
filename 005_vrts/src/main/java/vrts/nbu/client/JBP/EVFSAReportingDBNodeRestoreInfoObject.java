/*
 * Represents one catalog entry in the restore tree, with an icon shared by all instances. Objects
 * come from the public constructors, from makeRestoreObject, which fills a blank instance from a
 * RestoreInfoObject, or from makePlaceHolder, which copies this object's fields into a new one
 * owned by the same tree node. Both copiers null the older and newer version links, so a copy
 * refers to no other version.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class EVFSAReportingDBNodeRestoreInfoObject extends RestoreDirectoryObject 
					 implements LocalizedConstants {
    /**
     * Shared by every instance; stays null if building the icon throws, because the static block
     * swallows the exception, and getImage then returns null.
     */
    private static ImageIcon image = null;

    static {
	try {
	    image = new ImageIcon(URL_EV_TR_EV_FSA_REPORTING);
	} catch (Exception ex) {
	    // nothing
	}
    }

    /**
     * Builds from a catalog RestoreFileInfo; both public constructors then pass true to
     * setSelectable.
     */
    public EVFSAReportingDBNodeRestoreInfoObject(RestoreFileInfo fi, String offStr,
				   String imgNameStr, DirectoryDateObject ddo) {
	super(fi, offStr, imgNameStr, ddo);
	setSelectable(true);
    }

    public EVFSAReportingDBNodeRestoreInfoObject(String displayName, int objectHandle,
				   RestoreTreeNode owner) {
	super(displayName, objectHandle, owner);
	setSelectable(true);
    }

    /**
     * Only makeRestoreObject uses this constructor; it skips setSelectable, so objects made there
     * keep the superclass default for that flag.
     */
    private EVFSAReportingDBNodeRestoreInfoObject() {}

    /**
     * rtti must be non-null, or the first field read throws NullPointerException. Object-valued
     * fields end up shared with rtti rather than cloned, since assignment copies references.
     */
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rtti) {
	EVFSAReportingDBNodeRestoreInfoObject that = new EVFSAReportingDBNodeRestoreInfoObject();

	that.m_olderVersion = null;
	that.m_newerVersion = null;

	that.m_lengthField	= rtti.m_lengthField;
        that.m_gbMaskField	= rtti.m_gbMaskField;
        that.m_rawPartField	= rtti.m_rawPartField;
        that.m_gbShiftField	= rtti.m_gbShiftField;
        that.m_fileSize		= rtti.m_fileSize;
        that.m_fileNumField	= rtti.m_fileNumField;
        that.m_blkNumField	= rtti.m_blkNumField;
        that.m_devNumField	= rtti.m_devNumField;
        that.m_inImageField	= rtti.m_inImageField;
        that.m_fileName		= rtti.m_fileName; 
        that.m_path		= rtti.m_path;
        that.m_pathLength	= rtti.m_pathLength;
        that.m_rawModified	= rtti.m_rawModified;
        that.m_rawBackedUp	= rtti.m_rawBackedUp;
        that.m_startDate	= rtti.m_startDate;
        that.m_endDate		= rtti.m_endDate;
        that.m_colKey		= rtti.m_colKey;
        that.m_fileType		= rtti.m_fileType;
	return that;
    }

    RestoreDirectoryObject makePlaceHolder() {
	// The constructor gets m_fileName as display name, handle 0 and this object's tree node;
	// m_fileName is assigned again below with the other fields.
	EVFSAReportingDBNodeRestoreInfoObject that = new EVFSAReportingDBNodeRestoreInfoObject(m_fileName, 0, m_treeNode);

	that.m_olderVersion = null;
	that.m_newerVersion = null;

        that.m_lengthField	= this.m_lengthField;
        that.m_gbMaskField	= this.m_gbMaskField;
        that.m_rawPartField	= this.m_rawPartField;
        that.m_gbShiftField	= this.m_gbShiftField;
        that.m_fileSize		= this.m_fileSize;
        that.m_fileNumField	= this.m_fileNumField;
        that.m_blkNumField	= this.m_blkNumField;
        that.m_devNumField	= this.m_devNumField;
        that.m_inImageField	= this.m_inImageField;
        that.m_fileName		= this.m_fileName; 
        that.m_path		= this.m_path;
        that.m_pathLength	= this.m_pathLength;
        that.m_rawModified	= this.m_rawModified;
        that.m_rawBackedUp	= this.m_rawBackedUp;
        that.m_startDate	= this.m_startDate;
        that.m_endDate		= this.m_endDate ;
        that.m_colKey		= this.m_colKey;
        that.m_fileType		= this.m_fileType;
	return that;
    }

    public ImageIcon getImage(){
	return image;
    }

    public String toString(){
       // Shows the file name as converted by FileUtil.ExchangeToUnixName rather than the raw
       // m_fileName.
       return FileUtil.ExchangeToUnixName(m_fileName); 
    }
}
