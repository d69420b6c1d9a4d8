/*
 * A dialog that asks for the name of a new schedule and the class to put it in, when a schedule is
 * being copied. The constructor stacks a label, a text field, a label and a combo box in one
 * column. The caller must call initialize(ScheduleNode) so the combo lists the copied node's
 * classes, with its own class preselected. After validateInput accepts the name, the caller reads
 * getNewScheduleName and getClassChoice. The dialog listens for focus on its own name field, so
 * the first focus selects the whole name.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;

import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ListDelegateComboBoxModel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * The CopyScheduleDialog class provides an interface where a user needs to
 * enter a new schedule name and a new class attribute for the "to be created"
 * schedule.
 */
public class CopyScheduleDialog extends BackupPolicyEditDialog 
    implements LocalizedString
{
    public static int DEBUG_LEVEL = 16;

    private static int minimumWidth = 350;
    private static int minimumHeight = 200;

    private ListDelegateComboBoxModel classComboBoxModel;
    private ScheduleNameValidator scheduleNameValidator =
        new ScheduleNameValidator();

    JLabel newScheduleLabel;
    DefaultTextField newScheduleField;
    JLabel classLabel;
    LightComboBox classComboBox;

    public CopyScheduleDialog(Frame parent) 
    {
        super(parent, true, 1, 0, "");

        GridBagLayout gridBagLayout = new GridBagLayout();
        mainPanel.setLayout(gridBagLayout);

        // add new schedule name field
        newScheduleLabel = new JLabel(NEW_SCHEDULE_LABEL);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The outer rows get 30-pixel top and bottom insets as a margin, while the third row's top
        // inset of 10 separates the name pair from the class pair.
        gbc.insets = new java.awt.Insets(30, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(newScheduleLabel,
                                                              gbc);
        mainPanel.add(newScheduleLabel);

        newScheduleField = new DefaultTextField();
        // This listener is removed again inside focusGained after one use, so only the first focus
        // selects all the text.
        newScheduleField.addFocusListener(this);

        newScheduleField.requestFocus();

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new java.awt.Insets(0, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(newScheduleField,
                                                              gbc);
        mainPanel.add(newScheduleField);

        // add new schedule add to field
        classLabel = new JLabel(ADD_TO_CLASS_LABEL);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new java.awt.Insets(10, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(classLabel, gbc);
        mainPanel.add(classLabel);

        classComboBoxModel = new ListDelegateComboBoxModel();
        classComboBox = new LightComboBox(classComboBoxModel);
        // The combo is not editable, so the target can only be one of the class nodes already in
        // the shared list model.
        classComboBox.setEditable(false);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new java.awt.Insets(0, 30, 30, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(classComboBox,
                                                              gbc);
        mainPanel.add(classComboBox);

        innerButtonPanel.remove(helpButton);

        // The two-argument constructor replaces this title right after this constructor returns.
        setTitle(" ");

        pack();

        this.setWantsFocusOnOpen(newScheduleField);
    }

    public CopyScheduleDialog(Frame parent, String title) 
    {
        this(parent);
        setTitle(title);
    }

    public void focusGained(FocusEvent e) 
    {
        debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);
        // Focus events from other components are ignored. Removing the listener keeps later focus
        // changes from wiping out the user's caret or selection.
        if (newScheduleField.equals(e.getSource())) {
            debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
            newScheduleField.setCaretPosition(0);
            newScheduleField.selectAll();
            newScheduleField.removeFocusListener(this);
        }
    }

    public String getNewScheduleName()
    {
        return newScheduleField.getText();
    }

    public void requestNewScheduleFieldFocus()
    {
        // Re-attaching the listener makes the next focus select the whole name again, just like
        // the first one.
        newScheduleField.addFocusListener(this);
        newScheduleField.requestFocus();
    }

    public boolean validateInput()
    {
        boolean valid = true;
        try {
            // On a rejected name, the exception gives the start and end of the bad characters.
            // These are selected in the field and focus goes back to it, so the user sees exactly
            // which part failed.
            scheduleNameValidator.validate(newScheduleField.getText());
        }
        catch (NodeNameException ex) {
            showErrorMessage(ex.getMessage());
            newScheduleField.select(ex.getInvalidCharStart(),
                                    ex.getInvalidCharEnd());
            newScheduleField.requestFocus();
            valid = false;
        }
        return valid;
    }

    public void initialize(ScheduleNode nodeToCopy) 
    {
        // The cast assumes the node's resources are DefaultPolicyResources; any other type throws
        // ClassCastException here.
        DefaultPolicyResources policyResources = (DefaultPolicyResources)
            nodeToCopy.getPolicyResources();
        // set the server
        setServerName(policyResources.getServerName());

        // set the class combo box
        ClassNode classNode = nodeToCopy.getClassNode();
        ClassCollection classCollection = classNode.getClassCollection();
        // The combo delegates to the class collection's own list model, so it shows every class in
        // that collection. The class that owns the copied schedule then becomes the default
        // target.
        classComboBoxModel.changeListModel(classCollection.getClassNodeListModel());
        classComboBox.setSelectedItem(classNode);
    }

    public String getClassChoice()
    {
        try {
            // If there is no selection, the null item makes toString throw. The catch turns that,
            // or any other failure, into an empty string.
            return classComboBox.getSelectedItem().toString();
        }
        catch (Exception ex) {
            return "";
        }
    }

    /**
     * @return the minimum width in pixels of this dialog
     */
    public int getMinimumWidth()
    {
        return minimumWidth;
    }

    /**
     * @return the minimum height in pixels of this dialog
     */
    public int getMinimumHeight()
    {
        return minimumHeight;
    }

    protected void doCleanup()
    {
        try {
            // Passing null detaches the combo from the class collection's list model. Any
            // exception is swallowed so that cleanup itself never fails.
            classComboBoxModel.changeListModel(null);
        }
        catch (Exception ex) {}
    }
}
