/*
 * Integer ids for the wizard panels, each value from 0 to 11 distinct, plus a step size and a text
 * shown when a value is not available.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

public interface NBDGWizardConstants {
    public static final int PANEL_WELCOME = 0;
    public static final int PANEL_SELECTION = 1;
    public static final int PANEL_STORAGESERVERS = 2;
    public static final int PANEL_SELECTOPENSTORAGEPANEL = 3;
    public static final int PANEL_SUMMARY = 4;
    public static final int PANEL_PROGRESS = 5;
    /**
     * NBDGWizard.startChildOperation opens panel 6 for an independent launch and panel 7 for a
     * launch tied to a storage server.
     */
    public static final int PANEL_STU_OPTION = 6;
    public static final int PANEL_STU_CREATE = 7;
    public static final int PANEL_FINISH = 8;
    public static final int PANEL_SELECTVOLUMES = 9;
    public static final int PANEL_DISKPOOLPROPERTIES = 10;
    public static final int PANEL_STORAGESERVERSADV = 11;
    public static final int STEPSIZE = 1;
    /**
     * Text shown in place of a value that cannot be obtained.
     */
    public static final String VALUE_NOT_AVBL = "---";
}
