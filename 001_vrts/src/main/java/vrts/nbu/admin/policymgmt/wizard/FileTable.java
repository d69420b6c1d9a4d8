/*
 * Manages a single-column table of backup selection paths for a policy wizard, where rows are
 * edited with either the plain cell editor or a compound editor that puts browse and directive
 * buttons beside the text field. setClassType picks the editor from the policy type and the
 * templates list, so setTemplatesList must be called first for directives to be offered. The
 * directive button opens a dialog whose chosen directives go into the row being edited or are
 * inserted as new rows. The browse button hands this table, as the browse interface, to a browse
 * dialog, and setAbsolutePath writes a chosen path into the edited cell. Table selection changes
 * are passed on to item listeners as item events.
 */
package vrts.nbu.admin.policymgmt.wizard;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.EditableTable;
import vrts.common.utilities.EditableTableCellEditor;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;

public class FileTable extends EditableTable implements ItemSelectable,
		LocalizedString, ListSelectionListener, BrowseInterface {

	/**
	 * Holds a single listener or an AWTEventMulticaster chain built by addItemListener; it is null
	 * while no listener is registered.
	 */
	private ItemListener itemListener = null;
	DirectiveEditableTableCellEditor directiveCellEditor = null;
	EditableTableCellEditor defaultCellEditor = null;
	/**
	 * Both flags are set by setClassType; the directive flag stays false until a templates list is
	 * given.
	 */
	boolean useDirectiveEditor_ = false;
	boolean useBrowseEditor_ = false;
	TemplatesList templatesList = null;
	private Dialog parent_ = null;
	private BackupPoliciesWizard wizard_ = null;
	/**
	 * Passed to DirectiveDialog and BrowseDialog; the one-argument constructor starts it at 0.
	 */
	private int policyType_ = 0;

	public FileTable(BackupPoliciesWizard bpw) {
		this(bpw, 0);
	}

	public FileTable(BackupPoliciesWizard bpw, int policyType) {
		super(new String[] { HEADER_SEL_LIST });
		wizard_ = bpw;
		// The wizard also serves as the owning Dialog for the directive dialog.
		parent_ = bpw;
		policyType_ = policyType;
		directiveCellEditor = new DirectiveEditableTableCellEditor();
		// Editing a cell with the compound editor takes two clicks.
		directiveCellEditor.setClickCountToStart(2);
		// Keeps the editor the superclass installed so setClassType can switch back to it later.
		defaultCellEditor = getCellEditor();
		addSelectionListener(this);

		// Stop editing when the scroll pane area is clicked
		getScrollPane().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				stopEditing();
			}
		});
	}

	/**
	 * Each list selection change becomes one SELECTED item event with id ITEM_LAST and a null
	 * item; listeners read the rows through getSelectedObjects.
	 */
	public void valueChanged(ListSelectionEvent event) {
		if (itemListener != null)
			itemListener.itemStateChanged(new ItemEvent(this,
					ItemEvent.ITEM_LAST, null, ItemEvent.SELECTED));
	}

	/**
	 * Add an ItemListener to this item. The ItemListener will be notified of
	 * ItemEvents on this item.
	 * 
	 * @param l
	 *            ItemListener
	 * @see #removeItemListener(ItemListener)
	 * @see ItemEvent
	 */
	public void addItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	/**
	 * Remove an ItemListener on this item. The ItemListener will no longer be
	 * notified of ItemEvents on this item.
	 * 
	 * @param l
	 *            ItemListener
	 * @see #addItemListener(ItemListener)
	 */
	public void removeItemListener(ItemListener l) {
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

	/**
	 * Get the selected item(s).
	 * 
	 * @return the selected row objects
	 */
	public Object[] getSelectedObjects() {
		return getSelectedRowObjects();
	}

	/** Retrieves the list of defined absolute paths to backup */
	public String[] getAbsolutePaths() {
		// Each row value is trimmed, and null or blank rows are skipped. For example, rows "  /a
		// ", "" and null give {"/a"}. With no usable rows the result is an empty array, not null.
		int nbrRows = getRowCount();
		Vector pathList = new Vector(nbrRows);

		for (int i = 0; i < nbrRows; i++) {
			getRowObject(i);
			String rowValue = getRowDataValue(i);
			if (rowValue != null) {
				rowValue = rowValue.trim();
				if (rowValue.length() > 0)
					pathList.addElement(rowValue);
			}
		}

		String[] absolutePaths = new String[pathList.size()];

		if (absolutePaths.length > 0) {
			pathList.copyInto(absolutePaths);
		}

		return absolutePaths;
	}

	/**
	 * Set the templates list that this file table will use.
	 * 
	 * @param templatesList
	 *            the list of templates
	 */
	public void setTemplatesList(TemplatesList templatesList) {
		this.templatesList = templatesList;
	}

	/**
	 * Set the type of this class. This is used to determine which directives to
	 * display.
	 * 
	 * @param policyType
	 *            the class type
	 */
	public void setClassType(int policyType) {
		policyType_ = policyType;

		// Without a templates list, the directive flag keeps its previous value.
		if (templatesList != null) {
			Enumeration templates = templatesList.getTemplates(policyType);
			useDirectiveEditor_ = templates.hasMoreElements();
		}

		// Browsing is offered for every policy type except these three.
		useBrowseEditor_ = !( policyType == 19 || 
			policyType == 39 || 
			policyType == 44);

		EditableTableCellEditor editor = getCellEditor();

		// With neither button wanted, the plain editor is used. A different editor that is active
		// is cancelled before the swap.
		if (!useDirectiveEditor_ && !useBrowseEditor_) {
			if (editor != defaultCellEditor) {
				editor.cancelCellEditing();
			}

			setCellEditor(defaultCellEditor);
		} else {
			// Buttons follow the flags. For example, templates present and type 19 show only the
			// directive button.
			directiveCellEditor.showDirectiveButton(useDirectiveEditor_);
			directiveCellEditor.showBrowseButton(useBrowseEditor_);

			if (editor != directiveCellEditor) {
				editor.cancelCellEditing();
			}

			setCellEditor(directiveCellEditor);
		}
	}

	public void showDirectiveDialog() {
		DirectiveDialog directiveDialog = new DirectiveDialog(parent_,
				templatesList, policyType_);

		directiveDialog.setVisible(true);

		// getResult is read as soon as setVisible returns, so the dialog's choice must be final by
		// then.
		if (directiveDialog.getResult() == DirectiveDialog.OK) {
			String[] dirs = directiveDialog.getDirectives();

			// When all directives are chosen, the last one goes into the edit field, and
			// insertRows gets the edit row, the array and a count of dirs.length - 1. For example,
			// {A, B, C} puts C in the field with a count of 2.
			if (directiveDialog.allDirectivesSelected()) {
				String lastDir = dirs[dirs.length - 1];

				directiveCellEditor.setEditText(lastDir);
				insertRows(directiveCellEditor.getEditRow(), dirs,
						dirs.length - 1);
				getTable().requestFocus();
			} else {
				// Otherwise only the first returned directive is placed in the field, and focus
				// goes back to it.
				directiveCellEditor.setEditText(dirs[0]);
				directiveCellEditor.setEditFocus();
			}
		}

		directiveDialog.dispose();
	}
	
	public void requestTableFocus()
	{
		getTable().requestFocus();
	}
	
	/**
	 * Lays out the edit field so it stretches across the cell, with the browse and directive
	 * buttons at their natural width to its right. It also records which row is being edited.
	 */
	class CompoundEditor extends Container {

		JTable table = null;
		/**
		 * Stays -1 until getTableCellEditorComponent stores the row being edited.
		 */
		int row = -1;

		public CompoundEditor(Component field, Component browse,
				Component directive) {
			GridBagLayout gbl = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			setLayout(gbl);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbl.setConstraints(field, gbc);
			add(field);
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0;
			gbc.gridx = 1;
			gbl.setConstraints(browse, gbc);
			add(browse);
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0;
			gbc.gridx = 2;
			gbl.setConstraints(directive, gbc);
			add(directive);
		}

		public void setRow(int row) {
			this.row = row;
		}

		public int getRow() {
			return row;
		}

		/**
		 * Returning false keeps focus on the child field and buttons rather than on the container.
		 */
		public boolean isFocusable() {
			return false;
		}

	}

	class DirectiveEditableTableCellEditor extends EditableTableCellEditor {

		CommonImageButton directiveButton = new CommonImageButton(
				vrts.nbu.LocalizedConstants.URL_Gs_Directive);
		CommonImageButton browseButton;
		CompoundEditor editorComponent;

		public DirectiveEditableTableCellEditor() {
			directiveButton.setPadding(new Insets(0, 0, 0, 0));
			directiveButton.setToolTipText(TOOLTIP_DIRECTIVES_BUTTON);
			browseButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_LIST);
			browseButton.setPadding(new Insets(0, 0, 0, 0));
			browseButton.setToolTipText(vrts.nbu.admin.LocalizedConstants.ST_Browse);
			// The inherited edit field is wrapped with both buttons; this compound component is
			// what the table shows while a cell is edited.
			editorComponent = new CompoundEditor((Component) editField,
					browseButton, directiveButton);

			directiveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					showDirectiveDialog();
				}
			});

			browseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					showBrowseDialog();
				}
			});
		}

		public void showBrowseButton(boolean shouldUse) {
			browseButton.setVisible(shouldUse);
		}

		public void showDirectiveButton(boolean shouldUse) {
			directiveButton.setVisible(shouldUse);
		}

		/**
		 * A null cell value shows as an empty field, and other values are cast to String. The
		 * stored row is the one showDirectiveDialog later inserts at.
		 */
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int col) {
			editField.setText(value != null ? (String) value : "");
			editorComponent.setRow(row);
			return editorComponent;
		}

		public void setEditText(String text) {
			editField.setText(text);
		}

		public int getEditRow() {
			return editorComponent.getRow();
		}

		/**
		 * Repaints the compound editor before the inherited focus step so that the new text is
		 * drawn.
		 */
		public void setEditFocus() {
			editorComponent.repaint();
			super.setEditFocus();
		}
		
		/**
		 * Each removal of a listener also moves focus back to the table.
		 */
		public void removeCellEditorListener(CellEditorListener l) {
			super.removeCellEditorListener(l);
			requestTableFocus();
		}
	}

	// want to use wizard reference to make sure clients are
	// set in the wizard for the policy you are browsing on.
	public void showBrowseDialog() {
		// Browsing needs at least one client on the wizard; with none, a message is shown and no
		// dialog opens.
		ClientNode[] clients = wizard_.getClients();
		if (clients == null || clients.length == 0) {
			AttentionDialog.showMessageDialog(this,
					LocalizedConstants.ERRORMSG_NO_HOST_DEFINED_MSG,
					vrts.nbu.admin.LocalizedConstants.ST_Browse, 0);
			return;
		}
		BrowseDialog dlg = new BrowseDialog(this, Util.getFrame(this),
				policyType_, false);
		dlg.loadBrowsePanel();
		dlg.setVisible(true);
		// Only a modal dialog is disposed here, because by then setVisible has returned after it
		// closed; a non-modal one stays open.
		if (dlg.isModal()) {
			dlg.dispose();
		}
	}

	/**
	 * Puts a path chosen while browsing into the cell being edited and returns focus to that
	 * field.
	 */
	public void setAbsolutePath(String absPath) {
		directiveCellEditor.setEditText(absPath);
		directiveCellEditor.setEditFocus();

	}

	public void addPathsToList(Vector<String> v) {

	}

	/**
	 * Method gets the client name list.
	 */
	public String[] getClientList() {
		// Client names are returned in the same order as the wizard's client array.
		ClientNode[] clients = wizard_.getClients();
		String hosts[] = new String[clients.length];
		for (int i = 0; i < clients.length; i++) {
			hosts[i] = clients[i].getClientName();
		}
		return hosts;
	}

	/**
	 * @return UIArgumentSupplier
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return wizard_.getUIArgumentSupplier();
	}

	/**
	 * Method returns whether the directory tree can have multiple selection
	 * 
	 * @return false.
	 */
	public boolean isMultipleSelectionAllowed() {
		return false;
	}

	/**
	 * Method getCurrentDirectory.
	 * 
	 * @return String
	 */
	public String getCurrentDirectory() {
		// The compound editor's current value serves as the directory the browse starts from.
		return directiveCellEditor.getCellEditorValue().toString();
	}

	/** Whether we want to load Directories only or files as well */
	public boolean loadDirectoriesOnly() {
		return false;
	}

}
