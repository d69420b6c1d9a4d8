/*
 * Turns raw backup file-listing lines into sorted RestoreInfoObject lists for a restore browser.
 * processFileList joins continuation lines into one record and parses it with BplistCommandParser.
 * It then filters the record, splits its path into directory and name, and builds a directory,
 * file or client-specific object. Each object is stored by collation key in one of three maps, and
 * entries sharing a key are chained as versions. Children of the browsed directory are gathered
 * under DirectoryDateObjects, one per backup time. The network and registry maps are instance
 * state rebuilt by every processFileList call, so getNetworkList and getRegistryList read the
 * latest call's result.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.bar.constants.BARConstants;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.parser.BplistCommandParser;

/** 
 * Builds sorted lists of directory and file restore objects
 * from backup file listings.
 */

public class RFOFactory implements ClientConstants
{
    /**
     * Standard POSIX mode bits: masking with S_IFMT isolates the file-type field, and a masked
     * value equal to S_IFDIR marks a directory.
     */
    private final static int S_IFMT     =  0170000;
    private final static int S_IFDIR    =   040000;
    private final static int S_IREAD    =     0400;
    /**
     * Bounds and bit for getII_IS_GREFlag: the value must lie strictly between II_FLAG_SET_2 and
     * II_FLAG_SET_END and have the II_FLAG_GRE bit set.
     */
    private final static int II_FLAG_SET_2  = 0x20;
    private final static int II_FLAG_SET_END    = 0x40;
    private final static int II_FLAG_GRE    = 0x001;
    private static final String unixFileSep = "/";

    /**
     * Shared default-locale collator whose keys index every map in processFileList, so two paths
     * land on the same entry only if their collation keys are equal.
     */
    private static final Collator m_collator = Collator.getInstance();
    private static CollationKey dotKey = m_collator.getCollationKey(".");

    /**
     * Path prefixes matched against full paths for clientType 16 to flag Exchange directories and
     * to skip attachment files; the Lotus and SharePoint prefixes are used the same way for
     * clientTypes 25 and 8.
     */
    public  static final String EXCHANGE_SERVER_PATH = "/" +
                                "Microsoft Exchange Server" +
                                "/";

    private static final String EXCHANGE_MAILBOXES_PATH = "/" +
                                "Microsoft Exchange Mailboxes" +
                                "/";

    private static final String EXCHANGE_ATTACHMENTS_PATH = EXCHANGE_MAILBOXES_PATH + 
                                "_Attachments_" + 
                                "/";

    private static final String EXCHANGE_KMS_PATH = "/" +
                                "Microsoft Key Management Service" + 
                                "/";

    private static final String EXCHANGE_SRS_PATH = "/" +
                                "Microsoft Site Replication Service" + 
                                "/";

    private static final String EXCHANGE_DIRECTORY_PATH = EXCHANGE_SERVER_PATH + 
                                "Directory" +
                                "/";
    
    private static final String EXCHANGE_INFO_STORE_PATH = EXCHANGE_SERVER_PATH + 
                                "Information Store" +
                                "/";

    private static final String LOTUS_TRANS_LOGS = "/" +
                                "Transaction Logs" + 
                                "/";

    private static final String LOTUS_NOTES_PATH = "/" + "Lotus Notes" + "/";

    public  static final String EXCHANGE_2000_SERVER_PATH = "/" + "Microsoft Information Store" + "/";

    private static final String SHARE_POINT_SERVER_PATH = "/" +
                                "Microsoft SharePoint Portal Server" + 
                                "/";

    /**
     * Extra maps for network-share and registry entries; processFileList creates them only when
     * browsing "/" on APC with filter -1, and otherwise leaves them null.
     */
    private Map<CollationKey, RestoreInfoObject> networkRFO = null;
    private Map<CollationKey, RestoreInfoObject> registryRFO = null;

    /**
     * Determine if GRE image is set
     * 
     * @param value II_FLAG_SET_* flag value
     * @return TRUE if GRE image is set, otherwise FALSE
     */
    public static boolean getII_IS_GREFlag( int value )
    {
        // Example: 0x21 is in range and has bit 0x01, so it returns true; 0x22 is in range but
        // lacks the bit, and 0x20 or 0x41 fail the strict range check.
        boolean bRetVal = false;
        
        if( value > II_FLAG_SET_2 && value < II_FLAG_SET_END )
        {
            if( (value & II_FLAG_GRE) == II_FLAG_GRE )
            {
                bRetVal = true;
            }
        }
        
        return bRetVal;
    }

    /**
     * Main processFileList
     *
     * @param lines: list of (formatted) files/directories
     * @param clientType: allows processing of specific Type of file, e.g. Windows
     * @param onAPC: true if on APC, false otherwise => used for Window Share points, Explicit drives etc..
     * @return -  desired list of objects of RestoreInfoObject with ddo links etc..
     */
    public RestoreInfoObject[] processFileList( String[] lines, String currentDir, 
            int clientType, int workloadType, int backupType, boolean onAPC, 
            int filter, boolean rollback, boolean is653AndAbove, boolean is654AndAbove )
    {
        String fullPath;
        String fileSep = unixFileSep;

        // Main result map; at the end the browsed directory's own entry is removed from it and
        // returned first.
        Map<CollationKey, RestoreInfoObject> regularRFO = 
                new HashMap<CollationKey, RestoreInfoObject>(89);

        // Map that new entries go into; it starts as regularRFO and changes only when networkRFO
        // exists.
        Map<CollationKey, RestoreInfoObject> pathRIO = regularRFO;

        RestoreFileInfo[] fileInfoList;

        // For AFS, returned rows outside the current directory are skipped below.
        boolean doingAFS = clientType == 22;

        // Reset so that results from a previous call never carry over into this one.
        networkRFO = registryRFO = null;

        if (currentDir.equals(fileSep) && onAPC && filter == -1)
        {
            networkRFO = new HashMap<CollationKey,RestoreInfoObject>(89);
            registryRFO = new HashMap<CollationKey,RestoreInfoObject>(89);
        }

        // An empty currentDir means find mode: no DirectoryDateObjects are created for children,
        // and entries keep their full path as key.
        boolean doingFind = currentDir.length() == 0;
        // Key under which each map holds the DirectoryDateObject chain for the browsed directory.
        CollationKey currentDirHK = m_collator.getCollationKey(currentDir);
        // DirectoryDateObject for the backup time of the entries being read; a new one starts
        // whenever an entry's backup time differs from it.
        DirectoryDateObject currentDDO = null;

        for( int i = 0; i < lines.length; i++ )
        {
            // Gathers one logical record: the line at i plus any following lines that do not look
            // like the start of a new entry.
            StringBuilder sb = new StringBuilder( lines[i] );

            /* find a line which ends with a filepath - when up against end of 
             * array, bounds check also ensures entire chunk is always processed
             * (where "i" ends up after this FOR equal to "lines.length-1" )
             */
            for( ; i < (lines.length - 1); i++ )
            {
                boolean wrongFormatOnNextLine = false;
                // The next line starts a new entry only if it has enough space-separated fields,
                // numeric mtime and btime fields, and a path field beginning with "/"; any other
                // line is a continuation, such as the rest of a file name that contained a
                // newline.
                StringTokenizer st = new StringTokenizer(lines[i + 1], " ");
                int tokenCount = st.countTokens();
                
                if( tokenCount >= (BARConstants.PATH_FIELD + 1) )
                {
                    String[] dataArr = new String[tokenCount];
                    
                    int tokenIndex = 0;
                    
                    while (st.hasMoreTokens())
                    {
                        dataArr[tokenIndex++] = st.nextToken();
                    }

                    try
                    {
                        // The parsed values are discarded; a NumberFormatException only marks the
                        // next line as a continuation.
                        Long.parseLong( dataArr[BARConstants.MTIME_FIELD] );
                        Long.parseLong( dataArr[BARConstants.BTIME_FIELD] );

                        if( dataArr[BARConstants.PATH_FIELD].startsWith( fileSep ) )
                        {
                            // next line starts a new entry with a full path
                            break;
                        }
                        else
                        {
                            wrongFormatOnNextLine = true;
                        }
                    }
                    catch (NumberFormatException nfe)
                    {
                        wrongFormatOnNextLine = true;
                    }
                }
                else
                {
                    wrongFormatOnNextLine = true;
                }
                
                if( wrongFormatOnNextLine )
                {
                    // The newline is restored so the parser sees the original text, and the loop's
                    // i++ moves past the consumed line.
                    sb.append("\n" + lines[i+1]);
                }
            }

            /*
             * Turn each line into a FileInfo, check if it meets our File Selection
             * criteria...
             */
            fileInfoList = null;
            
            // backupType 8 with clientType 44, or with clientType 47 and workloadType 6, uses the
            // big-data parser; the same condition later keeps the full path as the file name.
            if (   (8 == backupType)
                && (   (44 == clientType)
                    || (     (47 == clientType)
                          && (6 == workloadType) ) ) )
            {
                // big data application file list
                fileInfoList = BplistCommandParser.ParseBigDataAppFileList(new String[] { sb.toString() });
            }
            else 
            {
                fileInfoList = BplistCommandParser.parseRestoreFileList(new String[] { sb.toString() });
            }

            // A record the parser cannot turn into a RestoreFileInfo is dropped without error.
            if (fileInfoList != null && fileInfoList.length > 0 && fileInfoList[0] != null)
            {
                fullPath = fileInfoList[0].getFullPath();
                // The in-image value must be an integer string, otherwise parseInt throws and the
                // whole call fails.
                int inImageValue = Integer.parseInt( fileInfoList[0].getInImageValue() );

                boolean isGREImage = false;
                // Only clientTypes 16 and 8 consult the GRE flag, and a set flag later forces
                // directory treatment.
                if( clientType == 16 || clientType == 8 )
                {
                    // Check if GRE is set
                    isGREImage = getII_IS_GREFlag( Integer.parseInt(fileInfoList[0].getInImageValue()) );
                }

                // A filter of -1 means no filter; 1 keeps non-network, non-registry paths, 2 keeps
                // network shares, 5 keeps registry paths, and any other value keeps every entry.
                if (filter != -1)
                {
                    switch (filter)
                    {
                        case 1: // MyComputer
                            //
                            // Skip any objects that belong in "Network Resources"
                            // or in the registry...
                            //
                            if (fullPath.startsWith("/\\\\") || fullPath.startsWith("/HKEY_USERS/") || fullPath.startsWith("/HKEY_LOCAL_MACHINE/"))
                            {
                                // continue moves on to the next record of the outer loop, while
                                // the break statements only leave the switch.
                                continue;
                            }
                            break;
                        case 2: // Network Resources
                            //
                            // Skip any objects that don't belong in Network Resources
                            //
                            if (!fullPath.startsWith("/\\\\"))
                            {
                                continue;
                            }
                            break;
                        case 5: // Registry 
                            //
                            // Skip any objects that don't belong in "Registry" folder.
                            //
                            if (fullPath.startsWith("/HKEY_USERS/") || fullPath.startsWith("/HKEY_LOCAL_MACHINE/"))
                            {
                               break;
                            }
                            else
                            {
                                continue;
                            }
                    }
                }
                //
                // If doing a "Browse" mode (i.e. regular mode) pick the
                // RestoreInfoObject map this entry belongs to...
                //
                else if (networkRFO != null)
                {
                    // Previous map, kept to detect a switch between chains.
                    Map<CollationKey, RestoreInfoObject> lastRIO = pathRIO;

                    if (fullPath.startsWith("/HKEY_USERS/") || fullPath.startsWith("/HKEY_LOCAL_MACHINE/"))
                    {
                        pathRIO = registryRFO;
                    }
                    else if (fullPath.startsWith("/\\\\") && !fullPath.startsWith("/\\\\."))
                    {
                        // Paths starting with "/\\" go to the network map unless they start with
                        // "/\\."; clientType 41 keeps them in the regular map.
                        if ( clientType == 41 )
                        {
                            // keep network paths in the regular list for this client
                            pathRIO = regularRFO;
                        }
                        else
                        {
                            pathRIO = networkRFO;
                        }
                    }
                    else
                    {
                        pathRIO = regularRFO;
                    }
                    // After a map switch, currentDDO is reloaded from the new map so that versions
                    // of the browsed directory chain within that map; it may be null if that map
                    // holds none yet.
                    if (!doingFind && (lastRIO != pathRIO))
                    {
                        //
                        // We're switching chains...
                        //
                        currentDDO = (DirectoryDateObject) pathRIO.get(currentDirHK);
                    }
                }
                String permissions = fileInfoList[0].getPermissions();
                // Permissions arrive as a decimal string of the mode bits.
                long perm = Long.parseLong( permissions );
                boolean isADirectory = false;
                
                // Example: "16877" is octal 040755, which masks to 040000 and so marks a
                // directory; a trailing "/" or a GRE image also counts as a directory.
                if( ((perm & S_IFMT) == S_IFDIR)    // Standard Directory 
                        || fullPath.endsWith("/")   // If ends with "/" it is Dir
                        || isGREImage               // Granular Restore Image
                    )
                {
                    isADirectory = true;
                }

                // In AFS mode, rows whose path does not start with currentDir are dropped.
                if (doingAFS && !fullPath.startsWith(currentDir))
                {
                    /*
                     *  Check that the returned line is part of current AFS directory.
                     */
                    continue;
                }

                String path = "", fn = "";

                RestoreInfoObject RIO = null;
                
                // GRE directories may be listed without a trailing separator
                if(     is653AndAbove && isGREImage )
                {
                    // If the GRE path plus "/" equals currentDir, the slash is added so the entry
                    // is matched as the browsed directory's own record just below.
                    String tmpfullPath = fullPath + "/";
                    if( tmpfullPath.equals( currentDir ) )
                    {
                        fullPath += "/";
                    }
                }

                // The browsed directory's own record becomes a "." DirectoryDateObject instead of
                // a child.
                if( fullPath.equals(currentDir) )
                {
                    path = fullPath;
                    fn = ".";

                    if( currentDDO != null )
                    {
                        DirectoryDateObject possibleDDO = 
                                new DirectoryDateObject(fileInfoList[0], fn, path);
                        // A record with the same backup time as the current DDO is a duplicate and
                        // is dropped; a different time makes the new DDO current.
                        if( possibleDDO.m_rawBackedUp.equals(currentDDO.m_rawBackedUp) )
                        {
                            continue;
                        }
                        currentDDO = possibleDDO;
                    }
                    else
                    {
                        currentDDO = new DirectoryDateObject(fileInfoList[0], fn, path);
                        // The first "." record gets an empty-string key, like DDOs stored fresh
                        // for children further down.
                        currentDDO.setDDOKey(m_collator.getCollationKey(""));
                    }
                    RIO = currentDDO;
                }
                else
                {
                    // Example: directory "/usr/lib/" moves lastChar back to "b", lastIndexOf finds
                    // "/" at 4, so fn is "lib" and path is "/usr/"; file "/usr/a.txt" gives fn
                    // "a.txt" and path "/usr/".
                    int lastChar = fullPath.length() - 1;

                    // For clientTypes 16 and 8, GRE directories may lack a trailing slash, so the
                    // last character is dropped only when it really is "/".
                    if (clientType == 16 
                            || clientType == 8)
                    {
                        if (isADirectory && fullPath.endsWith("/"))
                        {
                             lastChar--;
                        }
                    }
                    else
                    {
                        if (isADirectory)
                        {
                            lastChar--;
                        }
                    }
                    int nextSep = fullPath.lastIndexOf(fileSep, lastChar);

                    // When there is no separator, fn and path stay empty strings.
                    if (nextSep != -1)
                    {
                        fn = fullPath.substring(nextSep + 1, lastChar + 1);
                        path = fullPath.substring(0, nextSep + 1);
                    }

                    if (doingAFS)
                    {
                        // Example: "/srv/vicepa/dir/" has "vicep" at index 5, so path becomes
                        // "/vicepa/dir/"; an index of 0 or -1 leaves path unchanged.
                        int vicepIndex = path.indexOf( "vicep" );
                        if( vicepIndex > 0 )
                        {
                            // Start the path at the separator before the vicep partition.
                            path = path.substring( vicepIndex-1 );
                        }
                    }
                    if (!doingFind)
                    {
                        // In browse mode every child needs a DDO for its backup time; one is
                        // created when none exists or the time differs, then stored under
                        // currentDirHK, and addVersion chains it to any DDO the map already holds.
                        boolean addDDO = false;

                        if (currentDDO == null)
                        {
                            currentDDO =
                            new DirectoryDateObject(fileInfoList[0], ".", currentDir);
                            addDDO = true;
                        }
                        else if (fileInfoList[0].getBackupTime() != currentDDO.m_rawBackedUp.longValue())
                        {
                            currentDDO = new DirectoryDateObject(fileInfoList[0], ".", currentDir);
                            addDDO = true;
                        }
                        if (addDDO)
                        {
                            RestoreInfoObject newestDDO = pathRIO.get(currentDirHK);

                            if (newestDDO == null)
                            {
                                currentDDO.setDDOKey(  m_collator.getCollationKey( "" ) );
                                pathRIO.put( currentDirHK, currentDDO );
                            }
                            else
                            {
                                pathRIO.put( currentDirHK, currentDDO.addVersion(newestDDO) );
                            }
                        }
                    }
                    // The directory object type is chosen by clientType and path, with
                    // RestoreDirectoryObject as the fallback.
                    if (isADirectory)
                    {
                        //
                        // Directory
                        //
                        if (clientType == 16)
                        {
                            // Exchange "_Attachments_" directories are not listed.
                            if (fn.compareTo("_Attachments_") == 0)
                            {
                                continue;
                            }
                            RIO = new ExchangeDirectoryObject(fileInfoList[0], fn, path, currentDDO);
                        }
                        else if (clientType == 8
                                 && path.startsWith(SHARE_POINT_SERVER_PATH))
                        {
                            RIO = new SharePointDirectoryObject(fileInfoList[0], fn, path, currentDDO);
                        }
                        else if (clientType == 39)
                        {
                            // clientType 39 tries the EV factory first and falls back to a plain
                            // directory object when it returns null.
                            RIO = EVRestoreInfoObjectFactory
                                    .getEVRestoreInfoObject( currentDDO, fileInfoList[0], path, fn);
                            if (RIO == null)
                            {
                                RIO = new RestoreDirectoryObject(fileInfoList[0], fn, path, currentDDO);
                            }
                        }
                        else if (is654AndAbove && clientType == 13 
                                 && fullPath.startsWith("/System State"))
                        {
                            // Case of SystemState Directory for Windows Client
                            RIO = new SystemStateDirectoryObject( fileInfoList[0], fn, path, currentDDO );
                        }
                        else if (is654AndAbove && clientType == 13 
                                && fullPath.startsWith("/ADAM - LDS"))
                        {
                            // Case of ADAM LDS Directory for Windows Client
                            RIO = new AdamDirectoryObject( fileInfoList[0], fn, path, currentDDO );
                        }
                        else
                        {
                            RIO = new RestoreDirectoryObject(fileInfoList[0], fn, path, currentDDO);
                        }

                        // AFS directories are marked as roots and made unselectable.
                        if (doingAFS)
                        {
                            ((RestoreDirectoryObject ) RIO).m_isAFSRoot = true;
                            RIO.setSelectable(false);
                        }

                        // Lotus transaction-log and notes roots hide the modified date, and the
                        // transaction-log root is also locked against changes. Without APC the
                        // drive type is set to -1; on APC, clientType 16 directories are flagged
                        // by their Exchange path.
                        if (clientType == 25 && (fullPath.equals(LOTUS_TRANS_LOGS)
                                || fullPath.equals(LOTUS_NOTES_PATH)))
                        {
                            ((RestoreDirectoryObject) RIO).showNoModified();
                            if( fullPath.equals(LOTUS_TRANS_LOGS) )
                            {
                                ((RestoreDirectoryObject) RIO).m_transLog = true;
                                 ((RestoreDirectoryObject) RIO).m_allowChange = false;
                            }
                        }
                        else if (!onAPC)
                        {
                            ((RestoreDirectoryObject) RIO).setDriveType(-1);
                        }
                        else if (clientType == 16)
                        {
                            if (fullPath.startsWith(EXCHANGE_SERVER_PATH))
                            {
                                if (fullPath.equals(EXCHANGE_SERVER_PATH))
                                {
                                    ((ExchangeDirectoryObject) RIO).m_ExchangeServer = true;
                                }
                                else if( fullPath.equals(EXCHANGE_DIRECTORY_PATH) )
                                {
                                    ((ExchangeDirectoryObject) RIO).m_ExchangeDirectory = true;
                                }
                                else if( fullPath.equals( EXCHANGE_INFO_STORE_PATH ) )
                                {
                                    ((ExchangeDirectoryObject) RIO).m_ExchangeInfo = true;
                                }
                            }
                            else if( fullPath.startsWith(EXCHANGE_MAILBOXES_PATH) )
                            {
                                // The mailbox root, direct user mailboxes (whose parent path is
                                // the mailbox root) and deeper folders each get their own flag;
                                // folders also get drive type 8.
                                if ( fullPath.equals(EXCHANGE_MAILBOXES_PATH) )
                                {
                                    ((ExchangeDirectoryObject) RIO).m_ExchangeMailboxes = true;
                                    ((ExchangeDirectoryObject) RIO).showNoModified();
                                }
                                else if ( path.equals(EXCHANGE_MAILBOXES_PATH) )
                                {
                                    ((ExchangeDirectoryObject) RIO).m_ExchangeUsers = true;
                                    ((ExchangeDirectoryObject) RIO).showNoModified();
                                }
                                else
                                {
                                    ((ExchangeDirectoryObject) RIO).m_ExchangeFolders = true;
                                    ((ExchangeDirectoryObject) RIO).setDriveType( 8 );
                                }
                            }
                            else if (fullPath.startsWith(EXCHANGE_2000_SERVER_PATH))
                            {
                                ((ExchangeDirectoryObject) RIO).m_Exchange2000 = true;
                                // Inside the 2000 store, the root is flagged as server and direct
                                // children as folders with drive type 9; deeper entries carry only
                                // m_Exchange2000.
                                if (fullPath.equals(EXCHANGE_2000_SERVER_PATH))
                                {
                                    ((ExchangeDirectoryObject) RIO).m_ExchangeServer = true;
                                }
                                else if (path.equals(EXCHANGE_2000_SERVER_PATH))
                                {
                                   ((ExchangeDirectoryObject) RIO).m_ExchangeFolders = true;
                                    ((ExchangeDirectoryObject) RIO).setDriveType( 9 );
                                }
                            }
                            // Database Availability Groups
                            else if (fullPath.startsWith("/Microsoft Exchange Database Availability Groups/"))
                            {
                                // Process Exchange Dbs, Exchange Logs,
                                // Exchange Replication restore hierarchy
                                RIO = ExchangeRestoreInfoFactory.getRestoreInfoObject(
                                            currentDDO, fileInfoList[0], fullPath, path, fn, RIO);
                            }
                        }

                        // In browse mode, directories are keyed by file name plus "/" instead of
                        // full path, so the same directory from several backups collides and
                        // chains as versions.
                        if (!doingFind)
                        {
                            fullPath = RIO.getFileName() + "/";
                        }
                    }
                    else
                    {
                        //
                        // File
                        //
                        if (clientType == 16)
                        {
                            // Exchange files under the attachments path are skipped.
                            if( path.startsWith(EXCHANGE_ATTACHMENTS_PATH) )
                            {
                                continue;
                            }
                            RIO = new ExchangeMessageObject(fileInfoList[0], fn, path, currentDDO);

                            // Files under the key management or site replication prefixes are
                            // marked as mailbox-store items.
                            if ( fullPath.startsWith( EXCHANGE_KMS_PATH ) || fullPath.startsWith( EXCHANGE_SRS_PATH ) )
                            {
                                ((ExchangeMessageObject) RIO).m_mailboxStore = true;
                            }

                            if (!doingFind)
                            {
                                fullPath = RIO.getFileName();
                            }
                        }
                        else if( clientType == 8
                                 && path.startsWith(SHARE_POINT_SERVER_PATH) )
                        {
                            // fullPath is not rewritten here, so SharePoint files stay keyed by
                            // full path.
                            RIO = new SharePointFileObject( fileInfoList[0], fn, path, currentDDO );
                        }
                        else if( clientType == 39 
                                && path.indexOf("Index Locations") != -1)
                        {
                            // Entries whose path contains "Index Locations" are built but made
                            // unselectable.
                            RIO = new RestoreFileObject(fileInfoList[0], fn, path, currentDDO);
                            // we don't want to show the below file/folder on GUI.
                            RIO.setSelectable(false);

                            if (!doingFind)
                            {
                                fullPath = RIO.getFileName();
                            }

                        }
                        else if( ( clientType == 44 
                                || (clientType == 47 && 6 == workloadType)) 
                                && 8 == backupType)
                        {
                            // the full path is used as the file name
                            RIO = new RestoreFileObject( fileInfoList[0], fullPath, path, currentDDO );
                            ((RestoreFileObject) RIO).setClientType(clientType);
                        }
                        else
                        {
                            // For clientTypes 29, 40 and 41 under an image-level VM restore the
                            // full path stays the key; every other browse case keys by file name.
                            RIO = new RestoreFileObject(fileInfoList[0], fn, path, currentDDO);
                            ((RestoreFileObject) RIO).setClientType( clientType );
                            // image-level VM restores keep the full path as key
                            if ( !doingFind && ( (clientType != 29 
                                    && clientType != 40 
                                    && clientType != 41 ) 
                                 || !JBPConfig.isVmImageLevelRestore( backupType ) ) )
                            {
                                fullPath = RIO.getFileName();
                            }
                        }
                    }
                    // In rollback mode, only entries whose in-image value is 19 can be selected.
                    if (rollback)
                    {
                        RIO.setSelectable(inImageValue == 19);
                    }
                    // currentDDO can be null in find mode, because no DDO is created for children
                    // there.
                    if (currentDDO != null)
                    {
                        currentDDO.addElement(RIO);
                    }
                }
                // The first object under a key gets that key set on it; a later object with the
                // same key is chained with addVersion, and the returned object replaces the map
                // entry.
                CollationKey currentHK = m_collator.getCollationKey(fullPath);
                RestoreInfoObject newestRIO = pathRIO.get(currentHK);

                if (newestRIO == null)
                {
                    RIO.setKey(m_collator.getCollationKey(fullPath));
                    pathRIO.put(currentHK, RIO);
                }
                else
                {
                    pathRIO.put(currentHK, RIO.addVersion(newestRIO));
                }
            }
            // Clears the line at i in the caller's array, so this call modifies its input.
            lines[i] = null;
        }

        // The browsed directory's DDO chain is removed from the regular map and passed as head so
        // it comes first; when absent it is null and the whole map is sorted.
        return getSortedRestoreInfoObjects(regularRFO, regularRFO.remove(currentDirHK));
    }

    /**
     * Return Sorted Objects
     */
    private RestoreInfoObject[] getSortedRestoreInfoObjects(
            Map<CollationKey, RestoreInfoObject> map, RestoreInfoObject head)
    {
         RestoreInfoObject[] RIOArr;
         // When head is given, one extra slot at index 0 is reserved for it.
         RIOArr = new RestoreInfoObject[ map.size() 
                 + ( (head != null) ? 1 : 0) ];

         int i = head != null ? 1 : 0;

        for (Map.Entry<CollationKey, RestoreInfoObject>  e : map.entrySet()) {
            RIOArr[i] = e.getValue();
            i++;
        }

        if (null != head)
        {
            // Only the filled range [1, i) is sorted by the objects' natural order; head is then
            // placed in front.
            Arrays.sort( RIOArr, 1, i);
            RIOArr[0] = head;
        }
        else
        {
           Arrays.sort(RIOArr);
        }

        return RIOArr;
    }

    /**
     * Return Sorted RestoreInfoObject
     * @return RIOArr: Array of RestoreInfoObject.
     */
    public RestoreInfoObject[] getNetworkList()
    {
        // networkRFO is null unless the latest processFileList call browsed "/" on APC with filter
        // -1.
        return getSortedRestoreInfoObjects(networkRFO, null);
    }

    /**
     * Return Sorted RestoreInfoObject
     * @return RIOArr: Array of RestoreInfoObject.
     */
    public RestoreInfoObject[] getRegistryList()
    {
        // Same precondition as getNetworkList: registryRFO exists only after such a root browse.
        return getSortedRestoreInfoObjects(registryRFO, null);
    }
}
