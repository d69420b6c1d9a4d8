/*
 * Declares the calls a BMR screen makes for SRTs, packages, Windows hot fixes and boot floppies.
 * SRTs, packages and boot floppies each have a get method that returns an array directly plus
 * refresh and delete calls that take a PortalExceptionListener. Hot fixes have only a refresh
 * call.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;

/**
 * The BMR resource operations that the BMR screens call (SRTs,
 * packages and boot media).
 */
public interface IBMRResourceDelegate {

    public void addSRTModelListener(BMRSRTModelListener l);
    public void removeSRTModelListener(BMRSRTModelListener l);
    public void addPackageModelListener(BMRPackageModelListener l);
    public void removePackageModelListener(BMRPackageModelListener l);
    /**
     * The hot fix listener is itself a PortalExceptionListener; windowsHotFixesRefreshed hands it
     * a BMRWindowsHotFixModelEvent whose getWindowsHotFixInfo returns the WindowsHotFix array, and
     * with no hot fix getter in this interface that event is where the hot fixes appear.
     */
    public void addWindowsHotFixModelListener(BMRWindowsHotFixModelListener l);
    public void removeWindowsHotFixModelListener(BMRWindowsHotFixModelListener l);
    public void addArchBootFloppiesModelListener(BMRABFModelListener l);
    public void removeArchBootFloppiesModelListener(BMRABFModelListener l);
    public Srt[] getSRTs();
    public void refreshSRTInfo(PortalExceptionListener listener);
    public void deleteSRT(Srt srts[], PortalExceptionListener listener);
    /**
     * The destination is named by SRT name, file server and path, all strings.
     */
    public void copySRT(Srt sourceSRT, String destinationSRTName, String fileServerName, String destinationPath, PortalExceptionListener listener);
    /**
     * Package info of one SRT is read and refreshed by the SRT's long id.
     */
    public EmbeddedSrtPackage[] getSrtPackageInfo(long i_srtId);
    public void refreshSrtPackageInfo(long i_id, PortalExceptionListener listener);
    public vrts.nbu.admin.bmr.db.Package[] getPackages();
    public void refreshPackageInfo(PortalExceptionListener listener);
    public void deletePackage(vrts.nbu.admin.bmr.db.Package packages[], PortalExceptionListener listener);
    public void refreshWindowsHotFixInfo(PortalExceptionListener listener);
    public ArchBootFloppiesInfo[] getArchBootFloppies();
    public void refreshABFInfo(PortalExceptionListener listener);
    public void deleteABF(ArchBootFloppiesInfo abfs[], PortalExceptionListener listener);

} // IBMRResourceDelegate
