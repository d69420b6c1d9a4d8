package vrts.nbu.client.JBP;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/*
 * This class initializes the Restore Objects which will later be used to create
 * the Restore Tree Nodes which construct the Restore Tree for the Exchange
 * Restore method.
 */
public class ExchangeRestoreInfoFactory implements ClientConstants {

    /*
     * Initialize the correct Restore Object given the input parameters. This is
     * following the factory pattern.
     */
    public static RestoreInfoObject getRestoreInfoObject(
            DirectoryDateObject currentDDO, RestoreFileInfo fileInfo,
            String fullPath, String path, String fileName,
            RestoreInfoObject RIO) {
        // The container and its direct children get new objects, and the RIO passed in is
        // discarded. A null fullPath or path throws NullPointerException.
        if (fullPath
                .equals("/Microsoft Exchange Database Availability Groups/")) {
            RIO = new ExchangeDatabaseAvailabilityGroupNodeRestoreInfoObject(
                    fileInfo, fileName, path, currentDDO);
        } else if (path
                .equals("/Microsoft Exchange Database Availability Groups/")) {
            RIO = new ExchangeDAGNodeRestoreInfoObject(fileInfo, fileName,
                    path, currentDDO);
        } else {
            ((ExchangeDirectoryObject) RIO).m_Exchange2000 = true;
            // In every other case RIO must already be an ExchangeDirectoryObject or the casts
            // throw ClassCastException. It is flagged in place and returned.
            if (fileName.equals("Microsoft Information Store")) {
                ((ExchangeDirectoryObject) RIO).m_ExchangeServer = true;
            } else if (path.endsWith("/Microsoft Information Store/")) {
                ((ExchangeDirectoryObject) RIO).m_ExchangeFolders = true;
                ((ExchangeDirectoryObject) RIO)
                        .setDriveType(11);
            }
        }

        return RIO;
    }
}
