/*
 * Shows disk group status once the shared disk-group data generator has loaded. getDataForReport
 * sets runReportFlag and starts a fetch, and the generator then calls dataLoaded. dataLoaded
 * always refreshes the query pane's group list, but builds the table only when the flag is set.
 * createQueryPane must run before any dataLoaded call, because it sets m_dgReportQueryPane.
 */
package vrts.nbu.admin.reports2;

import vrts.nbu.admin.common.IDataLoadedListener;

public class RepDiskGroupStatus extends ReportPaneTemplate implements ReportsConstants, LocalizedConstants,
        IDataLoadedListener {
    private DGStatusReportQueryPanel m_dgReportQueryPane;
    private ReportsDataManager rdm;
    /**
     * Set only by getDataForReport. A load that comes while it is false refreshes the group list
     * but does not finish a report.
     */
    private boolean runReportFlag = false;

    public RepDiskGroupStatus(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepDiskGroupStatus -> ";
        rdm = rm.getRDM();
        // Registering in the constructor means every later load by the generator calls dataLoaded
        // on this pane.
        rdm.getDGDataGen().registerListener(this);
        setDataModel(new DGStatusReportTableModel((Object[][]) null));
    }

    protected String getReportTitle() {
        return LB_DiskGroupStatus;
    }

    protected QueryPaneTemplate createQueryPane() {
        qp = new StdQueryPane(this, reportsManager, getReportID());
        m_dgReportQueryPane = ((StdQueryPane) qp).getDGQueryPane();
        return qp;
    }

    protected int getReportID() {
        return 18;
    }

    public void setModel(String selectedDGName) {
        setDataModel(rdm.getDGDataGen().getDGStatusTableModel(selectedDGName));
        if (rdm.getDGDataGen().isEmptyData())
            showOrStoreMessage(0, ERROR_No_Report_Available);
    }

    /*
     * (non-Javadoc)
     * @see vrts.nbu.admin.common.IDataLoadedListener#dataLoaded()
     */
    public void dataLoaded() {
        m_dgReportQueryPane.updateDiskGroups();
        if (runReportFlag) {
            setModel(m_dgReportQueryPane.getSelectedDGName());
            runReportFlag = false;
            reportFinished();
        }
        // The run button is re-enabled and the busy animation hidden after every load, whether or
        // not a report was built.
        qp.jvbRun.setEnabled(true);
        getUIComponent().hideBusyAnimation();
    }

    public void getDataForReport() {
        runReportFlag = true;
        rdm.getDGDataGen().fetchDiskInfo(true);
    }
}
