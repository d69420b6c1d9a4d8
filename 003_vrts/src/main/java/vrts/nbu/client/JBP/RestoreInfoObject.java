package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.IconProvider;
import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.shared.utilities.Debug;

/**
 * contains information for a file or directory returned by a
 * the restore query
 *
 *
 */
public class RestoreInfoObject
    implements ClientConstants, SelectableTableObject, DDOProvider, LocalizedConstants,
    IconProvider, Comparable< RestoreInfoObject >
{
	/**
	 * Shared sentinel for an unset modification time; the constructor stores it when the reported
	 * time is 0.
	 */
	public static final Long notInit= new Long( -1 );
	public String m_lengthField;
	public String m_gbMaskField;
	public String m_rawPartField;
	public String m_gbShiftField;
	public String m_fileSize;
	public FileSize m_displayFileSize;
	public String m_fileNumField;
	public String m_blkNumField;
	public String m_devNumField;
	public String m_inImageField;
	public String m_pathLength;
	public String m_fileName;
	public String m_path;
	public String m_DataFormat;
	public String m_ImageProperty;
	public String m_Quisced;

	public Long m_rawModified;
	public Long m_rawBackedUp;

	public long m_startDate, m_endDate;
	public String m_policyLength;
	public String m_policy;
	public String m_schedule;
	public int m_selectionState; // SELECTED, NOT_SELECTED, PARTIALLY_SELECTED
	public int m_fileType;

	protected boolean m_selectable = true;
	public boolean m_allowChange = true;

	RestoreInfoObject m_newerVersion = null;
	RestoreInfoObject m_olderVersion = null;

	RowHandle m_rowHandle = null;

	DirectoryDateObject m_DDO = null;
	CollationKey m_colKey;

	/**
	 * Icon to be displayed for this object
	 */
	protected ImageIcon image;
	protected Icon icon_;
	Object[] shortRowObjs = null;
	Object[] verboseRowObjs = null;

    /**
     * String representation of the various schedule type
     */
    private static final String[] SchedTypeArr = {
	STST_Full_Backup,
	STST_Differential_Incremental_Backup,
	STST_User_Backup,
	STST_User_Archive,
	STST_Cumulative_Incremental_Backup
    };

    /**
     * Constructor from RestoreFileInfo
     * @param fileInfo RestoreFileInfo with most of the fields
     * @param filename name of file or directory (without a path)
     * @param path path of directory
     */
    public RestoreInfoObject(RestoreFileInfo fileInfo, String filename, String path) {
        // The raw fields are kept as the strings received because getRestoreInfo writes them back
        // out unchanged.
        m_lengthField= fileInfo.getLengthField();
        m_gbMaskField= fileInfo.getGbMaskField();
        m_rawPartField= fileInfo.getRawPartField();
        m_gbShiftField= fileInfo.getGbShiftField();
        m_fileSize= fileInfo.getFileSize();
        m_displayFileSize= new FileSize( m_gbShiftField, m_fileSize ,m_rawPartField);
        m_fileNumField= fileInfo.getFileNum();
        m_blkNumField= fileInfo.getBlkNum();
        m_devNumField= fileInfo.getDeviceNum();
        m_inImageField= fileInfo.getInImageValue();
        m_pathLength= fileInfo.getPathLengthField();
        // The schedule field must be a decimal index from 0 to 4. Anything else throws
        // NumberFormatException or ArrayIndexOutOfBoundsException.
        int schedIndex= Integer.parseInt( fileInfo.getScheduleField() );
        m_schedule= SchedTypeArr[ schedIndex ];
	m_policyLength = fileInfo.getPolicyLength();
        m_policy= fileInfo.getPolicy();

        m_fileName= filename;
        m_path= path;

        m_rawModified= new Long( fileInfo.getModifiedTime() );
	// A modification time of 0 means no value was reported. The time becomes notInit and the size
	// column is shown blank.
	if ( m_rawModified.longValue() == 0 ) {
		m_rawModified= notInit;
		m_displayFileSize.displayValue="";
	}
        m_rawBackedUp= new Long( fileInfo.getBackupTime() );
        // A single version covers only its own backup time, so the start and end dates are equal.
        m_startDate= m_rawBackedUp.longValue();
        m_endDate= m_rawBackedUp.longValue();

	// Only snapshot images carry a quiesced flag; every other format shows "---".
	switch ( fileInfo.getDataFormat() ) {
		case 1:
			m_DataFormat=LB_Tar;
			m_Quisced="---";
			break;
		case 2:
			m_DataFormat=LB_Snapshot;
                        m_Quisced=( fileInfo.getQuisced() == 1 ? LB_Yes : LB_No );
			break;
		case 3:
			m_DataFormat=LB_NDMP;
			m_Quisced="---";
			break;
		default:
			m_DataFormat="";
			m_Quisced="---";
	}
	int imageProperty = fileInfo.getImageProperty();

	// image property bit flags: 1 = NDMP, 2 = NDMP OST FIM, 4 = VSO FIM
	if( ((1 | imageProperty) == imageProperty) &&
		 ((2 | imageProperty) == imageProperty) ){

		m_ImageProperty = LB_NDMP + ", " + LB_NDMP_OST_FIM;

	}else if( (1 | imageProperty) == imageProperty ){

		m_ImageProperty = LB_NDMP;

	} else if( (2 | imageProperty) == imageProperty ){

		m_ImageProperty = LB_NDMP_OST_FIM;

	} else if( (4 | imageProperty) == imageProperty ){

		m_ImageProperty = LB_VSO_FIM;

	} else{

		m_ImageProperty = "---";
	}

    }
             // RestoreInfoObject



    /**
     * Constructor
     */
    public RestoreInfoObject () {
    }


    /**
     * Add a new file version.
     * @param first is the version at the youngest end of the list
     *	or whatever list you want to put this in, but here we
     *	know that the most likely place will be the end of the list
     *	and call that the youngest end.
     * This routine is always called in the context of "this"
     * being the one that possibly needs its place in this Linked list
     * fixed up.
     * @return This returns the version of this object that should
     * be added to the "first" list.
     */
    public RestoreInfoObject addVersion(RestoreInfoObject first) {
	// The version list runs from newest (m_newerVersion null) to oldest through m_olderVersion.
	// The returned node is the head the caller must keep.
	RestoreInfoObject firstInList = first;

	// Every version in a list shares the head's collation key, so name sorting treats them as one
	// entry.
	m_colKey= first.m_colKey;
	if ( first.m_rawBackedUp.longValue() < m_rawBackedUp.longValue() ) {
		// new most recent entry
		firstInList = this;
		m_olderVersion = first;
		first.m_newerVersion = this;
	} else {
		// already sorted... merge into list
		RestoreInfoObject current;
		boolean foundPlace = false;
		// Walks from first toward older versions until it finds an equal backup time, the first
		// older one, or the end of the list.
		for (current = first;;) {
			if ( current.m_rawBackedUp.equals(m_rawBackedUp) ) break;
			if ( current.m_olderVersion == null ) break;
			current = current.m_olderVersion;
			if ( current.m_rawBackedUp.longValue() < m_rawBackedUp.longValue() ) {
				// Splices this between current and the node just newer than it. current was
				// reached through an older link, so its newer link is set.
				m_newerVersion = current.m_newerVersion;
				m_olderVersion = current;
				current.m_newerVersion.m_olderVersion = this;
				current.m_newerVersion = this;
				foundPlace = true;
				break;
			}
		}
		// Reaching the end without a place means this is the oldest version, so it is appended
		// after the last node.
		if ( ! current.m_rawBackedUp.equals(m_rawBackedUp) ) {
			if ( ! foundPlace ) {
				current.m_olderVersion = this;
				m_newerVersion = current;
			}
        	} else {
        		// A version with an already known backup time is not linked. It is also taken out
        		// of its directory date object so it is not listed twice.
        		if ( null != m_DDO) {
        			m_DDO.removeElement( this );
        			m_DDO = null;
        		}
        	}
        }
	return firstInList;
    }

	@Override
    public SelectableTableObject getFirst() {
		// Follows newer links up to the head, the most recent backup.
		RestoreInfoObject current;
		for ( current = this;;) {
			if ( current.m_newerVersion == null ) break;
			current = current.m_newerVersion;
		}
		return current;
    }

	/**
	 * Get the immediately next entry, make sure to check for null
	 * since this will be null at the end of the list
	 */
	@Override
    public SelectableTableObject getNext() {
		return m_olderVersion;
	}

    public RowHandle getRowHandle() {
        return m_rowHandle;
    }

	public void setRowHandle(RowHandle rowHandle) {
			m_rowHandle = rowHandle;
	}


    /**
     * Links, selection state, row handle, DDO and cached row arrays are not copied, so the copy
     * starts outside any version list.
     */
    RestoreInfoObject makeCopy() {
	RestoreInfoObject rio = new RestoreInfoObject();
        rio.m_lengthField= m_lengthField;
        rio.m_gbMaskField= m_gbMaskField;
        rio.m_rawPartField= m_rawPartField;
        rio.m_gbShiftField= m_gbShiftField;
        rio.m_fileSize= m_fileSize;
        rio.m_fileNumField= m_fileNumField;
        rio.m_blkNumField= m_blkNumField;
        rio.m_devNumField= m_devNumField;
        rio.m_inImageField= m_inImageField;
        rio.m_fileName= m_fileName;
        rio.m_path= m_path;
        rio.m_pathLength= m_pathLength;
        rio.m_rawModified= m_rawModified;
        rio.m_rawBackedUp= m_rawBackedUp;
        rio.m_startDate= m_startDate;
        rio.m_endDate= m_endDate;
        rio.m_colKey= m_colKey;
	rio.m_fileType = m_fileType;
	rio.m_DataFormat = m_DataFormat;
	rio.m_ImageProperty = m_ImageProperty;
	rio.m_Quisced = m_Quisced;

	return rio;
    }


    /**
     * @return restore info in the form needed to send to the libraries
     * @param path is the absolute path of this object
     * @param performEscaping indicates whether the absolute path contains
     * special characters that need to be escaped or not.
     */

    public String getRestoreInfo( String path, boolean performEscaping ) {
   	return this.getRestoreInfo( path, performEscaping, false);
    }
    /**
     * @return restore info in the form needed to send to the libraries
     * @param path is the absolute path of this object
     * @param performEscaping indicates whether the absolute path contains
     * special characters that need to be escaped or not.
     * @param adRestore indicates it is an AD restore ; this wraps {
     * in backslashes instead of brackets
     */
    public String getRestoreInfo( String path, boolean performEscaping, boolean adRestore)
    {
        // escapedCount is the number of characters added by escaping; it is added to the path
        // length written out.
        int escapedCount = 0;
        StringTokenizer tokenizer;
        StringBuffer escapedPath = null;


       /* There is no need of escaping the file name which is derived from the physical volume.
        * therefore verifying the instance of Restore File Object.
        */

        if( !(this instanceof RestoreFileObject)) {

            if( performEscaping ) {

                escapedPath = new StringBuffer();

                /* When we are required to escape then we don't want to encode
                 * any special character such as curly braces. Thus we first use
                 * tokens wihtout the curly braces.
                 */
                tokenizer = new StringTokenizer( path, CHARS_TO_ESCAPE, true );
                while( tokenizer.hasMoreTokens() ) {
                    String token = tokenizer.nextToken();
                    if( CHARS_TO_ESCAPE.indexOf( token ) >= 0 ) {
                        escapedPath.append( "\\" );
                        escapedCount++;
                    }
                    escapedPath.append( token );
                }
            }
            else {
                // [ and ] are escaped with a backslash, { is wrapped
                escapedPath = new StringBuffer();
                tokenizer = new StringTokenizer( path, PC_CHARS_TO_ESCAPE, true );

                while( tokenizer.hasMoreTokens() ) {
                    String token = tokenizer.nextToken();

                    // In this branch "{" adds two characters. For example, "/a{b" becomes "/a[{]b"
                    // (or "/a\{\b" for AD) and the length rises by 2.
                    if( "{".indexOf( token ) >= 0 ) {
                        if (adRestore) {
                            /*
                             *  AD restore wraps { with a backslash on each side
                            */
                            escapedPath.append( "\\" );
                            escapedPath.append( token );
                            escapedPath.append( "\\" );
                        } else {
                            escapedPath.append( "[" );
                            escapedPath.append( token );
                            escapedPath.append( "]" );
                        }
                        escapedCount += 2;
                    }
                    else if( "[]".indexOf( token ) >= 0 ) {
                        escapedPath.append( "\\" );
                        escapedPath.append( token );
                        escapedCount++;
                    }
                    else {
                        escapedPath.append( token );
                    }
                }
            }
        }

        StringBuffer strBuff = new StringBuffer( 80 );
		// For the root path the stored length field is overwritten with "1", and that value
		// persists in the object.
		if(path.compareTo("/") == 0)
		{
			int len = path.length();
			m_pathLength = Integer.toString(len);

		}
        // Fields are space separated in a fixed order; the receiver reads them by position.
        strBuff.append( m_lengthField );
        strBuff.append( " " );
        strBuff.append( m_gbMaskField );
        strBuff.append( " " );
        strBuff.append( m_rawPartField );
        strBuff.append( " " );
        strBuff.append( m_gbShiftField );
        strBuff.append( " " );
        strBuff.append( m_fileSize );
        strBuff.append( " " );
        strBuff.append( m_fileNumField );
        strBuff.append( " " );
        strBuff.append( m_blkNumField );
        strBuff.append( " " );
        strBuff.append( m_devNumField );
        strBuff.append( " " );
        strBuff.append( m_inImageField );
        strBuff.append( " " );
        if( escapedCount > 0 ) {
           // m_pathLength must be a decimal string, or Integer.valueOf throws.
           int pathLength =  Integer.valueOf( m_pathLength ).intValue() + escapedCount;
            strBuff.append( String.valueOf( pathLength ) );
            strBuff.append( " " );
            strBuff.append( escapedPath.toString() );
        }
        else {
            strBuff.append( m_pathLength );
            strBuff.append( " " );
            strBuff.append( path );
        }
        strBuff.append( " " );
        strBuff.append( m_startDate );
        strBuff.append( " " );
        strBuff.append( m_endDate );
	strBuff.append( " " );
        strBuff.append( m_DataFormat);
	strBuff.append( " " );
        strBuff.append( m_ImageProperty );
	strBuff.append( " " );
        strBuff.append( m_Quisced );
        return strBuff.toString();
    }  // getRestoreInfo()


    /**
     * @return The path name to a form required for restore purpose */
    public String handleSpecialCharacter(String name) {

        // For example, "a~1b~2c" becomes "a/b\c". The ~2 replacement string is regex-escaped and
        // yields one backslash.
        name = name.replaceAll( "~1", "/" );
        name = name.replaceAll( "~2", "\\\\");
        name = name.replaceAll( "~0", "~" );

        return name;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }



    /**
     * @return CollationKey of the name
     * @see vrts.common.utilities.SelectableTableObject#getKey()
     */
    @Override
    public CollationKey getKey() {
        return m_colKey;
    }



    /**
     * set the Collation key of the name
     * @param key Collation key
     */
    public void setKey( CollationKey key ) {
        m_colKey= key;
    }



    /**
     * @return selection state
     * @see vrts.common.utilities.SelectableTableObject#getSelectionState()
     */
    @Override
    public int getSelectionState() {
        return m_selectionState;
    }



    /**
     * set the selection state
     * @param state selection state
     * @see vrts.common.utilities.SelectableTableObject#setSelectionState(int)
     */
    @Override
    public void setSelectionState( int state ) {
        m_selectionState= state;
    }


 	public int getFileType() {
 			return -1;
 	}



	/**
	 * @return  whether this object can be selected
	 */
	@Override
    public boolean isSelectable() {
		return m_selectable;
	}



	/**
	 * @param  tf  The new selectable value
	 */
	@Override
    public void setSelectable( boolean tf ) {
		m_selectable = tf;
	}


	/**
	 *  No image is provided; always returns null.
	 *
	 * @return  ImageIcon
	 */
	@Override
    public ImageIcon getImage() {
		// Always null, so both icon getters return null even after setImage.
		return null;
	}



	/**
	 *  Stores the image.
	 *
	 * @param  _image  The new image value
	 */
	@Override
    public void setImage( ImageIcon _image ) {
		this.image = _image;
	}


    // vrts.common.swing.IconProvider interface implementation
    public Icon getSmallIcon() {
        return getImage();
    }

    public Icon getLargeIcon() {
        return getSmallIcon();
    }



	@Override
    public SelectableTreeNode getTreeNode() {
		return null;
	}


	@Override
    public void setTreeNode( SelectableTreeNode node ) {
	}


    public Object[] getRowObjects ( boolean verbose ) {
        Object[] rowObjs= null;
        if ( verbose ) {
            if ( verboseRowObjs == null ) {
            }
            rowObjs= verboseRowObjs;
        }
        else {
            // The short row is built once and cached. Later changes to the size or dates are not
            // reflected in it.
            if ( shortRowObjs == null ) {
                // name, backup date, size, modified date
                shortRowObjs= new Object[ 4 ];
                shortRowObjs[ 0 ]= this;
                shortRowObjs[ 1 ]= m_rawBackedUp;
                shortRowObjs[ 2 ]= m_displayFileSize;
                shortRowObjs[ 3 ]= m_rawModified;
            }
            rowObjs= shortRowObjs;
        }
        return rowObjs;
    }



	@Override
    public boolean isContainer() {
		return false;
	}

    /**
     * @see Identifiable.getDisplayName()
     */
    @Override
    public String getDisplayName()    {
        return m_fileName;
    }


    @Override
    public void setDisplayName( String name ) {
        m_fileName= name;
    }


    public String getFullPath() {
        // m_path must end with a separator, since the name is appended directly.
        return m_path + m_fileName;
    }



    public String getPath() {
        return m_path;
    }



    public String getFileName() {
        return m_fileName;
    }


    @Override
    public DirectoryDateObject getDDO() {
        return m_DDO;
    }



    public int getDDOState() {
        int state= 0;
        // This class implements DDOProvider, so the branch always runs, and m_DDO must be set
        // beforehand.
        if ( this instanceof DDOProvider ) {
            state= ( (DDOProvider)this).getDDO().getSelectionState();
        }
        return state;
    }



    public long getOldestStartDate() {
		RestoreInfoObject current;
		// Follows older links to the first backup in the chain.
		for ( current = this;;) {
			if ( current.m_olderVersion == null ) break;
			current = current.m_olderVersion;
		}
		Debug.println( this.getClass().getName() + " getOldestStartDate " + getDisplayName() +" <> " + current.m_endDate );
		return current.m_startDate;
    }



    public long getYoungestEndDate() {
		RestoreInfoObject current;
		// Follows newer links to the latest backup in the chain.
		for ( current = this;;) {
			if ( current.m_newerVersion == null ) break;
			current = current.m_newerVersion;
		}
		Debug.println( this.getClass().getName() + " getYoungestEndDate " + getDisplayName() +" <> " + current.m_endDate );
		return current.m_endDate;
    }



    /**
     * For sort by name
     */
    @Override
    public int compareTo(RestoreInfoObject rio)
    {
        // A null argument sorts before this object. Both keys must be set, or getKey().compareTo
        // fails.
        if ( null == rio )
        {
            return 1;
        }
        
        return getKey().compareTo(rio.getKey());
    }
}
