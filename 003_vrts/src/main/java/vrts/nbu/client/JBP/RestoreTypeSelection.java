/*
 * Keeps a menu of radio-button items and a combo box listing the same restore types in step, so
 * choosing an entry in either one selects the matching entry in the other. Each item is built once
 * in the constructor, stored in a map keyed by its label and added to one shared button group, so
 * at most one is selected. setAvailableRestoreTypes rebuilds the menu and the combo entries for a
 * client type and two flags. It then clicks the previous choice if it is still offered, or else
 * normal backups, and SelectedRestoreType reads the combo's current label.
 */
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

public class RestoreTypeSelection {

    /**
     * Holds every item even while it is off the menu, because emptying the menu does not touch the
     * group; setAvailableRestoreTypes relies on this to find the previous selection.
     */
    private ButtonGroup group = null;
    /**
     * Initial map capacity, equal to the eight items the constructor creates.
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
    /**
     * Keyed by each item's displayed text; ComboBoxItemListener turns a combo label back into its
     * item here, so combo entries must be exactly the item texts.
     */
    private HashMap<String, CommonRadioButtonMenuItem> restoreTypeHash = new HashMap<String, CommonRadioButtonMenuItem>(MENU_ITEM_COUNT);

    private DefaultComboBoxModel<String> comboBoxModel = null;
    private LightComboBox comboBox = null;

    /**
     * Keys come from getText(), so two items with equal text would share one map entry and only
     * the later item could be found from the combo.
     */
    private CommonRadioButtonMenuItem initRadioButton(String buttonName, String buttonText) {
        CommonRadioButtonMenuItem rb = new CommonRadioButtonMenuItem(buttonName);
        rb.setText(buttonText);
        rb.addItemListener(new ButtonItemListener(rb.getText()));
        restoreTypeHash.put(rb.getText(), rb);
        group.add(rb);
        return rb;
    }


    public RestoreTypeSelection(int clientType, boolean archiveAllowed,
                                boolean hasRawPartitions, ActionListener backupSourceAction_) {
        menu = new JVMenu(LocalizedConstants.MN_Select_Restore_Type);
        group = new ButtonGroup();
        comboBoxModel = new DefaultComboBoxModel<String>();
        comboBox = new LightComboBox(comboBoxModel);
        // Registered before any entries exist; from here on, clicking an item moves the combo, and
        // picking a combo entry clicks the item.
        comboBox.addItemListener(new ComboBoxItemListener());
        normalBackupButton = initRadioButton(LocalizedConstants.MN_NORMAL_BACKUP,
                                             LocalizedConstants.LAB_NORMAL_BACKUPS);
        archiveBackupButton = initRadioButton(LocalizedConstants.MN_ARCHIVE,
                                              LocalizedConstants.LAB_ARCHIVED_BACKUPS);
        rawPartitionBackupButton = initRadioButton(LocalizedConstants.MN_RAW_PART,
                                   LocalizedConstants.LAB_RAW_PARTITION_BACKUPS);
        trueImageBackupButton = initRadioButton(LocalizedConstants.MN_TIR,
                                                LocalizedConstants.LAB_TRUE_IMAGE_BACKUPS);
        rollbackButton = initRadioButton(LocalizedConstants.MN_PIT_ROLLBACK,
                                         LocalizedConstants.LAB_POINT_IN_TIME_ROLLBACK);
        vmBackupButton = initRadioButton(LocalizedConstants.MN_VM_BACKUP,
                                         LocalizedConstants.LAB_VM_BACKUP);

        vmSelectiveDiskButton = initRadioButton(LocalizedConstants.MN_SELECTIVE_VM_RESTORE,
                                                LocalizedConstants.LAB_SELECTIVE_VM_RESTORE);
        
        optimizedBackupButton = initRadioButton(LocalizedConstants.MN_OPTIMIZED_BACKUP,
                                                LocalizedConstants.LAB_OPTIMIZED_BACKUP);
        // No item is selected yet, so every branch falls back to clicking normal backups, which
        // also selects that label in the combo.
        setAvailableRestoreTypes(clientType, archiveAllowed, hasRawPartitions);

        // Added only after the first population, so the initial click does not reach
        // backupSourceAction_; later clicks from the menu, the combo or a rebuild do.
        for (CommonRadioButtonMenuItem rb : restoreTypeHash.values()) {
            rb.addActionListener(backupSourceAction_);
        }
    }


    /**
     * Relies on the combo having a selected entry, which each rebuild ensures by clicking an item;
     * with nothing selected getSelectedItem returns null and this throws.
     */
    public String SelectedRestoreType() {
        return comboBoxModel.getSelectedItem().toString();
    }

    /**
     * Callers pass the same label the item was created with, so ComboBoxItemListener can map the
     * combo entry back to this item.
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

    public void setAvailableRestoreTypes(int clientType, boolean archiveAllowed,
                                         boolean hasRawPartitions) {
        // Both views are emptied before refilling; the items keep their selection, which the loop
        // below reads.
        menu.removeAll();
        comboBoxModel.removeAllElements();

        // Finds the item selected before the rebuild, or null if there is none.
        Enumeration<AbstractButton> buttons = group.getElements();
        AbstractButton selectedButton = null;
        while (buttons.hasMoreElements()) {
            AbstractButton button = buttons.nextElement();

            if (button.isSelected()) {
                selectedButton = button;
                break;
            }

        }

        addRestoreType(normalBackupButton, LocalizedConstants.LAB_NORMAL_BACKUPS);

        // Client types 40, 41 and 47 offer only normal and VM backups, with type 40 also offering
        // selective VM restore when feature 1 is enabled; any other type gets the full list.
        if (clientType == 40) {
            addRestoreType(vmBackupButton, LocalizedConstants.LAB_VM_BACKUP);
            if (FeatureToggle.isFeatureEnabled(1)) {
                addRestoreType(vmSelectiveDiskButton,
                               LocalizedConstants.LAB_SELECTIVE_VM_RESTORE);
            }
            // Keeps the previous choice only when it is one of this branch's types; for example, a
            // previous true image selection becomes normal backups when switching to type 40.
            if (null != selectedButton && (selectedButton == normalBackupButton || selectedButton == vmBackupButton
                                           || selectedButton == vmSelectiveDiskButton)) {

                selectedButton.doClick();
            } else {
                normalBackupButton.doClick();
            }

        } else if (clientType == 41) {
            addRestoreType(vmBackupButton, LocalizedConstants.LAB_VM_BACKUP);
            if (null != selectedButton && (selectedButton == normalBackupButton
                                           || selectedButton == vmBackupButton)) {
                selectedButton.doClick();
            } else {
                normalBackupButton.doClick();
            }

        } else if (clientType == 47) {
            addRestoreType(vmBackupButton, LocalizedConstants.LAB_VM_BACKUP);
            if (null != selectedButton && (selectedButton == normalBackupButton || selectedButton == vmBackupButton)){
                selectedButton.doClick();
            } else {
                normalBackupButton.doClick();
            }
        } else {
            if (archiveAllowed) {
                addRestoreType(archiveBackupButton, LocalizedConstants.LAB_ARCHIVED_BACKUPS);
            }

            if (hasRawPartitions) {
                addRestoreType(rawPartitionBackupButton,
                               LocalizedConstants.LAB_RAW_PARTITION_BACKUPS);
            }

            addRestoreType(trueImageBackupButton, LocalizedConstants.LAB_TRUE_IMAGE_BACKUPS);
            addRestoreType(rollbackButton, LocalizedConstants.LAB_POINT_IN_TIME_ROLLBACK);
            addRestoreType(vmBackupButton, LocalizedConstants.LAB_VM_BACKUP);
            if (FeatureToggle.isFeatureEnabled(1)) {
                addRestoreType(vmSelectiveDiskButton,
                               LocalizedConstants.LAB_SELECTIVE_VM_RESTORE);
            }
            addRestoreType(optimizedBackupButton,
                           LocalizedConstants.LAB_OPTIMIZED_BACKUP);
            // Falls back to normal backups when nothing was selected before or the previous
            // selection is not offered.
            if (null == selectedButton
                || (selectedButton == archiveBackupButton && !archiveAllowed)
                || (selectedButton == rawPartitionBackupButton && !hasRawPartitions)) {
                normalBackupButton.doClick();
            } else {
                // The previous item may already be selected; clicking it leaves it selected within
                // the group but still notifies its action listeners, so backupSourceAction_ runs
                // after every rebuild.
                selectedButton.doClick();
            }
        }

    }

    /**
     * Pushes the chosen item's label into the combo; the combo's listener then finds the item
     * already selected and does nothing, so the two listeners do not loop.
     */
    private class ButtonItemListener implements ItemListener {
        private String choiceString = null;

        ButtonItemListener(String choice) {
            choiceString = choice;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // change the combobox to match the selected menu item
            if (ItemEvent.SELECTED == e.getStateChange()) {
                // Skips setting the combo when it already shows this label.
                if (choiceString != comboBoxModel.getSelectedItem()) {
                    comboBoxModel.setSelectedItem(choiceString);
                }
            }
        }
    }

    /**
     * Maps the newly selected combo label to its item and clicks it; the click deselects the
     * former item through the group and fires backupSourceAction_.
     */
    private class ComboBoxItemListener implements ItemListener {

        ComboBoxItemListener() {

        }

        @Override
        public void itemStateChanged(ItemEvent e) {

            if (ItemEvent.SELECTED == e.getStateChange()) {
                Object selection = e.getItem();
                CommonRadioButtonMenuItem rb = restoreTypeHash.get(selection);

                // The item is already selected when the change began as a menu click, so no second
                // click is made.
                if (rb.isSelected() == false) {
                    rb.doClick();
                }
            }
        }
    }

}
