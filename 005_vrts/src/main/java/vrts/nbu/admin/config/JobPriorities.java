/*
 * Host-properties node that edits one priority per job type. getMyDisplayComponent builds a table
 * backed by JobPrioritiesTableModel, plus a number spinner. Selecting a row loads its details and
 * priority into the spinner, and changing the spinner writes the value back into the selected row.
 * refreshPanel reloads or repaints the table. updateChangedProperties writes the priorities back
 * as the first host's JOB_PRIORITY property, and resetToDefaults restores that property for every
 * host.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.shared.utilities.SharedUtil;

/**
 * Contains the "Host Properties:Job Priorities" node.
 */
public class JobPriorities extends ConfigObject {
    /**
     * These fields are created in getMyDisplayComponent, so refreshPanel and
     * updateChangedProperties need it to have run first.
     */
    private JobPrioritiesTableModel prioritiesTableModel = null;
    private JVTable prioritiesTable = null;
    private JVTablePane prioritiesScrollPane = null;
    private JVNumberSpinner jobPrioritySpinner = null;
    private MultilineLabel details = null;
    private CommonLabel jobInfoLabel = null;
   
    /**
     * Constructor
     * @param hpd tree server object
     */
    public JobPriorities( HPD hpd) {
         super(hpd);
    }

    protected JPanel getMyDisplayComponent() {

        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel tablePanel = new JPanel(new GridBagLayout());
        JPanel changePanel = new JPanel(new GridBagLayout());

        // 1) Configure model
        prioritiesTableModel = new JobPrioritiesTableModel(hpd);

        // 2) Configure view
        prioritiesScrollPane = new JVTablePane(prioritiesTableModel);
        prioritiesScrollPane.setPreferredSize( new Dimension(255, 520));
        prioritiesTable = prioritiesScrollPane.getTable();
        // Single selection keeps the spinner tied to one row, since both listeners read only the
        // first selected index.
        prioritiesTable.setSelectionMode(  ListSelectionModel.SINGLE_SELECTION);
        prioritiesTable.addListSelectionListener( new JobTypeSelectionListener());
        prioritiesTable.setPreferredSize(new Dimension(250,350));

        GUIHelper.addTo( tablePanel, prioritiesScrollPane, 0, 0, GridBagConstraints.CENTER,
                            GridBagConstraints.NONE, new Insets(5,5,0,5), 1.0d, 1.0d);

        details = new MultilineLabel( SS_DetailsJobType, 2, 15  );
        GUIHelper.addTo( changePanel, details, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(10,5,0,5), 0.0d, 0.0d);

        final CommonLabel changeLabel = new CommonLabel( LAB_SET_JOB_PRIORITY );
        GUIHelper.addTo( changePanel, changeLabel, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(10,5,0,5), 0.0d, 0.0d);

        jobPrioritySpinner = new JVNumberSpinner( 0, 0, 99999, 1 );
        changeLabel.setLabelFor(jobPrioritySpinner);
        jobPrioritySpinner.setEmulateCommonNumberSpinner( true );
        jobPrioritySpinner.setFieldWidth(5);
        // Writes the spinner value into column 1 of the selected model row, then fires a full data
        // change. The row is selected again because a full table change in JTable clears the
        // selection.
        jobPrioritySpinner.addChangeListener( new ChangeListener() {
            public void stateChanged(ChangeEvent ce){
                int[] indexes = prioritiesTable.getSelectedDataModelRows();
                // With nothing selected, no row is changed.
                if(indexes != null){
                    prioritiesTableModel.setValueAt(new Integer( jobPrioritySpinner.getCurrentValue()), indexes[0], 1);
                    refreshPanel(false);
                    prioritiesTable.setSelectedDataModelRows(indexes);
                }
            }
        });
        GUIHelper.addTo( changePanel, jobPrioritySpinner, 0, 1, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5,0,0,5), 0.0d, 0.0d);

        jobInfoLabel = new CommonLabel( LAB_JOB_PRIORITY_INFO);
        GUIHelper.addTo( changePanel, jobInfoLabel, 0, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(5,5,10,0), 0.0d, 0.0d);

        GUIHelper.addTo(mainPanel, tablePanel, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE , new java.awt.Insets(5,5,5,5), 0, 50.0);
        GUIHelper.addTo(mainPanel, changePanel, 1, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(10,5,5,5),100.0, 0);

		return mainPanel;
	}



    protected int getNodeID() {
        return 50;
    }

    /**
     * We want a different display name for this object in the tree view
     * than the class name.
     */
    public String getDisplayName() {
	return SS_JobPriorities;
    }

    /**
     * Return an icon representing this object for its treetable entry.
     */
    public ImageIcon getImageIcon() {
        return new ImageIcon( URL_GF_Priority );
    }

    protected void cleanUp(){
    }

    protected void refreshPanel(boolean refreshAll) {
        // true clears the rows, reloads them from the property manager and selects the first view
        // row; false only fires a data change so edited values are redrawn. reset must come before
        // initialize because initialize appends rather than replaces.
        if(refreshAll) {
            int selected[] = {0};
            prioritiesTableModel.reset();
            prioritiesTableModel.initialize();
            prioritiesTable.setSelectedViewRows(selected);
        }
        else
            prioritiesTableModel.fireTableDataChanged();
    }

    //
    // Save changes to properties if possible.
    //
    public String updateChangedProperties(){
        // Only the first host name is used, even when several hosts are loaded; the key becomes
        // that name, a dot and JOB_PRIORITY.
        String hName = pm.getFirstHostName();
        hName = hName.trim() + ".";
        StringBuffer strbuf = new StringBuffer("");
        // The buffer is padded to length 20 before the tab is appended, so the priorities follow a
        // 20-character prefix and a tab.
        strbuf.setLength(20);
        strbuf.append("\t");
        int rowCount = prioritiesTableModel.getRowCount();
        // Priorities are written in row order, separated by single spaces with none after the
        // last. For example, rows holding 3 and 7 give "3 7" after the tab.
        for(int idx=0; idx<rowCount; idx++){
            if(idx != rowCount-1)
                strbuf.append(prioritiesTableModel.getValueAt(idx, 1)+ " ");
            else
                strbuf.append(prioritiesTableModel.getValueAt(idx, 1));
        }
        pm.setProperty(hName + "JOB_PRIORITY", strbuf.toString() );
        JobPriorityDefaultsProvider.resetJobPriorityDefaults(); //Reset 'Job Priority' Dialog
        return null;
    }

    protected void resetToDefaults(){
        // Resets the property for every host the property manager holds, not only the first.
        pm.resetToDefaultForAllHosts("JOB_PRIORITY");
    }

    private class JobTypeSelectionListener implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent lse){
            // Events from other sources and cleared selections, where the selected row is -1, are
            // ignored.
            if(lse.getSource() == prioritiesTable
            && prioritiesTable.getSelectedRow() != -1) {
                int[] indexes = prioritiesTable.getSelectedDataModelRows();
                JobPrioritiesTableModel.JobPriorityInfo jobInfo = (JobPrioritiesTableModel.JobPriorityInfo)prioritiesTableModel.getRowObject(indexes[0]);
                if(indexes[0] != -1){
                    // The details text places the job type's JOB_TEXT label into
                    // SS_DetailsJobType. The spinner is loaded from column 1 of the row whose
                    // index equals the job type.
                    String text = SharedUtil.format(SS_DetailsJobType, JOB_TEXT[jobInfo.getJobType()]);
                    details.setText(text);
                    Integer val = (Integer) prioritiesTableModel.getValueAt(
                                                        jobInfo.getJobType(), 1);
                    jobPrioritySpinner.setCurrentValue(val);
                }
            }
        }
    }
}
