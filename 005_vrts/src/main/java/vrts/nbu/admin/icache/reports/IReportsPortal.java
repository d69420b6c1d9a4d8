/*
 * Declares report queries for images on media, tape, disk or disk group, filtered by client and
 * storage details, and for media, tape or disk logs on a server within a start and end window;
 * results come back as plain Object and failures as PortalException.
 */
package vrts.nbu.admin.icache.reports;

import vrts.nbu.admin.icache.PortalException;

/**
 *
 * The Portal for the Reports sub domain: throws PortalException on error
 */
public interface IReportsPortal {

    Object getImagesOnMediaReport(String clientName) throws PortalException;

    Object getImagesOnTapeReport(String clientName, String mediaId) throws PortalException;

    Object getImagesOnDiskReport(String clientName, String path, int diskType) throws PortalException;

    Object getImagesOnDiskGroupReport(String clientName, String path, String diskTypeString, String diskGroupName, String diskVolumeName) throws PortalException;

     Object getMediaLogsReport(String serverName, long startTime, long endTime) throws PortalException;

    Object getTapeLogsReport(String serverName, long startTime, long endTime) throws PortalException;

     Object getDiskLogsReport(String serverName, String diskType, long startTime, long endTime) throws PortalException;
}
