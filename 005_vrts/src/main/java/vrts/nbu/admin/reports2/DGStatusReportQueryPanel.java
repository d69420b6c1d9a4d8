/*
 * Query pane for the disk pool status report: a labelled combo box listing All, then each cached
 * disk pool. refreshModels starts a load through the report data manager's generator, and
 * updateDiskGroups refills the combo from that generator's cached pools. getSelectedDGName turns
 * the selection into the key the generator uses to build the table model.
 */
package vrts.nbu.admin.reports2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.shared.utilities.SharedUtil;

public class DGStatusReportQueryPanel extends QueryPaneTemplate implements
													vrts.nbu.admin.icache.LocalizedConstants {

	private RunnableReport m_report;
	private ReportsManager m_reportManager;
	private ReportsDataManager rdm;
	private NBDiskGroupInfo diskGroups[];
    private LightComboBox m_diskGroupCombo;

	public DGStatusReportQueryPanel(RunnableReport report,
										ReportsManager reportManager) {
		super(report, reportManager);
		m_report = report;
		m_reportManager = reportManager;
		rdm = reportManager.getRDM();
	}

	protected JPanel createInnerQueryPane() {
		return createDGPanel();
	}

	protected void saveRunParameters() {
	}

	public boolean validateInputs() {
		return false;
	}

	public String getSelectedDGName()
	{
	   // Index 0 is the All item that updateDiskGroups always adds first, and it maps to "0",
	   // which getDGStatusTableModel reads as all pools. Every other item is already a key in the
	   // FMT_Server_Name_Type format.
	   if(m_diskGroupCombo.getSelectedIndex() != 0)
	       return (String)m_diskGroupCombo.getSelectedItem();

	   return (String.valueOf( 0 ));
	}

	/**
	* Called when Refresh is hit.
	* Shows the busy animation, disables the Run button and
	* loads the disk pools and storage units.
	*/

	public void refreshModels() {
		// Without forceLoad, a pool array already cached is reported at once instead of being
		// fetched again. The returned array is kept here, but updateDiskGroups reads the pools
		// from the generator again anyway.
		m_reportManager.getSelectedReport().getUIComponent().showBusyAnimation();
		m_reportManager.getSelectedReport().qp.jvbRun.setEnabled(false);
		diskGroups = rdm.getDGDataGen().getDiskPoolsAndStu(false);
	}
	
	private JPanel createDGPanel() {
	    JPanel dgPanel = new JPanel();
	    JPanel filler = new JPanel();

	    dgPanel.setLayout(new GridBagLayout());

	    m_diskGroupCombo = new LightComboBox();

	    // add DG label
	    JVLabel diskGroupLabel = new JVLabel();
	    diskGroupLabel.setText(LB_DiskGroupColon);
	    diskGroupLabel.setLabelFor(m_diskGroupCombo);
	    GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
	    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
	    dgPanel.add(diskGroupLabel, gridBagConstraints);

	    // add DG combo
	    gridBagConstraints = new java.awt.GridBagConstraints();
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.gridwidth = 4;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
	    // Against the filler's weightx of 0.7, the combo gets 0.3 / (0.3 + 0.7) = 30% of any extra
	    // width and the filler gets the rest.
	    gridBagConstraints.weightx = 0.3;
	    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
	    dgPanel.add(m_diskGroupCombo, gridBagConstraints);

	    // add blank panel on the right side
	    filler.setLayout(null);
	    gridBagConstraints = new java.awt.GridBagConstraints();
	    gridBagConstraints.gridx = 4;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
	    gridBagConstraints.weightx = 0.7;
	    dgPanel.add(filler, gridBagConstraints);

	    return dgPanel;
    }
	
	public void updateDiskGroups() {

		diskGroups  = rdm.getDGDataGen().getDiskGroups();

		// keep the current selection if there is one,
		// otherwise select the first item (All)
		Object o = m_diskGroupCombo.getSelectedItem();
		
		m_diskGroupCombo.removeAllItems();
		m_diskGroupCombo.addItem( vrts.nbu.admin.icache.LocalizedConstants.LB_All );
		
		if (diskGroups != null) {
			for (int i = 0; i < diskGroups.length; i++) {

				NBDiskGroupInfo dg = diskGroups[i];
				
				String parameters[] = new String[] {dg.getName() , dg.getServerType()};
            	// Uses the same format as the generator's hash keys, so the chosen item is found
            	// by getDGStatusTableModel.
            	String key = SharedUtil.format(vrts.nbe.LocalizedConstants.FMT_Server_Name_Type,parameters);
            	m_diskGroupCombo.addItem( key );
			}
			if (o != null) {
				m_diskGroupCombo.setSelectedItem(o);
			} else {
				// With no earlier selection, index 0 (All) is chosen. With no pools, only All is
				// in the list and it is selected.
				m_diskGroupCombo.setSelectedIndex(0);
			}
		}else{
			m_diskGroupCombo.setSelectedIndex(0);
		}
	}
}
