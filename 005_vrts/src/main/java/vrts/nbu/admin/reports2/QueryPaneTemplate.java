package vrts.nbu.admin.reports2;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.GUIHelper;
import vrts.shared.utilities.Debug;

/**
 * This class is the bare bone skeleton for a QueryPane which specifies what a
 * QueryPane should have. This could very well be a JInternalFrame.
 *
 *
 * @see JInternalFrame
 */
public
abstract class QueryPaneTemplate extends JPanel
	implements ReportsConstants, LocalizedConstants {

    protected ReportsManager reportsManager;
    private RunnableReport runnableReport;
    protected JVButton jvbRun, jvbStop;
    // Some debugging help
    protected String who = "rpt2.QueryPaneTemplate -> ";

    public QueryPaneTemplate(RunnableReport rRep, ReportsManager rm) {
        runnableReport = rRep;
        reportsManager = rm;
    }

    public void componentGettingDisplayed() {
        if (reportsManager.getFrame() instanceof JFrame) {
            JFrame frame = (JFrame) reportsManager.getFrame();
            frame.getRootPane().setDefaultButton(jvbRun);
        }
    }

    /**
     * Call this routine within all constructors. Don't create UI components or
     * default values in the type declaration.
     */
    protected final void createUI() {
        jvbRun = new JVButton(BT_RunReport);
        jvbStop = new JVButton(BT_StopReport);
        jvbStop.setEnabled(false);

        // Add Listeners
        jvbRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (!validateInputs()) {
                    return;
                }
                saveRunParameters();
                jvbRun.setEnabled(false); // mutual exclusion with the stop button
                // Start the report; If failed, re-enable the run button
                if (runnableReport.runReport()) {
                    jvbStop.setEnabled(true);
                } else {
                    jvbRun.setEnabled(true);
                }
            }
        });
        jvbStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                jvbStop.setEnabled(false);
                runnableReport.stopReport();
                jvbRun.setEnabled(true);
            }
        });

        // Prepare the bottom button pane
        JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jpButtons.add(jvbRun);
        jpButtons.add(jvbStop);

        // Prepare the inner query pane and add to pane
        JPanel jpInner = createInnerQueryPane();
        CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 5, 0, 3),
                BorderFactory.createTitledBorder(LB_ReportSettings));
        jpInner.setBorder(compoundBorder);

        // Layout the pane
        setLayout(new GridBagLayout());
        Insets is = new Insets(0, 0, 0, 0);
        GUIHelper.addTo(this, jpInner, 0, 0, 1, 1, 1, 0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, is, 0, 0);
        GUIHelper.addTo(this, jpButtons, 0, 1, 1, 1, 1, 0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, is, 0, 0);
    }

    /**
     * Create this method to return the inner query pane. This panel will contain
     * all the specific query parameters. Create all UI specific components in
     * here.
     *
     *
     * @return JPanel the inner query pane.
     */
    protected JPanel createInnerQueryPane() {
        return new JPanel();
    }

    /**
     * Call this method to get the table header pane to be added to the reports
     * model (if any)
     */
    protected JComponent getTableHeaderPane() {
        String str = getTableHeaderString();
        if (str == null) {
            return new JLabel();
        } else {
            return new JLabel(str);
        }
    }

    /**
     * This method should be overridden by any class that wants to display a
     * table header. If unwanted, then this component returns null.
     */
    protected String getTableHeaderString() {
        return null;
    }

    /**
     * Call this method if the report completes, fails or is cancelled.
     */
    public final void reportFinished() {
        jvbStop.setEnabled(false);
        jvbRun.setEnabled(true);
    }

    /**
     * Call this method before starting a report to save all run time parameters.
     */
    protected abstract void saveRunParameters();

    /**
     * Override this method and return true if all UI parameters are valid. This
     * method is called before runReport() is called.
     */
    public abstract boolean validateInputs();

    public abstract void refreshModels();

    protected final void debugPrint(String msg) {
        Debug.println(8, who + msg, true);
    }

    class DropdownLoader implements PopupMenuListener {

        int dataType;

        public DropdownLoader(int dataTp) {
            dataType = dataTp;
        }

        public void popupMenuCanceled(PopupMenuEvent pme) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
            ReportsDataManager rdm = reportsManager.getRDM();
            if (!rdm.getUserInterestFlag(dataType)) {
                rdm.setUserInterestFlag(dataType, true);
                refreshModels();
            }
        }
    }
}
