/*
 * Shows and edits the ordered list of preferred network entries for one or more hosts as a
 * single-selection table, with a modal dialog for adding and changing entries. refreshPanel
 * rebuilds the table from each host's PREFERRED_NETWORK property and merges identical entries into
 * one row that records every host it came from. The table buttons, the move buttons and the dialog
 * all change rows of the same table model. updateChangedProperties then writes one property string
 * per host, built from the rows that list that host.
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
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
import vrts.shared.utilities.SharedUtil;

/**
 * Config page whose table model is the working copy of all hosts' preferred network lists; rows
 * are only written back to the properties in updateChangedProperties.
 */
public class PreferredNetwork extends ConfigObject implements ListSelectionListener,
		ActionListener, LocalizedConstants {

	private String title = SS_PreferredNetwork;

	private JVTablePane ctBandwidthPane;
	/**
	 * Each row holds a PreferredNetworkData whose host vector lists the hosts the entry applies
	 * to; row order is the order written out per host.
	 */
	private PreferredNetworkTableModel preferredNetworkTableModel;
	private PrefNetworkTableCellRenderer tableRenderer;
	private MultilineLabel clComment;
	/**
	 * Stays null until getMyDisplayComponent builds the table, so the listeners and refresh code
	 * assume that method has run.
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
	 * Created on first Add or Change click and reused for both, with its mode switched on every
	 * show.
	 */
	private PreferredNetworkSettings settingsDialog;

	// constructor
	PreferredNetwork(HPD hpd) {
		super(hpd);
	}

	protected int getNodeID() {
		return 57;
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_Preferred_Network);
	}

	/**
	 * The description goes on top and the table with its legend goes in the center; the move
	 * buttons are added on the right only when getHostCount() returns one or less, so they stay
	 * null otherwise and every use of them is guarded by the same check.
	 */
	protected JPanel getMyDisplayComponent() {
		clComment = new MultilineLabel(LB_Preferred_network_settings_description,
			2, 1);

		BorderLayout b2 = new BorderLayout();
		b2.setHgap(5);
		b2.setVgap(20);
		JPanel jpMain = new JPanel(b2);
		jpMain.add(clComment, BorderLayout.NORTH);

		if (pm.getHostCount() <= 1) {
			jpMain.add(createUpDownButtonPanel(), BorderLayout.EAST);
		}

	    JPanel jpCentral = new JPanel(new GridBagLayout());
	    GUIHelper.addTo(jpCentral, layoutTheTable(), 0, 0,
				 10, 1, new Insets(5, 5, 5, 5), 1.0, 1.0,
				 1, 1);
	    GUIHelper.addTo(jpCentral, createBottomPanel(), 0, 1,
				 10, 1, new Insets(15, 5, 15, 5), 1.0, 0.0,
				 1, 1);

	    jpMain.add(jpCentral, BorderLayout.CENTER);

		return jpMain;
	}

	/**
	 * Builds the model, pane and renderer together; every column gets the one renderer, which is
	 * handed the disabled and normal preferred network icons that the legend below also shows.
	 */
	private JPanel layoutTheTable() {

		preferredNetworkTableModel = new PreferredNetworkTableModel(hpd);
		ctBandwidthPane = new JVTablePane(preferredNetworkTableModel);
		ctBandwidthPane.setSortable(false);
		jTable = ctBandwidthPane.getTable();

		tableRenderer = new PrefNetworkTableCellRenderer(
			new ImageIcon(URL_GF_Preferred_Network_Disabled),
			new ImageIcon(URL_GF_Preferred_Network));

		for (int i = 0; i < preferredNetworkTableModel.getColumnCount(); i++) {
			TableColumn tableColumn = jTable.getColumnModel().getColumn(i);
			tableColumn.setCellRenderer(tableRenderer);
		}

		// Selection changes drive valueChanged, which enables and disables the buttons; single
		// selection lets the button handlers read only the first selected index.
		jTable.addListSelectionListener(this);
		jTable.setMultipleSelectionAllowed(false);
		jTable.autoAdjustColumnsToViewportSize();

		JPanel jpButtonGroup = new JPanel();
		jpButtonGroup.add(createButtonPanelForTable());

		BorderLayout bl = new BorderLayout();
		bl.setHgap(15);
		JPanel tableButtonPanel = new JPanel(bl);
		tableButtonPanel.add(ctBandwidthPane, BorderLayout.CENTER);
		tableButtonPanel.add(createButtonPanelForTable(), BorderLayout.SOUTH);

		FocusedLineBorder focusBorder = new FocusedLineBorder(
			tableButtonPanel.getBackground(), jTable, ctBandwidthPane);
		ctBandwidthPane.setBorder(new CompoundBorder(focusBorder,
			ctBandwidthPane.getBorder()));
		return tableButtonPanel;
	}

	/**
	 * Builds the four table buttons and stores them in fields; actionPerformed tells them apart by
	 * comparing the event source with these fields.
	 */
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

		GUIHelper.addTo(jpUpDown, m_MoveUpButton,
						   0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						   GridBagConstraints.NONE, new Insets(10, 0, 5, 5), 0, 0);
		GUIHelper.addTo(jpUpDown, m_MoveDownButton,
						   0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
						   GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0);

		// One listener serves both buttons; performMoveUpDownAction checks the source to pick the
		// direction.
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
	 * Legend under the table: an info icon, then one label for entries set on all selected hosts
	 * and one for entries set on only some, each carrying the matching icon.
	 */
	private JPanel createBottomPanel() {

		clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
        clAllSelectedHosts = new CommonLabel(SS_PreferredNetworkConfiguredOnAll);
		clAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Preferred_Network));

		clNotAllSelectedHosts = new CommonLabel(SS_PreferredNetworkNotConfiguredOnAll);
		clNotAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Preferred_Network_Disabled));

		JPanel bottomPanel = new JPanel(new GridBagLayout());
		bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

		GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0.0, 0.0,
						   GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 8, 0, 0),
						   0, 0);
		GUIHelper.addTo(bottomPanel, clAllSelectedHosts, 1, 0, 4, 1, 1.0, 1.0,
						   GridBagConstraints.WEST, GridBagConstraints.BOTH,
						   new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(bottomPanel, clNotAllSelectedHosts, 1, 1, 4, 1, 1.0, 1.0,
						   GridBagConstraints.WEST, GridBagConstraints.BOTH,
						   new Insets(5, 5, 5, 5), 0, 0);

		return bottomPanel;
	}

	/**
	 * Rebuilds only on a full refresh or when the table last held focus; the model is cleared
	 * first so reloading does not duplicate rows.
	 */
	protected void refreshPanel(boolean refreshAll) {

		if(refreshAll || (lastFocus == jTable)) {
			preferredNetworkTableModel.reset();
			for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements();) {
				refreshPanelFor(((String) e.nextElement()), refreshAll);
			}
			if(preferredNetworkTableModel.getRowCount() > 0) {
				jTable.setRowSelectionInterval(0, 0);
			}
			// Called directly because the selection may not change, for example when the table is
			// empty, and the buttons still need their enabled state reset.
			valueChanged(new ListSelectionEvent(jTable, 0, 0, false));
		}
	}

	/**
	 * Parses one host's property into rows. Entries are tab separated and each holds network,
	 * specified-as and an optional interface separated by spaces; for example "netA MATCH\tnetB
	 * ONLY ifB" gives two entries, the first with an empty interface.
	 */
	private void refreshPanelFor(String hName, boolean refreshAll){
		if(refreshAll) {
			String negEntry = pm.getProperty(hName + "." + "PREFERRED_NETWORK");

			if (negEntry != HPDManager.getDefaultProperty("PREFERRED_NETWORK")) {
				StringTokenizer st = new StringTokenizer(negEntry, "\t");

				while (st.hasMoreTokens()) {
					StringTokenizer st1 = new StringTokenizer(st.nextToken(), " ");
					PreferredNetworkData dataObj = new PreferredNetworkData(hpd);

					dataObj.setNetwork(st1.nextToken());
					dataObj.setSpecifiedAs(st1.nextToken());
					if(st1.hasMoreTokens()) {
						dataObj.setSpecifiedInterface(st1.nextToken());
					} else {
						dataObj.setSpecifiedInterface("");
					}

					// An entry equal to an existing row, for example the same line read from a
					// second host, adds this host to that row instead of making a new one.
					int idx = checkForDuplication(dataObj);
					if (idx == -1) {
						dataObj.addToHostVector(hName);
						preferredNetworkTableModel.addRow(dataObj);
					} else {
						PreferredNetworkData obj = (PreferredNetworkData) preferredNetworkTableModel.getRowObject(idx);
						obj.addToHostVector(hName);
						preferredNetworkTableModel.setRowObject(obj, idx);
					}
				}
			}

			preferredNetworkTableModel.fireTableDataChanged();
			if(preferredNetworkTableModel.getRowCount() > 0) {
				jTable.setRowSelectionInterval(0, 0);
			}
		}
    }

	protected void setBtnsState() {
		btn_defaults.setEnabled(false);
	}

	/**
	 * Writes the table back, one string per host, listing only rows whose host vector holds that
	 * host, in table order. A row with no interface still gets its trailing space, so netA MATCH
	 * with no interface gives "netA MATCH ".
	 */
	String updateChangedProperties() {
		StringBuffer sb = new StringBuffer("");

		for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements();) {
			String hName = (String)e.nextElement();
			// Clears what the previous host built; a host that no row lists gets an empty string.
			sb.setLength(0);

			for(int idx = 0; idx < preferredNetworkTableModel.getRowCount(); idx++) {

				PreferredNetworkData preferredNetworkData = (PreferredNetworkData) preferredNetworkTableModel.getRowObject(idx);
				Vector hostVector = preferredNetworkData.getHostVector();
				boolean flag;
				if ( hostVector.contains(hName)) {
					flag = true;
				} else {
					flag = false;
				}

				if(flag) {
					String network = preferredNetworkTableModel.getValueAt(idx, 0).toString();
					String specifiedAs = preferredNetworkTableModel.getValueAt(idx, 1).toString();

					Object obj = preferredNetworkTableModel.getValueAt(idx, 2);
					String spInterface = (obj == null ) ? "" : obj.toString();

					if(sb.length() != 0) {
						sb.append("\t");
					}
					sb.append(network).append(" ").append(specifiedAs).append(" ").append(spInterface);
				}
			}

			if (sb != null) {
				pm.setProperty((hName + "." + "PREFERRED_NETWORK"), sb.toString());
			}
		}

		// Always returns null.
		return null;
	}

	/**
	 * Keeps the buttons in step with the selection. With one host, add-to-all is off and the move
	 * buttons follow the position: row 0 turns up off and down on, the last row the reverse.
	 * Because the row-0 test comes first, a lone row still leaves down enabled.
	 */
	public void valueChanged(ListSelectionEvent e) {

		int selectedIndex = jTable.getSelectedRow();
		if (selectedIndex != -1) {
			// Single host have no use for up-down and add-to-all button
			if (pm.getHostCount() <= 1) {
				cbAddAll.setEnabled(false);

				if (selectedIndex == 0 ) {
					m_MoveUpButton.setEnabled(false);
					m_MoveDownButton.setEnabled(true);
				} else if (selectedIndex == (jTable.getRowCount()-1)) {
					m_MoveUpButton.setEnabled(true);
					m_MoveDownButton.setEnabled(false);
				} else {
					m_MoveUpButton.setEnabled(true);
					m_MoveDownButton.setEnabled(true);
				}
			} else {
				VTableEnhancedModel model = (VTableEnhancedModel) jTable.getDataModel();
				//enable add-to-all only for tri-state rows
				int modelrow = jTable.convertRowIndexToTableModel(selectedIndex);
				if (modelrow != -1) {
					TriStateTableRowObject obj = (TriStateTableRowObject) model.getRowObject(modelrow);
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
	 * Any source other than Add, Add to all and Remove is taken to be the Change button.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object src = ae.getSource();
		if (src == cbAdd) {
			addClicked();
		} else if (src == cbAddAll){
			addAllClicked();
		} else if (src == cbRemove) {
			removeClicked();
		} else {
			editClicked();
		}
	}

	/**
	 * The mode must be passed through show because the dialog's setVisible reads it to decide
	 * whether to clear or fill its fields.
	 */
	private void addClicked(){
		if(settingsDialog == null) {
			settingsDialog = new PreferredNetworkSettings(hpd);
		}
		settingsDialog.show(PreferredNetworkSettings.ADD_MODE);
	}

	/**
	 * Acts only with exactly one selected row; the entry is marked as set on all hosts and that
	 * row is stored back in the model.
	 */
	private void addAllClicked(){

		if((preferredNetworkTableModel.getRowCount() > 0) &&
			(jTable.getSelectedRow() != -1) && (jTable.getSelectedRowCount() == 1)) {

			int i = 0;
			int rowids[] = jTable.getSelectedDataModelRows();

			int selectedRow[] = jTable.getSelectedRows();

			PreferredNetworkData obj = (PreferredNetworkData) preferredNetworkTableModel.getRowObject(rowids[i]);
			obj.setObjectOnAllHosts();
			preferredNetworkTableModel.setRowObject(obj, rowids[i]);
			preferredNetworkTableModel.fireTableDataChanged();
			// A full data-changed event drops the selection in a standard JTable, so the same view
			// row is selected again.
			jTable.setRowSelectionInterval(selectedRow[i], selectedRow[i]);
		}
	}

	/**
	 * The model's moveUp or moveDown returns the row's new model index; a negative result leaves
	 * the selection alone.
	 */
	private void performMoveUpDownAction(Object source) {

		int newIndex = 0;
		int oldIndex = jTable.getSelectedRow();
		if (source == m_MoveUpButton) {
			newIndex = preferredNetworkTableModel.moveUp(oldIndex);
		} else if (source == m_MoveDownButton) {
			newIndex = preferredNetworkTableModel.moveDown(oldIndex);
		}

		if (newIndex >= 0) {
			// newIndex is a model index; select the matching table row
			jTable.setSelectedDataModelRows(new int[] {newIndex});
		}
	}

	/**
	 * Opens the dialog only with exactly one row selected, because the dialog's edit mode reads
	 * the first selected row when it is shown.
	 */
	private void editClicked(){

			if((preferredNetworkTableModel.getRowCount() > 0) &&
				(jTable.getSelectedRow() != -1) && (jTable.getSelectedRowCount() == 1)) {

				if(settingsDialog == null) {
					settingsDialog = new PreferredNetworkSettings(hpd);
				}
				settingsDialog.show(PreferredNetworkSettings.EDIT_MODE);
			}
	}

	/**
	 * Removes the selected model rows and then moves the selection to the row that takes the
	 * removed row's place. For example, removing index 4 of 5 rows leaves 4 rows and selects index
	 * 3, while removing index 1 of 5 selects the new index 1.
	 */
	private void removeClicked() {
		int rowids[] = jTable.getSelectedDataModelRows();
		int arLen = rowids.length;
		int deleted = 0;
		if (arLen > 0) {
			for (int i = 0; i < arLen; i++) {
				preferredNetworkTableModel.removeRow(rowids[i]);
				deleted ++;
			}

			if (deleted > 0) {
				preferredNetworkTableModel.fireTableDataChanged();
			}

			int selRow = rowids[0];
			int rowCount = preferredNetworkTableModel.getRowCount();

			if(selRow > 0) {
				if (rowCount >= (selRow + 1)) {
					jTable.setRowSelectionInterval(selRow, selRow);
				} else {
					jTable.setRowSelectionInterval(rowCount -1, rowCount -1);
				}
			} else if(rowCount > 0) {
				jTable.setRowSelectionInterval(0 , 0);
			}
		}
    }

    /**
     * The focus request goes through CommonUtil.invokeLater instead of running at once; in edit
     * mode it is queued before the modal dialog is shown.
     */
    public void setDefaultFocus(JComponent comp) {
        final JComponent jcomp = comp;

        CommonUtil.invokeLater(new Runnable() {
            public void run() {
                jcomp.requestFocus();
            }
        });
    }

	protected void resetToDefaults() {
		pm.resetToDefaultForAllHosts("PREFERRED_NETWORK");
	}

	/**
	 * Linear scan using PreferredNetworkData.equals; returns the first matching row index, or -1
	 * when none match or the table is empty.
	 */
	private int checkForDuplication(PreferredNetworkData network) {

		for(int idx = 0; idx < preferredNetworkTableModel.getRowCount(); idx++) {

			PreferredNetworkData tableFromNetwork = (PreferredNetworkData) preferredNetworkTableModel.getRowObject(idx);
			if (network.equals(tableFromNetwork)) {
				return idx;
			}
		}

		return -1;
	}

	/**
	 * Modal dialog shared by add and change; mode picks both how setVisible fills the fields and
	 * what OnOK does with the entered values.
	 */
	private class PreferredNetworkSettings extends CommonDialog implements ActionListener {
		static final int ADD_MODE = 1;
		static final int EDIT_MODE = 2;
		static final String ONLY = "ONLY";
		static final String MATCH = "MATCH";
		static final String PROHIBITED = "PROHIBITED";

		private CommonLabel clTarget, clSource;
		private CommonTextField ctfTarget, ctfSource;
		private CommonRadioButton rdMatch, rdProhibited, rdOnly;
		private JVButton cibAdd, cibCancel, cibHelp;

		private int mode = ADD_MODE;

		public PreferredNetworkSettings (Dialog parent) {
			super(parent, true);
			clTarget = new CommonLabel(LB_Target);
			clSource = new CommonLabel(LB_Source);
			ctfTarget = new CommonTextField();
			clTarget.setLabelFor(ctfTarget);

			rdMatch = new CommonRadioButton(LB_Match_Description);
			rdProhibited = new CommonRadioButton(LB_Prohibited_Description);
			rdOnly = new CommonRadioButton(LB_Only_Description);

			ButtonGroup buttongrp = new ButtonGroup();
			buttongrp.add(rdMatch);
			buttongrp.add(rdProhibited);
			buttongrp.add(rdOnly);

			// Choosing prohibited clears and disables the source field, so a prohibited entry is
			// saved with an empty interface.
			rdProhibited.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if(rdProhibited.isSelected()) {
						ctfSource.setText("");
					}
					ctfSource.setEnabled(!rdProhibited.isSelected());
				}
			});

			ctfSource = new CommonTextField();
			clSource.setLabelFor(ctfSource);

			cibAdd = new JVButton(vrts.shared.LocalizedConstants.BT_Add);
			cibCancel = new JVButton(vrts.shared.LocalizedConstants.BT_Close);
			cibHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);
			cibAdd.addActionListener(this);
			cibCancel.addActionListener(this);
			cibHelp.addActionListener(this);

	        JPanel jp = new JPanel(new GridBagLayout());
			Insets inset =  new Insets(1, 8, 1, 1);
			Insets topIS = new Insets(1, 8, 1, 1);

			GUIHelper.addTo(jp, clTarget, 0, 0, 1, 1, 0.0, 0.0,
						   GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
						   topIS, 20, 0);

			GUIHelper.addTo(jp, ctfTarget, 1, 0, 1, 1, 0.0, 0.0,
						   GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
						   10, 0);

			JPanel jpSpecifiedAs = new JPanel(new GridBagLayout());
			jpSpecifiedAs.setBorder(new TitledBorder(CH_SpecifiedAs));

			GUIHelper.addTo(jpSpecifiedAs, rdMatch, 0, 0, 1, 1, 0.0, 0.0,
						   GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, topIS, 20,
						   0);
			GUIHelper.addTo(jpSpecifiedAs, rdProhibited, 0, 1, 1, 1, 0.0, 0.0,
						   GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
						   10, 0);
			GUIHelper.addTo(jpSpecifiedAs, rdOnly, 0, 2, 1, 1, 0.0, 0.0,
						   GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
						   10, 0);

			GUIHelper.addTo(jp, jpSpecifiedAs, 0, 1, 2, 1, 0.0, 0.0,
						   GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						   inset, 10, 0);

			GUIHelper.addTo(jp, clSource, 0, 2, 1, 1, 0.0, 0.0,
						   GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, topIS, 0, 0);

			GUIHelper.addTo(jp, ctfSource, 1, 2, 1, 1, 0.0, 0.0,
						   GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
						   0, 0);

	        JPanel jpTmp;
	        jpTmp = new JPanel(new GridLayout(1, 3));
	        jpTmp.add(cibAdd);
	    	jpTmp.add(cibCancel);
	    	jpTmp.add(cibHelp);

			JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			jpButtons.add(jpTmp);

			setLayout(new BorderLayout());
			add(jp, BorderLayout.CENTER);
			add(jpButtons, BorderLayout.SOUTH);

			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					cibCancel.doClick();
				}
			});

			/* get the preferred size, increase it and set it
				to the new size. */
			Dimension d = getPreferredSize();
			double wd = d.getWidth(), ht = d.getHeight()*1.1;
			double aspect = wd/ht;
			wd *= 1.1;
			d.setSize((int)wd, ((int)(wd/aspect))+30);
			setSize(d);
			setLocationRelativeTo(parent);
		}

		/**
		 * Sets the mode before showing, because setVisible(true) reads it.
		 */
		public void show(int md) {
			mode = md;
			this.setVisible(true);
		}

		public void actionPerformed (ActionEvent ae) {
			if (ae.getSource() == cibAdd) {
				OnOK();
			} else if (ae.getSource() == cibHelp) {
				Util.showHelpTopic("Main", "HEIDD_PREFERRED_NETWORK_ADDCHANGE", Util.getWindow(this));
			} else {
				setVisible(false);
			}
		}

		/**
		 * The target is always validated, and the source only when not blank, so a blank source is
		 * accepted as an empty interface. On failure the error dialog is shown and focus goes to
		 * the field that failed: the target first, or the source once the target has passed.
		 */
		private void OnOK() {
			CommonTextField textfieldToFocus = ctfTarget;
			String targetIP = ctfTarget.getText();
			String sourceIP = ctfSource.getText();
			String errorMessage = HostnameValidator.validateHost(targetIP);
			if(errorMessage == null)
			{
				if(!SharedUtil.isBlank(sourceIP)){
					errorMessage = HostnameValidator.validateHost(sourceIP);
				}
				if(errorMessage == null){
					PreferredNetworkData dataObj = new PreferredNetworkData(hpd);
					dataObj.setNetwork(targetIP);
					dataObj.setSpecifiedAs(getSpecifiedAs());
					dataObj.setSpecifiedInterface(sourceIP);

					if (mode == ADD_MODE) {
						actionInAddMode(dataObj);
					} else {
						actionInEditMode(dataObj);
					}
					// Returning here skips the error dialog below, which is only reached when a
					// validation message is set.
					return;
				}
				textfieldToFocus = ctfSource;
			}
			AttentionDialog attnDlg = new AttentionDialog(this, errorMessage, ERROR_Invalid_Input);
			attnDlg.setVisible(true);
			attnDlg.dispose();
			textfieldToFocus.requestFocus();
		}

		/**
		 * A new entry is set on all hosts and appended at the end; the earlier selection, or row 0
		 * when there was none, is selected again. A duplicate shows an information message and
		 * returns with the dialog still open and its fields unchanged.
		 */
		private void actionInAddMode(PreferredNetworkData dataObj){
				int selectRow = jTable.getSelectedRow();

					if(checkForDuplication(dataObj) == -1){
						dataObj.setObjectOnAllHosts();
						preferredNetworkTableModel.addRow(dataObj);
						preferredNetworkTableModel.fireTableDataChanged();
						if(selectRow != -1) {
							jTable.setRowSelectionInterval(selectRow, selectRow);
						} else {
							jTable.setRowSelectionInterval(0, 0);
						}
					} else {
						String msg = ERROR_Overlap;
						AttentionDialog attnDlg = new AttentionDialog(this, msg, ERROR_Information);
						attnDlg.setVisible(true);
  						attnDlg.dispose();
  						ctfTarget.requestFocus();
  						return;
					}
				// keep the dialog open, reset for the next entry
				setVisible(true);
		}

		/**
		 * Replaces the selected row but keeps its host vector, so a change edits the entry without
		 * changing which hosts it applies to; the dialog closes only when a row was replaced.
		 */
		private void actionInEditMode(PreferredNetworkData dataObj){
			int idx = 0;
			int[] row = jTable.getSelectedDataModelRows();

			// row array length > 1 is not possible as we have enabled
			// single row selection.
			if (row.length != 0 && row.length <= preferredNetworkTableModel.getRowCount()) {
				PreferredNetworkData obj = (PreferredNetworkData) preferredNetworkTableModel.getRowObject(row[idx]);
				Vector hostVect = obj.getHostVector();
				dataObj.setHostVector(hostVect);

				preferredNetworkTableModel.setRowObject(dataObj, row[idx]);
				// model index to table row
				int selectRow = jTable.convertRowIndexToTableView(row[idx]);
				preferredNetworkTableModel.fireTableDataChanged();
				if(selectRow != -1) {
					jTable.setRowSelectionInterval(selectRow, selectRow);
				} else {
					jTable.setRowSelectionInterval(0, 0);
				}
				setVisible(false);
			}
		}

		/**
		 * Hiding just closes the dialog. Showing first resets the fields for the current mode: add
		 * mode clears them and selects match, while edit mode loads the first selected model row,
		 * so a row must be selected before it is shown in that mode.
		 */
		public void setVisible(boolean flag) {
			if (!flag)
			{
				super.setVisible(false);
				return;
			} else {

				getRootPane().setDefaultButton(cibAdd);
				cibAdd.requestFocus();
				if (mode == ADD_MODE) {
					setTitle(LB_AddPreferredNetworkSettings);
					ctfTarget.setEnabled(true);
					ctfTarget.setText("");
					setSpecifiedAs(MATCH);
					cibAdd.setText(vrts.shared.LocalizedConstants.BT_Add);
					cibCancel.setText(vrts.shared.LocalizedConstants.BT_Close);
					ctfSource.setText("");
					ctfTarget.requestFocus();
				} else {
					setTitle(LB_ChangePreferredNetworkSettings);
					ctfTarget.setEnabled(true);
					// Passing an empty string to setSpecifiedAs calls setSelected(false) on all
					// three buttons before the row's own value is applied.
					setSpecifiedAs ("");
					cibAdd.setText(vrts.shared.LocalizedConstants.BT_OK);
					cibCancel.setText(vrts.shared.LocalizedConstants.BT_Cancel);

					int index = 0;
					int [] rows = jTable.getSelectedDataModelRows();

					PreferredNetworkData obj = (PreferredNetworkData) preferredNetworkTableModel.getRowObject(rows[index]);
					ctfTarget.setText(obj.getNetwork());
					setSpecifiedAs (obj.getSpecifiedAs());
					ctfSource.setText(obj.getSpecifiedInterface());
					setDefaultFocus(ctfSource);
				}

				super.setVisible(true);
			}
		}

		/**
		 * Calls setSelected on each of the three buttons with whether the text equals its
		 * constant.
		 */
		private void setSpecifiedAs (String specifiedAs) {
			rdMatch.setSelected(MATCH.equals(specifiedAs));
			rdProhibited.setSelected(PROHIBITED.equals(specifiedAs));
			rdOnly.setSelected(ONLY.equals(specifiedAs));
		}

		/**
		 * Checks the buttons in a fixed order (match, prohibited, only) and returns the constant
		 * of the first one selected, or an empty string when none is.
		 */
		private String getSpecifiedAs () {
			if (rdMatch.isSelected()) return MATCH;
			if (rdProhibited.isSelected()) return PROHIBITED;
			if (rdOnly.isSelected()) return ONLY;
			return "";
		}

	}


}
