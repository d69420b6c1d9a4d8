package vrts.nbu.client.JBP;

import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;

import vrts.common.swing.JVMenu;
import vrts.common.utilities.CommonRadioButtonMenuItem;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.LightComboBox;

/**
 * Class encapsulating all the menu items for selecting a restore type.
 */
public class RestoreTypeSelection {
    /**
     * Keeps at most one restore type selected. Buttons stay in the group when the menu is cleared,
     * so it still knows the last choice.
     */
    private ButtonGroup group = null;

    /**
     * Number of buttons created in the constructor, used to size the hash.
     */
    private static final int MENU_ITEM_COUNT = 8;
    private CommonRadioButtonMenuItem normalBackupButton = null;
    private CommonRadioButtonMenuItem archiveBackupButton = null;
    private CommonRadioButtonMenuItem rawPartitionBackupButton = null;
    private CommonRadioButtonMenuItem trueImageBackupButton = null;
    private CommonRadioButtonMenuItem rollbackButton = null;
    private CommonRadioButtonMenuItem vmBackupButton = null;
    private CommonRadioButtonMenuItem vmSelectiveDiskButton = null;
    private CommonRadioButtonMenuItem optimizedBackupButton = null;

    private JVMenu menu = null;

    /** Maps the displayed text of each restore type to its menu item, so the combobox
     *  selection can be mirrored in the menu
     */
    private HashMap<String, CommonRadioButtonMenuItem> restoreTypeHash = new HashMap<String, CommonRadioButtonMenuItem>(MENU_ITEM_COUNT);
    private DefaultComboBoxModel<String> comboBoxModel = null;
    private LightComboBox comboBox = null;



    /**
     * Creates and initializes a radio button. Stores a reference to it in the hash
     * table.
     *
     * @param buttonName
     *        Name to give the button
     * @param buttonText
     *        Text to display on the button to the user
     */
    private CommonRadioButtonMenuItem initRadioButton(String buttonName,
                                                      String buttonText) {
        CommonRadioButtonMenuItem rb = new CommonRadioButtonMenuItem(buttonName);
        rb.setText(buttonText);
        rb.addItemListener(new ButtonItemListener(rb.getText()));
        // Keyed by displayed text, the same strings later added to the combobox, so the texts must
        // be distinct. A duplicate would replace the earlier button here, and that button would
        // never get the action listener.
        restoreTypeHash.put(rb.getText(), rb);
        group.add(rb);
        return rb;
    }



    /**
     * Construct the restore type menu and a combobox mirroring it
     *
     * Parameters:
     *    backupSourceAction_ - the action listener notified when a restore type is chosen
     */
    public RestoreTypeSelection(int clientType, boolean archiveAllowed, boolean hasRawPartitions, ActionListener backupSourceAction_) {
        menu = new JVMenu(LocalizedConstants.MN_Select_Restore_Type);
        group = new ButtonGroup();
        comboBoxModel = new DefaultComboBoxModel<String>();
        comboBox = new LightComboBox(comboBoxModel);
        comboBox.addItemListener(new ComboBoxItemListener());

        normalBackupButton = initRadioButton(LocalizedConstants.MN_NORMAL_BACKUP, LocalizedConstants.LAB_NORMAL_BACKUPS);
        archiveBackupButton = initRadioButton(LocalizedConstants.MN_ARCHIVE, LocalizedConstants.LAB_ARCHIVED_BACKUPS);
        rawPartitionBackupButton = initRadioButton(LocalizedConstants.MN_RAW_PART, LocalizedConstants.LAB_RAW_PARTITION_BACKUPS);
        trueImageBackupButton = initRadioButton(LocalizedConstants.MN_TIR, LocalizedConstants.LAB_TRUE_IMAGE_BACKUPS);
        rollbackButton = initRadioButton(LocalizedConstants.MN_PIT_ROLLBACK, LocalizedConstants.LAB_POINT_IN_TIME_ROLLBACK);
        vmBackupButton = initRadioButton(LocalizedConstants.MN_VM_BACKUP, LocalizedConstants.LAB_VM_BACKUP);
        vmSelectiveDiskButton = initRadioButton(LocalizedConstants.MN_SELECTIVE_VM_RESTORE, LocalizedConstants.LAB_SELECTIVE_VM_RESTORE);
        optimizedBackupButton = initRadioButton(LocalizedConstants.MN_OPTIMIZED_BACKUP, LocalizedConstants.LAB_OPTIMIZED_BACKUP);

        setAvailableRestoreTypes(clientType, archiveAllowed, hasRawPartitions);

        // we have to do the action listener after we call setAvailableRestoreTypes
        // or else the resulting itemstatechanged events will get processed before we're finished
        // creating the menu
        for (CommonRadioButtonMenuItem rb : restoreTypeHash.values()) {

            // Only buttons held in the hash get the listener. Later doClick calls from
            // setAvailableRestoreTypes do notify it.
            rb.addActionListener(backupSourceAction_);
        }
    }



    /**
     * Add a particular restore type to this object. For the menu, this is an add.
     * For the combobox this is an addElement call.
     */
    private void addRestoreType(CommonRadioButtonMenuItem button, String name) {
        menu.add(button);
        comboBoxModel.addElement(name);
    }



    public LightComboBox getComboBox() {
        return comboBox;
    }



    public JVMenu getMenu() {
        return menu;
    }



    /**
     * Rebuilds the menu and the combobox with the restore types available for the given client,
     * then selects the previously selected restore type again, or normal backups.
     *
     * Note that this will generate event handlers, which is probably not ideal, but it seems like the easiest solution
     * for the problem such as "I just removed the menu item I was on, so now I don't think I'm on anything".  So instead
     * of trying to manually reset the selection, we'll just kick off a bunch of onStateChanged messages.
     */
    public void setAvailableRestoreTypes(int clientType, boolean archiveAllowed, boolean hasRawPartitions) {
        menu.removeAll();
        comboBoxModel.removeAllElements();

        // Get the selected backup type if there is one
        Enumeration<AbstractButton> buttons = group.getElements();
        AbstractButton selectedButton = null;
        while (buttons.hasMoreElements()) {
            AbstractButton button = buttons.nextElement();
            if (button.isSelected()) {
                selectedButton = button;
                break;
            }
        }

        // Client type 40 is offered only normal and VM restore, plus selective VM restore when the
        // feature toggle is on.
        if (clientType == 40) {
            addRestoreType(normalBackupButton, LocalizedConstants.LAB_NORMAL_BACKUPS);
            addRestoreType(vmBackupButton, LocalizedConstants.LAB_VM_BACKUP);
            if (FeatureToggle.isFeatureEnabled(0))
            {
                addRestoreType(vmSelectiveDiskButton, LocalizedConstants.LAB_SELECTIVE_VM_RESTORE);
            }

            // Set the backup type if we have one already. Otherwise, select normal backup
            if (null != selectedButton && (selectedButton == normalBackupButton || selectedButton == vmBackupButton || selectedButton == vmSelectiveDiskButton)) {
                selectedButton.doClick();
            } else {
                normalBackupButton.doClick();
            }
        } else {
            addRestoreType(normalBackupButton, LocalizedConstants.LAB_NORMAL_BACKUPS);
            if (archiveAllowed) {
                addRestoreType(archiveBackupButton, LocalizedConstants.LAB_ARCHIVED_BACKUPS);
            }

            if (hasRawPartitions) {
                addRestoreType(rawPartitionBackupButton, LocalizedConstants.LAB_RAW_PARTITION_BACKUPS);
            }

            addRestoreType(trueImageBackupButton, LocalizedConstants.LAB_TRUE_IMAGE_BACKUPS);
            addRestoreType(rollbackButton, LocalizedConstants.LAB_POINT_IN_TIME_ROLLBACK);
            addRestoreType(vmBackupButton, LocalizedConstants.LAB_VM_BACKUP);
            if (FeatureToggle.isFeatureEnabled(0))
            {
                addRestoreType(vmSelectiveDiskButton, LocalizedConstants.LAB_SELECTIVE_VM_RESTORE);
            }

            addRestoreType(optimizedBackupButton, LocalizedConstants.LAB_OPTIMIZED_BACKUP);

            // Set the backup type if we have one already and it is offered. Otherwise select normal
            // backup
            if (null == selectedButton
                || (selectedButton == archiveBackupButton && !archiveAllowed)
                || (selectedButton == rawPartitionBackupButton && !hasRawPartitions)) {
                normalBackupButton.doClick();
            } else {
                // Clicking a radio item that is already selected still fires its action listeners,
                // so backupSourceAction_ is told the type even when it did not change.
                selectedButton.doClick();
            }
        }
    }



    /**
     * This itemlistener just updates the combo box whenever the corresponding menu item is selected.
     */
    private class ButtonItemListener implements ItemListener {
        private String choiceString = null;



        ButtonItemListener(String choice) {
            choiceString = choice;
        }



        public void itemStateChanged(ItemEvent e) {
            // Deselection events are ignored, so only the newly selected item drives the combobox.
            if (ItemEvent.SELECTED == e.getStateChange()) {
                if (choiceString != comboBoxModel.getSelectedItem()) {
                    comboBoxModel.setSelectedItem(choiceString);
                }
            }
        }
    }



    /**
     * This itemlistener just updates the menu item corresponding to the item selected in the combo box.
     */
    private class ComboBoxItemListener implements ItemListener {

        ComboBoxItemListener() {
        }



        public void itemStateChanged(ItemEvent e) {
            if (ItemEvent.SELECTED == e.getStateChange()) {
                Object selection = e.getItem();
                // The combobox entries are the button texts, so this finds the matching button. A
                // text missing from the hash would leave rb null.
                CommonRadioButtonMenuItem rb = restoreTypeHash.get(selection);
                // Clicking only when unselected ends the loop: the click selects the button, and
                // its listener sets the combobox, which already shows this choice.
                if (rb.isSelected() == false) {
                    rb.doClick();
                }
            }
        }
    }
}
