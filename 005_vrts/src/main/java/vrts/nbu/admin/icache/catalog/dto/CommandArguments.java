/*
 * Declares read-only accessors for the media, date range, policy, client, storage and server
 * selections that a catalog operation draws on, plus job priority and multiple-selection flags; no
 * setter is declared, so callers can only read what an implementer holds.
 */
package vrts.nbu.admin.icache.catalog.dto;

import java.util.Date;

/**
 * This interface defines methods to be implemented by a CatalogModel.
 */
public interface CommandArguments {

    public String getMedia();

    public String getMediaID();

    public String getMediaPathname();

    public String getMediaHostname();

    public Date getFromDate();

    public Date getToDate();

    public String getClassname();

    public String getClassType();

    public String getClientHostname();

    public String getBackupType();

    public int getSourceCopy();

    public int getDiskType();

    public int getMediaType();

    public String getDiskGroup();

    public String getVolumeID();

    public String getStorageServerType();

    public int getApplicationType();

    public String[] getSelectedImageIDs();

    public String[] getServerList();

    /**
     * Takes a column index and returns its header text; the interface itself puts no bound on the
     * index.
     */
    public String localizeColumnHeader(int column);

    public String getCurrentServer();

    public boolean getAllowMultiple();

    public boolean isRemoteMediaServerAllowed();

    public int getJobPriority();
}
