/*
 * Panel listing the barcode rules of one Media Manager host in a read-only table, with New, Change
 * and Delete buttons below it. initialize sets the host caption and calls display, which refills
 * the table from an array of BarcodeRuleInfo and keeps that array. Selection changes enable or
 * disable Change and Delete, and getSelectedBarcodeRules maps the selected rows back to entries of
 * the kept array by the tag in the first column. The button action commands use the same strings
 * as the mode values in BarcodeRuleDialog.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.StopWatch;

/**
 * The three buttons are public so that a caller can attach action listeners and tell them apart by
 * action command.
 */
final class BarcodeRulesPanel extends javax.swing.JPanel
		implements LocalizedConstants, MediaManagerConstants, ListSelectionListener {
	public CommonImageButton addButton;
	public CommonImageButton changeButton;
	public CommonImageButton deleteButton;

	private String mmhost_ = ""; // MediaManager Host-specific data
	private JVTable table_;
	private DefaultTableModel tableModel_;
	private MultilineLabel tableLabel;

	/**
	 * Kept by display so that selected table rows can be mapped back to their rule objects.
	 */
	private BarcodeRuleInfo[] barcodeRuleInfo_;

	private static int LABEL_WIDTH = 300;

	public BarcodeRulesPanel() {
		setBorder(new EmptyBorder(8, 8, 8, 8));

		StopWatch.start("CONSTRUCTOR-BarcodeRulesPanel");

		// Construct an empty table model to start.
		try {
			// Set column headers
			BarcodeRuleInfo sampleRule = new BarcodeRuleInfo();

			// Column headers come from an empty rule, so the table's columns match what
			// getColumnValue returns for each real rule.
			int ncols = sampleRule.getNumberTableColumns();
			String[] columnHeaders = new String[ncols];
			for (int i = 0; i < ncols; i++) {
				columnHeaders[i] = sampleRule.getTableColumnHeader(i);
			}

			tableModel_ = new DefaultTableModel(columnHeaders, 0) {
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};

			table_ = new JVTable(tableModel_);
			table_.setMultipleSelectionAllowed(true);
			table_.addListSelectionListener(this);

			// Now resize the columns.
			double[] sizes = { 0.2, 0.2, 0.2, 0.2, 0.2 };
			table_.autoAdjustColumnsToViewportSize(sizes);
		} catch (Exception e) {
			if (Debug.doDebug(4)) {
				e.printStackTrace(Debug.out);
			}
		}

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));

		addButton = new CommonImageButton(BTe_New);
		changeButton = new CommonImageButton(BTe_Change_h);
		deleteButton = new CommonImageButton(BT_Delete);

		addButton.setActionCommand("new-barcode-rule");
		changeButton.setActionCommand("change-barcode-rule");
		deleteButton.setActionCommand("delete-barcode-rule");

		buttonPanel.add(addButton);
		buttonPanel.add(changeButton);
		buttonPanel.add(deleteButton);

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout(5, 5));

		// A placeholder host fills the caption until initialize supplies the real one.
		tableLabel = new MultilineLabel(getTableHeader("dummy.min.ov.com"));
		tableLabel.setSize(LABEL_WIDTH, 1);
		tablePanel.add(tableLabel, BorderLayout.NORTH);

		JVScrollPane jScrollPane = new JVScrollPane(table_);
		FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), table_,
				jScrollPane);
		jScrollPane.setBorder(new CompoundBorder(focusedBorder, jScrollPane.getBorder()));

		tablePanel.add(jScrollPane, BorderLayout.CENTER);
		tablePanel.add(buttonPanel, BorderLayout.SOUTH);

		JPanel descPanel = new JPanel();
		descPanel.setLayout(new StackLayout(1, 8));
		descPanel.add(createDescriptionPanel(), "Left Wide");

		setLayout(new BorderLayout(0, 0));
		add(descPanel, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);
	}

	//
	// Returns descriptive label for panel.
	//
	private Component createDescriptionPanel() {
		MultilineLabel desc = new MultilineLabel(LB_BarcodeRulesPanel_text);
		JPanel p = new JPanel();
		desc.setSize(300, 1);

		p.setLayout(new BorderLayout(8, 8));
		p.add(desc, BorderLayout.CENTER);

		return p;
	}

	/**
	 * A null host name is shown as an empty string in the caption.
	 */
	public void initialize(String mmhost, BarcodeRuleInfo[] barcodeRuleInfo) {

		mmhost_ = mmhost == null ? "" : mmhost;
		tableLabel.setText(getTableHeader(mmhost_));
		display(barcodeRuleInfo);

	}

	/**
	 * Replaces all table rows. Null entries are logged and skipped, so an array of 3 rules with
	 * one null gives 2 rows, while the array is still kept in full for later lookups.
	 */
	public void display(BarcodeRuleInfo[] barcode_rules) {

		// Clear out prior table model contents.
		tableModel_.setRowCount(0);

		// Remember the BarcodeRulesInfo[]
		barcodeRuleInfo_ = barcode_rules;

		// Change and delete buttons only activated when selecting a table row.
		changeButton.setEnabled(false);
		// Both buttons stay off until valueChanged sees a selected row, because the old selection
		// goes away with the cleared rows.
		deleteButton.setEnabled(false);

		if (barcode_rules == null) {
			return;
		}

		int ncols, col;
		int row = 0;

		for (int i = 0; i < barcode_rules.length; i++) {
			if (barcode_rules[i] == null) {
				debugPrint("display(): ERROR - BarcodeRuleInfo[" + i + "] is null");
				continue;
			}

			ncols = barcode_rules[i].getNumberTableColumns();
			String[] rowValues = new String[ncols];

			for (col = 0; col < ncols; col++) {
				rowValues[col] = barcode_rules[i].getColumnValue(col);
			}

			tableModel_.addRow(rowValues);
			row++;
		}
	}

	private String getTableHeader(String host) {
		return SharedUtil.format(FMT_Barcode_rules_stored_on_Media_Manager_host_hostArg, host);
	}

	/**
	 * Returns null when no row is selected. Otherwise there is one entry per selected row, in
	 * selection order, holding the first kept rule whose tag equals the row's first column; a row
	 * whose tag matches nothing leaves a null entry. For example, selecting rows 0 and 2 gives an
	 * array of length 2.
	 */
	public BarcodeRuleInfo[] getSelectedBarcodeRules() {
		// First get the selected rows
		int[] rows = table_.getSelectedRows();

		boolean rowSelected = (rows != null && rows.length > 0);
		if (!rowSelected) {
			return null;
		}

		int nrules = rows.length;
		BarcodeRuleInfo[] selectedRows = new BarcodeRuleInfo[nrules];
		String barcodeTag;

		for (int i = 0; i < nrules; i++) {
			// Get barcode tag from first column of that row.
			barcodeTag = (String) table_.getValueAt(rows[i], 0);

			// Find the corresponding BarcodeRuleInfo.
			for (int j = 0; j < barcodeRuleInfo_.length; j++) {
				if (barcodeRuleInfo_[j] != null && barcodeTag.equals(barcodeRuleInfo_[j].getTag())) {
					selectedRows[i] = barcodeRuleInfo_[j];
					break;
				}
			}
		}

		return selectedRows;
	} // getSelectedBarcodeRules

	//
	// Convenience function for those calling methods just wanting a pointer to
	// the selected barcoderule object, assuming there is just one selected row
	// in the table.
	//
	public BarcodeRuleInfo getSelectedBarcodeRule() {
		// Returns null both when nothing is selected and when the first selected row matched no
		// rule.
		BarcodeRuleInfo[] selectedRules = getSelectedBarcodeRules();

		if (selectedRules != null && selectedRules.length >= 1) {
			if (selectedRules[0] != null) {
				return selectedRules[0];
			}
		}

		return null;
	}

	/**
	 * ListSelectionListener method
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		debugPrint("Selection Event: ");
		int[] rows = table_.getSelectedRows();
		boolean rowSelected = (rows != null && rows.length > 0);
		debugPrint(" Row selected? " + rowSelected);

		// Change is enabled for a multiple selection as well; getSelectedBarcodeRule then uses
		// only the first selected row.
		changeButton.setEnabled(rowSelected);
		deleteButton.setEnabled(rowSelected);
	} // valueChanged

	protected void debugPrint(String msg) {
		Debug.println(8, "BarcodeRulesPanel-> " + msg, true);
	}

} // BarcodeRulesPanel
