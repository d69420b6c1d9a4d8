/*
 * Maps file-system type names to fixed int codes and back again. The codes run contiguously, EMPTY
 * = 0 and then 1 to 25, and getIntVal and getStringVal each test the same 25 names. For any of
 * those names the two methods are exact inverses: getIntVal("NFS2") gives 13, and getStringVal(13)
 * gives "NFS2". Anything unrecognised falls to EMPTY in either direction.
 */
package vrts.nbu.admin.bmr.db;

public class FILE_SYSTEM_TYPE {
    /**
     * The fallback for unknown names and codes; neither method has a branch of its own for it.
     */
    public static final int EMPTY = 0;
    public static final int UFS = 1;
    public static final int HFS = 2;
    public static final int JFS = 3;
    public static final int JFS2 = 4;
    public static final int VXFS = 5;
    public static final int FD = 6;  
    public static final int PROCFS = 7;
    public static final int TMPFS = 8;
    public static final int FAT16 = 9;
    public static final int FAT32 = 10;
    public static final int NTFS = 11;
    public static final int SWAP = 12;
    public static final int NFS2 = 13;
    public static final int NFS = 14;    
    public static final int LOFS = 15;
    public static final int PROC = 16;
    public static final int EXT2 = 17;
    public static final int EXT3 = 18;
    public static final int REISERFS = 19;
    public static final int ZFS = 20;
    public static final int EXT4 = 21;
    public static final int REFS = 22;
    public static final int XFS = 23;
    public static final int BTRFS = 24;
    public static final int VFAT = 25;
    
    /**
     * Compares with equals, so matching is exact and case-sensitive: "ntfs" or " NTFS" gives EMPTY
     * (0). A null argument throws NullPointerException at the first test. The string "EMPTY"
     * matches no branch but still yields 0 through the fallback.
     */
    public static int getIntVal(String sval) {
        // The order of the tests does not change results, because every name is distinct. A new
        // constant needs a branch here and in getStringVal, or it reads back as EMPTY.
        if(sval.equals("UFS")) return FILE_SYSTEM_TYPE.UFS;
        if(sval.equals("HFS")) return FILE_SYSTEM_TYPE.HFS;
        if(sval.equals("JFS")) return FILE_SYSTEM_TYPE.JFS;
        if(sval.equals("JFS2")) return FILE_SYSTEM_TYPE.JFS2;
        if(sval.equals("VXFS")) return FILE_SYSTEM_TYPE.VXFS;
        if(sval.equals("FD")) return FILE_SYSTEM_TYPE.FD;
        if(sval.equals("PROCFS")) return FILE_SYSTEM_TYPE.PROCFS;
        if(sval.equals("TMPFS")) return FILE_SYSTEM_TYPE.TMPFS;
        
        if(sval.equals("FAT16")) return FILE_SYSTEM_TYPE.FAT16;
        if(sval.equals("FAT32")) return FILE_SYSTEM_TYPE.FAT32;
        if(sval.equals("NTFS")) return FILE_SYSTEM_TYPE.NTFS;
        if(sval.equals("SWAP")) return FILE_SYSTEM_TYPE.SWAP;
        
        if(sval.equals("NFS2")) return FILE_SYSTEM_TYPE.NFS2;
        if(sval.equals("NFS")) return FILE_SYSTEM_TYPE.NFS;
       	if(sval.equals("LOFS")) return FILE_SYSTEM_TYPE.LOFS;

        if(sval.equals("PROC")) return FILE_SYSTEM_TYPE.PROC;

        if(sval.equals("EXT2")) return FILE_SYSTEM_TYPE.EXT2;
        if(sval.equals("EXT3")) return FILE_SYSTEM_TYPE.EXT3;
        if(sval.equals("REISERFS")) return FILE_SYSTEM_TYPE.REISERFS;

         if(sval.equals("ZFS")) return FILE_SYSTEM_TYPE.ZFS;
        if(sval.equals("EXT4")) return FILE_SYSTEM_TYPE.EXT4;
        if(sval.equals("REFS")) return FILE_SYSTEM_TYPE.REFS;
        if(sval.equals("XFS")) return FILE_SYSTEM_TYPE.XFS;
        if(sval.equals("BTRFS")) return FILE_SYSTEM_TYPE.BTRFS;
        
         if(sval.equals("VFAT")) return FILE_SYSTEM_TYPE.VFAT;

        // Reached for any string that matched none of the 25 names.
        return FILE_SYSTEM_TYPE.EMPTY;
    }

    /**
     * Any int outside 1 to 25, e.g. -1 or 26, gives "EMPTY". getIntVal("EMPTY") then returns 0, so
     * an unknown code round-trips to 0 rather than to itself.
     */
    public static String getStringVal(int ival) {
        if(ival == FILE_SYSTEM_TYPE.UFS) return "UFS";
        if(ival == FILE_SYSTEM_TYPE.HFS) return "HFS";
        if(ival == FILE_SYSTEM_TYPE.JFS) return "JFS";
        if(ival == FILE_SYSTEM_TYPE.JFS2) return "JFS2";
        if(ival == FILE_SYSTEM_TYPE.VXFS) return "VXFS";
        if(ival == FILE_SYSTEM_TYPE.FD) return "FD";
        if(ival == FILE_SYSTEM_TYPE.PROCFS) return "PROCFS";
        if(ival == FILE_SYSTEM_TYPE.TMPFS) return "TMPFS";
        
        if(ival == FILE_SYSTEM_TYPE.FAT16) return "FAT16";
        if(ival == FILE_SYSTEM_TYPE.FAT32) return "FAT32";
        if(ival == FILE_SYSTEM_TYPE.NTFS) return "NTFS";
        if(ival == FILE_SYSTEM_TYPE.SWAP) return "SWAP";

        if(ival == FILE_SYSTEM_TYPE.NFS2) return "NFS2";
        if(ival == FILE_SYSTEM_TYPE.NFS) return "NFS";
        
        if(ival == FILE_SYSTEM_TYPE.LOFS) return "LOFS";
        if(ival == FILE_SYSTEM_TYPE.PROC) return "PROC";       

        if(ival == FILE_SYSTEM_TYPE.EXT2) return "EXT2";        
        if(ival == FILE_SYSTEM_TYPE.EXT3) return "EXT3";  
        if(ival == FILE_SYSTEM_TYPE.REISERFS) return "REISERFS";  

        if(ival == FILE_SYSTEM_TYPE.ZFS) return "ZFS";   

        if(ival == FILE_SYSTEM_TYPE.EXT4) return "EXT4";  
        if(ival == FILE_SYSTEM_TYPE.REFS) return "REFS";  
        if(ival == FILE_SYSTEM_TYPE.XFS) return "XFS";  
        if(ival == FILE_SYSTEM_TYPE.BTRFS) return "BTRFS";    
        
        if(ival == FILE_SYSTEM_TYPE.VFAT) return "VFAT";  
        
        // Covers 0 and every other code without a branch above.
        return "EMPTY";        
    }
}
