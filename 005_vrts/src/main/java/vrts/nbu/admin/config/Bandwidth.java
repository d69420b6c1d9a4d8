/*
 * Shows bandwidth limits as a table of host pairs, each with a rate, and lets the user add, edit
 * and remove rows through a settings dialog that is shared between those actions. refreshPanel
 * fills BandwidthTableModel from each host's LIMIT_BANDWIDTH property. Table edits change only the
 * model until updateChangedProperties writes every row back into that property for every host.
 * getMyDisplayComponent creates the model, table and buttons, so it has to run before refreshPanel
 * or any handler that uses them. The nested dialog checks both host fields, refuses an exact
 * duplicate pair when adding, and writes its result into the model.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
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

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Registered as the table's selection listener and as the listener of all three buttons, so
 * valueChanged and actionPerformed receive those events.
 */
class Bandwidth extends ConfigObject
		implements ListSelectionListener, ActionListener, LocalizedConstants {

	// Resource Strings
	private String title = SS_Bandwidth;
	private JVTablePane ctBandwidthPane;
	private BandwidthTableModel bandwidthTableModel;
	private CommonLabel clComment;

	// Components
	private JVTable jTable = null;
	/**
	 * Edit and Remove are enabled only while a table row is selected; valueChanged keeps that
	 * state in step.
	 */
	private JVButton cbAdd;
	private JVButton cbChange;
	private JVButton cbRemove;
	/**
	 * Created on the first Add or Edit click and reused afterwards; its mode field decides whether
	 * it clears or loads the fields.
	 */
	private BandWidthSettings settingsDialog;

	// Constants
	private static final int MAX_HOSTNAMELEN = 256;

	/**
	 * hpd is also handed to the table model and used as the owner of the settings dialog.
	 */
	Bandwidth(final HPD hpd) {
		super(hpd);
	}

	@Override
	protected int getNodeID() {
		return 5;
	}

	@Override
	String getDisplayName() {
		return title;
	}

	@Override
	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_Bandwidth);
	}

	/**
	 * Re-initialize table.
	 * 
	 * @param refreshAll - sets whether to read system outputs from a command
	 *                   <p>
	 *                   Since there is no processing required to read "bandwidth"
	 *                   settings, the refreshAll flag's setting has no effect on
	 *                   this method. <br>
	 *                   Reset the bandwidth table and set the row selection
	 *                   interval.
	 */
	@Override
	protected void refreshPanel(final boolean refreshAll) {
		// reset must come first because initialize appends to the existing rows; without it each
		// refresh would show every entry twice.
		bandwidthTableModel.reset();
		bandwidthTableModel.initialize();
		if (bandwidthTableModel.getRowCount() > 0)
			jTable.setRowSelectionInterval(0, 0);
		// Called directly so the Edit and Remove state matches the selection even when the table
		// is empty and no row gets selected.
		valueChanged(new ListSelectionEvent(jTable, 0, 0, false));
	}

	@Override
	protected void setBtnsState() {
		btn_defaults.setEnabled(false);
	}

	/**
	 * Perform necessary actions prior to "Apply" depending on pending modifications
	 * to the panel (to be overridden by subclasses for desired functionality). -
	 * update -value field of all the bandwidth entries.
	 */
	@Override
	String updateChangedProperties() {
		// Each row becomes "from to bandwidth" and rows are joined by tabs, so rows (a, b, 100)
		// and (c, d, 200) give "a b 100\tc d 200", the format initialize splits again.
		final StringBuffer sb = new StringBuffer("");
		for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements();) {
			final String hName = (String) e.nextElement();
			// Cleared for each host; the rows do not depend on the host, so every host receives
			// the same string.
			sb.setLength(0);
			for (int idx = 0; idx < bandwidthTableModel.getRowCount(); idx++) {
				final String fromIP = bandwidthTableModel.getValueAt(idx, BandwidthTableModel.FROM_IPADDRESS).toString();
				final String toIP = bandwidthTableModel.getValueAt(idx, BandwidthTableModel.TO_IPADDRESS).toString();
				// Unboxed from the Long that BandWidthData holds; a null bandwidth here would
				// throw a NullPointerException.
				long bw = (Long) (bandwidthTableModel.getValueAt(idx, BandwidthTableModel.BANDWIDTH));

				// A tab goes only between entries, so there is no leading or trailing separator,
				// and an empty table stores an empty string.
				if (sb.length() != 0) {
					sb.append("\t");
				}
				sb.append(fromIP).append(" ").append(toIP).append(" ").append(Long.toString(bw));
			}
			pm.setProperty(hName + "." + "LIMIT_BANDWIDTH", sb.toString());
		}

		return null;
	}

	protected JPanel getMyDisplayComponent() {
		clComment = new CommonLabel(LB_Bandwidth_settings_for_these_CyviRa_Client_Machines);

		cbAdd = new JVButton(BTe_Add);
		cbRemove = new JVButton(BT_Remove);
		cbChange = new JVButton(BT_Edit);

		bandwidthTableModel = new BandwidthTableModel(hpd);
		ctBandwidthPane = new JVTablePane(bandwidthTableModel);
		jTable = ctBandwidthPane.getTable();
		jTable.addListSelectionListener(this);
		// Only one row can be selected, although removeClicked and actionInEditMode still work on
		// arrays of selected rows.
		jTable.setMultipleSelectionAllowed(false);
		jTable.autoAdjustColumnsToViewportSize();

		cbAdd.addActionListener(this);
		cbRemove.addActionListener(this);
		cbChange.addActionListener(this);

		final JPanel jpButtons = new JPanel(new GridLayout(3, 1));
		jpButtons.add(cbAdd);
		jpButtons.add(cbChange);
		jpButtons.add(cbRemove);

		final JPanel jpButtonGroup = new JPanel();
		jpButtonGroup.add(jpButtons);

		// The comment label goes at the top, the table in the centre and the buttons on the right,
		// with thin rigid spacers on the left and at the bottom.
		final BorderLayout bl = new BorderLayout();
		bl.setHgap(15);
		final JPanel jp = new JPanel(bl);
		jp.add(clComment, BorderLayout.NORTH);
		jp.add(Box.createRigidArea(new Dimension(5, 1)), BorderLayout.WEST);
		jp.add(jpButtonGroup, BorderLayout.EAST);
		jp.add(ctBandwidthPane, BorderLayout.CENTER);
		jp.add(Box.createRigidArea(new Dimension(1, 5)), BorderLayout.SOUTH);

		// Wraps the pane's existing border rather than replacing it.
		final FocusedLineBorder focusBorder = new FocusedLineBorder(jp.getBackground(), jTable, ctBandwidthPane);
		ctBandwidthPane.setBorder(new CompoundBorder(focusBorder, ctBandwidthPane.getBorder()));

		return jp;
	}

	/**
	 * This method gets called whenever the row selected from the table is changed.
	 */
	public void valueChanged(final ListSelectionEvent e) {
		if (jTable.getSelectedRow() != -1) {
			cbChange.setEnabled(true);
			cbRemove.setEnabled(true);
		} else {
			cbChange.setEnabled(false);
			cbRemove.setEnabled(false);
		}
	}

	/**
	 * This method gets called whenever an button is clicked.
	 */
	public void actionPerformed(final ActionEvent ae) {
		// Any source other than Add or Remove is treated as Edit, since only these three buttons
		// register this listener.
		final Object src = ae.getSource();
		if (src == cbAdd) {
			addClicked();
		} else if (src == cbRemove) {
			removeClicked();
		} else {
			editClicked();
		}
	}

	/* Action Helper Classes */
	private void addClicked() {
		// Created lazily and shared with editClicked, so Add and Edit reuse one dialog.
		if (settingsDialog == null) {
			settingsDialog = new BandWidthSettings(hpd);
		}
		settingsDialog.show(BandWidthSettings.ADD_MODE);
	}

	private void editClicked() {
		// Opens the edit dialog only when exactly one row is selected, because the dialog's
		// setVisible loads the first selected row.
		if (bandwidthTableModel.getRowCount() > 0 && jTable.getSelectedRow() != -1 && jTable.getSelectedRowCount() == 1) {
			if (settingsDialog == null) {
				settingsDialog = new BandWidthSettings(hpd);
			}
			settingsDialog.show(BandWidthSettings.EDIT_MODE);
		}
	}

	private void removeClicked() {
		int rowids[];
		// These are data-model indices, which the model's removeRow expects.
		rowids = jTable.getSelectedDataModelRows();

		// Delete selected rows from top down
		int deleted = 0;
		if (rowids.length > 0) {
			for (int idx = 0; idx < rowids.length; idx++) {
				bandwidthTableModel.removeRow(rowids[idx]);
				deleted++;
			}

			if (deleted > 0) {
				bandwidthTableModel.fireTableDataChanged();
			}

			// The new selection follows the first removed index: with three rows, removing index 2
			// leaves two rows, so row 1 is selected; removing index 1 selects the row that moved
			// up into index 1; removing index 0 selects row 0 if any rows remain.
			final int selRow = rowids[0];
			final int rowCount = bandwidthTableModel.getRowCount();
			if (selRow > 0) {
				if (rowCount >= selRow + 1) {
					jTable.setRowSelectionInterval(selRow, selRow);
				} else {
					jTable.setRowSelectionInterval(rowCount - 1, rowCount - 1);
				}
			} else if (rowCount > 0) {
				jTable.setRowSelectionInterval(0, 0);
			}
		}
	}

	/**
	 * The focus request is queued with invokeLater instead of running at once, because the dialog
	 * is not yet shown when its setVisible calls this.
	 */
	public void setDefaultFocus(final JComponent comp) {
		final JComponent jcomp = comp;
		CommonUtil.invokeLater(new Runnable() {
			public void run() {
				jcomp.requestFocus();
			}
		});
	}

	protected void resetToDefaults() {
		// Resets the stored property on all hosts; the table does not change until the next
		// refresh.
		pm.resetToDefaultForAllHosts("LIMIT_BANDWIDTH");
	}

	private class BandWidthSettings extends CommonDialog
			implements ActionListener {

		/**
		 * A host starting with this prefix, in any letter case, is checked as the dotted IPv4
		 * address that follows it.
		 */
		private static final String IPv4MappedIPv6Address_Prefix = "::ffff:";
		// Constants
		static final int ADD_MODE = 1;
		static final int EDIT_MODE = 2;

		private CommonLabel clServer;
		private CommonLabel clFrom;
		private CommonLabel clTo;
		private CommonLabel clBandwidth;
		private CommonLabel clKbps;
		private CommonTextField ctfFrom;
		private CommonTextField ctfTo;
		private TriStateSpinner tsBandwidth;
		private JVButton cibAdd;
		private JVButton cibCancel;
		private JVButton cibHelp;
		/**
		 * Read by setVisible and OnOK to pick between clearing and loading the fields and between
		 * adding and replacing a row.
		 */
		private int mode = ADD_MODE;

		public BandWidthSettings(final Dialog parent) {
			super(parent, true);
			clFrom = new CommonLabel(LB_FromIPAddress);
			clTo = new CommonLabel(LB_ToIPAddress);
			clBandwidth = new CommonLabel(LB_Bandwidth);
			clKbps = new CommonLabel(LB_KB_Sec);

			ctfFrom = new CommonTextField();
			ctfTo = new CommonTextField();

			final Dimension prefSize = ctfFrom.getPreferredSize();
			// Both fields share this Dimension, so both get the same 150-pixel width.
			prefSize.width = 150;
			ctfFrom.setPreferredSize(prefSize);
			ctfTo.setPreferredSize(prefSize);

			ctfFrom.setMaximumLength(MAX_HOSTNAMELEN);
			ctfTo.setMaximumLength(MAX_HOSTNAMELEN);

			cibAdd = new JVButton(vrts.shared.LocalizedConstants.BT_Add);
			cibCancel = new JVButton(vrts.shared.LocalizedConstants.BT_Close);
			cibHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);
			cibAdd.addActionListener(this);
			cibCancel.addActionListener(this);
			cibHelp.addActionListener(this);

			tsBandwidth = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);

			final JPanel jp = new JPanel(new GridBagLayout());
			jp.setBorder(new TitledBorder(SS_IPRange));
			final Insets inset = new Insets(1, 8, 1, 1);
			final Insets topIS = new Insets(1, 8, 1, 1);
			final Insets leftIS = new Insets(1, 1, 1, 1);

			GUIHelper.addTo(jp, clFrom, 0, 0, 1, 1, 0.1, 0.01, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, topIS, 0, 0);
			GUIHelper.addTo(jp, clTo, 1, 0, 1, 1, 0.1, 0.01, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, topIS, 0, 0);
			GUIHelper.addTo(jp, clBandwidth, 2, 0, 1, 1, 0.0, 0.01, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, topIS, 0, 0);

			GUIHelper.addTo(jp, ctfFrom, 0, 1, 1, 1, 0.3, 0.3, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, inset, 0, 0);
			GUIHelper.addTo(jp, ctfTo, 1, 1, 1, 1, 0.3, 0.3, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, inset, 0, 0);
			GUIHelper.addTo(jp, tsBandwidth, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jp, clKbps, 3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, inset, 0, 0);

			final JPanel jpTmp = new JPanel(new GridLayout(1, 3));
			jpTmp.add(cibAdd);
			jpTmp.add(cibCancel);
			jpTmp.add(cibHelp);

			final JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			jpButtons.add(jpTmp);

			setLayout(new BorderLayout());
			add(jp, BorderLayout.CENTER);
			add(jpButtons, BorderLayout.SOUTH);

			// Closing the window goes through the Cancel button, which hides the dialog through
			// actionPerformed.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(final WindowEvent we) {
					cibCancel.doClick();
				}
			});

			// resize dlg by aspect ratio - 30%
			Dimension d = getPreferredSize();
			// Width grows 30% and height grows by 1.1 × 1.3: a 400×200 preferred size gives height
			// 220, aspect about 1.818, width 520 and height 286.
			double wd = d.getWidth();
			double ht = d.getHeight();
			ht = ht * 1.1;
			double aspect = wd / ht;
			wd = wd * 1.3;
			d.setSize((int) wd, (int) (wd / aspect));
			setSize(d);

			// Center this dialog
			setLocationRelativeTo(parent);
		}

		public void show(final int md) {
			// The mode must be set before setVisible, which reads it to lay out the fields.
			mode = md;
			setVisible(true);
		}

		public void actionPerformed(final ActionEvent ae) {
			// Add or OK runs OnOK; the dialog stays open on a validation error, and also after an
			// add, so another entry can be typed.
			if (ae.getSource() == cibAdd) {
				OnOK();
			} else if (ae.getSource() == cibHelp) {
				Util.showHelpTopic("Main", "ServerPropBandwidth", Util.getWindow(this)); /* NOI18N */
				return;
			} else {
				setVisible(false);
			}
		}

		private void OnOK() {
			// Short-circuit evaluation checks the To field only if From passes, so at most one
			// error dialog appears per click.
			if ((validateHost(ctfFrom) == true) && (validateHost(ctfTo) == true)) {
				String fromHost = ctfFrom.getText();
				String toHost = ctfTo.getText();
				long bw = tsBandwidth.getCurrentValue();
				BandWidthData dataObj = new BandWidthData();

				dataObj.setFromHost(fromHost);
				dataObj.setToHost(toHost);
				dataObj.setBandwidth(bw);

				if (mode == ADD_MODE) {
					actionInAddMode(dataObj);
				} else {
					actionInEditMode(dataObj);
				}
			}

		} // end Of OnOk

		/**
		 * Verify the server field, invalid characters, duplicate, etc checks
		 */
		private boolean validateHost(final CommonTextField txtField) {
			String errorMsg;
			String host;
			AttentionDialog attnDlg;

			// A null field fails quietly, with no message shown.
			if (txtField == null)
				return false;

			// get the txt field value
			host = txtField.getText();
			// A blank host gets its own message, prefixed by an empty pair of quotes, and focus
			// returns to the field.
			if (SharedUtil.isBlank(host)) {
				attnDlg = new AttentionDialog(this, "\"\" " + ERROR_Invalid_host_name_Please_enter_again,
						ERROR_Invalid_Input);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				txtField.requestFocus();
				return false;
			}
			final HostnameValidator validator = new HostnameValidator();
			boolean isValidHostName = false;
			errorMsg = "";
			if ((host.length() >= (IPv4MappedIPv6Address_Prefix.length() + 7))
					&& (host.substring(0, IPv4MappedIPv6Address_Prefix.length())
							.equalsIgnoreCase(IPv4MappedIPv6Address_Prefix))) {

				isValidHostName = HostnameValidator.isValidIP4Address(
						host.substring(IPv4MappedIPv6Address_Prefix.length()), false);
				if (isValidHostName == false) {
					errorMsg = host.substring(IPv4MappedIPv6Address_Prefix.length())
							+ ERROR_is_not_a_valid_IP_Address;
				}
			} else {
				isValidHostName = validator.isValid(host);
				if (isValidHostName == false) {
					errorMsg = ERROR_Invalid_host_name_Please_enter_again;
				}
			}

			if (isValidHostName == false) {
				attnDlg = new AttentionDialog(this, errorMsg, ERROR_Invalid_Input);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				txtField.requestFocus();
				return false;
			}
			return true;
		}

		@SuppressWarnings("unchecked")
		private void actionInAddMode(final BandWidthData dataObj) {
			// The current view selection is taken before the row is added, so it can be restored
			// afterwards.
			int selectRow = jTable.getSelectedRow();

			// A row is added only if no existing row has the same From and To pair; otherwise an
			// overlap message is shown and focus returns to From.
			if (checkForDuplication(dataObj.getFromHost(), dataObj.getToHost()) == false) {
				bandwidthTableModel.addRow(dataObj);
				bandwidthTableModel.fireTableDataChanged();
				if (selectRow != -1) {
					jTable.setRowSelectionInterval(selectRow, selectRow);
				} else {
					jTable.setRowSelectionInterval(0, 0);
				}
				// Calling setVisible again re-runs the add-mode setup, clearing the fields and
				// resetting the rate to 100 for the next entry.
				setVisible(true);
			} else { // overlap
				String msg;
				msg = ERROR_Overlap;
				final AttentionDialog attnDlg = new AttentionDialog(this, msg, ERROR_Information);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				ctfFrom.requestFocus();
			}
		}

		@SuppressWarnings("unchecked")
		private void actionInEditMode(final BandWidthData dataObj) {
			// Only the first selected row is replaced.
			final int idx = 0;

			int row[] = jTable.getSelectedDataModelRows();
			// Returns without change when nothing is selected or the selection is larger than the
			// model.
			if ((row.length == 0) || (row.length > bandwidthTableModel.getRowCount()))
				return;

			bandwidthTableModel.setRowObject(dataObj, row[idx]);

			// The model index is turned into a view index before the data-changed event, so the
			// edited row can be selected again wherever it now appears.
			final int selectRow = jTable.convertRowIndexToTableView(row[idx]);
			bandwidthTableModel.fireTableDataChanged();

			if (selectRow != -1) {
				jTable.setRowSelectionInterval(selectRow, selectRow);
			} else {
				jTable.setRowSelectionInterval(0, 0);
			}
			setVisible(false);
		}

		/**
		 * Checks the overlapping of the ranges
		 */
		private boolean checkForDuplication(final String fromHost, final String toHost) {

			// Only an exact, case-sensitive match on both hosts counts; ranges that differ but
			// cover the same hosts are not detected.
			for (int idx = 0; idx < bandwidthTableModel.getRowCount(); idx++) {

				String existingFromHost = (String) bandwidthTableModel.getValueAt(idx, BandwidthTableModel.FROM_IPADDRESS);
				String existingToHost = (String) bandwidthTableModel.getValueAt(idx, BandwidthTableModel.TO_IPADDRESS);

				// single entry is applicable for overlapping case also
				if ((existingFromHost.equals(fromHost)) && (existingToHost.equals(toHost)))
					return true;

			}
			return false;
		}

		/**
		 * Hiding skips all field setup and returns at once.
		 */
		public void setVisible(boolean flag) {
			if (flag == false) {
				super.setVisible(false);
				return;
			}

			// Makes Enter trigger Add or OK.
			getRootPane().setDefaultButton(cibAdd);
			cibAdd.requestFocus();

			if (mode == ADD_MODE) {
				setTitle(LB_AddBandwidthSettings);
				ctfFrom.setEnabled(true);
				ctfFrom.setText("");
				ctfTo.setText("");
				cibAdd.setText(vrts.shared.LocalizedConstants.BT_Add);
				cibCancel.setText(vrts.shared.LocalizedConstants.BT_Close);
				// A new entry starts with a rate of 100.
				tsBandwidth.setCurrentValue(100);
				ctfFrom.requestFocus();
			} else {
				setTitle(LB_ChangeBandwidthSettings);
				ctfFrom.setEnabled(true);
				ctfTo.setEnabled(true);
				cibAdd.setText(vrts.shared.LocalizedConstants.BT_OK);
				cibCancel.setText(vrts.shared.LocalizedConstants.BT_Cancel);

				// Edit mode loads the first selected data-model row, so a row must be selected
				// before the dialog opens, as editClicked ensures.
				int index = 0;
				final int[] rows = jTable.getSelectedDataModelRows();
				final BandWidthData obj = (BandWidthData) bandwidthTableModel.getRowObject(rows[index]);
				ctfFrom.setText(obj.getFromHost());
				ctfTo.setText(obj.getToHost());
				// The stored long is narrowed to int for the spinner.
				tsBandwidth.setCurrentValue(obj.getBandwidth().intValue());
				Bandwidth.this.setDefaultFocus(tsBandwidth);
			}

			// The dialog is shown only after its title, buttons and fields are set for the current
			// mode.
			super.setVisible(true);
		}
	} // end class BandWidthSettings
}
