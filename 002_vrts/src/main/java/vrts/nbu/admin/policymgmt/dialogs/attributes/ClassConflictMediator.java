/*
 * When a policy's class type is about to change, checks the class node's schedules, clients or NAS
 * arrays, and files against the new type, and asks the user in a dialog whether to go ahead.
 * isChangeAccepted runs checkSchedules, checkClients and checkFiles in that order. Each check
 * clears and refills one or two of the four shared report table models, setting a report's
 * conflict flag when it finds something that would change or be deleted. The lazily created
 * reporter then opens a dialog, built once and reused, but only when some flag is set. The dialog
 * shows only the tables whose flag is set.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.ClassTypeStrings;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

// Class and file compatibility conflict checker and reporter.
public class ClassConflictMediator 
extends BackupPolicyObject implements NBUConstants, LocalizedString {
	/**
	 * Rules collection which has information on which class types
	 * support which schedules. 
	 */
	ClassAttributeRules rules = null;

	/**
	 * Panel whose cursor is swapped during the checks and which is re-enabled at the end of every
	 * isChangeAccepted call; its enclosing dialog becomes the conflict dialog's parent.
	 */
	EditAttributesPanel attributesEditor = null;

	/**
	 * Created by getReporter on the first check with a class type change and kept, so its dialog
	 * is built only once.
	 */
	ClassConflictReporter reporter = null;
	
	/**
	 * The four reports live as long as the mediator because the dialog adds their tables once;
	 * each check clears and refills them instead of replacing them.
	 */
	ScheduleConflictReport scheduleReport = new ScheduleConflictReport();;
	ClientConflictReport clientReport = new ClientConflictReport();;
	FileConflictReport fileReport = new FileConflictReport();
	ExchangeConflictReport exchangeReport = new ExchangeConflictReport();
	
	/**
	 * Minimum dialog size returned by the dialog's getMinimumWidth and getMinimumHeight;
	 * marginSize is the side inset around the warning label and each report table.
	 */
	static int dialogMinimumWidth = 490;
	static int dialogMinimumHeight = 375;
	static int marginSize = 10;
	
	/**
	 * Debug level for conflict messages.
	 */
	private static final int DEBUG_LEVEL = 1024;

	public ClassConflictMediator(EditAttributesPanel attributesEditor) {
		this.attributesEditor = attributesEditor;
	}
	
	/**
	 * Returns true without checking when the old type is negative or equals the new type.
	 * Otherwise it returns true when no report flags a conflict, or else the user's answer from
	 * the dialog. rules is stored for checkSchedules, which looks up the new type's rule in it.
	 */
	public boolean isChangeAccepted(int newClassType,
			ClassNode classNode, ClassAttributeRules rules) {
		boolean accepted = true;
		this.rules = rules;
		
		int oldClassType = classNode.getClassType();

		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
				"changeAccepted(): oldClassType = " + oldClassType 
				+ ", newClassType = " + newClassType);
		}
		
		if (oldClassType >= 0 && oldClassType != newClassType) {
			// The wait cursor covers only the checks; the saved cursor is restored before the
			// reporter can open the dialog, so the user never answers under a busy cursor.
			Cursor saveCursor = attributesEditor.getCursor();
			attributesEditor.setCursor(Cursor.getPredefinedCursor(
											Cursor.WAIT_CURSOR));
			
			checkSchedules(oldClassType, newClassType, classNode);

			checkClients(oldClassType, newClassType, classNode);
			
			checkFiles(oldClassType, newClassType, classNode);
			
			ClassConflictReporter reporter = getReporter();
			
			attributesEditor.setCursor(saveCursor);
			
			accepted = reporter.isChangeAccepted(oldClassType, newClassType);
		}
		// Runs on both paths, so the editor ends enabled whether or not any check ran.
		attributesEditor.setEnabled(true);

		return accepted;
	}
	
	private ClassConflictReporter getReporter() {
		if (reporter == null) {
			reporter = new ClassConflictReporter();
		}
		return reporter;
	}

	/**
	 * Each schedule gets exactly one row: delete when the new type's rule does not support its
	 * schedule type number, change when that number has a different display name under the old and
	 * new class types, otherwise no change. For example, a schedule of type 2 with
	 * supportedSchedTypes[2] false gets a delete row. Only delete and change rows set the conflict
	 * flag.
	 */
	private void checkSchedules(int oldClassType, int newClassType, 
			ClassNode classNode) {
		scheduleReport.clear();
		
		// Make sure new class type supports schedule's schedule type
		
		// Get attributes for the new class type
		ClassAttributeRule newRule = rules.getRule(newClassType);
		// Indexed directly by each schedule's type number, so the array must have an entry for
		// every schedule type a node can hold, or an ArrayIndexOutOfBoundsException is thrown.
		boolean[] supportedSchedTypes = newRule.supportedSchedTypes;

		// Get the node's schedules.
		ScheduleCollection schedules = classNode.getSchedules();
		
		// Check each of the node's schedules against the new class type
		BackupPolicyNode[] scheduleNodes = schedules.getChildren();
		for (int i = 0; i < scheduleNodes.length; i++) {			
			ScheduleNode schedule = (ScheduleNode)scheduleNodes[i];
			int scheduleType = schedule.getScheduleType();
			
			// Compare the supported schedule types for this class type
			if (supportedSchedTypes[scheduleType]) {
				
				// Schedule type is supported, see if names change
				String oldSchedTypeName = ScheduleTypeStrings.
					getScheduleTypeString(scheduleType, oldClassType);
				String newSchedTypeName = ScheduleTypeStrings.
					getScheduleTypeString(scheduleType, newClassType);
			
				// The same schedule type number can have different display names under the two
				// class types, and that renaming is reported as a conflict.
				if (! oldSchedTypeName.equals(newSchedTypeName)) {
					// Schedule type name changes
					scheduleReport.reportScheduleChange(schedule.toString(), 
						oldSchedTypeName, newSchedTypeName);
				} else {
					// No change; report it and continue
					scheduleReport.reportNoConflict(schedule.toString());
				}	
			} else {
				// Not supported, delete this schedule
				scheduleReport.reportScheduleDelete(schedule.toString());
			}
		}
		// A data-change event is fired only when rows were added.
		if (scheduleNodes.length > 0) {
			scheduleReport.rowsChanged();
		}
	}

	/**
	 * Only changes that involve class type 49 produce client rows: leaving it lists the node's NAS
	 * arrays, and entering it lists the client hosts. The rows are the nodes themselves, under the
	 * DELETE_CLIENTS_MSG header. A null collection or one with no children leaves the conflict
	 * flag false.
	 */
	void checkClients(int oldClassType, int newClassType, 
			ClassNode classNode) {
		clientReport.clear();
		BackupPolicyNode[] clientNodes = null;

		if (oldClassType != newClassType) {
			// Changing away from class type 49; its NAS arrays go
			if (oldClassType == 49) {
				// Report any NAS clients of oldClass that wouldn't work
				// with newClass
				NASStorageCollection nasCollection = classNode.getNASArrays();
				if (nasCollection != null) {
					clientNodes = nasCollection.getChildren();
				}
			}
			// Changing to class type 49; the client hosts go
			if (newClassType == 49) {
				// Report any clients hosts that wouldn't work
				// with newClass
				ClientCollection clientsCollection = classNode.getClients();
				if (clientsCollection != null) {
					clientNodes = clientsCollection.getChildren();
				}
			}

			// If there are client conflicts; report them
			if (clientNodes != null) {
				clientReport.setHeader(DELETE_CLIENTS_MSG);
				clientReport.reportClientConflicts(clientNodes);
			}
		}
	}

	/**
	 * Runs three independent checks on the same file list. The first applies when the new type is
	 * a database type, or the old one is and the new type is not 16. The second applies to changes
	 * involving type 49, and the third to changes involving type 16. The first two share one
	 * single-column table, so when both apply, for example a database type changed to 49, the
	 * header ends up as DELETE_FILES_MSG.
	 */
	void checkFiles(int oldClassType, int newClassType, 
			ClassNode classNode) {
		fileReport.clear();
		exchangeReport.clear();

		FileCollection files = classNode.getFiles(); 
		// The children array becomes the report's rows by reference through changeModel.
		BackupPolicyNode fileNodes[] = files.getChildren();
		
		boolean oldIsDB = ClassTypeStrings.isDataBase(oldClassType);
		boolean newIsDB = ClassTypeStrings.isDataBase(newClassType);
		// Stays empty only in cases that the reporting block below skips, so the table never gets
		// an empty header from here.
		String header = "";

		// New class is a database class
		if (newIsDB) {
			// Old class is also a database class
			if (oldIsDB) {
				// Script(s) to script
				String[] args = { ClassTypeStrings.
						getClassTypeString(oldClassType), 
					ClassTypeStrings.getClassTypeString(newClassType) };
				header = SharedUtil.format(SCRIPT_TO_SCRIPT_HEADER, args);
			} else {
				// Files to script
				String[] args = { 
					ClassTypeStrings.getClassTypeString(newClassType) };
				header = SharedUtil.format(FILE_TO_SCRIPT_HEADER, args);
			}
		} else {
			// New class is not some type of database class
			if (oldIsDB && newClassType != 16) {
				// Script(s) to files
				header = SCRIPT_TO_FILE_HEADER;
			}
		}
		
		// Same condition as the branches above, so header here is one of the three messages built
		// there.
		if ((oldIsDB && newClassType != 16) || newIsDB) {
			// Old to new class was an invalid script selection; show reason
			fileReport.setHeader(header);
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, header);
			}
			fileReport.reportFileConflicts(fileNodes);
		}
		if (oldClassType == 49 || newClassType == 49) {
			// Delete all files if either old or new class is type 49
			fileReport.setHeader(DELETE_FILES_MSG);
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL, DELETE_FILES_MSG);
			}
			fileReport.reportFileConflicts(fileNodes);
		}
		// Changes involving type 16 use the two-column exchange table, where every file row is
		// paired with DELETE_MSG.
		if (oldClassType == 16 
				|| newClassType == 16) {
			exchangeReport.reportFileDeletes(fileNodes);
		}
	}

	/**
	 * Table model backed by a list of String rows. The table and scroller are built on the first
	 * getDisplayComponent call, and the column weights are applied at that point. The conflict
	 * flag is set by subclass report methods and read by the reporter and the dialog.
	 */
	class ConflictReport extends AbstractTableModel {
		boolean conflict = false;
		JComponent displayComponent = null;
		JVTable table;
		JVScrollPane scroller;
		String[] headers;
		double[] weights = null;
		private ArrayList arrayList;
		
		void rowsChanged() {
			fireTableDataChanged();
		}
		
		void setVisible(boolean visible) {
			getDisplayComponent().setVisible(visible);
		}
		
		JComponent getDisplayComponent() {
			if (displayComponent == null) {
				displayComponent = createDisplay();
			}
			return displayComponent;
		}
		
		private JComponent createDisplay() {
			// Create the report table and its scroller
			if (table == null) {
				table = new JVTable(this);
				scroller = new JVScrollPane(table);
				
				if (weights != null) {
					table.autoAdjustColumnsToViewportSize(weights);
				}
	
				// Set prefered size to the smallest possible
				scroller.setPreferredSize(new Dimension(0, 0));
			}
			
			return scroller;
		}
		
		void setHeaders(String[] headers, double[] weights) {
			this.headers = headers;
			this.weights = weights;
		}

		/**
		 * Updates the stored header array and, once the table exists, the live column header as
		 * well. Before the table exists, only the array changes, and the table reads it through
		 * getColumnName when it builds its columns. Indexes at or beyond the header count are
		 * ignored.
		 */
		void changeHeader(String newHeader, int columnIndex) {
			if (headers != null && headers.length > columnIndex) {
				headers[columnIndex] = newHeader;
				
				// Header has already been created, force the change
				if (table != null) {
					TableColumnModel columnModel = table.getColumnModel();
					TableColumn column = 
						columnModel.getColumn(columnIndex);
					column.setHeaderValue(newHeader);
					
					// Update header drawing
					JTableHeader header = table.getTableHeader();
					header.repaint();
				}
			}
		}
		
		/**
		 * Resets the flag and drops the rows but keeps the list for reuse; no table event is fired
		 * here.
		 */
		void clear() {
			conflict = false;
			if (arrayList != null) arrayList.clear();
		}
		
		void addLastRow(String[] rowData) {
			if (arrayList == null) arrayList = new ArrayList();
			arrayList.add(rowData);
		}
		
		void addToReport(String name, String action) {
			String[] details = {name, action};
			addLastRow(details);
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(DEBUG_LEVEL,
					"Name: " + details[0] + ", Action: " + details[1]);
			}
		}
		
		/**
		 * Returns null rather than throwing for a row or column outside the stored data.
		 */
		public Object getValueAt(int row, int column) {
			if (arrayList != null && arrayList.size() > row) {
				String[] rowData = (String[])arrayList.get(row);
				if (rowData.length > column) {
					return rowData[column];
				}
			}
			return null;
		}
		   
		public int getColumnCount() {
			if (headers != null) return headers.length;
			return 0;
		}
		
		public String getColumnName(int column) {
			if (headers != null && headers.length > column) {
				return headers[column];
			}
			return null;
		}
		
		public int getRowCount() {
			if (arrayList != null) return arrayList.size();
			return 0;
		}
	}

	/**
	 * Two columns take 25% and 75% of the viewport width; the action column carries the change,
	 * delete or no-change message.
	 */
	class ScheduleConflictReport extends ConflictReport {
		ScheduleConflictReport() {
			super();
			String[] headers = {SCHEDULE_HEADER, ACTION_HEADER};
			double[] weights = {0.25, 0.75};
			setHeaders(headers, weights);
		}

		void reportScheduleChange(String scheduleName, 
				String oldSchedTypeName, String newSchedTypeName) {
			conflict = true;
			String[] args = { oldSchedTypeName, newSchedTypeName };
			addToReport(scheduleName, format(CHANGE_MSG, args));
		}

		void reportScheduleDelete(String scheduleName) {
			conflict = true;
			addToReport(scheduleName, DELETE_MSG);
		}
		
		/**
		 * No-change rows do not set the flag, so they never open the dialog alone, but they are
		 * shown alongside change and delete rows when the table is visible.
		 */
		void reportNoConflict(String scheduleName) {
			addToReport(scheduleName, NO_CHANGE_MSG);
		}
	}
	
	/**
	 * Rows come from a node array rather than the string list. getRowCount counts the nodes, and
	 * the subclasses return the node itself in column 0, so the table displays each node's string
	 * form.
	 */
	abstract class NodeArrayConflictReport extends ConflictReport {
		BackupPolicyNode[] nodes = null;

		NodeArrayConflictReport() {
			super();
		}

		void clear() {
			super.clear();
			nodes = null;
		}

		/**
		 * Fires a data-change event so the table rereads the row count and values from the new
		 * array.
		 */
		void changeModel(BackupPolicyNode[] newNodes) {
			nodes = newNodes;
			fireTableDataChanged();
		}

		public int getRowCount() {
			if (nodes != null) return nodes.length;
			return 0;
		}
	}
	
	/**
	 * Single column whose header text is the conflict explanation, set through setHeader by
	 * checkFiles.
	 */
	class FileConflictReport extends NodeArrayConflictReport {

		public FileConflictReport() {
			super();
			String[] headers = {" "}; 
			double[] weights = {1.0};
			setHeaders(headers, weights);
		}
	
		void reportFileConflicts(BackupPolicyNode[] fileNodes) {
			if (fileNodes != null && fileNodes.length > 0) {
				conflict = true;
				changeModel(fileNodes);
			}
		}
		
		void setHeader(String header) {
			changeHeader(header, 0);
		}
		
		public Object getValueAt(int row, int column) {
			if (column == 0 && nodes != null) return nodes[row];
			return null;
		}
	}

	/**
	 * Same single-column layout as the file report; its header is set to DELETE_CLIENTS_MSG by
	 * checkClients.
	 */
	class ClientConflictReport extends NodeArrayConflictReport {
		public ClientConflictReport() {
			super();
			String[] headers = {" "}; 
			double[] weights = {1.0};
			setHeaders(headers, weights);
		}
	
		void reportClientConflicts(BackupPolicyNode[] clientNodes) {
			if (clientNodes != null && clientNodes.length > 0) {
				conflict = true;
				changeModel(clientNodes);
			}
		}
		
		void setHeader(String header) {
			changeHeader(header, 0);
		}

		public Object getValueAt(int row, int column) {
			if (column == 0 && nodes != null) return nodes[row];
			return null;
		}
	}
	
	/**
	 * Two columns take 60% and 40% of the viewport width; every row pairs a file node with
	 * DELETE_MSG.
	 */
	class ExchangeConflictReport extends NodeArrayConflictReport {

		public ExchangeConflictReport() {
			super();
			String[] headers = {BACKUP_SELECTION_HEADER, ACTION_HEADER}; 
			double[] weights = {0.6, 0.4};
			setHeaders(headers, weights);
		}
	
		void reportFileDeletes(BackupPolicyNode[] fileNodes) {
			if (fileNodes != null && fileNodes.length > 0) {
				conflict = true;
				changeModel(fileNodes);
			}
		}
		
		public Object getValueAt(int row, int column) {
			if (nodes != null) {
				if (column == 0) return nodes[row];
				if (column == 1) return DELETE_MSG;
			} 
			return null;
		}
	}
	
	/**
	 * Opens the dialog only when at least one report flags a conflict, building it on first use
	 * with the editor's enclosing dialog as parent. Afterwards it resets the schedule, file and
	 * exchange reports; clientReport is not reset here, and checkClients clears it at the start of
	 * the next check.
	 */
	class ClassConflictReporter {
		private ClassConflictDialog dialog;
		
		boolean isChangeAccepted(int oldClassType, int newClassType) {
			boolean accepted = true;
			
			if (scheduleReport.conflict || clientReport.conflict 
					|| fileReport.conflict || exchangeReport.conflict) {
				if (dialog == null) {
					dialog = 
						new ClassConflictDialog(Util.getDialog(attributesEditor));
				}
				accepted = dialog.isChangeAccepted(oldClassType, newClassType);

				// Reset the reports for the next check.
				scheduleReport.clear();
				fileReport.clear();
				exchangeReport.clear();
			}
			return accepted;
		}
	}
	
	/**
	 * Places the warning label in grid row 0 and the four report tables in rows 1 to 4, each table
	 * with equal vertical weight. The help button is removed, and any action event hides the
	 * dialog.
	 */
	class ClassConflictDialog extends BackupPolicyEditDialog {
		GridBagLayout gridBagLayout = new GridBagLayout();
		MultilineLabel compatibilityWarning;
 
		public ClassConflictDialog(Dialog parent) {
			super(parent, true, 1, 1);
			
			mainPanel.setLayout(gridBagLayout);
			
			innerButtonPanel.remove(helpButton);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dismissDialog();
				}
			});
			
			compatibilityWarning = new MultilineLabel("");

			GridBagConstraints gbc = new GridBagConstraints(); 
			gbc.gridx = 0; 
			gbc.gridy = 0; 
			gbc.insets = new Insets(marginSize, 
				marginSize, 5, marginSize);
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.fill = GridBagConstraints.HORIZONTAL; 
			gbc.anchor = GridBagConstraints.NORTHWEST; 
			gridBagLayout.setConstraints(compatibilityWarning, gbc);

			mainPanel.add(compatibilityWarning);

			int y = 1;
			addReport(scheduleReport, y++);
			scheduleReport.setVisible(true);
			
			addReport(clientReport, y++);
			clientReport.setVisible(true);
			
			addReport(fileReport, y++);
			fileReport.setVisible(true);
			
			addReport(exchangeReport, y++);
			exchangeReport.setVisible(true);

			setTitle(WARNING_TITLE);
		}

		/**
		 * The warning message is formatted with the new type's name first and the old type's name
		 * second. The result is reset to 0 before showing, and getResult is read right after
		 * setVisible(true), so a change counts as accepted only if the result is still 0 once the
		 * dialog is dismissed.
		 */
		boolean isChangeAccepted(int oldClassType, int newClassType) {
			String[] args = { ClassTypeStrings.getClassTypeString(newClassType), 
				ClassTypeStrings.getClassTypeString(oldClassType) };
			String text = SharedUtil.format(COMPATIBILITY_WARNING_MSG, args);
			compatibilityWarning.setText(text);
			
			scheduleReport.setVisible(scheduleReport.conflict);
			clientReport.setVisible(clientReport.conflict);
			fileReport.setVisible(fileReport.conflict);
			exchangeReport.setVisible(exchangeReport.conflict);

			setResult(0);
			setVisible(true);
			return getResult() == 0;
		}

		void dismissDialog() {
			setVisible(false);
		}
		
		/**
		 * Wraps the scroller's existing border in a two-pixel focused line border drawn in the
		 * dialog background color and tied to the report's table and scroller. Because every
		 * report has a vertical weight of 1.0, the visible tables share the extra height.
		 */
		private void addReport(ConflictReport report, int y) {
			GridBagConstraints gbc = new GridBagConstraints(); 
			gbc.gridx = 0; 
			gbc.gridy = y; 
			gbc.weightx = 1.0; 
			gbc.weighty = 1.0; 
			gbc.anchor = GridBagConstraints.CENTER; 
			gbc.fill = GridBagConstraints.BOTH; 
			gbc.insets = new Insets(0, marginSize, 
				0, marginSize);
				
			JComponent component = report.getDisplayComponent();
			component.setBorder(new CompoundBorder(
				new FocusedLineBorder(getBackground(), 2, 
						report.table, report.scroller),
				report.scroller.getBorder()));
			gridBagLayout.setConstraints(component, gbc);
			mainPanel.add(component);
		}

		/**
		 * Both minimums come from the mediator's shared static fields.
		 */
		public int getMinimumWidth() {
			return dialogMinimumWidth;
		}
		public int getMinimumHeight() {
			return dialogMinimumHeight;
		}
	}
}
