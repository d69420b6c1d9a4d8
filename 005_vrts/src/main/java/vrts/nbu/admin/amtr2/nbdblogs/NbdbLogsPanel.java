/*
 * Base panel that owns a log-row table model, maps the subclass's table selection back to model
 * rows, and runs a subclass-supplied fetcher task on a java.util.Timer. The constructor builds the
 * model and registers the panel as its listener. Subclasses supply the table, the fetcher, the
 * delay and the interval. refreshData replaces any running timer before scheduling again. After
 * destroy the timer is stopped and the model is dropped, so getSelectedLogsData and
 * getNbdbLogsDataModel both return null.
 */
package vrts.nbu.admin.amtr2.nbdblogs;

import java.awt.BorderLayout;
import java.util.Timer;

import javax.swing.JPanel;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;

public abstract class NbdbLogsPanel extends JPanel implements TableModelListener {

    private static final long serialVersionUID = 5585791444435701741L;
    private String serverName = null;
    NbdbLogsDataModel nbdblogsDataModel;
    private Timer timer = null;

    public NbdbLogsPanel(final String serverName) {
        this.serverName = serverName;
        this.setLayout(new BorderLayout());
        this.initialize();
    }

    private void initialize() {
        this.nbdblogsDataModel = new NbdbLogsDataModel();
        this.nbdblogsDataModel.addTableModelListener(this);
    }

    public String getServerName() {
        return this.serverName;
    }

    /**
     * Gets the selectedNbdbLogsData
     *
     * @return Returns a NbdbLogsData[]
     */
    public NbdbLogsData[] getSelectedLogsData() {

        NbdbLogsData[] logData = null;

        if (getTable() != null && this.nbdblogsDataModel != null) {

            // These are view indices, which can differ from model indices once the table is sorted
            // or filtered.
            int[] selectedRows = getTable().getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {

                int i;
                int j;
                int modelIndex;

                //count the selected rows that map to model rows
                int logDataCount = 0;
                // The first pass sizes the array exactly: for selected view rows {0, 2, 5}, where
                // row 5 maps to -1, the array gets length 2.
                for (i = 0; i < selectedRows.length; i++) {

                    modelIndex = getTable().convertRowIndexToTableModel(selectedRows[i]);
                    if (modelIndex >= 0) {
                        ++logDataCount;
                    }
                }
                if (logDataCount > 0) {

                    logData = new NbdbLogsData[logDataCount];

                    // Any exception in the second pass discards the whole result, so callers get
                    // null rather than a partly filled array.
                    try {

                        j = 0;
                        for (i = 0; i < selectedRows.length; i++) {

                            modelIndex = getTable().convertRowIndexToTableModel(
                                    selectedRows[i]);
                            if (modelIndex >= 0) {
                                logData[j++] = this.nbdblogsDataModel
                                        .getRowObject(modelIndex);
                            }
                        }
                    } catch (Exception e) {
                        logData = null;
                    }

                }
            }
        }

        return logData;
    }

    public NbdbLogsDataModel getNbdbLogsDataModel() {
         return this.nbdblogsDataModel;
    }

    /**
    * Schedules refreshing the data after {@link #getDelayTime()} milliseconds.
    * If {@link #getIntervalTime()} is positive, the data is also refreshed
    * periodically every {@link #getIntervalTime()} milliseconds.
    */
    final public void refreshData() {

        // Cancelling first keeps at most one timer alive per panel. java.util.Timer rejects a task
        // that was already scheduled or cancelled, so each call needs a fetcher task that has not
        // been scheduled.
        stopTimer();
        this.timer = new Timer();
        long l = getIntervalTime(); 

        // A zero or negative interval runs the fetcher once after the delay. A positive interval
        // repeats it with fixed delay, for example delay 0 and interval 30000 fetch now and then
        // every 30 s.
        if (l <= 0L) {
            this.timer.schedule(getNbdbLogFetcher(), getDelayTime());
        } else {
            this.timer
                    .schedule(getNbdbLogFetcher(), getDelayTime(), getIntervalTime());
        }
    }

    private void stopTimer() {
       
        if (this.timer != null) {
            
            this.timer.cancel();
            
            // Purging drops the cancelled tasks from the queue. Nulling the field makes repeated
            // stopTimer calls harmless.
            this.timer.purge();

            this.timer = null;
        }
    }

    public void destroy() {

        stopTimer();
        this.nbdblogsDataModel = null;
    }

    public abstract JVTable getTable();

    public abstract NbdbLogFetcher getNbdbLogFetcher();

    public abstract long getDelayTime();

    public abstract long getIntervalTime();

}
