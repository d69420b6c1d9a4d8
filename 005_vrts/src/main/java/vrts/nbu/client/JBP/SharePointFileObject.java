/*
 * SharePoint file entry in the restore tree: a RestoreFileObject that reports a fixed file type
 * code and shows its name through FileUtil.ExchangeToUnixName.
 */
package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class SharePointFileObject extends RestoreFileObject {
   
    /**
     * Creates an object based on a given file
     */
    public SharePointFileObject(RestoreFileInfo fileInfo, String filename, String path, DirectoryDateObject ddo) {
        super(fileInfo, filename, path, ddo);        
    }
    
    /**
     * Creates a blank object
     */
    private SharePointFileObject()
    {
    }
   
    /**
     * Creates a copy of this object to use as a place holder
     */
    RestoreFileObject makePlaceHolder()
    {
        // Built with the blank constructor, so only the fields copied below carry over from this
        // entry.
        SharePointFileObject emo = new SharePointFileObject();

        // The placeholder has no older or newer version linked. All other listed fields are copied
        // from this entry.
        emo.m_olderVersion = null;
        emo.m_newerVersion = null;
        emo.m_lengthField = m_lengthField;
        emo.m_gbMaskField = m_gbMaskField;
        emo.m_rawPartField = m_rawPartField;
        emo.m_gbShiftField = m_gbShiftField;
        emo.m_fileSize = m_fileSize;
        emo.m_fileNumField = m_fileNumField;
        emo.m_blkNumField = m_blkNumField;
        emo.m_devNumField = m_devNumField;
        emo.m_inImageField = m_inImageField;
        emo.m_fileName = m_fileName;
        emo.m_path = m_path;
        emo.m_pathLength = m_pathLength;
        emo.m_rawModified = m_rawModified;
        emo.m_rawBackedUp = m_rawBackedUp;
        emo.m_startDate = m_startDate;
        emo.m_endDate = m_endDate;
        emo.m_colKey = m_colKey;
        emo.m_fileType = m_fileType;

        return emo;
    }
    
    /**
     * Returns 11 whatever m_fileType holds, even though makePlaceHolder still copies m_fileType.
     */
    public int getFileType() {
        return 11;
    }
    
    public String toString()
    {
        return FileUtil.ExchangeToUnixName(m_fileName);
    }
    
}
