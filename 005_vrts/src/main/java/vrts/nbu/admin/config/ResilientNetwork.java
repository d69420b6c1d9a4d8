/*
 * Shows and edits a per-host list of network entries, each a host name with an ON or OFF
 * resiliency setting, kept in the "<host>.RESILIENT_NETWORK" property of every host in pm.
 * refreshPanel parses each host's property into resilientNetworkTableModel and merges equal
 * entries from several hosts into one row whose host vector lists them. The buttons and the
 * ResilientNetworkSettings dialog add, change, remove, reorder or spread rows across all hosts,
 * working only on that shared table model. updateChangedProperties then writes the rows back out,
 * host by host. The edit buttons exist only for host type 1, and the move buttons only for a
 * single host as well, so valueChanged checks the same conditions before touching them.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;

public class ResilientNetwork extends ConfigObject implements
		ListSelectionListener, ActionListener, LocalizedConstants {

	private String title = SS_ResilientNetwork;

	private JVTablePane ctBandwidthPane;

	private ResilientNetworkTableModel resilientNetworkTableModel;

	private PrefNetworkTableCellRenderer resilientTableRenderer;

	private MultilineLabel clComment;

	/**
	 * Stays null until layoutTheTable runs; every handler that reads the selection uses it.
	 */
	private JVTable jTable = null;

	private CommonLabel clInfoBubbleIcon;
	private CommonLabel clAllSelectedHosts;
	private CommonLabel clNotAllSelectedHosts;

	private CommonImageButton m_MoveUpButton;
	private CommonImageButton m_MoveDownButton;

	private JVButton cbAdd;
	private JVButton cbAddAll;

	private JVButton cbChange;

	private JVButton cbRemove;

	/**
	 * Built on the first Add or Change click and then reused for both modes; its mode field picks
	 * which one the next show sets up.
	 */
	private ResilientNetworkSettings settingsDialog;

	ResilientNetwork(HPD hpd) {
		super(hpd);
	}

	protected int getNodeID() {
		return 58;
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_Resilient_Network);
	}

	protected JPanel getMyDisplayComponent() {
		clComment = new MultilineLabel(
				LB_Resilient_network_settings_description, 2, 1);

		BorderLayout mainLayout = new BorderLayout();
		mainLayout.setHgap(5);
		mainLayout.setVgap(20);
		JPanel jpMain = new JPanel(mainLayout);
		jpMain.add(clComment, BorderLayout.NORTH);
		// Reordering is offered only when one host is being configured, because the row order is
		// the only order written back for that host.
		if ((pm.getHostCount() <= 1) && (hpd.getHostType() == 1))
			jpMain.add(createUpDownButtonPanel(), BorderLayout.EAST);

		JPanel jpCentral = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpCentral, layoutTheTable(), 0, 0, 10, 1, new Insets(5,
				5, 5, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(jpCentral, createBottomPanel(), 0, 1, 10, 1,
				new Insets(15, 5, 15, 5), 1.0, 0.0, 1, 1);

		jpMain.add(jpCentral, BorderLayout.CENTER);

		return jpMain;

	}

	private JPanel layoutTheTable() {
		resilientNetworkTableModel = new ResilientNetworkTableModel(hpd);
		ctBandwidthPane = new JVTablePane(resilientNetworkTableModel);

		// Sorting is turned off, so the row order on screen is the order moved by the up and down
		// buttons and saved in the property.
		ctBandwidthPane.setSortable(false);

		jTable = ctBandwidthPane.getTable();
		resilientTableRenderer = new PrefNetworkTableCellRenderer(
				new ImageIcon(URL_GF_Resilient_Network_Disabled), new ImageIcon(
						URL_GF_Resilient_Network));

		// Each column gets the same renderer, which is given a disabled icon and a normal icon to
		// choose between per row.
		for (int i = 0; i < resilientNetworkTableModel.getColumnCount(); i++) {
			TableColumn tableColumn = jTable.getColumnModel().getColumn(i);
			tableColumn.setCellRenderer(resilientTableRenderer);
		}

		jTable.addListSelectionListener(this);
		jTable.setMultipleSelectionAllowed(false);
		jTable.autoAdjustColumnsToViewportSize();

		JPanel jpButtonGroup = new JPanel();
		// Without this branch none of cbAdd, cbAddAll, cbChange or cbRemove is ever created, which
		// is why valueChanged returns early for other host types.
		if (hpd.getHostType() == 1)
			jpButtonGroup.add(createButtonPanelForTable());
		BorderLayout bl = new BorderLayout();
		bl.setHgap(15);
		JPanel tableButtonPanel = new JPanel(bl);

		tableButtonPanel.add(ctBandwidthPane, BorderLayout.CENTER);
		tableButtonPanel.add(jpButtonGroup, BorderLayout.SOUTH);

		// The focus border wraps the pane's existing border instead of replacing it, so the table
		// keeps its normal outline.
		FocusedLineBorder focusBorder = new FocusedLineBorder(tableButtonPanel
				.getBackground(), jTable, ctBandwidthPane);
		ctBandwidthPane.setBorder(new CompoundBorder(focusBorder,
				ctBandwidthPane.getBorder()));

		return tableButtonPanel;
	}

	private JPanel createButtonPanelForTable() {
		cbAdd = new JVButton(BTe_Add);

		cbAddAll = new JVButton(BT_AddToAll);

		cbRemove = new JVButton(BT_Remove);

		cbChange = new JVButton(BTe_Change_N);

		JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jpButtons.add(cbAdd);
		jpButtons.add(cbAddAll);
		jpButtons.add(cbChange);
		jpButtons.add(cbRemove);

		cbAdd.addActionListener(this);
		cbAddAll.addActionListener(this);
		cbRemove.addActionListener(this);
		cbChange.addActionListener(this);
		return jpButtons;
	}

	private JPanel createUpDownButtonPanel() {
		JPanel jpUpDown = new JPanel(new GridBagLayout());

		m_MoveUpButton = new CommonImageButton(URL_GF_UP);
		m_MoveDownButton = new CommonImageButton(URL_GF_DOWN);

		GUIHelper.addTo(jpUpDown, m_MoveUpButton, 0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						10, 0, 5, 5), 0, 0);
		GUIHelper.addTo(jpUpDown, m_MoveDownButton, 0, 1, 1, 1, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						0, 0, 5, 5), 0, 0);

		// One listener serves both arrows; performMoveUpDownAction tells them apart by the event
		// source.
		ActionListener moveListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				performMoveUpDownAction(ae.getSource());
			}
		};

		m_MoveUpButton.addActionListener(moveListener);
		m_MoveDownButton.addActionListener(moveListener);

		return jpUpDown;
	}

	/**
	 * Builds a legend that pairs the normal and disabled icons from the table renderer with the
	 * two explanatory texts.
	 */
	private JPanel createBottomPanel() {
		clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
		clAllSelectedHosts = new CommonLabel(SS_PreferredNetworkConfiguredOnAll);
		clAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Resilient_Network));
		clNotAllSelectedHosts = new CommonLabel(
				SS_PreferredNetworkNotConfiguredOnAll);
		clNotAllSelectedHosts.setIcon(new ImageIcon(
				URL_GF_Resilient_Network_Disabled));

		JPanel bottomPanel = new JPanel(new GridBagLayout());
		bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						25, 8, 0, 0), 0, 0);
		GUIHelper.addTo(bottomPanel, clAllSelectedHosts, 1, 0, 4, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(bottomPanel, clNotAllSelectedHosts, 1, 1, 4, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0);

		return bottomPanel;
	}

	/**
	 * Rebuilds the whole table from the stored properties, but only on a full refresh or when the
	 * table last had focus. Each host's entries are merged into the freshly reset model. The first
	 * row is then selected, and valueChanged is called directly so the button states match the new
	 * rows even if no selection event fires.
	 */
	protected void refreshPanel(boolean refreshAll) {

		if (refreshAll || lastFocus == jTable) {
			resilientNetworkTableModel.reset();
			Enumeration e = pm.getHostNamesEnum();
			while (e.hasMoreElements()) {
				String hName = (String) e.nextElement();
				refreshPanelFor(hName, true);
			}

			if (resilientNetworkTableModel.getRowCount() > 0)
				jTable.setRowSelectionInterval(0, 0);
			valueChanged(new ListSelectionEvent(jTable, 0, 0, false));
		}
	}

	/**
	 * Parses one host's property and folds its entries into the model. For example, "netA ON\tnetB
	 * OFF" read for host h1 and "netA ON" read for h2 give a netA row with host vector [h1, h2]
	 * and a netB row with [h1]. Each entry needs at least two space-separated tokens; tokens after
	 * the second are not read. When refreshAll is false, nothing happens.
	 */
	private void refreshPanelFor(String hName, boolean refreshAll) {
		if (refreshAll) {
			String entry = pm.getProperty(hName + "." + "RESILIENT_NETWORK");
			// The comparison is by reference, so parsing is skipped only when the lookup returns
			// the very object held as the default.
			if (entry != HPDManager.getDefaultProperty("RESILIENT_NETWORK")) {
				// tab-separated entries, each "host resiliency"
				StringTokenizer st = new StringTokenizer(entry, "\t");
				while (st.hasMoreTokens()) {
					StringTokenizer st1 = new StringTokenizer(st.nextToken(),
							" ");
					ResilientNetworkData dataObj = new ResilientNetworkData(
							hpd);
					dataObj.setHost(st1.nextToken());
					dataObj.setResiliency(st1.nextToken());

					// Whether an entry counts as one already in the table depends on
					// ResilientNetworkData.equals. A match only adds this host to the existing
					// row, so no duplicate row is made.
					int idx = checkForDuplication(dataObj);
					if (idx == -1) {
						dataObj.addToHostVector(hName);
						resilientNetworkTableModel.addRow(dataObj);
					} else {
						ResilientNetworkData obj = (ResilientNetworkData) resilientNetworkTableModel
								.getRowObject(idx);
						obj.addToHostVector(hName);
						resilientNetworkTableModel.setRowObject(obj, idx);
					}
				}
			}
			resilientNetworkTableModel.fireTableDataChanged();

			if (resilientNetworkTableModel.getRowCount() > 0)
				jTable.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * The defaults button is always disabled on this page.
	 */
	protected void setBtnsState() {
		btn_defaults.setEnabled(false);

	}

	/**
	 * For every host, joins the rows whose host vector contains that host, tab-separated, each as
	 * column 0, 1 and 2 separated by spaces. A null third column becomes an empty string, so that
	 * entry ends in a space. A host with no rows gets an empty string written. The buffer is
	 * cleared for each host, and the method always returns null.
	 */
	String updateChangedProperties() {

		StringBuffer sb = new StringBuffer("");

		Enumeration e = pm.getHostNamesEnum();
		while (e.hasMoreElements()) {
			String hName = (String) e.nextElement();
			sb.setLength(0);
			for (int idx = 0; idx < resilientNetworkTableModel.getRowCount(); idx++) {
				ResilientNetworkData resilientNetworkData = (ResilientNetworkData) resilientNetworkTableModel
						.getRowObject(idx);

				Vector hostVector = resilientNetworkData.getHostVector();

				boolean flag;
				if (hostVector.contains(hName)) {
					flag = true;
				} else {
					flag = false;
				}

				if (flag) {
					String network = (String) resilientNetworkTableModel
							.getValueAt(idx, 0).toString();
					String specifiedAs = (String) resilientNetworkTableModel
							.getValueAt(idx, 1).toString();
					Object obj = resilientNetworkTableModel
							.getValueAt(idx, 2);
					String spInterface = (obj == null) ? "" : obj.toString();

					// The tab goes only between entries, so the first entry has no leading
					// separator.
					if (sb.length() != 0) {
						sb.append("\t");
					}
					sb.append(network).append(" ").append(specifiedAs).append(
							" ").append(spInterface);
				}
			}
			if (sb != null) {
				pm.setProperty(hName + "." + "RESILIENT_NETWORK", sb
						.toString());
			}
		}
		return null;
	}

	/**
	 * Keeps the buttons in step with the selection. With one host, Add All stays off, and the
	 * arrows follow the row position: with three rows and row 2 selected, up is on and down is
	 * off, while row 0 always turns up off and down on. With several hosts, Add All is enabled
	 * only when the row object reports tri-state. With no selection, every selection-based button
	 * is turned off.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (hpd.getHostType() != 1)
			return;
		int selectedIndex = jTable.getSelectedRow();
		if (selectedIndex != -1) {
			if (pm.getHostCount() <= 1) {
				cbAddAll.setEnabled(false);
				if (selectedIndex == 0) {
					m_MoveUpButton.setEnabled(false);
					m_MoveDownButton.setEnabled(true);
				} else if (selectedIndex == jTable.getRowCount() - 1) {
					m_MoveUpButton.setEnabled(true);
					m_MoveDownButton.setEnabled(false);
				} else {
					m_MoveUpButton.setEnabled(true);
					m_MoveDownButton.setEnabled(true);
				}
			} else {
				// The selected view row is converted to a model row before the row object is read.
				// A result of -1 leaves Add All as it was.
				VTableEnhancedModel model = (VTableEnhancedModel) jTable
						.getDataModel();
				int modelrow = jTable.convertRowIndexToTableModel(selectedIndex);
				if (modelrow != -1) {
					TriStateTableRowObject obj = (TriStateTableRowObject) model
							.getRowObject(modelrow);
					if (obj.isTriState()) {
						cbAddAll.setEnabled(true);
					} else {
						cbAddAll.setEnabled(false);
					}
				}
			}
			cbChange.setEnabled(true);
			cbRemove.setEnabled(true);
		} else {
			cbAddAll.setEnabled(false);
			cbChange.setEnabled(false);
			cbRemove.setEnabled(false);
			if (pm.getHostCount() <= 1) {
				m_MoveUpButton.setEnabled(false);
				m_MoveDownButton.setEnabled(false);
			}
		}
	}

	/**
	 * Only the four table buttons are registered here, so any source other than the first three is
	 * taken to be Change.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object src = ae.getSource();
		if (src == cbAdd) {
			addClicked();
		} else if (src == cbAddAll) {
			addAllClicked();

		} else if (src == cbRemove) {
			removeClicked();

		} else {
			// cbChange was clicked
			editClicked();

		}

	}

	/**
	 * Add does not need a selection; the dialog's add path falls back to selecting row 0
	 * afterwards.
	 */
	private void addClicked() {
		if (settingsDialog == null) {
			settingsDialog = new ResilientNetworkSettings(hpd);
		}
		settingsDialog.show(ResilientNetworkSettings.ADD_MODE);
	}

	/**
	 * Acts only when exactly one row is selected, so the loop runs once, for the first selected
	 * row. That row is set on all hosts and stored back. The same view row is then selected again,
	 * because a full data-change event can drop the selection.
	 */
	private void addAllClicked() {
		if ((resilientNetworkTableModel.getRowCount() > 0)
				&& (jTable.getSelectedRow() != -1)
				&& (jTable.getSelectedRowCount() == 1)) {
			int rowids[] = jTable.getSelectedDataModelRows();
			int selectedRow[] = jTable.getSelectedRows();
			for (int i = 0; i < 1; i++) {
				ResilientNetworkData obj = (ResilientNetworkData) resilientNetworkTableModel
						.getRowObject(rowids[i]);
				obj.setObjectOnAllHosts();
				resilientNetworkTableModel.setRowObject(obj, rowids[i]);
				resilientNetworkTableModel.fireTableDataChanged();
				jTable.setRowSelectionInterval(selectedRow[i], selectedRow[i]);
			}
		}

	}

	/**
	 * moveUp and moveDown return the row's new index. A negative result leaves the selection
	 * alone, and an unknown source leaves newIndex at 0, which selects the first row.
	 */
	private void performMoveUpDownAction(Object source) {
		int newIndex = 0;
		int oldIndex = jTable.getSelectedRow();
		if (source == m_MoveUpButton) {
			newIndex = resilientNetworkTableModel.moveUp(oldIndex);
		} else if (source == m_MoveDownButton) {
			newIndex = resilientNetworkTableModel.moveDown(oldIndex);
		}
		if (newIndex >= 0) {
			jTable.setSelectedDataModelRows(new int[] { newIndex });
		}
	}

	/**
	 * The same checks as Add All: the dialog's edit setup reads the first selected row, so it must
	 * not open without one.
	 */
	private void editClicked() {

		if ((resilientNetworkTableModel.getRowCount() > 0)
				&& (jTable.getSelectedRow() != -1)
				&& (jTable.getSelectedRowCount() == 1)) {

			if (settingsDialog == null) {
				settingsDialog = new ResilientNetworkSettings(hpd);
			}
			settingsDialog.show(ResilientNetworkSettings.EDIT_MODE);
		}
	}

	/**
	 * Removes the selected model rows in the order returned, then picks a row near the removed
	 * one. With four rows, removing row 1 selects row 1 (the old row 2), and removing row 3
	 * selects row 2, the new last row. Removing row 0 selects row 0 if any rows are left.
	 */
	private void removeClicked() {
		int[] rowids = jTable.getSelectedDataModelRows();
		int deleted = 0;
		if (rowids.length > 0) {
			for (int idx = 0; idx < rowids.length; idx++) {
				resilientNetworkTableModel.removeRow(rowids[idx]);
				deleted++;
			}
			if (deleted > 0) {
				resilientNetworkTableModel.fireTableDataChanged();
			}

			int selRow = rowids[0];
			int rowCount = resilientNetworkTableModel.getRowCount();
			if (selRow > 0) {
				if (rowCount >= selRow + 1)
					jTable.setRowSelectionInterval(selRow, selRow);
				else
					jTable.setRowSelectionInterval(rowCount - 1, rowCount - 1);
			} else if (rowCount > 0) {
				jTable.setRowSelectionInterval(0, 0);
			}
		}
	}

	/**
	 * The focus request is queued through CommonUtil.invokeLater instead of run at once.
	 */
	public void setDefaultFocus(final JComponent comp) {
		final JComponent jcomp = comp;

		CommonUtil.invokeLater(new Runnable() {
			public void run() {
				jcomp.requestFocus();
			}
		});
	}

	/**
	 * Resets only the stored property for all hosts; the table is not rebuilt here.
	 */
	protected void resetToDefaults() {
		pm.resetToDefaultForAllHosts("RESILIENT_NETWORK");
	}

	/**
	 * Returns the index of the first row equal to the given entry, or -1 if there is none.
	 * refreshPanelFor uses it to merge entries from different hosts.
	 */
	private int checkForDuplication(ResilientNetworkData network) {
		for (int idx = 0; idx < resilientNetworkTableModel.getRowCount(); idx++) {
			ResilientNetworkData tableFromNetwork = (ResilientNetworkData) resilientNetworkTableModel
					.getRowObject(idx);
			if (network.equals(tableFromNetwork)) {
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Looks only at the host string, with exact, case-sensitive String.equals, and skips the row
	 * at selectedIndex. Add passes -1 so every row is checked; edit passes the edited row so
	 * keeping its own host is allowed. Returns the first clashing index or -1.
	 */
	private int checkForDuplicatHost(ResilientNetworkData network,
			int selectedIndex) {
		for (int idx = 0; idx < resilientNetworkTableModel.getRowCount(); idx++) {
			ResilientNetworkData tableFromNetwork = (ResilientNetworkData) resilientNetworkTableModel
					.getRowObject(idx);
			if (network.getHost().equals(tableFromNetwork.getHost())
					&& selectedIndex != idx)
				return idx;
		}
		return -1;
	}

	/**
	 * The Add/Change dialog. The mode set by show decides whether setVisible clears the form or
	 * fills it from the selected row. It also decides whether OnOK adds a new row or replaces the
	 * selected one.
	 */
	private class ResilientNetworkSettings extends CommonDialog implements
			ActionListener {
		static final int ADD_MODE = 1;

		static final int EDIT_MODE = 2;

		private CommonLabel clHostIPAddress;
		private CommonTextField ctfHostIPAddress;
		private CommonRadioButton rdRequired;
		private CommonRadioButton rdProhibited;
		private JVButton cibAdd;
		private JVButton cibCancel;
		private JVButton cibHelp;

		private int mode = ADD_MODE;

		public ResilientNetworkSettings(Dialog parent) {
			super(parent, true);
			clHostIPAddress = new CommonLabel(LB_HostIPAddress);
			ctfHostIPAddress = new CommonTextField();
			rdRequired = new CommonRadioButton(vrts.nbu.admin.LocalizedConstants.LB_On1);
			rdProhibited = new CommonRadioButton(vrts.nbu.admin.LocalizedConstants.LB_Off1);
			// Grouping the radio buttons means picking one clears the other.
			ButtonGroup buttongrp = new ButtonGroup();
			buttongrp.add(rdRequired);
			buttongrp.add(rdProhibited);
			cibAdd = new JVButton(vrts.shared.LocalizedConstants.BT_Add);
			cibCancel = new JVButton(vrts.shared.LocalizedConstants.BT_Close);
			cibHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);

			cibAdd.addActionListener(this);
			cibCancel.addActionListener(this);
			cibHelp.addActionListener(this);

			JPanel jp = new JPanel(new GridBagLayout());

			Insets inset = new Insets(1, 8, 1, 1);
			Insets topIS = new Insets(1, 8, 1, 1);
			Insets reminder = new Insets(1, 8, 1, 200);
			GUIHelper.addTo(jp, clHostIPAddress, 0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					topIS, 20, 0);

			GUIHelper.addTo(jp, ctfHostIPAddress, 1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					inset, 10, 0);

			clHostIPAddress.setLabelFor(ctfHostIPAddress);

			JPanel jpResiliency = new JPanel(new GridBagLayout());
			jpResiliency.setBorder(new TitledBorder(vrts.nbu.LocalizedConstants.CH_Resiliency));

			GUIHelper.addTo(jpResiliency, rdRequired, 0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					reminder, 20, 0);

			GUIHelper.addTo(jpResiliency, rdProhibited, 0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					reminder, 10, 0);

			GUIHelper.addTo(jp, jpResiliency, 0, 1, 2, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					inset, 10, 0);

			JPanel jpTmp = new JPanel(new GridLayout(1, 3));

			jpTmp.add(cibAdd);
			jpTmp.add(cibCancel);
			jpTmp.add(cibHelp);

			JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			jpButtons.add(jpTmp);
			setLayout(new BorderLayout());

			add(jp, BorderLayout.CENTER);
			add(jpButtons, BorderLayout.SOUTH);

			// Closing the window runs the same path as the Close/Cancel button.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					cibCancel.doClick();
				}
			});

			// Makes the dialog 10% wider than its preferred size and scales the height by the
			// preferred aspect ratio, with the height taken 10% larger, plus 30 pixels. For a
			// preferred size of 200x100: height 110, aspect 200/110, width 220, height 220*110/200
			// = 121, plus 30, giving 220x151.
			Dimension d = getPreferredSize();
			double wd = d.getWidth();
			double ht = d.getHeight();
			ht = ht * 1.1;
			double aspect = wd / ht;
			wd = (wd * 1.1);
			d.setSize((int) wd, (int) (wd / aspect) + 30);
			setSize(d);
			setLocationRelativeTo(parent);

		}

		public void show(int newMode) {
			mode = newMode;
			setVisible(true);
		}

		public void actionPerformed(ActionEvent ae) {

			if (ae.getSource() == cibAdd) {
				OnOK();
			} else if (ae.getSource() == cibHelp) {
				// Help leaves the dialog open and its fields untouched.
				Util
						.showHelpTopic("Main", "HEIDD_RESILIENT_NETWORK_ADDCHANGE", Util
								.getWindow(this));
				return;
			} else { // cancel button

				setVisible(false);
			}
		}

		/**
		 * The trimmed text is checked by HostnameValidator, and a null message is taken as valid.
		 * On an error, a message dialog is shown and focus goes back to the field, so the dialog
		 * stays open for another try.
		 */
		private void OnOK() {

			String msg = null;

			String network = ctfHostIPAddress.getText().trim();
			msg = HostnameValidator.validateHost(network);

			if (msg == null) {
				ResilientNetworkData dataObj = new ResilientNetworkData(hpd);
				dataObj.setHost(network);
				dataObj.setResiliency(getResiliency());
				if (mode == ADD_MODE)
					actionInAddMode(dataObj);
				else
					actionInEditMode(dataObj);
			} else {
				AttentionDialog attnDlg = new AttentionDialog(this, msg,
						ERROR_Invalid_Input);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				ctfHostIPAddress.requestFocus();
			}
		}

		/**
		 * Rejects a host string already in any row. Otherwise the new entry is set on all hosts
		 * and appended, and the earlier selection, or row 0, is selected again. Calling
		 * setVisible(true) reruns the add setup, clearing the field and resetting to ON, so the
		 * user can enter another entry straight away.
		 */
		private void actionInAddMode(ResilientNetworkData dataObj) {
			int selectRow = jTable.getSelectedRow();
			String msg;
			if (checkForDuplicatHost(dataObj, -1) == -1) {
				dataObj.setObjectOnAllHosts();
				resilientNetworkTableModel.addRow(dataObj);
				resilientNetworkTableModel.fireTableDataChanged();

				if (selectRow != -1)
					jTable.setRowSelectionInterval(selectRow, selectRow);
				else
					jTable.setRowSelectionInterval(0, 0);

				setVisible(true);

			} else {
				msg = ERROR_Overlap;
				AttentionDialog attnDlg = new AttentionDialog(this, msg,
						ERROR_Information);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				ctfHostIPAddress.requestFocus();
			}
		}

		/**
		 * Gives up quietly when there is no selection. Otherwise the form values replace the
		 * selected row, but the old row's host vector is carried over, so the same hosts keep the
		 * entry.
		 */
		private void actionInEditMode(ResilientNetworkData dataObj) {
			int idx = 0;
			String msg;
			int row[] = jTable.getSelectedDataModelRows();

			// nothing to change without a selected table row
			if ((row.length == 0)
					|| (row.length > resilientNetworkTableModel.getRowCount()))
				return;
			if (checkForDuplicatHost(dataObj, row[idx]) == -1) {
				ResilientNetworkData obj = (ResilientNetworkData) resilientNetworkTableModel
						.getRowObject(row[idx]);
				Vector hostVect = obj.getHostVector();
				dataObj.setHostVector(hostVect);
				resilientNetworkTableModel.setRowObject(dataObj, row[idx]);
				// The view index is taken before the change event, which can drop the selection,
				// so the same row can be selected again afterwards.
				int selectRow = jTable.convertRowIndexToTableView(row[idx]);
				resilientNetworkTableModel.fireTableDataChanged();

				if (selectRow != -1)
					jTable.setRowSelectionInterval(selectRow, selectRow);
				else
					jTable.setRowSelectionInterval(0, 0);

				setVisible(false);

			} else {
				msg = ERROR_Overlap;
				AttentionDialog attnDlg = new AttentionDialog(this, msg,
						ERROR_Information);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				ctfHostIPAddress.requestFocus();
			}
		}

		/**
		 * Hiding bypasses all setup. Showing first resets the default button, titles and button
		 * labels for the current mode. In edit mode it then copies the first selected row's host
		 * and resiliency into the form, so a row must be selected before showing.
		 */
		public void setVisible(boolean flag) {
			if (!flag) {
				super.setVisible(false);
				return;
			}

			getRootPane().setDefaultButton(cibAdd);
			cibAdd.requestFocus();

			if (mode == ADD_MODE) {
				setTitle(LB_AddResilientNetworkSettings);
				ctfHostIPAddress.setEnabled(true);
				ctfHostIPAddress.setText("");
				setResiliency("ON");
				cibAdd.setText(vrts.shared.LocalizedConstants.BT_Add);
				cibCancel.setText(vrts.shared.LocalizedConstants.BT_Close);
				ctfHostIPAddress.requestFocus();
			} else {
				setTitle(LB_ChangeResilientNetworkSettings);
				ctfHostIPAddress.setEnabled(true);
				setResiliency("");
				cibAdd.setText(vrts.shared.LocalizedConstants.BT_OK);
				cibCancel.setText(vrts.shared.LocalizedConstants.BT_Cancel);
				int index = 0;
				int[] rows = jTable.getSelectedDataModelRows();
				ResilientNetworkData obj = (ResilientNetworkData) resilientNetworkTableModel
						.getRowObject(rows[index]);
				ctfHostIPAddress.setText(obj.getHost());
				setResiliency(obj.getResiliency());
			}

			super.setVisible(true);
		}

		/**
		 * Any value other than "ON" or "OFF", such as "", asks for both buttons to be off.
		 */
		private void setResiliency(String specifiedAs) {
			rdRequired.setSelected("ON".equals(specifiedAs));
			rdProhibited.setSelected("OFF".equals(specifiedAs));
		}

		/**
		 * Returns "" when neither button is selected; that value is stored as the row's resiliency
		 * unchanged.
		 */
		private String getResiliency() {

			if (rdRequired.isSelected()) {
				return "ON";
			} else if (rdProhibited.isSelected()) {
				return "OFF";
			}
			return "";
		}
	}
}
