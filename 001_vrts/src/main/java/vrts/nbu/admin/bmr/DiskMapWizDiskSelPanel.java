/*
 * Lets the user pick the disks onto which one original disk is mapped, using an available-disks
 * table, a selected-disks table and four buttons that move rows between them. The constructor
 * builds everything through constructPane, which creates the sizes panel, the buttons, the models
 * and the tables in that order, so each listener finds its fields already set. Both models share
 * this panel as their table-model listener, and both tables share it as their selection listener.
 * Each event recomputes button enablement and the size fields. Subclasses decide how used space on
 * a disk is measured in a given configuration, and validateOnFinish compares free space on the
 * selected disks against the original disk's usage.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

abstract class DiskMapWizDiskSelPanel extends BaseWizDiskSel implements ListSelectionListener, TableModelListener, ActionListener {
	protected Name_FreeSpaceTableModel m_avlDisksModel;
	protected Name_FreeSpaceTableModel m_selDisksModel;
	private DefaultTextField m_txtSpaceSelDisk;
	protected DefaultTextField m_txtTotalSpace;
	protected JVTablePane m_jvpAvlDisks, m_jvpSelDisks;
	protected JVTable m_AvlDisksTable, m_SelDisksTable;
	private Insets m_zeroInsets = new Insets(0, 0, 0, 0);
	private Insets m_midValueInsets = new Insets(0, 0, 5, 10);
	private Insets m_endValueInsets = new Insets(0, 0, 5, 0);
	private CommonImageButton m_cmdAdd = null,         // add
			m_cmdAddAll = null,      // add all
			m_cmdRemove = null,      // remove
			m_cmdRemoveAll = null;   // remove all

	DiskMapWizDiskSelPanel(DefaultWizardPanelArgSupplier supp, int panelId) {
		super(panelId, null, supp, WIZ_DiskMappingUtility, WIZ_SelectDisksWhereDiskBeMapped, null, null);
		constructPane();
	}

	/**
	 * Returns the bytes already taken on the disk with this id within the given configuration. The
	 * editable configuration is used for candidate disks, and the source configuration is used for
	 * the original disk. It is called from the constructor through getSizesPanel, before any
	 * subclass field initialisers have run.
	 */
	protected abstract long getUsedSpaceOnDisk(Bmr config, long diskId);

	protected void resetDisksModels() {
		// Row-count checks mean an already empty model is left untouched, so removeAllRows is only
		// called when rows exist.
		if (m_selDisksModel.getRowCount() > 0) {
			m_selDisksModel.removeAllRows();
		}

		if (m_avlDisksModel.getRowCount() > 0) {
			m_avlDisksModel.removeAllRows();
		}
	}//resetDisksModels()

	protected void initializeDisksModels() {
		// Only the available model is null-checked, because both models are always created
		// together here. Both use one unit derived from the original disk's length, so their size
		// columns are comparable.
		if (m_avlDisksModel == null) {
			int unit = Utilities.getUnit(getDiskObject().getLength());
			m_avlDisksModel = new Name_FreeSpaceTableModel(unit);
			m_selDisksModel = new Name_FreeSpaceTableModel(unit);
		}
	}//initializeDisks

	 protected Disk getDiskObject() {
		return (Disk)((Disk)getWizardArgSupp().getSourceObject());
	}

	public boolean canFinishHere() {
		return true;
	}//canFinishHere

	public boolean validateOnFinish() {
		// Finishing needs at least one selected disk. Then the free space on the selected disks
		// must reach the original disk's used space. For example, 8 GB used with selected disks of
		// 5 GB and 4 GB free gives 9 ≥ 8, which passes, while only the 5 GB disk would show the
		// error.
		if (m_selDisksModel.getRowCount() == 0) {
			promptSelectDisk();
			return false;
		}

		if (getSpaceOnSelDisks() >= getUsedSpaceOnOrgDisk()) {
			return true;
		}

		notEnoughSpaceOnSelDisk();

		return false;
	}//validateOnFinish()

	private void notEnoughSpaceOnSelDisk() {
		AttentionDialog.showMessageDialog(this, ERROR_NotEnoughSpaceOnSelDisk, DG_BMRMgt, 0);
	}

	private void promptSelectDisk() {
		AttentionDialog.showMessageDialog(this, ERROR_SelectAtLeastOneDisk, DG_BMRMgt, 0); 
	}

	protected long getSpaceOnSelDisks() {
		long space = 0;

		if (m_selDisksModel != null) {
			for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
				// Sums the free space stored in each DiskData when setAvailableDisks built it,
				// rather than recomputing it from the configuration.
				space += ((DiskData)m_selDisksModel.getRowObject(i)).getFreeSpace();
			}
		}

		return space;
	}

	protected Vector getSelectedRowObjects() {
		// Stays null when no available row is highlighted, so callers get null rather than an
		// empty Vector.
		Vector vec = null;
		// Uses data-model indexes rather than view indexes, so rows still resolve correctly if the
		// table view is sorted.
		final int[] rows = m_AvlDisksTable.getSelectedDataModelRows();
		int nRowCount = rows.length;

		for (int i = 0; i < nRowCount; i++) {
			if (vec == null) {
				vec = new Vector();
			}

			vec.add(((DiskData)m_avlDisksModel.getRowObject(rows[i])));
		}

		return vec;
	}

	protected Vector getSelectedDisks() {
		// Null is returned both before the models exist and when nothing is selected. Otherwise
		// the Disk objects come back in selected-table row order.
		if ((m_selDisksModel == null) || (m_selDisksModel.getRowCount() == 0)) {
			return null;
		}

		Vector disks = new Vector();

		for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
			disks.addElement(((DiskData)m_selDisksModel.getRowObject(i)).getDiskObj());
		}

		return disks;
	}

	protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal) {
		// Results come back through disksModelAdapter rather than as a return value, and the
		// candidate list is built from the source disk, the editable configuration and the
		// wizard's disk vector.
		portal.fetchDisksForMappingDisk((Disk)wizard.getSourceObject(),
				wizard.getEditableConfigObj(), true, wizard.getDisksVector(), disksModelAdapter);
	}

	protected void setAvailableDisks(Disk[] disks) {
		// A null array leaves the available model unchanged.
		if (disks != null) {
			DiskData[] diskData = new DiskData[disks.length];
			Disk disk = null;
			long freeSpace = 0; 

			for (int i = 0; i < disks.length; i++) {
				disk = disks[i];
				// Free space is measured against the editable configuration. For example, a 100 GB
				// disk with 30 GB used yields a 70 GB row.
				freeSpace = getFreeSpaceOnDisk(disk);
				diskData[i] = new DiskData(disk, disk.getName(), freeSpace);
			}

			m_avlDisksModel.updateModel(diskData);
		}
	}

	protected long getFreeSpaceOnDisk(Disk disk) {
		// Disk length minus used space, with no clamping here, so the subclass's used-space figure
		// alone bounds the result.
		return (disk.getLength() - getUsedSpaceOnDisk(disk.getId()));
	}

	protected long getUsedSpaceOnDisk(long diskId) {
		return getUsedSpaceOnDisk(getEditableConfig(), diskId);
	}

	protected long getUsedSpaceOnOrgDisk() {
		// The original disk is measured in the source configuration, so its usage reflects the
		// disk as it was before any mapping edits.
		return getUsedSpaceOnDisk(getSourceConfig(), getDiskObject().getId());
	}

	public void valueChanged(ListSelectionEvent e) {
		// Both tables report selection changes here. Add follows the available table's selection
		// and Remove follows the selected table's, and the field shows the free space of the
		// highlighted selected rows.
		m_cmdAdd.setEnabled(m_AvlDisksTable.getSelectedRowCount() > 0);
		m_cmdRemove.setEnabled(m_SelDisksTable.getSelectedRowCount() > 0);

		m_txtSpaceSelDisk.setText(Utilities.sizeToString(
				getSpaceOnSelDisk()));
	}

	public void tableChanged(TableModelEvent e) {
		// Fires for changes in either model. Add All and Remove All are enabled only while their
		// source model has rows.
		m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
		m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);

		// The null check keeps this listener usable if the total field has not been built.
		if (m_txtTotalSpace != null) {
			m_txtTotalSpace.setText(Utilities.sizeToString(
					getTotalSpaceInAvlDisks()));
		}
	}

	protected long getTotalSpaceInAvlDisks() {
		long space = 0;

		// Despite the method name, this iterates the selected-disks model. It recomputes each
		// disk's free space from the editable configuration instead of using the stored DiskData
		// value.
		for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
			DiskData diskData = (DiskData)
			m_selDisksModel.getRowObject(i);
			Disk disk = diskData.getDiskObj();
			space += getFreeSpaceOnDisk(disk);
		}

		return space;
	}

	protected long getSpaceOnSelDisk() {
		long space = 0;
		// Only the rows highlighted in the selected table count, so with nothing highlighted the
		// result is 0.
		int[] selIndexes = m_SelDisksTable.getSelectedDataModelRows();

		for (int i = 0; i < selIndexes.length; i++) {
			DiskData diskData = (DiskData)
			m_selDisksModel.getRowObject(selIndexes[i]);
			Disk disk = diskData.getDiskObj();
			space += getFreeSpaceOnDisk(disk);
		}

		return space;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_cmdAdd) {
			// Add and Remove take the highlighted rows from one pane, while Add All and Remove All
			// take every row of one model. In each case the extracted rows are appended to the
			// opposite model, which then fires tableChanged.
			m_selDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpAvlDisks));
		} else if (e.getSource() == m_cmdRemove) {
			m_avlDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpSelDisks));
		} else if (e.getSource() == m_cmdAddAll) {
			m_selDisksModel.addRows(Utilities.extractAllRows(m_avlDisksModel));
		} else if (e.getSource() == m_cmdRemoveAll) {
			m_avlDisksModel.addRows(Utilities.extractAllRows(m_selDisksModel));
		}
	}//actionPerformed

	private void constructPane() {
		JPanel jp = new JPanel(new GridBagLayout());
		int gridy = 0;

		// The sizes panel is built first so that its two text fields exist before getDiskSelPanel
		// registers the listeners that write into them. It is still added below the table area,
		// because gridy sets its placement.
		JPanel sizePanel = getSizesPanel();
		CommonLabel lblOriginalDisk = new CommonLabel(LBc_OriginalDisk);
		Utilities.constrain(lblOriginalDisk, jp,
				0, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				m_zeroInsets, 1, 1, 1, 1);

		DefaultTextField txtOriginalDiskName = new DefaultTextField(getDiskObject().getName());
		txtOriginalDiskName.setEditable(false);
		Utilities.constrain(txtOriginalDiskName, jp,
				0, gridy++,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1, 1, 1, 1);

		Utilities.constrain(getDiskSelPanel(), jp,
				0, 
				gridy++,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 0),
				1, 1, 1, 1);

		Utilities.constrain(sizePanel, jp,
				0, 
				gridy++,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 0),
				1, 1, 1, 1);

		setBody(jp);
	}//constructPane()

	private JPanel getDiskSelPanel() {
		// The buttons must exist before the models and their listeners are wired up, since
		// tableChanged and valueChanged call setEnabled on them.
		JPanel buttonPanel = getAddRemoveButtonSetPanel();	//do not change the order
		initializeDisksModels();

		//now get the tables and other components
		int gridx = 0;
		JPanel jp = new JPanel(new GridBagLayout());
		JPanel first = new JPanel(new GridBagLayout());
		CommonLabel lblAvlDisks = new CommonLabel(LBc_AvailableDisks);
		Utilities.constrain(lblAvlDisks, first,
				0, 0, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 100), 1, 0, 1, 1);
		// This panel registers as listener before the table pane wraps the model, so it receives
		// every later row change.
		m_avlDisksModel.addTableModelListener(this);
		m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);
		m_AvlDisksTable = m_jvpAvlDisks.getTable();
		
		// by default, column data will be left-justified, but in
		// this case we need right-justification
	   BMRVTableDoubleRenderer doubleRenderer = new BMRVTableDoubleRenderer();	
		// A single renderer instance is shared by both tables for their Double columns.
		m_AvlDisksTable.setDefaultRenderer(Double.class, doubleRenderer); 
		
		m_AvlDisksTable.getSelectionModel().addListSelectionListener(this);
		lblAvlDisks.setLabelFor(m_AvlDisksTable);
		Utilities.constrain(m_jvpAvlDisks, first,
				0, 1,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				m_zeroInsets, 1, 1, 1, 1);


		Utilities.constrain(first, jp,
				gridx++, 0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				m_zeroInsets, 1, 1, 1, 1);							   

		// The button column sits between the two tables, anchored to the bottom, with zero weights
		// so it keeps its preferred size while the tables stretch.
		Utilities.constrain(buttonPanel, jp,
				gridx++, 0,
				GridBagConstraints.SOUTH,
				GridBagConstraints.NONE,
				m_zeroInsets, 0, 0, 1, 1);

		JPanel second = new JPanel(new GridBagLayout());
		CommonLabel lblSelDisks = new CommonLabel(LBc_SelectedDisks);
		Utilities.constrain(lblSelDisks, second,
				0, 0, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 100), 1, 0, 1, 1);
		m_selDisksModel.addTableModelListener(this);
		m_jvpSelDisks = new JVTablePane(m_selDisksModel);
		m_SelDisksTable = m_jvpSelDisks.getTable();
	  m_SelDisksTable.setDefaultRenderer(Double.class, doubleRenderer); 
		
		m_SelDisksTable.getSelectionModel().addListSelectionListener(this);
		lblSelDisks.setLabelFor(m_SelDisksTable);
		Utilities.constrain(m_jvpSelDisks, second,
				0, 1,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				m_zeroInsets, 1, 1, 1, 1);

		Utilities.constrain(second, jp,
				gridx++, 0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				m_zeroInsets, 1, 1, 1, 1);


		//fix the size of the two tables so that both of them are the same length
		Dimension dim =     new Dimension((getPreferredWidth() - buttonPanel.getPreferredSize().width - 10)/2,
				buttonPanel.getPreferredSize().height);
		m_jvpAvlDisks.setPreferredSize(dim);
		m_jvpSelDisks.setPreferredSize(dim);

		return jp;
	}//getDiskSelPanel()

	private JPanel getAddRemoveButtonSetPanel() {
		// The four buttons are stacked in one column with 3-pixel gaps. The BorderLayout wrapper
		// adds 3 pixels of padding on each side.
		JPanel jp = new JPanel(new GridLayout(4, 1, 3, 3));			
		JPanel rightButtonPanel = new JPanel(new BorderLayout(3, 3));

		rightButtonPanel.setBorder(new EmptyBorder(0, 3, 0, 3));

		//constuct the buttons
		m_cmdAdd = new CommonImageButton(BT_AddArrow);
		m_cmdAdd.setActionCommand(BT_AddArrow);
		// Each button starts disabled until a selection or model event enables it.
		m_cmdAdd.setEnabled(false);
		m_cmdAdd.addActionListener(this);
		jp.add(m_cmdAdd);
		m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);
		m_cmdAddAll.setActionCommand(BT_AddAllArrow);
		m_cmdAddAll.setEnabled(false);
		m_cmdAddAll.addActionListener(this);
		jp.add(m_cmdAddAll);
		m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
		m_cmdRemove.setActionCommand(BT_RemoveArrow);
		m_cmdRemove.setEnabled(false);
		m_cmdRemove.addActionListener(this);
		jp.add(m_cmdRemove);
		m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
		m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
		m_cmdRemoveAll.setEnabled(false);
		m_cmdRemoveAll.addActionListener(this);
		jp.add(m_cmdRemoveAll);

		rightButtonPanel.add(jp, BorderLayout.CENTER);
		return rightButtonPanel;
	}

	private JPanel getSizesPanel() {
		JPanel jp = new JPanel(new GridBagLayout());
		int gridy = 0;

		CommonLabel lblOriginalSize = new CommonLabel(LBc_OriginalSize);
		Utilities.constrain(lblOriginalSize, jp,
				0, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				m_zeroInsets, 1, 1, 1, 1);
		// The left column shows the original disk's length and its used space, which are both
		// fixed for the life of the panel.
		DefaultTextField txtOriginalSize = new DefaultTextField( Utilities.sizeToString(getDiskObject().getLength()) );
		txtOriginalSize.setEditable(false);
		Utilities.constrain(txtOriginalSize, jp,
				0, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1, 1, 1, 1);

		CommonLabel lblUsedSpace = new CommonLabel(LBc_OriginalUsedSpace);
		Utilities.constrain(lblUsedSpace, jp,
				0, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				m_zeroInsets, 1, 1, 1, 1);
		DefaultTextField txtUsedSpace = new DefaultTextField( Utilities.sizeToString(getUsedSpaceOnOrgDisk()) );
		txtUsedSpace.setEditable(false);
		Utilities.constrain(txtUsedSpace, jp,
				0, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				m_midValueInsets, 1, 1, 1, 1);

		//---------------------------------------------

		gridy = 0; 

		CommonLabel lblSpaceOnSelDisk = new CommonLabel(LBc_SpaceOnSelDisk);
		Utilities.constrain(lblSpaceOnSelDisk, jp,
				1, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				m_zeroInsets, 1, 1, 1, 1);
		// Both right-hand fields start at zero and are refreshed only by the selection and
		// table-model listeners.
		m_txtSpaceSelDisk = new DefaultTextField( Utilities.sizeToString(0L) );
		m_txtSpaceSelDisk.setEditable(false);
		Utilities.constrain(m_txtSpaceSelDisk, jp,
				1, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				m_endValueInsets, 1, 1, 1, 1);

		CommonLabel lblTotalSpaceInSelDisks = new CommonLabel(LBc_TotalSpaceInSelectedDisks);
		Utilities.constrain(lblTotalSpaceInSelDisks, jp, 1, gridy++,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				m_zeroInsets, 1, 1, 1, 1);

		m_txtTotalSpace = new DefaultTextField( Utilities.sizeToString(0L) );
		m_txtTotalSpace.setEditable(false);
		Utilities.constrain(m_txtTotalSpace, jp, 1, gridy++, 
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				m_endValueInsets, 1, 1, 1, 1);

		jp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0), 
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
						LB_Sizes)));

		return jp;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		// Names the help topic that is opened for this page.
		return new HelpTopicInfo(
				getBmrHelpSetId(),
				"BMRDDRWizardDiskSelection");
	}
}//class DiskMapWizDiskSelPanel
