package vrts.nbu.admin.icache.bar.dto;

/**
 * SKELETON
 */
public class BackupFileInfo {

} // BackupFileInfo
