/*
 * Report pane base whose query pane must be a StdQueryPane, because every activation reloads that
 * pane's time settings.
 */
package vrts.nbu.admin.reports2;

public abstract class TimeBasedReportTemplate extends ReportPaneTemplate {

    public TimeBasedReportTemplate(ReportsManager rm) {
	super(rm);
    }

    public void refreshTimeSettings() {
	((StdQueryPane) qp).refreshTimeSettings();
    }

    public void activate(boolean state) {
	// The time settings are refreshed before the superclass activation, whichever state is passed.
	refreshTimeSettings();
	super.activate(state);
    }
}
