/*
 * Single-column editable table of backup selection entries for the policy wizard, whose cell
 * editor can show a browse button and a directives button beside the text field. setClassType
 * chooses the editor. It uses the compound editor when the templates list offers templates for the
 * policy type or the type allows browsing, and the table's default editor otherwise. The
 * directives button opens DirectiveDialog and writes the choice into the edited cell, or inserts a
 * whole set as rows. The browse button opens BrowseDialog with this table as its BrowseInterface,
 * and setAbsolutePath places a picked path into the cell. Row selection changes are re-sent as
 * ItemEvents.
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

import javax.swing.JOptionPane;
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

public class FileTable extends EditableTable implements ItemSelectable, LocalizedString, ListSelectionListener,BrowseInterface
{
    /**
     * Multicaster chain of registered item listeners; null while none are registered.
     */
    private ItemListener itemListener = null;
    /**
     * Compound editor built once and reused across policy-type changes; only its button visibility
     * changes.
     */
    DirectiveEditableTableCellEditor directiveCellEditor = null;
    EditableTableCellEditor defaultCellEditor = null;
    /**
     * Both flags are recomputed by setClassType; useDirectiveEditor_ keeps its old value when no
     * templates list is set.
     */
    boolean useDirectiveEditor_ = false;
    boolean useBrowseEditor_ = false;
    TemplatesList templatesList = null;

    /**
     * Same object as wizard_, held as a Dialog so it can own DirectiveDialog.
     */
    private Dialog parent_ = null;
    private BackupPoliciesWizard wizard_ = null;
    private int policyType_ = 0;

    public FileTable (BackupPoliciesWizard wizard)
    {
        // Uses policy type 0 until setClassType is called.
        this(wizard,0);
    }

    public FileTable (BackupPoliciesWizard wizard, int policyType)
    {
        super (new String[] {HEADER_SEL_LIST});
        wizard_ = wizard;
        parent_ = wizard;
        policyType_ = policyType;
        directiveCellEditor = new DirectiveEditableTableCellEditor();
        // The compound editor starts editing only on a double-click.
        directiveCellEditor.setClickCountToStart(2);
        // Captured before any setCellEditor call, so it is the table's own editor and setClassType
        // can restore it.
        defaultCellEditor = getCellEditor();
        addSelectionListener(this);
        // A click on the scroll pane area outside the rows ends any edit in progress.
        getScrollPane().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                stopEditing();
            }
        });

    }

    /**
     * Re-sends each list selection change as a SELECTED item event with a null item and this table
     * as source. Listeners read the rows themselves through getSelectedObjects.
     */
    public void valueChanged (ListSelectionEvent e)
    {
        if (itemListener != null)
            itemListener.itemStateChanged (new ItemEvent (this,
                ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
    }

    public void addItemListener (ItemListener listener)
    {
        // AWTEventMulticaster.add returns the listener alone when the chain is null, so the first
        // registration needs no special case.
        itemListener = AWTEventMulticaster.add (itemListener, listener);
    }

    public void removeItemListener (ItemListener listener)
    {
        itemListener = AWTEventMulticaster.remove (itemListener, listener);
    }

    public Object[] getSelectedObjects()
    {
        return getSelectedRowObjects();
    }

    /**
     * Collects every row's value trimmed, skipping null and blank rows. For example, rows " /a ",
     * "" and "/b" give {"/a", "/b"}. The result is never null and is empty when no row has text.
     */
    public String[] getAbsolutePaths ()
    {
        int rowCount = getRowCount();
        Vector v = new Vector (rowCount);

        for (int i = 0; i < rowCount; i++)
        {
            getRowObject(i);
            String dataValue = getRowDataValue(i);

            if (dataValue != null)
            {
                dataValue = dataValue.trim();
                if (dataValue.length() > 0)
                    v.addElement (dataValue);
            }
        }

        String []paths = new String[v.size()];
        if (paths.length > 0)
            v.copyInto (paths);

        return paths;
    }

    /**
     * Call this before setClassType, because only a non-null list lets setClassType decide whether
     * the directives button is shown.
     */
    public void setTemplatesList(TemplatesList list) {
        this.templatesList = list;
    }
    /**
     * Switches editors for a new policy type. The compound editor is kept with just the wanted
     * buttons visible, and an edit running in the other editor is cancelled, discarding its text,
     * before the swap.
     */
    public void setClassType(int classType) {
        policyType_ = classType;
        if ( templatesList != null ) {
            Enumeration templates = templatesList.getTemplates(classType);
            useDirectiveEditor_ = templates.hasMoreElements();
        }
        // Browsing is offered for every policy type except 19 and 39.
        useBrowseEditor_ = (classType != 19 && classType != 39);
        EditableTableCellEditor cellEditor = getCellEditor();
        if ( useDirectiveEditor_ || useBrowseEditor_ ) {
            directiveCellEditor.showDirectiveButton(useDirectiveEditor_);
            directiveCellEditor.showBrowseButton(useBrowseEditor_);
            if ( cellEditor != directiveCellEditor ) {
                cellEditor.cancelCellEditing();
            }

            setCellEditor(directiveCellEditor);
        }
        else {
            if ( cellEditor != defaultCellEditor ) {
                cellEditor.cancelCellEditing();
            }
            setCellEditor(defaultCellEditor);
        }
    }
    /**
     * Opens the modal dialog and acts only on OK. If all directives were chosen, the last goes
     * into the edited cell and insertRows receives the array with a count of length-1 at the
     * edited row; {A,B,C} puts C in the cell with a count of 2. A single directive replaces the
     * cell text and the field is refocused. The dialog is disposed on either outcome.
     */
    public void showDirectiveDialog() {
        DirectiveDialog directiveDialog = new DirectiveDialog(parent_,templatesList,policyType_);
        directiveDialog.setVisible(true);
        if ( directiveDialog.getResult() == DirectiveDialog.OK ) {
            String[] directives = directiveDialog.getDirectives();
            if ( directiveDialog.allDirectivesSelected() ) {
                String lastItem = directives[directives.length-1];
                directiveCellEditor.setEditText(lastItem);
                insertRows(directiveCellEditor.getEditRow(),directives,directives.length-1);
                getTable().requestFocus();
            }
            else {
                directiveCellEditor.setEditText(directives[0]);
                directiveCellEditor.setEditFocus();
            }
        }
        directiveDialog.dispose();
    }

    public void requestTableFocus() {
        getTable().requestFocus();
    }
    /**
     * Lays out three components in one row: the first stretches to take the spare width, and the
     * other two keep their preferred size at the east end. It also records which table row it
     * edits; row stays -1 until setRow is called.
     */
    class CompoundEditor extends Container {
        JTable table = null;
        int row = -1;
        public CompoundEditor(Component firstComponent,
                Component secondComponent,
                Component thirdComponent) {
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            setLayout(gbl);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbl.setConstraints(firstComponent,gbc);
            add(firstComponent);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0;
            gbc.gridx = 1;
            gbl.setConstraints(secondComponent,gbc);
            add(secondComponent);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0;
            gbc.gridx = 2;
            gbl.setConstraints(thirdComponent,gbc);
            add(thirdComponent);
        }
        public void setRow(int row) {
            this.row = row;
        }
        public int getRow() {
            return row;
        }
        /**
         * Keeps the container itself from being a focus target, so focus goes to its children.
         */
        public boolean isFocusable() {
            return false;
        }
    }
    /**
     * Cell editor whose component is the edit field followed by a browse button and a directives
     * button; setClassType toggles each button's visibility.
     */
    class DirectiveEditableTableCellEditor extends EditableTableCellEditor {
        CommonImageButton directiveButton =
                new CommonImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Directive);
        CommonImageButton browseButton;
        CompoundEditor editorComponent;
        public DirectiveEditableTableCellEditor() {
            directiveButton.setPadding(new Insets(0,0,0,0));
            directiveButton.setToolTipText(LocalizedString.TOOLTIP_DIRECTIVES_BUTTON);
            
            browseButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_LIST);
             browseButton.setPadding(new Insets(0,0,0,0));
            browseButton.setToolTipText(vrts.nbu.admin.LocalizedConstants.ST_Browse);

            // Component order fixes the layout: text field, then browse, then directives at the
            // far right.
            editorComponent =
                    new CompoundEditor((Component)editField,browseButton,directiveButton);
            directiveButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        showDirectiveDialog();
                    }
                }
            );
            browseButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        showBrowseDialog();
                    }
                }
            );
        }
        public void showBrowseButton(boolean visible) {
            browseButton.setVisible(visible);
        }
        public void showDirectiveButton(boolean visible) {
            directiveButton.setVisible(visible);
        }
        /**
         * Loads the cell value into the text field, which expects a String or null, with null
         * shown as empty. It records the row so getEditRow can tell showDirectiveDialog where to
         * insert rows.
         */
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column) {
            editField.setText(value!=null?(String)value:"");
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
         * Repaints the compound component so new text shows, then lets the base class focus the
         * field.
         */
        public void setEditFocus() {
            editorComponent.repaint();
            super.setEditFocus();
        }
        
        /**
         * After unregistering the listener, returns keyboard focus to the table.
         */
        public void removeCellEditorListener(CellEditorListener l){
            super.removeCellEditorListener(l);
            requestTableFocus();
            
        }

    }
    
    
    /**
     * Opens the browser only when the wizard has at least one client; with none, it shows a
     * message instead. The dialog is disposed here only when it is modal.
     */
    public void showBrowseDialog(){
         ClientNode[] clients = wizard_.getClients();
        if ((clients != null) && (clients.length != 0)){
            BrowseDialog browseDialog =
                    new BrowseDialog(this,Util.getFrame(this),policyType_,false);
            browseDialog.loadBrowsePanel();
            browseDialog.setVisible(true);
            if (browseDialog.isModal()) browseDialog.dispose();
        }
        else{
            AttentionDialog.showMessageDialog(this,
                    LocalizedConstants.ERRORMSG_NO_HOST_DEFINED_MSG,vrts.nbu.admin.LocalizedConstants.ST_Browse,JOptionPane.OK_OPTION);
        }
    }
    
    /**
     * Puts the picked path into the cell being edited and returns focus to its field.
     */
    public void setAbsolutePath(String path){
            directiveCellEditor.setEditText(path);
            directiveCellEditor.setEditFocus();
    }
    
     public void addPathsToList(Vector<String> paths){}
    
    /**
     * Reads the wizard's clients afresh on each call and maps each client to its name, in the same
     * order.
     */
    public String[] getClientList(){
       ClientNode[] clients = wizard_.getClients();
               String[] hostList= new String[clients.length];
                for(int i=0;i<clients.length;i++){
                    hostList[i] =clients[i].getClientName();
                }
                return hostList;
    }
    
     public UIArgumentSupplier getUIArgumentSupplier(){
         return wizard_.getUIArgumentSupplier();
     }
     
    public boolean isMultipleSelectionAllowed(){
        return false;
     }
    
       /**
        * Gives the editor's current text as the starting point for browsing.
        */
       public String getCurrentDirectory(){
           return  directiveCellEditor.getCellEditorValue().toString();
       }
       public boolean loadDirectoriesOnly() {
                return false;
    }
    
}
