package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.Srt;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Holds only static members, so no instance state is involved; every lookup table lives in a
 * static field.
 */
public class BMRConstants {
	public static final int NODE_CONFIG_SUMMARY = 0;
    public static final int SOLARISBLOCKS = 512;
    // Context Menu
    // Global Node Actions
    public static final int BIT_PROPERTIES = 0;
    /**
     * BIT_PROPERTIES above and the action values below form an unbroken run from 0 to 15 with no
     * repeats, so a new action would take 16.
     */
    public static final int BIT_REFRESH = 1;
    public static final int BIT_COPY_SRT = 2;
    public static final int BIT_DEL_SRT = 3;
    public static final int BIT_PREPARE_TO_RESTORE = 4;
    // Client Actions
    public static final int BIT_EXPORT = 5;
    public static final int BIT_PREPARE_TO_DISCOVER = 6;
    public static final int BIT_NEW_CONFIGURATION = 7;
    public static final int BIT_CHANGE_CONFIGURATION = 8;
    public static final int BIT_DELETE_CLIENT_OR_CONFIG = 9;
    // Delete Pkg Action
    public static final int BIT_DEL_PACKAGE = 10;
    // Delete Disc Config Action
    public static final int BIT_DEL_DISC_CONFIG = 11;
    // Delete Task log Action
    public static final int BIT_DEL_TASKLOG = 12;
    // Cancel Task Action
    public static final int BIT_CANCEL_TASK = 13;
    // Delete ABF Action
    public static final int BIT_DEL_ABF = 14;
    // Delete BS Action
    public static final int BIT_DEL_BS = 15;

    /**
     * Four filesystem handling modes numbered 0 to 3, ordered from creating and restoring, through
     * creating only or creating without mounting, to not creating at all.
     */
    public static final int CREATE_RESTORE_FS = 0;
    public static final int CREATE_ONLY_FS = 1;
    public static final int CREATE_DO_NOT_MOUNT_FS = 2;
    public static final int DO_NOT_CREATE_FS = 3;

    /**
     * A striped layout needs at least two columns; the RAID5 form needs one more, three.
     */
    public static final int MIN_STRIPES = 2;
    public static final int MIN_STRIPES_RAID5 = 3;
    public static final int STRIPE_SIZE_STEP = 1;

    /**
     * Generic stripe size range: 4 to 64 with a default of 8, moved in steps of STRIPE_SIZE_STEP;
     * the per-manager groups below override these bounds.
     */
    public static final int MIN_STRIPE_SIZE = 4;
    public static final int MAX_STRIPE_SIZE = 64;
    public static final int DEFAULT_STRIPE_SIZE = 8;

    public static final int AIX_MIN_STRIPE_SIZE = 4;
    public static final int AIX_MAX_STRIPE_SIZE = 128;
    public static final int AIX_53_MAX_STRIPE_SIZE = 131072;    // Equivalent to 128 MB - Required for AIX 53
    public static final int AIX_DEFAULT_STRIPE_SIZE = 16;

    public static final int HP_MIN_STRIPE_SIZE = 4;
    public static final int HP_MAX_STRIPE_SIZE = 64;
    public static final int HP_DEFAULT_STRIPE_SIZE = 8;

    public static final int VXVM_MIN_STRIPE_SIZE = 8;
    /**
     * 8*1024 gives an upper bound of 8192, with 64 as the default.
     */
    public static final int VXVM_MAX_STRIPE_SIZE = 8*1024;
    public static final int VXVM_DEFAULT_STRIPE_SIZE = 64;

    public static final int SFW_MIN_STRIPE_SIZE = 4;
    public static final int SFW_MAX_STRIPE_SIZE = 64;
    public static final int SFW_DEFAULT_STRIPE_SIZE = 8;

    public static final int SVM_MIN_STRIPE_SIZE = 8;
    /**
     * 100*1024 gives an upper bound of 102400, with 16 as the default.
     */
    public static final int SVM_MAX_STRIPE_SIZE = 100*1024;
    public static final int SVM_DEFAULT_STRIPE_SIZE = 16;

    /**
     * The LIN_ limits differ from the LIN_MD_ ones only in the maximum: 512 against 4096; both
     * default to 64.
     */
    public static final int LIN_MIN_STRIPE_SIZE = 4;

    public static final int LIN_MAX_STRIPE_SIZE = 512;

    public static final int LIN_MD_MAX_STRIPE_SIZE = 4096;

    public static final int LIN_DEFAULT_STRIPE_SIZE = 64;
    public static final int LIN_MD_DEFAULT_STRIPE_SIZE = 64;


    /**
     * Generic mirror copy count: 2 to 3, default 2, changed in steps of COPIES_STEP.
     */
    public static final int MIN_COPIES = 2;
    public static final int MAX_COPIES = 3;
    public static final int DEFAULT_COPIES = 2;
    public static final int COPIES_STEP = 1;

    public static final int VXVM_MIN_COPIES = 2;
    public static final int VXVM_MAX_COPIES = 32;
    public static final int VXVM_DEFAULT_COPIES = 2;

    public static final int SFW_MIN_COPIES = 2;
    /**
     * Minimum, maximum and default are all 2 here, as for the LDM_ group, leaving only one
     * possible copy count.
     */
    public static final int SFW_MAX_COPIES = 2;
    public static final int SFW_DEFAULT_COPIES = 2;

    public static final int ZFS_MIN_COPIES = 2;
    public static final int ZFS_MAX_COPIES = 3;
    public static final int ZFS_DEFAULT_COPIES = 2;

    public static final int LDM_MIN_COPIES = 2;
    public static final int LDM_MAX_COPIES = 2;
    public static final int LDM_DEFAULT_COPIES = 2;

    /**
     * Only a minimum is given for this manager, and it is 1 rather than the 2 used elsewhere.
     */
    public static final int SVM_MIN_COPIES = 1;

    /**
     * Wizard dialog size, 500 wide by 600 high.
     */
    public static final int WIZ_WIDTH = 500;
    public static final int WIZ_HEIGHT = 600;

    // The following are Solaris BMR Slice Tag definitions.
    // If you need to change any one of these, update
    // getSliceTagString() method also.
    public static final int SOLARIS_SLICE_UNASSIGNED_TAG = 0;
    public static final int SOLARIS_SLICE_BOOT_TAG = 1;
    public static final int SOLARIS_SLICE_ROOT_TAG = 2;
    public static final int SOLARIS_SLICE_SWAP_TAG = 3;
    public static final int SOLARIS_SLICE_USR_TAG = 4;
    public static final int SOLARIS_SLICE_BACKUP_TAG = 5;
    public static final int SOLARIS_SLICE_STAND_TAG = 6;
    public static final int SOLARIS_SLICE_VAR_TAG = 7;
    public static final int SOLARIS_SLICE_HOME_TAG = 8;
    public static final int SOLARIS_SLICE_ALTSCTR_TAG = 9;
    public static final int SOLARIS_SLICE_CACHE_TAG = 10;
    /**
     * Values 11 to 13 have no tag constant, and getSliceTagString maps them to ST_Unknown.
     */
    public static final int SOLARIS_SLICE_VXVM_PUBLIC_TAG = 14;
    public static final int SOLARIS_SLICE_VXVM_PRIVATE_TAG = 15;

    /**
     * Values are not in numeric order and 2 and 8 to 11 are unused; getWindowsDiskDeviceTypeString
     * and getWindowsDiskPartitionStyle classify disks by these same numbers.
     */
    public static final int DEV_TYPE_DYN_DISK = 1;
    public static final int DEV_TYPE_CD_ROM = 3;
    public static final int DEV_TYPE_BSC_DISK = 4;
    public static final int DEV_TYPE_GPT_BSC_DISK = 7;
    public static final int DEV_TYPE_GPT_DYN_DISK = 6;
    public static final int DEV_TYPE_DVD_DISK = 5;
    public static final int DEV_TYPE_FIX_DISK = 12;

    /**
     * Lower-case device class names; getDeviceClassString compares them ignoring case, so "NET"
     * and "net" both match DEV_CLASS_NET.
     */
    public static final String DEV_CLASS_IDE = "hdc";
    public static final String DEV_CLASS_SCSI = "scsiadapter";
    public static final String DEV_CLASS_NET = "net";
    public static final String DEV_CLASS_HAL = "computer";
    public static final String DEV_CLASS_CDROM = "cdrom";
    public static final String DEV_CLASS_FLOPPY = "floppydisk";
    public static final String DEV_CLASS_FDC = "fdc";
    public static final String DEV_CLASS_SYSTEM = "system";
    public static final int INIT_NETWORK = 1;
    public static final int INIT_DISK = 2;
    public static final int INIT_DEVICE = 3;
    public static final int INIT_DRIVER = 4;

    public static final int OPER_RESTRICT = 1;
    public static final int OPER_UNRESTRICT = 2;
    public static final int OPER_PROMOTE = 3;
    public static final int OPER_DEMOTE = 4;

    public static final int HIDDEN_WINDOWSDISK = 0x20;

    /**
     * Compares against the literal numbers of the DEV_TYPE_ constants: 4 and 7 give the basic disk
     * label, 1 and 6 the dynamic one, 3 the CD-ROM label, 5 DVD and 12 fixed media. Any other
     * value keeps ST_Unknown. The long parameter is compared with int literals by widening, so 4L
     * matches 4.
     */
    public static String getWindowsDiskDeviceTypeString( long val ) {
        String tmp = LocalizedConstants.ST_Unknown;

        if( val == 4 || val == 7 ) {
            tmp = LocalizedConstants.ST_BasicDisk;
        }
        else if( val == 3 ) {
            tmp = LocalizedConstants.ST_CDROM;
        } else if( val == 1 || val == 6 ) {
            tmp = LocalizedConstants.ST_DynamicDisk;
        } else if( val == 5 ) {
            tmp = LocalizedConstants.ST_DVDROM;
        } else if( val == 12 ) {
            tmp = LocalizedConstants.ST_FixedMedia;
        }
        return tmp;
    }

    /**
     * The partition style of a Windows disk of the given DEV_TYPE_*: GPT for the GPT basic and
     * dynamic types, MBR for the other basic and dynamic types, empty for any other device.
     */
    public static String getWindowsDiskPartitionStyle( long val ) {
        if( val == DEV_TYPE_GPT_BSC_DISK || val == DEV_TYPE_GPT_DYN_DISK ) {
            return "GPT";
        } else if( val == DEV_TYPE_BSC_DISK || val == DEV_TYPE_DYN_DISK ) {
            return "MBR";
        }
        // Callers get an empty string, not null, for CD, DVD, fixed media and unknown types.
        return "";
    }

    /**
     * Maps SOLARIS_SLICE_*_TAG values to labels. 0 (the unassigned tag), 11 to 13 and anything
     * above 15 match no case and return ST_Unknown.
     */
    public static String getSliceTagString( int val ) {
        String str = LocalizedConstants.ST_Unknown;

        switch( val ) {
        case 1:
            str = LocalizedConstants.ST_Boot;
            break;
        case 2:
            str = LocalizedConstants.ST_Root;
            break;
        case 3:
            str = LocalizedConstants.ST_Swap;
            break;
        case 4:
            str = LocalizedConstants.ST_Usr;
            break;
        case 5:
            str = LocalizedConstants.ST_Backup;
            break;
        case 6:
            str = LocalizedConstants.ST_Stand;
            break;
        case 7:
            str = LocalizedConstants.ST_Var;
            break;
        case 8:
            str = LocalizedConstants.ST_Home;
            break;
        case 9:
            str = LocalizedConstants.ST_AlternateSector;
            break;
        case 10:
            str = LocalizedConstants.ST_Cache;
            break;
        case 14:
            str = LocalizedConstants.ST_PublicRegion;
            break;
        case 15:
            str = LocalizedConstants.ST_PrivateRegion;
            break;
        }
        return str;
    }



    /**
     * Renumbers a multi-device level into the layout codes of getVolumeLayoutString: level 2
     * becomes layout 3 (stripe) and level 3 becomes layout 2 (mirror). Levels 4 and 5 both show
     * the RAID5 label and 6 has its own RAID6 label. The one-argument overload passes manager 0,
     * so no manager-specific variant is chosen.
     */
    public static String getMultiDeviceLevelString( int val ) {
        String str = null;
        switch( val ) {
        case 1:
            str = getVolumeLayoutString( 1 );
            break; // Concatenated
        case 2:
            str = getVolumeLayoutString( 3 );
            break; // Stripe
        case 3:
            str = getVolumeLayoutString( 2 );
            break; // Mirror
        case 4:
        case 5:
            str = getVolumeLayoutString( 4 );
            break; // RAID5 or Parity
        case 6:
            str = LocalizedConstants.LB_RAID6;
            break;
        default:
            str = LocalizedConstants.ST_Unknown;
        }
        return str;
    }


    
    /**
     * Matched with equals in getDisplayableOSValue, so the qualifier must be in exactly this case.
     */
    public static final String REDHAT_QUALIFIER = "RHEL";
    public static final String SuSE_QUALIFIER = "SLES";
    /**
     * getOSLevelHash appends these suffixes to "6.0" through "10.0", and getDisplayableOSValue
     * appends the qualifier to the level on a second lookup, so a qualifier of "Server Class" on
     * level "6.1" finds the key "6.1Server Class".
     */
    public static final String SERVER_CLASS = "Server Class";
    public static final String WORKSTATION_CLASS = "Workstation Class";
    public static final String DEVICE_CLASS_SCSIADAPTER = "SCSIADAPTER";
    public static final String DEVICE_CLASS_HDC = "HDC";
    public static final String DEVICE_CLASS_NET = "NET";
    
    /**
     * Built lazily by getOsHash and then kept for the rest of the run.
     */
    private static Hashtable s_osHash = null;
    
    public static final String SOLARIS_10_UPDATE6_KERNEL_VERS = "Generic_137137-09";
    public static final String ARCH_I86PC = "i86pc";
    public static final String ARCH_HPUXIA64 = "ia64";
    
    private static Hashtable s_osInvHash = null;
    private static Hashtable s_osLevelHash = null;
    private static Hashtable s_roleHash = null;
    
    /**
     * @return Hashtable of OS Types
     */
    public static Hashtable getOsHash() {
        // Built on the first call and returned directly afterwards; callers receive the shared
        // table itself, so anything they put into it changes every later lookup.
        if( s_osHash == null ) {
            s_osHash = new Hashtable();
            s_osHash.put( new Integer( 1 ), 
	               	  LocalizedConstants.LB_Windows);
            s_osHash.put( new Integer( 4 ), LocalizedConstants.LB_AIX );
            s_osHash.put( new Integer( 3 ), LocalizedConstants.LB_HPUX );
            s_osHash.put( new Integer( 2 ), LocalizedConstants.LB_SunOS );
            s_osHash.put( new Integer( 5 ), LocalizedConstants.LB_Linux );
        }
        return s_osHash;
    }
    
    /**
     * Returns null for any code outside 1 to 5, since get finds no entry.
     */
    public static String getOsString( int val ) {
        return ( String ) getOsHash().get( new Integer( val ) );
    }
    
    /**
     * Keyed by the localized labels, so a reverse lookup needs the exact text that getOsHash
     * returns.
     */
    public static Hashtable getOsInvHash() {
        if( s_osInvHash == null ) {
            s_osInvHash = new Hashtable();
            s_osInvHash.put( LocalizedConstants.LB_Windows, new Integer( 1 ) );
            s_osInvHash.put( LocalizedConstants.LB_AIX, new Integer( 4 ) );
            s_osInvHash.put( LocalizedConstants.LB_HPUX, new Integer( 3 ) );
            s_osInvHash.put( LocalizedConstants.LB_SunOS, new Integer( 2 ) );
            s_osInvHash.put( LocalizedConstants.LB_Linux, new Integer( 5 ) );
        }
        return s_osInvHash;
    }
    
    public static int getOsIntValue( String strOs ) {
        // A string not in the table makes get return null, and the cast and intValue then throw
        // NullPointerException.
        return ( ( Integer ) getOsInvHash().get( strOs ) ).intValue();
    }
    
    /**
     * States 1 to 5 map to ready, the two damaged forms and the two locked forms; any other value
     * is ST_Unknown.
     */
    public static String getSRTStateString( int val ) {
        String str = null;
        switch( val ) {
        case 1:
            str = LocalizedConstants.ST_Ready;
            break;
        case 2:
        	str = LocalizedConstants.ST_Damaged_Unrecoverable;
        	break;
        case 3:
        	str = LocalizedConstants.ST_Damaged_Recoverable;
        	break;
        case 4:
            str = LocalizedConstants.ST_Locked_Write;
            break;
        case 5:
            str = LocalizedConstants.ST_Locked_Read;
            break;
        default:
            str = LocalizedConstants.ST_Unknown;
        }
        return str;
    }
    
    
    /**
     * A null Srt returns ST_Unknown before any field is read. Type 1 depends on the OS: for OS 1
     * the label is chosen by HostGenderInfoProvider.isReleaseVersionCompatible on the Srt's
     * version against "7.0.1", and for other OS codes type 1 shows the same network-based label as
     * type 3. Types 2 and 4 both show the CD-based label.
     */
    public static String getSRTTypeString( Srt srt ) {
    	if( srt == null ) {
    		return LocalizedConstants.ST_Unknown;
    	}
    	
    	int os = srt.getOs();
    	switch( srt.getType() ) {
    		
    		
        case 1:
        	if( os ==  1 ) {
        		if (HostGenderInfoProvider.isReleaseVersionCompatible(srt.getBmrVersion(), BMR_VERSION_7_0_1 )){
        			return LocalizedConstants.LB_Legacy_OS_Based;
        		} else {
        			return LocalizedConstants.LB_Legacy_DOS_Based;
        		}
        	} else {
        		return LocalizedConstants.LB_NetworkBased;
        	}
        case 2:
        	return LocalizedConstants.LB_CDBased;

        case 3:
        	return LocalizedConstants.LB_NetworkBased;
        	
        case 4:
        	return LocalizedConstants.LB_CDBased;
        	
    	default:
    		return LocalizedConstants.ST_Unknown;
    	}
    }
    
    /**
     * 1 to 3 name the disk bus label; any other value is ST_Unknown.
     */
    public static String getDiskTypeString( int val ) {
        String str = null;
        switch( val ) {
        case 1:
            str = LocalizedConstants.LB_SCSI;
            break;
        case 2:
            str = LocalizedConstants.LB_IDE;
            break;
        case 3:
        	str = LocalizedConstants.LB_CCISS;
        	break;
        default:
            str = LocalizedConstants.ST_Unknown;
        }
        return str;
    }
    
    /**
     * Codes 1 to 19 each have their own label, with 14 and 15 for the failed and aborted states
     * and 17 to 19 for the VM stages; other values give ST_Unknown.
     */
    public static String getOperationalStateString( int val ) {
        String str = null;
        switch( val ) {
        case 1:
            str = LocalizedConstants.ST_Ready;
            break;
        case 2:
            str = LocalizedConstants.LB_Initializing;
            break;
        case 3:
            str = LocalizedConstants.LB_Mapping;
            break;
        case 4:
            str = LocalizedConstants.LB_Mapped;
            break;
        case 5:
            str = LocalizedConstants.LB_Formatting;
            break;
        case 6:
            str = LocalizedConstants.LB_Restoring;
            break;
        case 7:
            str = LocalizedConstants.LB_Finalizing;
            break;
        case 8:
            str = LocalizedConstants.LB_WaitingForReboot;
            break;
        case 9:
            str = LocalizedConstants.LB_PreFormatEP;
            break;
        case 10:
            str = LocalizedConstants.LB_PreRestoreEP;
            break;
        case 11:
            str = LocalizedConstants.LB_PostRestoreEP;
            break;
        case 12:
            str = LocalizedConstants.LB_FirstBootEP;
            break;
        case 13:
            str = LocalizedConstants.LB_DiscoveryEP;
            break;
        case 14:
            str = LocalizedConstants.LB_Failed;
            break;
        case 15:
            str = LocalizedConstants.LB_RestoreAborted;
            break;
        case 16:
            str = LocalizedConstants.LB_UserInputRequested;
            break;
        case 17:
            str = LocalizedConstants.LB_VM_Creating;
            break;
        case 18:
            str = LocalizedConstants.LB_VM_Configuring;
            break;
        case 19:
            str = LocalizedConstants.LB_VM_Booting;
            break;													
        default:
            str = LocalizedConstants.ST_Unknown;
        }
        return str;
    }
    
    /**
     * Codes 1 to 5 cover queued, active, done, waiting and editing; any other value is ST_Unknown.
     */
    public static String getTaskStateString( int val ) {
        String str = null;
        switch( val ) {
        case 1:
        	str = LocalizedConstants.LB_Queued;
        	break;
        case 2:
        	str = LocalizedConstants.LB_Active;
        	break;
        case 3:
        	str = LocalizedConstants.LB_Done;
        	break;
        case 4:
        	str = LocalizedConstants.LB_Waiting;
        	break;
        case 5:
        	str = LocalizedConstants.LB_Editing;
        	break;
        default:
        	str = LocalizedConstants.ST_Unknown;
        }
        return str;
    }
    
    /**
     * Each option kind has a code-to-text table and an inverse text-to-code table, and both are
     * filled from the same literals; a change to one must be made in the other, or the round trip
     * through the Int and String getters breaks.
     */
    private static Hashtable s_MirrorWriteOptionHash = null;
    private static Hashtable s_MirrorWriteOptionInvHash = null;
    
    private static Hashtable s_MirrorReadOptionHash = null;
    private static Hashtable s_MirrorReadOptionInvHash = null;
    
    private static Hashtable s_MWC_TypeHash = null;
    private static Hashtable s_MWC_TypeInvHash = null;
    
    /**
     * The option names are plain literals, not localized, so they read the same in any locale.
     */
    public static Hashtable getMirrorReadOptionHashtable() {
        if( s_MirrorReadOptionHash == null ) {
            s_MirrorReadOptionHash = new Hashtable();
            s_MirrorReadOptionHash.put( new Integer( 1 ), "Round Robin" );
            s_MirrorReadOptionHash.put( new Integer( 2 ), "Geometric" );
            s_MirrorReadOptionHash.put( new Integer( 3 ), "First" );
            s_MirrorReadOptionHash.put( new Integer( 4 ), "Prefer" );
            s_MirrorReadOptionHash.put( new Integer( 5 ), "Select" );
            s_MirrorReadOptionHash.put( new Integer( 6 ), "Raid" );            
        }
        return s_MirrorReadOptionHash;
    }
    
    /**
     * Returns null for a code outside 1 to 6.
     */
    public static String getMirrorReadOptionString( int val ) {
        return ( String )getMirrorReadOptionHashtable().get( new Integer( val ) );
    }
    
    public static Hashtable getMirrorReadOptionInvHashtable() {
        if( s_MirrorReadOptionInvHash == null ) {
            s_MirrorReadOptionInvHash = new Hashtable();
            s_MirrorReadOptionInvHash.put( "Round Robin", new Integer( 1 ) );
            s_MirrorReadOptionInvHash.put( "Geometric", new Integer( 2 ) );
            s_MirrorReadOptionInvHash.put( "First", new Integer( 3 ) );
            s_MirrorReadOptionInvHash.put( "Prefer", new Integer( 4 ) );
            s_MirrorReadOptionInvHash.put( "Select", new Integer( 5 ) );
            s_MirrorReadOptionInvHash.put( "Raid", new Integer( 6 ) );     

        }
        return s_MirrorReadOptionInvHash;
    }
    
    
    
    /**
     * Text not in the inverse table makes get return null, and the unboxing through intValue then
     * throws NullPointerException.
     */
    public static int getMirrorReadOptionIntValue( String strMirrorReadOption )
    {
	return ( ( Integer ) getMirrorReadOptionInvHashtable().
		 get( strMirrorReadOption ) ).intValue();
    }
    
    
    
    
    
    public static String getMirrorWriteOptionString( int val ) {
        // Returns null for a code outside 1 to 4.
        return ( String )getMirrorWriteOptionHashtable().get( new Integer( val ) );
    }
    
    public static Hashtable getMirrorWriteOptionHashtable() {
        if( s_MirrorWriteOptionHash == null ) {
            s_MirrorWriteOptionHash = new Hashtable();
            s_MirrorWriteOptionHash.put( new Integer( 1 ), "Parallel" );
            s_MirrorWriteOptionHash.put( new Integer( 2 ), "Sequential" );
            s_MirrorWriteOptionHash.put( new Integer( 3 ), "Parallel Sequential" );
            s_MirrorWriteOptionHash.put( new Integer( 4 ), "Parallel Round Robin" );
        }
        return s_MirrorWriteOptionHash;
    }
    public static Hashtable getMirrorWriteOptionInvHashtable() {
        if( s_MirrorWriteOptionInvHash == null ) {
            s_MirrorWriteOptionInvHash = new Hashtable();
            s_MirrorWriteOptionInvHash.put( "Parallel", new Integer( 1 ) );
            s_MirrorWriteOptionInvHash.put( "Sequential", new Integer( 2 ) );
            s_MirrorWriteOptionInvHash.put( "Parallel Sequential", new Integer( 3 ) );
            s_MirrorWriteOptionInvHash.put( "Parallel Round Robin", new Integer( 4 ) );
        }
        return s_MirrorWriteOptionInvHash;
    }
    
    
    public static int getMirrorWriteOptionIntValue( String strMirrorWriteOption ) {
        // As with the read options, text that is not one of the four names throws
        // NullPointerException when unboxed.
        return ( ( Integer ) getMirrorWriteOptionInvHashtable().get( strMirrorWriteOption ) ).intValue();
    }
    
    
    
    public static Hashtable getMWC_TypeHashtable() {
        if( s_MWC_TypeHash == null ) {
            s_MWC_TypeHash = new Hashtable();
            s_MWC_TypeHash.put( new Integer( 1 ), "Active" );
            s_MWC_TypeHash.put( new Integer( 2 ), "Passive" );
            s_MWC_TypeHash.put( new Integer( 3 ), "Off" );
        }
        return s_MWC_TypeHash;
    }
    
    public static String getMWC_TypeString( int val ) {
        // Returns null for a code outside 1 to 3.
        return ( String )getMWC_TypeHashtable().get( new Integer( val ) );
    }
    
    public static Hashtable getMWC_TypeInvHash() {
        if( s_MWC_TypeInvHash == null ) {
            s_MWC_TypeInvHash = new Hashtable();
            s_MWC_TypeInvHash.put( "Active", new Integer( 1 ) );
            s_MWC_TypeInvHash.put( "Passive", new Integer( 2 ) );
            s_MWC_TypeInvHash.put( "Off", new Integer( 3 ) );
        }
        return s_MWC_TypeInvHash;
    }
    
    
    public static int getMWC_TypeIntValue( String strMWC_Type ) {
        // Text other than "Active", "Passive" or "Off" throws NullPointerException when unboxed.
        return ( ( Integer ) getMWC_TypeInvHash().get(strMWC_Type ) ).intValue();
    }
    
    
        
	public static final String VERINFO_PREFIX = "VER@";
	public static final String RELEASEID_PREFIX = "RID@";
	public static final String OSTYPE_PREFIX = "TYP@";
	public static final String VERINFO_POSTFIX = "#";
	
    public static final int SOLx64_NATIVE = 0x0200;
    /**
     * The OR sets one more bit on top of SOLx64_NATIVE: 0x0200 | 0x0010 = 0x0210, that is 528.
     */
    public static final int HPUXIA64 = SOLx64_NATIVE|0x0010;
    /**
     * Package-private; getSRTTypeString compares an Srt's version against it.
     */
    static final String BMR_VERSION_7_0_1 = "7.0.1";
    
    /**
     * Two-level table: the outer key is the OS code and only codes 1 and 2 have inner tables,
     * which is why getDisplayableOSValue queries it for those codes alone. The Windows inner table
     * mixes three key shapes: bare old-format versions such as "5.2", versions with a class suffix
     * such as "6.1Server Class", and full new-format strings ending in '#'.
     */
    public static Hashtable getOSLevelHash() {
		if( s_osLevelHash == null ) {
			s_osLevelHash = new Hashtable();
			Hashtable windows = new Hashtable();
			windows.put( "4.0", LocalizedConstants.LB_WindowsNT );
			windows.put( "5.0", LocalizedConstants.LB_Windows2000 );
			windows.put( "5.1", LocalizedConstants.LB_WindowsXP );
			windows.put( "5.2", LocalizedConstants.LB_Windows2003 );
            windows.put( "6.0" + SERVER_CLASS, LocalizedConstants.LB_Win2008 );			
            windows.put( "6.0" + WORKSTATION_CLASS, LocalizedConstants.LB_WinVista );
			windows.put( "6.1" + SERVER_CLASS, LocalizedConstants.LB_Win2008_R2 );
			windows.put( "6.1" + WORKSTATION_CLASS, LocalizedConstants.LB_Win7 );
			windows.put( "6.2" + SERVER_CLASS, LocalizedConstants.LB_Win2012 );
			windows.put( "6.2" + WORKSTATION_CLASS, LocalizedConstants.LB_Win8 );
			windows.put( "6.3" + SERVER_CLASS, LocalizedConstants.LB_Win2012_R2 );
			windows.put( "6.3" + WORKSTATION_CLASS, LocalizedConstants.LB_Win8_1 );
			windows.put( "10.0" + SERVER_CLASS, LocalizedConstants.LB_Win2016 );
			windows.put( "10.0" + WORKSTATION_CLASS, LocalizedConstants.LB_Win10 ); 
			/// 10.0#RID@1607 is valid for both Windows 2016 and Windows 10
			windows.put("VER@10.0#RID@1607#TYP@WORKSTATION#SPL@0#ARC@X64#",LocalizedConstants.LB_Win10); ///Windows 10
			windows.put("VER@10.0#RID@1809#TYP@WORKSTATION#SPL@0#ARC@X64#",LocalizedConstants.LB_Win10); /// Windows 10
			windows.put("VER@10.0#RID@1607#TYP@SERVER#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016); //Windows Server 2016
			windows.put("VER@10.0#RID@1607#TYP@SERVERCORE#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016_Core); // Windows Server 2016 Core
			windows.put("VER@10.0#RID@1809#TYP@SERVER#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2019); // Windows Server 2019
			windows.put("VER@10.0#RID@1809#TYP@SERVERCORE#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2019_Core);
			windows.put("VER@10.0#RID@1703#TYP@WORKSTATION#SPL@0#ARC@X64#",LocalizedConstants.LB_Win10);
			windows.put("VER@10.0#RID@1709#TYP@WORKSTATION#SPL@0#ARC@X64#",LocalizedConstants.LB_Win10);
			windows.put("VER@10.0#RID@1803#TYP@WORKSTATION#SPL@0#ARC@X64#",LocalizedConstants.LB_Win10);
			// Server and workstation entries for releases 1703, 1709 and 1803 reuse the labels of
			// 1607, while 1809 has its own.
			windows.put("VER@10.0#RID@1703#TYP@SERVER#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016);
			windows.put("VER@10.0#RID@1709#TYP@SERVER#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016);
			windows.put("VER@10.0#RID@1803#TYP@SERVER#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016);
			windows.put("VER@10.0#RID@1703#TYP@SERVERCORE#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016_Core);
			windows.put("VER@10.0#RID@1709#TYP@SERVERCORE#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016_Core);
			windows.put("VER@10.0#RID@1803#TYP@SERVERCORE#SPL@0#ARC@X64#",LocalizedConstants.LB_Win2016_Core);

		    // Keyed by Integer 1, the same code that getOsHash labels LB_Windows; the Solaris
		    // table goes under code 2.
		    s_osLevelHash.put( new Integer( 1 ), windows );
			Hashtable solaris = new Hashtable();
			solaris.put( "7", LocalizedConstants.LB_SunOS7 );
			solaris.put( "8", LocalizedConstants.LB_SunOS8 );
			solaris.put( "9", LocalizedConstants.LB_SunOS9 );
			solaris.put( "10", LocalizedConstants.LB_SunOS10 );
            solaris.put( "11", LocalizedConstants.LB_SunOS11 );
			s_osLevelHash.put( new Integer( 2 ), solaris );
		}
		return s_osLevelHash;
	}

	/**
	 * Returns the release id of the given OS level, or "1607" if it has none.
	 */
	public static String getReleaseIdFromOSLevel(String osLevel){
		String releaseIdStr = getVersionSubString(osLevel, RELEASEID_PREFIX, VERINFO_POSTFIX);
		// An empty part gets the default, as when "RID@" is directly followed by '#' or ends
		// the string. A new-format level with no RID@ field gets the default too.
		if (releaseIdStr.isEmpty() == true
				|| (osLevel.length() > 4 && osLevel.indexOf(RELEASEID_PREFIX) < 0)) {
			// No release id present; assume 1607
			releaseIdStr = "1607";
		}
		return releaseIdStr;
	}

	/* Returns the part of src following search, up to the next delimeter.
	 * If search is not found the part starts at the beginning of src.
	 * Returns src itself if it is at most 4 characters long.
	 */
	public static String getVersionSubString(String src, String search, String delimeter) {
		// Logs the inputs of every call through Debug.
		Debug.println("src: " + src + " search " + search);
		// Old-format levels are at most 4 characters, such as "5.2" or "10.0", and are returned
		// whole whatever field is searched for.
		if (src.length() <= 4) {
			return src;
		}

		String result = "";
		int startIndex = 0;
		int endIndex = src.length();
		// If the prefix is absent the part starts at index 0, so the result is the text before the
		// first delimiter. Only the first occurrence of the prefix is used.
		if(src.indexOf(search) > -1) {
			startIndex = src.indexOf(search) + (search.length());
			Debug.println("startIndex: " + startIndex);
		}

		// With no delimiter after the start, the part runs to the end, so a last field without a
		// trailing '#' is still read.
		if(src.indexOf(delimeter, startIndex) > -1) {
			endIndex = src.indexOf(delimeter, startIndex);
			Debug.println("endIndex: " + endIndex);
		}

		return src.substring(startIndex, endIndex);
	}

	/**
	 *  Returns the passed in OS level with its release id replaced by the best supported one.
	 *  A release id listed as a fall back is mapped to the supported release id it is grouped under.
	 *  An unlisted release id is mapped to the highest supported release id below it.
	 * @param osLevel
	 * @return Supported OSLevel
	 */
	public static String getBestSupportedOsLevel(String osLevel) {
		String supportedOSLevel = osLevel;
		String delimeter = VERINFO_POSTFIX;
		
		// Integer.parseInt throws NumberFormatException when the release id is not numeric, as
		// with an old-format level that passes through unchanged.
		int releaseId = Integer.parseInt(getReleaseIdFromOSLevel(osLevel));
		int supportedReleaseId = -1;
		
		// Each supported release id maps to the release ids served by it: 1511, 1607, 1703, 1709
		// and 1803 all fall back to 1607, and 1809 only to itself.
		List<Integer> releaseIDs1607 =  new ArrayList<Integer>(Arrays.asList(1511,1607,1703,1709,1803));
		List<Integer> releaseIDs1809 = new ArrayList<Integer>(Arrays.asList(1809));

		Map<Integer,List<Integer>> releaseIDs = new HashMap<Integer, List<Integer>>();
		releaseIDs.put(1607, releaseIDs1607);
		releaseIDs.put(1809, releaseIDs1809);
		
		// fallBackUnSpecified starts at 0, so a release id below every key, such as 1500, ends up
		// replaced by "0".
		int counter, fallBackUnSpecified = 0;
		boolean bExitLoop = false;

 		 // HashMap iteration order is not fixed. The early break can therefore skip entries, but
 		 // fallBackUnSpecified is used only when no break happened, in which case every entry was
 		 // visited and it holds the largest key below the release id.
 		 for (Map.Entry<Integer,List<Integer>> entry : releaseIDs.entrySet()){
 		 	
			// Keep the highest supported release id below the passed in one as fall back
			if (releaseId > entry.getKey() ) {
				// For 1903 both 1607 and 1809 are lower, so the largest, 1809, is kept.
				if (fallBackUnSpecified < entry.getKey()) {
					fallBackUnSpecified = entry.getKey();
				}
			}
		 	
			// If We find a release ID then no need to search further
		 	if (entry.getKey() == releaseId) {
		 		supportedReleaseId = releaseId;
		 		bExitLoop = true;
		 	}
		 	else
		 	{

				List<Integer> fallBacks = entry.getValue();
				for(counter = 0; counter < fallBacks.size(); counter++){
					// Both sides are unboxed to int here, so the comparison is numeric and not by
					// Integer identity.
					if (fallBacks.get(counter) == releaseId) {
						supportedReleaseId = entry.getKey();
						bExitLoop = true;
						break;
					}
				}
		 	}

		 	if (bExitLoop){
		 		break;
			}
		 	
		 }
		 
		// No listed release id matched; use the fall back found above
		if(!bExitLoop){
			// Reached only for release ids in no list, such as 1903, which takes 1809.
			supportedReleaseId = fallBackUnSpecified;
		}

		supportedOSLevel = osLevel;
		// If the Result is different than the passed in RELEASE ID then it is supported fall back
		if (supportedReleaseId != releaseId){
			supportedOSLevel = supportedOSLevel.replaceFirst(Integer.toString(releaseId), Integer.toString(supportedReleaseId));
		}

		return supportedOSLevel;
	}

	/**
	 * An OS code unknown to getOsHash returns ST_Unknown at once. Codes 1 and 2 go through the
	 * level table, code 5 prefixes a distribution label, and any other known code shows its OS
	 * label followed by the raw level.
	 */
	public static String getDisplayableOSValue( int os, String osLevel, String osQualifier ) {
		if(getOsHash().get( new Integer( os ) ) == null) {
			return LocalizedConstants.ST_Unknown;
		}
		String hashKey = osLevel;
		
		// Only OS 1 levels ending in '#' are treated as new format. Old-format levels are looked
		// up as they are, first bare and then with the qualifier appended.
		if( ( os == 2 ) || ( os == 1 ) ) {
			Hashtable hash = ( ( Hashtable )getOSLevelHash().get( new Integer( os ) ) );
			// New format Windows levels are matched directly or through their best supported OS level.
			// For old format no need to do any translation
			if( os == 1 && (osLevel.charAt(osLevel.length() - 1) == VERINFO_POSTFIX.charAt(0)  ))
			{
				// Check if we can find an exact match for the current OS Level
				hashKey = getMatchingKeyFromNewFormat(osLevel, hash);

		   		// No key matched exactly, so the level is first rewritten to its supported
		   		// release, for example 1709 to 1607, and then matched again; if that fails as
		   		// well, hashKey stays empty.
		   		if (hashKey.isEmpty()){
					// Determine the Best supported OS Level for the passed in osLevel.
		   			hashKey = getBestSupportedOsLevel(osLevel);

			   		if(!hashKey.isEmpty()){
			   			hashKey = getMatchingKeyFromNewFormat(hashKey, hash);
			   		}
	
				}
			}
        // For old format this finds keys such as "5.2"; a "6.x" or "10.0" level finds nothing here
        // and needs the qualifier step below.
        Object displayable = hash.get( hashKey );

	        // "6.1" with qualifier "Server Class" becomes "6.1Server Class", which maps to
	        // LB_Win2008_R2.
	        if( displayable == null ) {
	        	// Append the OS Qualifier String to Osverinfo String and see if we can find it in hash
	        	displayable = hash.get(hashKey + osQualifier);
	
			}
	        // With no entry the result is the OS label, a space and the key, which may be the
	        // empty string when a new-format level matched nothing.
	        if( displayable == null ) {
	        	return getOsHash().get( new Integer( os ) ).toString() + " " + hashKey;
	        }

			return displayable.toString();
		} else if( os == 5 ) {

            // Only the two exact qualifier strings get a distribution label; a null osQualifier is
            // checked first, so equals is never called on null.
            String qualifier = null;
            if(null != osQualifier) {
                if(osQualifier.equals(BMRConstants.REDHAT_QUALIFIER)) {
                    qualifier = LocalizedConstants.ST_Redhat; 
                } else if(osQualifier.equals(BMRConstants.SuSE_QUALIFIER)) {
                    qualifier = LocalizedConstants.ST_SuSE;
                }
            }
            
			return qualifier + " " + getOsHash().get( new Integer( os ) ).toString() + " " + osLevel;
		} else {
			return getOsHash().get( new Integer( os ) ).toString() + " " + osLevel;
		}
	}
	
	
	static boolean compareOSLevelWithHashKey(String osLevel, String hashKey) {
		// If TYP is different then they are not same
		if (!getVersionSubString(osLevel, OSTYPE_PREFIX, VERINFO_POSTFIX)
				.equals(getVersionSubString(hashKey, OSTYPE_PREFIX, VERINFO_POSTFIX))) {
			return false;
		}
		
		// If Release ID is different then they are not same
		if (!getReleaseIdFromOSLevel(osLevel).equals(getVersionSubString(hashKey, RELEASEID_PREFIX, VERINFO_POSTFIX))) {
			return false;
		}
		
		// If Version is different then they are not same
		if (!getVersionSubString(osLevel, VERINFO_PREFIX, VERINFO_POSTFIX)
				.equals(getVersionSubString(hashKey, VERINFO_PREFIX, VERINFO_POSTFIX))) {
			return false;
		}
		
		return true;
	}
	/**
	 * The level is upper-cased first so that lower-case input can match the upper-case keys. Only
	 * keys ending in '#' are considered, and old-format keys are skipped. Hashtable order is not
	 * fixed, but the new-format keys all differ in VER, RID or TYP, so at most one passes the
	 * field comparison. Returns "" when nothing matches.
	 */
	static String getMatchingKeyFromNewFormat(String osLevel, Hashtable hash) {
		String matchedKey = "";
		
			Set<String> keys = hash.keySet();
			osLevel = osLevel.toUpperCase(); 
			for (String key : keys){
				
				// Checking Only New Format Key
				if (key.charAt(key.length() -1) == VERINFO_POSTFIX.charAt(0)) {
					// If Contains then we found and exit out
					if (osLevel.contains(key)){
						matchedKey = key;
						break;
					} else {
						if (compareOSLevelWithHashKey(osLevel, key)) {
							matchedKey = key;
							break;
						}
						
					}
				}
			}
		
		return matchedKey;
	}
	
	/**
	 * Two new-format levels are compatible when their VER fields match and their release ids match
	 * after both are mapped to supported releases, so 1703 and 1607 agree while 1809 and 1607 do
	 * not. In the mixed case the old level must equal the new level's VER field and the new
	 * level's release id must map to 1607; "10.0" against a 1709 level is therefore compatible.
	 */
	public static boolean checkOSPkgLevelCompatibile(String osLevel, String pkgOSLevel ) {
		// Release id assumed for OS levels in old format
		String RID_OLD_FORMAT = "1607";
		boolean bCompatible = false;
		
		// Translate new format levels to their best supported OS level before comparing
		if(osLevel.length() > 4) {
			// Both sides are first mapped to their supported release, which is what makes 1703 and
			// 1709 compare equal to 1607.
			osLevel = getBestSupportedOsLevel(osLevel);	
		}
		
		if(pkgOSLevel.length() > 4) {
			pkgOSLevel = getBestSupportedOsLevel(pkgOSLevel);
		}
		
		if ((osLevel.length() > 4) && (pkgOSLevel.length() > 4)) {
			// Versions have to match
			if(getVersionSubString(osLevel, VERINFO_PREFIX, VERINFO_POSTFIX).equals(getVersionSubString(pkgOSLevel, VERINFO_PREFIX, VERINFO_POSTFIX))) {
				
				// Check For compatibility of Release ID
				if (getReleaseIdFromOSLevel(osLevel).equals(getReleaseIdFromOSLevel(pkgOSLevel))) {
					bCompatible = true;
				}
			}
		} else {
			// One of the input is in old 4 Byte format
			// Lets check for Version match and if success we report match
			
			// Lets Take which ever os level string has osLevel and pkgOSLevel
			String oldFormat = osLevel.length() <= 4 ? osLevel : pkgOSLevel;
			// Whichever argument has at most 4 characters plays the old-format role; the other is
			// read by fields.
			String newFormat = osLevel.length() <= 4 ? pkgOSLevel : osLevel;
					
			if(getVersionSubString(newFormat, VERINFO_PREFIX, VERINFO_POSTFIX).equals(oldFormat)) {
				// Release ID of the new format has to match the old format release id
				if (getReleaseIdFromOSLevel(newFormat).equals(RID_OLD_FORMAT)) {
					bCompatible = true;
				}
			}
		}
		
		return bCompatible;
	}
	
	/**
	 * Role codes are 1, 2, 3 and 5; 4 has no entry.
	 */
	public static Hashtable getHostRolesHash() {
		if( s_roleHash == null ) {
			s_roleHash = new Hashtable();
			s_roleHash.put( new Integer( 1 ), LocalizedConstants.ST_MasterServer );
			s_roleHash.put( new Integer( 2 ), LocalizedConstants.ST_MediaServer );
			s_roleHash.put( new Integer( 3 ), LocalizedConstants.ST_DNSServer );
			s_roleHash.put( new Integer( 5 ), LocalizedConstants.ST_ClientRequiredInterface );
		}
		return s_roleHash;
	}
	public static String getHostRoleString( int val ) {
		// Returns null, not ST_Unknown, for a code with no role.
		Object obj = getHostRolesHash().get( new Integer( val ) );
		return obj == null ? null : obj.toString();
	}
	
	/**
	 * Linear scan that compares each label's text with str and returns its key. Returns 0 when
	 * nothing matches, a value no role uses.
	 */
	public static int getHostRoleInt( String str ) {
		Enumeration keys = getHostRolesHash().keys();
		while( keys.hasMoreElements() ) {
			Object key = keys.nextElement();
			if( getHostRolesHash().get( key ).toString().equals( str ) ) {
				return ( ( Integer )key ).intValue();
			}
		}
		return 0;
	}

	/**
	 * Codes 3 and 7 both show the copied label; 4, 6 and any other value give ST_Unknown.
	 */
	public static String getConfigTypeString( int val ) {
		switch( val ) {
		case 1:
			return LocalizedConstants.LB_Discovered;
		case 2:
			return LocalizedConstants.LB_Saved;
		case 3:
		case 7:
			return LocalizedConstants.LB_Copied;
		case 5:
		    return LocalizedConstants.ST_PointInTime;

		default:
			return LocalizedConstants.ST_Unknown;
		}
	}
	public static String getVolumeLayoutString( int val ) {
		// Passes manager 0, which matches none of the manager checks, so the generic label is
		// returned for every layout.
		return getVolumeLayoutString( val, 0 );
	}

	/**
	 * The manager argument changes the label only for layouts 2, 6 and 11: 4 gives the "with
	 * copies" forms for 2 and 6, and 32 gives the mirror-concatenated or Pro forms. Any other
	 * manager value falls back to the generic label.
	 */
	public static String getVolumeLayoutString( int val, int manager ) {
		switch( val ) {
		case 1:
			if( manager == 1 && manager == 512 ) {
				return LocalizedConstants.LB_SimpleSpanned;
			}
			return LocalizedConstants.LB_Concatenated;
		case 2:
			if( manager == 4 ) {
				return LocalizedConstants.LB_ConcatenatedWithCopies;
			}
			if( manager == 32 ) {
				return LocalizedConstants.LB_MirrorConcatenated;
			}
			return LocalizedConstants.LB_Mirror;
		case 3:
			return LocalizedConstants.LB_Stripe;
		case 4:
			return LocalizedConstants.LB_RAID5;
		case 5:
			return LocalizedConstants.LB_MirroredStripe; 
		case 6:
			if( manager == 32 ) {
				return LocalizedConstants.LB_StripedPro;
			}
			if( manager == 4 ) {
				return LocalizedConstants.LB_StripeWithCopies;
			}
			return LocalizedConstants.LB_StripedMirror;
		case 7:
			return LocalizedConstants.LB_SoftPartition;
		case 8:
			return LocalizedConstants.LB_Slice;
		case 9:
			return LocalizedConstants.LB_PrimaryPartition;
		case 10:
			return LocalizedConstants.LB_ExtendedPartition;
		case 11:
			if( manager == 32 ) {
				return LocalizedConstants.LB_ConcatenatedPro;
			}
			return LocalizedConstants.LB_ConcatenatedMirrored;
		case 12:
			return LocalizedConstants.LB_MirroredConcatenated;
		default:
			return LocalizedConstants.ST_Unknown;
		}
	}
	
        
    private static Hashtable s_partitionTypeHash = null;

    /**
     * Codes 1 to 5 map to primary, extended, logical, free and meta partition labels.
     */
    public static Hashtable getPartitionTypeHash() {
        if( s_partitionTypeHash == null ) {
            s_partitionTypeHash = new Hashtable();
            s_partitionTypeHash.put( new Integer( 2 ), LocalizedConstants.LB_ExtendedPartition );
            s_partitionTypeHash.put( new Integer( 4 ), LocalizedConstants.LB_FreePartition );
            s_partitionTypeHash.put( new Integer( 3 ), LocalizedConstants.LB_LogicalPartition );
            s_partitionTypeHash.put( new Integer( 5 ), LocalizedConstants.LB_MetaPartition );
           s_partitionTypeHash.put( new Integer( 1 ), LocalizedConstants.LB_PrimaryPartition );
        }
        return s_partitionTypeHash;
    }

    /**
     * Unlike getOsString, an unknown code returns ST_Unknown rather than null.
     */
    public static String getPartitionTypeString( int val ) {
        Object partitionType = getPartitionTypeHash().get( new Integer( val ) );
        if( partitionType != null ) {
            return partitionType.toString();
        }
        return LocalizedConstants.ST_Unknown;
    }

 

	/**
	 * 1 is restore and 2 discover; anything else is ST_Unknown.
	 */
	public static String getRestoreTaskRunModeString( int val ) {
		switch( val ) {
		case 1:
			return LocalizedConstants.LB_Restore;
		case 2:
			return LocalizedConstants.LB_Discover;
		default:
			return LocalizedConstants.ST_Unknown;
		}

	}

	/**
	 * A new Vector is built on each call, so callers may change it freely. The case values 1 to 5
	 * line up with the codes in getOsHash, and an unknown code returns null rather than an empty
	 * Vector.
	 */
	public static Vector getArchVector( int os ) {
		Vector archVector = new Vector();

		switch( os ) {
		case 1:
			archVector.add( "x86" );

			break;
		case 2:
			archVector.add( "sun4u" );
			archVector.add( "sun4ul" );
			archVector.add( "sun4us" );
			break;
		case 3:
			archVector.add( "9000/785" );
			archVector.add( "9000/800" );
			archVector.add( "ia64" );
			break;
		case 4:
			archVector.add( "chrp" );
			break;
		case 5:
			archVector.add( "i686" );
			archVector.add( "x86_64" );
			break;
		default:
			return null;
		}
		return archVector;
	}

	/**
	 * Only code 14 uses version, which SharedUtil.format places into the FMT_ pattern; every other
	 * case ignores it.
	 */
	public static String getEmbeddedTypeString( int val, String version ) {
		switch( val ) {
		case 1:
			return LocalizedConstants.LB_CyviRaClient;
		case 2:
			return LocalizedConstants.LB_StorageFoundationForWindows;
		case 3:
			return LocalizedConstants.LB_ServicePack;
		case 4:
			return LocalizedConstants.LB_SymantecVolumeManager;
		case 5:
			return LocalizedConstants.LB_SymantecFileSystem;
		case 6:
			return LocalizedConstants.LB_SymantecLicense;
		case 7:
			return LocalizedConstants.LB_SymantecProductAuthentication;
		case 8:
			return LocalizedConstants.LB_SymantecProductAuthorization;
		case 9:
                return LocalizedConstants.ST_CyviRaMP;
		case 10:
		    return LocalizedConstants.ST_CyviRaLangPack;
		case 11:
		    return LocalizedConstants.ST_ICSCO;
		case 12:
		    return LocalizedConstants.ST_PBX;
		case 13:
		    return LocalizedConstants.ST_CyviRaServer;
		case 14:
		    return SharedUtil.format(LocalizedConstants.FMT_CyviRaServerMP, version);
		case 15:
		    return LocalizedConstants.LB_StorageFoundationForWindowsMP;
		case 16:
		    return LocalizedConstants.ST_Other;
		default:
			return LocalizedConstants.ST_Unknown;
		}
	}

	/**
	 * A null or empty device class selects the type-code labels 1 to 4. A non-empty one ignores
	 * type entirely and is labelled by getDeviceClassString.
	 */
	public static String getPackageTypeString( String deviceClass, int type ) {
		if( ( deviceClass == null || deviceClass.isEmpty() ) ) {
			switch( type ) {
			case 1:
				return LocalizedConstants.LB_WindowsMassStorageDriver;
			case 2:
				return LocalizedConstants.LB_WindowsNetworkDriver; 
			case 3:
				return LocalizedConstants.LB_WindowsHotfix;
			case 4:
				return LocalizedConstants.LB_BMR60WindowsDriver;
			default:
				return LocalizedConstants.ST_Unknown;
			}
		} else {
			return getDeviceClassString( deviceClass );
		}
	}

	/**
	 * Comparison ignores case, so "SCSIAdapter" matches DEV_CLASS_SCSI. A null argument would
	 * throw on equalsIgnoreCase; getPackageTypeString checks for null before calling.
	 */
	public static String getDeviceClassString( String deviceClass ) {
		if( deviceClass.equalsIgnoreCase( DEV_CLASS_IDE ) ) {
			return LocalizedConstants.ST_IDE_ATA_ATAPI_controller;
		} else if( deviceClass.equalsIgnoreCase( DEV_CLASS_SCSI ) ) {
			return LocalizedConstants.ST_SCSI_and_RAID_controller;
		} else if( deviceClass.equalsIgnoreCase( DEV_CLASS_NET ) ) {
			return LocalizedConstants.ST_Network_adapter;
		} else if( deviceClass.equalsIgnoreCase( DEV_CLASS_HAL ) ) {
			return LocalizedConstants.ST_Hardware_abstraction_layer;
		} else if( deviceClass.equalsIgnoreCase( DEV_CLASS_CDROM ) ) {
			return LocalizedConstants.ST_DVD_CDROM_drive;
		} else if( deviceClass.equalsIgnoreCase( DEV_CLASS_FLOPPY ) ) {
			return LocalizedConstants.ST_Floppy_disk_drive;
		} else if( deviceClass.equalsIgnoreCase( DEV_CLASS_FDC ) ) {
			return LocalizedConstants.ST_Floppy_disk_controller;
		} else if( deviceClass.equalsIgnoreCase( DEV_CLASS_SYSTEM ) ) {
			return LocalizedConstants.ST_Virtual_Network_Driver;
		}
		return LocalizedConstants.ST_Unknown;
	}

	/**
	 * Code 20 is not assigned and, like any other unlisted value, gives ST_Unknown.
	 */
	public static String getFSTypeString( int val ) {
		switch( val ) {
		case 1:
			return LocalizedConstants.ST_UFS;
		case 2:
			return LocalizedConstants.ST_HFS;
		case 3:
			return LocalizedConstants.ST_JFS;
		case 4:
			return LocalizedConstants.ST_JFS2;
		case 5:
			return LocalizedConstants.ST_VxFS;
		case 6:
			return LocalizedConstants.ST_FD;
		case 7:
			return LocalizedConstants.ST_PROCFS;
		case 8:
			return LocalizedConstants.ST_TMPFS;
		case 9:
			return LocalizedConstants.ST_FAT16;
		case 10:
			return LocalizedConstants.ST_FAT32;
		case 11:
			return LocalizedConstants.ST_NTFS;
		case 12:
			return LocalizedConstants.ST_SWAP;
		case 13:
			return LocalizedConstants.ST_NFS2;
		case 14:
			return LocalizedConstants.ST_NFS;
		case 15:
			return LocalizedConstants.ST_LOFS;
		case 16:
			return LocalizedConstants.ST_PROC;
		case 17:
			return LocalizedConstants.ST_EXT2;
		case 18:
			return LocalizedConstants.ST_EXT3;
		case 19:
			return LocalizedConstants.ST_REISERFS;
		case 21:
			return LocalizedConstants.ST_EXT4;
		case 22:
			return LocalizedConstants.ST_REFS;
		case 23:
			return LocalizedConstants.ST_XFS;
		case 24:
			return LocalizedConstants.ST_BTRFS;
		case 25:
			return LocalizedConstants.ST_VFAT;
		default:
			return LocalizedConstants.ST_Unknown;
		}
	}

	public static String getProductTypeString( int val ) {
		switch( val ) {
		case 1:
			return LocalizedConstants.LB_SymantecVolumeManager;
		case 2:
			return LocalizedConstants.LB_ServicePack;
		case 3:
			return LocalizedConstants.LB_SymantecFileSystem;
		default:
			return LocalizedConstants.ST_Unknown;
		}
	}

	/**
	 * Inverse of getProductTypeString for two labels only: the service-pack label and any other
	 * text give 0. The match is on the exact localized text.
	 */
	public static int getProductTypeVal( String strPoductType ) {
		int iProductType=0;
		if(strPoductType.equals(LocalizedConstants.LB_SymantecVolumeManager)){
			iProductType = 1;
		}else if(strPoductType.equals(LocalizedConstants.LB_SymantecFileSystem)){
			iProductType = 3;
		}
		return iProductType;
	}
        /**
         * Each call builds a new Color. Codes follow getVolumeLayoutString; 8 and 9 share one
         * color, 7 and 10 share another, 2 and 12 share a third, and unknown codes are white.
         */
        public static Color getVolLayoutColor( int val ) {
                switch( val ) {
                case 1: //Concatenated
                    return new Color( 0x80, 0x00, 0x80 );
                case 2: // Mirroring
                    return new Color( 0x80, 0x00, 0x00 );
                case 3: //Stripes
                    return new Color( 0x00, 0x80, 0x80 );
                case 4: //RAID5
                    return new Color( 0x00, 0xff, 0xFF );
                case 5: //Mirrored Stripes
                    return new Color( 0x9f, 0xb5, 0x15 );
                case 6: //Stripes Mirror
                    return new Color( 0x0,  0x8c, 0xff );
                case 7: // Soft Partition
                    return new Color( 0x00, 0xff, 0 );
                case 8: //Slice
                    return new Color( 72, 46, 143 );
                case 9: //Primary Partition
                    return new Color( 72, 46, 143 );
                case 10: //Extended Partition
                    return new Color( 00, 0xff, 0 );
                case 11: // Concatenated Mirror
                    return new Color( 255,0,10 );
                case 12: //Mirrored Concatenated
                    return new Color(0x80, 0x00, 0x00);

                default:
                    return new Color( 0xff, 0xff, 0xff );
                }

        }
        /**
         * Each of these color getters returns a new Color object on every call.
         */
        public static Color getDbReplicaColor()
        {
            return new Color( 0, 0, 0 );
        }
        
    /** Color of ZFS FileSystem */
    public static Color getZfsFileSystemColor() {
	    return new Color(217,217,0);
     }
    
    /** Color of ZFS Volume */
    public static Color getZfsVolumeColor() {
	    return new Color(0,169,251);
     } 
    
    /** Color of ZFS Pool */
    public static Color getZfsPoolColor() {
	    return new Color(198,99,0);
     } 
    public static Color getLinPVColor()
        {
        	return new Color( 0, 0, 0 );
        }       
        
	   // Color constants for Disk Layout Screen        
        public static Color getActiveSolNativePartColor() {
                return new Color(0x0,0xff,0x0);
        }
        public static Color getInactiveSolNativePartColor() {
                return new Color(72,46,143);
        }

        public static Color getEmptyHpuxIA64PartColor() {
                return new Color(255,255,255);
        }

        public static Color getEfiHpuxIA64PartColor() {
                return new Color(255,0,0);
        }

        public static Color getHpuxIA64PartColor() {
                return new Color(0,176,80);
        }

        public static Color getHpspHpuxIA64PartColor() {
                return new Color(255,192,0);
        }

        public static Color getHpdumpHpuxIA64PartColor() {
                return new Color(112,48,160);
        }
        
        
 
   public static Color getRAID6Color() {
        return new Color(20,120,220);
    }

	public static String getWindowsVolumeTypeString( int val ) {
		switch( val ) {
		case 1:
			return LocalizedConstants.ST_Basic;
		case 2:
			return LocalizedConstants.ST_Dynamic;
		default:
			return LocalizedConstants.ST_Unknown;
		}
	}
        
    public static String getNetItfStatusString( int val ) {
        switch( val ) {
        case 1:
            return LocalizedConstants.ST_Connected;
        case 2:
            return LocalizedConstants.ST_Disconnected;
        default:
            return LocalizedConstants.ST_Unknown;
        }
    }
    
     /**
      * Joins the set flags in the order boot, system, page, putting ", " only after existing text;
      * boot with page gives CH_Boot, ", ", ST_Page, and no flags give an empty string.
      */
     public static String getWindowsFlags( boolean boot, boolean system, boolean page ) {
        StringBuffer sb = new StringBuffer( );
        if (boot)
            sb.append( LocalizedConstants.CH_Boot );
        if (system) {
            if( sb.length() > 0 )
                sb.append( ", " );
            sb.append( LocalizedConstants.ST_System );
        }
        if( page ) {
            if( sb.length() > 0 ) 
                sb.append( ", " );
            sb.append( LocalizedConstants.ST_Page );
        }
        return sb.toString();
    }
    
    
    /** Get String equivalent to given deviceType */
    public static Object getZfsDeviceTypeString(int deviceType) {
	Object result = "";
		
	switch(deviceType) {
		case 1:
		    result = LocalizedConstants.ZF_Concatenated;
		    break;
		case 0:
		    result = LocalizedConstants.Empty;
		    break;
		case 2:
		    result = LocalizedConstants.ZF_Mirror;
		    break;
		case 3:
		    result = LocalizedConstants.ZF_Raidz1;
		    break;
		case 4:
		    result = LocalizedConstants.ZF_Raidz2;
		    break;
		case 5:
		    result = LocalizedConstants.ZF_Raidz3;
		    break;
		case 6:
		    result = LocalizedConstants.ZF_Spare;
		    break;
		case 7:
		    result = LocalizedConstants.ZF_Log;
		    break;
		case 8:
		    result = LocalizedConstants.ZF_Cache;
		    break;
		default:
		    result = LocalizedConstants.ST_Unknown;
		}
	    return result;
	}
	
    /** Get String equivalent to given compression type */
    public static String getZfsCompressionString(int compressionType) {
		String result = "";
		
		switch(compressionType) {
		case 2:
		    result = "Off";
		    break;
		case 1:
			result = "on";
		    break;
		case 3:
			result = "lzjb";
		    break;
		default:
		    result = LocalizedConstants.ST_Unknown;
		}

	    return result;
	}
	/** Get String equivalent to given checksum type */
    public static String getZfsChecksumString(int checksumType) {
		String result = "";
		
		switch(checksumType) {
		case 1:
		    result = "on";
		    break;
		case 2:
		    result = "off";
		    break;
		case 3:
		    result = "fletcher2";
		    break;
		case 4:
		    result = "fletcher4";
		    break;
		case 5:
		    result = "sha256";
		    break;
		default:
		    result = LocalizedConstants.ST_Unknown;
		}
		return result;
	}
    
	/** Get String equivalent to given acl mode type */
    public static String getZfsAclModeString(int aclModeType) {
		String result = "";
		
		switch(aclModeType) {
		case 1:
		    result = "discard";
		    break;
		case 2:
		    result = "groupmask";
		    break;
		case 3:
		    result = "passthrough";
		    break;
		default:
		    result = LocalizedConstants.ST_Unknown;
		}

	    return result;
	}
    
    /** Get String equivalent to given acl inherit type */
    public static String getZfsAclinheritString(int aclinheritType) {
		String result = "";
		
		switch(aclinheritType) {
		case 1:
		    result = "discard";
		    break;
		case 2:
		    result = "noallow";
		    break;
		case 3:
		    result = "restricted";
		    break;
		case 4:
		    result = "secure";
		    break;
		case 5:
		    result = "passthrough";
		    break;
		case 6:
		    result = "passthrough_x";
		    break;
		default:
		    result = LocalizedConstants.ST_Unknown;
		}

	    return result;
	}


}
