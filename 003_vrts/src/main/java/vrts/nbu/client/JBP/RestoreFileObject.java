/*
 * Restore entry for a single file. The constructor derives a first file type from the permission
 * bits. getFileType, getImage and setSelectable then change behaviour by the clientType set after
 * construction, so setClientType must run before these are used for client-specific results.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.parser.FileListParser;

public class RestoreFileObject extends RestoreInfoObject
{
    private static final int S_IFMT      =  0170000;
    private static final int S_IREAD     =     0400;
    private static final int S_IFLNK     =  0120000;
    private static final int S_IFMIG     =  0160000;

    /**
     * Stays -1 until setClientType is called; it controls name-based typing, icons and
     * selectability.
     */
    private int clientType = -1;
    
    public RestoreFileObject(RestoreFileInfo fileInfo, String filename, 
            String path, DirectoryDateObject ddo)
    {
        super(fileInfo, filename, path);
        m_selectionState = 0;
        m_DDO = ddo;
        
        // Readable entries with link or migrated type bits get types 6 and 12, and other readable
        // ones get -1 so getFileType derives the type from the name; unreadable entries keep type
        // 5.
        long perm = Long.parseLong( fileInfo.getPermissions() );
        
        m_fileType = 5;
        if( (perm & S_IREAD) != 0 )
        {
            /*
             * readable entries: symbolic link, migrated file, or resolved later by name
             */
            if( (perm & S_IFMT) == S_IFLNK )
            {
                m_fileType = 6;
            }
            else if( (perm &  S_IFMT) == S_IFMIG )
            {
                m_fileType = 12;
            }
            else
            {
                m_fileType = -1;
            }
        }
    }
    
    protected RestoreFileObject()
    {
    }
    
    public void setClientType( int clientType )
    {
        this.clientType = clientType;
    }
    
    public int getClientType()
    {
        return clientType;
    }

    RestoreFileObject makePlaceHolder()
    {
        // Copy with both version links cleared; clientType is not copied, so the copy keeps -1.
        RestoreFileObject rfo = new RestoreFileObject();

        rfo.m_olderVersion = null;
        rfo.m_newerVersion = null;
        rfo.m_lengthField = m_lengthField;
        rfo.m_gbMaskField = m_gbMaskField;
        rfo.m_rawPartField = m_rawPartField;
        rfo.m_gbShiftField = m_gbShiftField;
        rfo.m_fileSize = m_fileSize;
        rfo.m_fileNumField = m_fileNumField;
        rfo.m_blkNumField = m_blkNumField;
        rfo.m_devNumField = m_devNumField;
        rfo.m_inImageField = m_inImageField;
        rfo.m_fileName = m_fileName;
        rfo.m_path = m_path;
        rfo.m_pathLength = m_pathLength;
        rfo.m_rawModified = m_rawModified;
        rfo.m_rawBackedUp = m_rawBackedUp;
        rfo.m_startDate = m_startDate;
        rfo.m_endDate = m_endDate;
        rfo.m_colKey = m_colKey;
        rfo.m_fileType = m_fileType;

        return rfo;
    }

    @Override
    public int getFileType()
    {
        //
        // derive the type from the file name
        //
        if( m_fileType == -1 
                || clientType == 29
                || clientType == 40
                || clientType == 41
                || clientType == 47 )
        {
            m_fileType = FileListParser.getFileType(m_fileName);
        }
        return m_fileType;
    }

    @Override
    public ImageIcon getImage()
    {
        // clientType 13 files under System State or ADAM - LDS get the URL_TR_AD_FILE_KEY icon,
        // rebuilt on each call; other files cache their type-based icon in image.
        if (clientType == 13 
                && (   m_path.startsWith("/System State/")
                    || m_path.startsWith("/ADAM - LDS/")))
        {
            image = new ImageIcon(URL_TR_AD_FILE_KEY);
        }
        if( image == null )
        {
            image = FileUtil.getImageForFileType(getFileType());
        }

        return image;
    }

    @Override
    public void setSelectable(boolean selectable)
    {
        String fullPath = m_path + m_fileName;

        if (   clientType == 13 
            && m_path.startsWith("/System State/"))
        {
            // Under System State, entries with an in-image level other than 22 or 23 are forced
            // unselectable, and entries at 22 or 23 keep their current state whatever selectable
            // is.
            if (   !m_inImageField.equalsIgnoreCase( "22" ) 
                && !m_inImageField.equalsIgnoreCase( "23" ) )
            {
                // only in-image levels 22 and 23 are selectable
                super.setSelectable(false);
            }
        }
        else if (   clientType == 13 
                 && fullPath.startsWith("/ADAM - LDS/ADAM Instance (")
                 && fullPath.endsWith(")/adamntds"))
        {
            // The adamntds file inside an ADAM instance directory can never be selected.
            super.setSelectable(false);
        }
        else
        {
            super.setSelectable(selectable);
        }
    }
}
