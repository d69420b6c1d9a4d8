/*
 * Shows disk storage unit status once the shared storage-unit data generator has loaded.
 * getDataForReport sets runReportFlag and starts a fetch, and the generator calls dataLoaded when
 * done. When the flag is set, dataLoaded builds the table for the storage unit name and device
 * type chosen in the query pane, finishes the report and clears the flag. createQueryPane must run
 * first so dsuQueryPane is set.
 */
package vrts.nbu.admin.reports2;

import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.shared.utilities.Debug;

public class RepDiskStuStatus extends ReportPaneTemplate implements ReportsConstants, LocalizedConstants,
        IDataLoadedListener {
    /**
     * Debug level passed with the constructor trace message.
     */
    private int debugLevel = 8;
    private ReportsDataManager rdm;
    private DsuStatusReportQueryPanel dsuQueryPane;
    private boolean runReportFlag = false;

    // Constructor
    public RepDiskStuStatus(ReportsManager rm) {
        super(rm);
        rdm = rm.getRDM();
        // Registering here sends every load by the generator to dataLoaded on this pane.
        rdm.getDsuDataGen().registerListener(this);
        setDataModel(new DsuStatusReportTableModel((Object[][]) null));
        Debug.println(this, debugLevel, "Entered Constructor  method");
        who = "rpt2.RepDiskStuStatus -> ";
    }

    /**
     * The new model is installed even when the generator has no data, and the no-report message is
     * shown in that case.
     */
    public void setModel(String dsuName, int diskType) {
        setDataModel(rdm.getDsuDataGen().getStuTableModel(dsuName, diskType));
        if (rdm.getDsuDataGen().isEmptyData())
            showOrStoreMessage(0, ERROR_No_Report_Available);
    }

    protected String getReportTitle() {
        return LB_DiskStorageUnitStatus;
    }

    protected QueryPaneTemplate createQueryPane() {
        qp = new StdQueryPane(this, reportsManager, getReportID());
        dsuQueryPane = ((StdQueryPane) qp).getDsuQueryPane();
        return qp;
    }

    protected int getReportID() {
        return 17;
    }

    /*
     * (non-Javadoc)
     * @see vrts.nbu.admin.common.IDataLoadedListener#dataLoaded()
     */
    public void dataLoaded() {
        // A load that comes while the flag is clear is ignored, leaving the table and busy
        // animation untouched.
        if (runReportFlag) {
            setModel(dsuQueryPane.getSelectedDsuName(), dsuQueryPane.getDeviceType());
            super.reportFinished();
            getUIComponent().hideBusyAnimation();
            runReportFlag = false;
        }
    }

    public void getDataForReport() {
        runReportFlag = true;
        rdm.getDsuDataGen().fetchDataForReport();
    }
}
