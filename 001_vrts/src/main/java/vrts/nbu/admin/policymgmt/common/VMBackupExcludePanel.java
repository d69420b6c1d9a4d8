/*
 * Builds a Swing panel for choosing which virtual disks a VMware policy backs up. It reads the
 * choice from the policy's snapshot method arguments into five mutually exclusive radio buttons,
 * lets the user pick a custom attribute or a list of disk controllers, and writes the choice back
 * as Properties. The stored key "drive_selection" holds 0, 1 or 2. "vmdk_ca" holds the attribute
 * text. "vmdk_list" holds controllers joined by ':', which the text field shows joined by ','.
 * Callers load with setVMBackupSettings, check with validateVMBackupSettings or
 * hasVMBackupSettingsChanged, then save with fillVmBackupSettingsParameters.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.policywiz.LocalizedConstants;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel which display the exclude disks scenarios for vmdk policy
 */
public class VMBackupExcludePanel extends JPanel implements LocalizedConstants, LocalizedString, FrozenImageConstants, FrozenImageLocalizedStrings, NBUHelpConstants {

  protected HelpTopicInfo helpTopicInfo;
  /**
   * All five radio buttons below join one ButtonGroup in createVMDKBackupPanel, so at most one of
   * them is selected at a time.
   */
  private CommonRadioButton noExcludeDisks;
  private CommonRadioButton excludeBootDisk;
  private CommonRadioButton excludeDataDisks;
  private JLabel allIncludeLabel;
  private CommonRadioButton enableCustomAttrib;
  private CommonRadioButton enableDiskExclusion;
  /**
   * Holds the custom attribute text, which is only enabled while enableCustomAttrib is selected.
   */
  private JTextField excludeDiskProperty;
  private JTextField excludeDiskController;
  private JLabel customLabel;

  /**
   * Property keys in the policy's snapshot method arguments, read by setVMBackupSettings and
   * written by fillVmBackupSettingsParameters.
   */
  public static final String BACKUP_VIRTUAL_DISK_SELECTION = "drive_selection";
  public static final String VMDK_EXCLUDE_BACKUP_CUSTOM_ATTRIBUTE_KEY = "vmdk_ca";
  public static final String VMDK_EXCLUDE_BACKUP_CONTROLLER_KEY = "vmdk_list";
  /**
   * ControllerListener picks the limit lists by index into this array (0 scsi, 1 ide, 2 sata,
   * anything else nvme), so the order of these entries matters.
   */
  private static final String[] controllerArray = {"scsi", "ide", "sata", "nvme"};
  /**
   * Choices for both limit combo boxes when the controller type is ide.
   */
  private static final String[] idelimit = {"0", "1"};
  /**
   * Left limit choices for scsi, sata and nvme; CONTROLLER_MATCH likewise only accepts 0 to 3
   * there.
   */
  private static final String[] scsisatanvmelimit = {"0", "1", "2", "3"};
  /**
   * Right limit choices for scsi: 0 to 15 without 7, the same set that CONTROLLER_MATCH accepts
   * for scsi.
   */
  private static final String[] scsilimit = {"0", "1", "2", "3", "4", "5", "6", "8", "9", "10", "11", "12", "13", "14", "15"};
  private static final String[] nvmelimit = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};
  /**
   * Right limit choices for sata, 0 to 29, matching the regex part "[0-9]|[1-2][0-9]".
   */
  private static final String[] satalimit = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29"};

  /**
   * A whole entry must be the type, a bus digit, '-' and a unit number, all lower case. For
   * example "scsi0-8" and "sata3-29" match, while "scsi0-7", "ide2-0" and "SCSI0-1" do not.
   */
  private static final String CONTROLLER_MATCH = "(nvme[0-3]-([0-9]|1[0-4])|ide[0-1]-[0-1]|scsi[0-3]-([0-6]|[8-9]|1[0-5])|sata[0-3]-([0-9]|[1-2][0-9]))";

  /**
   * The three combo boxes build an id as type + left + "-" + right, for example "scsi" + "1" + "-"
   * + "4" gives "scsi1-4".
   */
  private JComboBox<String> controllerCombobox;
  private JComboBox<String> leftlimitCombobox;
  private JComboBox<String> rightlimitCombobox;
  private CommonImageButton addController;
  private CommonImageButton deleteController;
  private JLabel selectController;
  private static final int COMBO_BOX_WIDTH = 75;


  /**
   * Message left by the most recent validation or duplicate check; getVMBackupSettingsError
   * returns it.
   */
  private String vmdkBackupSettingError = "";
  /**
   * Entries already accepted during the current validateVMDKBackupController pass, used there to
   * spot repeats.
   */
  private Vector<String> controllerids = new Vector<String>();

  private PolicyInfo policyInfo = null;
  private Dimension parentSize = null;

  /**
   * Values stored as strings under "drive_selection", for example "1" for excluding the boot disk.
   */
  private static final int INCLUDE_ALL_DISKS = 0;
  private static final int EXCLUDE_BOOT_VALUE = 1;
  private static final int EXCLUDE_DATA_VALUE = 2;

  private SnapshotInfo selectedSnapshotInfo = null;
  private Font valuefont = new Font("Dialog", Font.PLAIN, 12);

  /**
   * Constructor
   * @param policyinfo - the policy for which these settings are applied
   * @param parentSize - dimensions of the parent panel
   */
  public VMBackupExcludePanel(PolicyInfo policyinfo, Dimension parentSize) {
    policyInfo = policyinfo;
    this.parentSize = parentSize;
    // The UI is built here, so parentSize must be non-null and policyInfo is only read later, when
    // settings are loaded or saved.
    createVMDKBackupPanel();
  }

  /**
   * Get and validate custom attribute string
   * @param errorDisplay - true if error dialog should be displayed if invalid
   * otherwise false.
   * @return true if vmdk backup custom attribute property is valid,
   * otherwise false
   */
  private boolean validateVMDKBackupCustomAttribute(boolean errorDisplay) {
    boolean retval = true;
    vmdkBackupSettingError = "";
    // Only an empty text fails; any non-empty text is accepted, and the check passes outright when
    // the custom attribute option is not selected.
    if (enableCustomAttrib.isSelected()) {
      retval = excludeDiskProperty.getText().length() > 0;
    }
    if (!retval && (errorDisplay == true)) {
      AttentionDialog.showMessageDialog(this, SNAPSHOT_WIZ_ERROR_INVALID_CUSTOM_ATTRIBUTE, ST_Backup_Policy_Management, 0);
    }
    // With errorDisplay false the message is placed in vmdkBackupSettingError, where
    // validateVMBackupSettings leaves it only when this check fails, because the controller check
    // that follows a pass resets the field to empty.
    if (errorDisplay == false) {
      vmdkBackupSettingError = SNAPSHOT_WIZ_ERROR_INVALID_CUSTOM_ATTRIBUTE;
    }
    return retval;
  }

  /**
   * Get and validate disk controllers
   * @return true if disk controllers entry is valid, otherwise false
   */
  private boolean validateVMDKBackupController(boolean errorDisplay) {
    boolean retval = true;
    // Clearing here keeps entries from a previous call from being counted as duplicates.
    controllerids.clear();

    vmdkBackupSettingError = "";

    // When this option is not selected the result stays true and the message stays empty.
    if (enableDiskExclusion.isSelected()) {
      retval = false;
      String controllerstext = excludeDiskController.getText();
      if (controllerstext.length() > 0) {
        // For example "scsi0-1,ide1-0" gives two entries; each is checked in order and the loop
        // stops at the first failure.
        String[] controllers = controllerstext.split(",");
        for (String controller : controllers) {
          String[] args = {controller};
          // This duplicate test is case-sensitive, unlike checkController, but an upper-case entry
          // still fails at the regex below.
          if (controllerids.contains(controller)) {
            vmdkBackupSettingError = SharedUtil.format(SNAPSHOT_WIZ_ERROR_DUPLICATE_DISK_CONTROLLER, args);
            retval = false;
            break;
          }
          retval = controller.matches(CONTROLLER_MATCH);
          if (retval == false) {
            vmdkBackupSettingError = SharedUtil.format(SNAPSHOT_WIZ_ERROR_INVALID_DISK_CONTROLLER, args);
            break;
          }
          controllerids.add(controller);
        }
      } else {
        // An empty list counts as invalid while this option is selected.
        retval = false;
        vmdkBackupSettingError = SNAPSHOT_WIZ_ERROR_NO_DISK_CONTROLLER;
      }
      if (retval == false && (errorDisplay == true)) {
        AttentionDialog.showMessageDialog(this, vmdkBackupSettingError, ST_Backup_Policy_Management, 0);
      }
    }
    return retval;
  }

  /**
   * Set the properties for VMDK backup
   */
  public void setVMBackupSettings() {
    // Loads stored settings into the controls; selecting a radio button here fires
    // OptionsSelectionListener at once, which enables or disables the matching components.
    Properties props = policyInfo.getAttributes().getSnapshotMethodArgs();
    if (props != null) {
      String value = null;

      value = props.getProperty(BACKUP_VIRTUAL_DISK_SELECTION);
      Integer includeAll = INCLUDE_ALL_DISKS;
      // A missing value or "0" takes the else branch and keeps all disks included, possibly with a
      // custom attribute or controller list.
      if (value != null && value.equals(includeAll.toString()) == false) {
        Integer bootValue = EXCLUDE_BOOT_VALUE;
        if (value.equals(bootValue.toString())) {
          excludeBootDisk.setSelected(true);
        } else
        {
          // Any value other than "0" and "1", for example "2", selects excluding data disks.
          excludeDataDisks.setSelected(true);
        }
      } else {
        noExcludeDisks.setEnabled(true);
        noExcludeDisks.setSelected(true);
        allIncludeLabel.setEnabled(true);
        customLabel.setEnabled(false);
        value = props.getProperty(VMDK_EXCLUDE_BACKUP_CUSTOM_ATTRIBUTE_KEY);
        if (value != null && value.isEmpty() == false) {
          // Selecting this button deselects noExcludeDisks through the shared ButtonGroup.
          enableCustomAttrib.setSelected(true);
          excludeDiskProperty.setEnabled(true);
          excludeDiskProperty.setText(value);
        }
        value = props.getProperty(VMDK_EXCLUDE_BACKUP_CONTROLLER_KEY);
        if (value != null && value.isEmpty() == false) {
          // If both keys hold text, this later selection wins in the group and the listener
          // disables the custom components again, though their text stays filled in.
          enableDiskExclusion.setSelected(true);
          // For example a stored "scsi0-1:ide1-0" is shown as "scsi0-1,ide1-0".
          String convertedvalue = value.replace(':', ',');
          excludeDiskController.setEnabled(true);
          excludeDiskController.setText(convertedvalue);
        }
      }
    } else {
      // With no stored arguments the panel falls back to including all disks.
      noExcludeDisks.setEnabled(true);
      noExcludeDisks.setSelected(true);
      allIncludeLabel.setEnabled(true);
      customLabel.setEnabled(false);
    }
  }

  public SnapshotInfo getSelectedSnapshotInfo() {
    return selectedSnapshotInfo;
  }

  public void setSelectedSnapshotInfo(SnapshotInfo selectedSnapshotInfo) {
    this.selectedSnapshotInfo = selectedSnapshotInfo;
  }

  /**
   * Check if VM backup settings have been changed
   */
  public boolean hasVMBackupSettingsChanged() {
    // Compares the controls with the policy's stored arguments without changing either one.
    boolean retval = false;
    Properties snapshotArgs = policyInfo.getAttributes().getSnapshotMethodArgs();
    // Maps the selected drive option to 0, 1 or 2; it stays -1 when the custom attribute or
    // controller option is selected, since all five buttons share one group.
    int intvalue = noExcludeDisks.isSelected() ? INCLUDE_ALL_DISKS : -1;
    if (intvalue < 0) {
      intvalue = excludeBootDisk.isSelected() ? EXCLUDE_BOOT_VALUE : -1;
      if (intvalue == -1) {
        intvalue = excludeDataDisks.isSelected() ? EXCLUDE_DATA_VALUE : -1;
      }
    }
    // For example with excludeBootDisk selected and "1" stored, this test passes and the method
    // returns false, because neither of the other two options is selected.
    if (intvalue != -1) {
      String value = snapshotArgs == null ? null : snapshotArgs.getProperty(BACKUP_VIRTUAL_DISK_SELECTION);
      if (value == null || value.equals(Integer.toString(intvalue)) == false) {
        return true;
      }
    }
    // A missing or empty stored attribute always counts as a change here; otherwise the text field
    // is compared exactly.
    if (enableCustomAttrib.isSelected()) {
      String value = snapshotArgs == null ? null : snapshotArgs.getProperty(VMDK_EXCLUDE_BACKUP_CUSTOM_ATTRIBUTE_KEY);
      retval = true;
      if (value != null && value.isEmpty() == false) {
        retval = value.equals(excludeDiskProperty.getText()) == false;
      }
    } else if (enableDiskExclusion.isSelected()) {
      // The stored ':' list is converted to the ',' form before comparing with the field, so
      // "scsi0-1:ide1-0" equals "scsi0-1,ide1-0".
      String value = snapshotArgs == null ? null : snapshotArgs.getProperty(VMDK_EXCLUDE_BACKUP_CONTROLLER_KEY);
      retval = true;
      if (value != null && value.isEmpty() == false) {
        // stored list is ':' separated, the text field shows ',' separated
        retval = value.replace(':', ',').equals(excludeDiskController.getText()) == false;
      }
    }

    return retval;
  }

  /**
   *
   * @return tab specific input validation result
   */
  public boolean validateInput() {
    // Shows an error dialog for the first failing check.
    return validateVMBackupSettings(true);
  }

  /**
   * Check if current VMDK backup settings are valid
   * @param errorDisplay - true if error dialog should be displayed if invalid
   * otherwise false.
   * @return true if properties are valid, otherwise false
   */
  public boolean validateVMBackupSettings(boolean errorDisplay) {
    // The controller list is only checked after the custom attribute passes, so at most one error
    // is reported.
    boolean retval = validateVMDKBackupCustomAttribute(errorDisplay);
    if (retval == true) {
      retval = validateVMDKBackupController(errorDisplay);
    }
    return retval;
  }

  /**
   * Get error associated with validation of VM backup settings
   * if settings are invalid.
   * @return error message for invalid VM backup settings
   */
  public String getVMBackupSettingsError() {
    return vmdkBackupSettingError;
  }

  /**
   * Fill in selection parameters for custom attribute and excluded disk controller
   * @return Properties object with vmdk policy attributes set.
   */
  public Properties fillVmBackupSettingsParameters() {
    // Writes into the Properties returned by the policy, or into a new object when it returns
    // null, and returns that object.
    Properties props = policyInfo.getAttributes().getSnapshotMethodArgs();
    if (props == null) {
      props = new Properties();
    }
    // Same mapping to 0, 1 or 2 as in hasVMBackupSettingsChanged; nothing is written for -1.
    int value = noExcludeDisks.isSelected() ? INCLUDE_ALL_DISKS : -1;
    if (value < 0) {
      value = excludeBootDisk.isSelected() ? EXCLUDE_BOOT_VALUE : -1;
      if (value == -1) {
        value = excludeDataDisks.isSelected() ? EXCLUDE_DATA_VALUE : -1;
      }
    }
    if (value != -1) {
      String strval = Integer.toString(value);
      props.put(BACKUP_VIRTUAL_DISK_SELECTION, strval);
    }

    // Both list keys are first reset to empty so a value saved earlier does not survive a change
    // of option.
    props.put(VMDK_EXCLUDE_BACKUP_CUSTOM_ATTRIBUTE_KEY, "");
    if (enableCustomAttrib.isSelected()) {
      props.put(VMDK_EXCLUDE_BACKUP_CUSTOM_ATTRIBUTE_KEY, excludeDiskProperty.getText());
      // A custom attribute implies "drive_selection" = "0".
      props.put(BACKUP_VIRTUAL_DISK_SELECTION, Integer.toString(INCLUDE_ALL_DISKS));
    }

    props.put(VMDK_EXCLUDE_BACKUP_CONTROLLER_KEY, "");
    if (enableDiskExclusion.isSelected()) {
      String text = excludeDiskController.getText();
      // The ',' list is saved ':' separated, so "scsi0-1,ide1-0" becomes "scsi0-1:ide1-0", also
      // with "drive_selection" = "0".
      props.put(VMDK_EXCLUDE_BACKUP_CONTROLLER_KEY, text.replace(',', ':'));
      props.put(BACKUP_VIRTUAL_DISK_SELECTION, Integer.toString(INCLUDE_ALL_DISKS));
    }
    return props;
  }

  /**
   * Listener for the combo box changes
   */
  private class ControllerListener implements ItemListener {

    /**
     * Refills both limit combo boxes with the ranges for the newly selected controller type, so
     * the add and delete buttons only build ids inside those ranges.
     */
    public void itemStateChanged(ItemEvent evt) {
      if (evt.getStateChange() == ItemEvent.SELECTED) {
        String controlstr = (String) controllerCombobox.getSelectedItem();

        // Items are added to controllerCombobox before the limit combo boxes exist, and that first
        // add already fires a SELECTED event, so this guard skips the refill at that moment.
        if (leftlimitCombobox != null && rightlimitCombobox != null) {
          leftlimitCombobox.removeAllItems();
          rightlimitCombobox.removeAllItems();

          // ide uses 0 to 1 for both limits.
          if (controllerArray[1].equals(controlstr)) {
            for (int i = 0; i < idelimit.length; i++) {
              leftlimitCombobox.addItem(idelimit[i]);
              rightlimitCombobox.addItem(idelimit[i]);
            }
          } else {
            // scsi, sata and nvme all use 0 to 3 on the left.
            for (int i = 0; i < scsisatanvmelimit.length; i++) {
              leftlimitCombobox.addItem(scsisatanvmelimit[i]);
            }
            if (controllerArray[0].equals(controlstr)) {
              for (int i = 0; i < scsilimit.length; i++) {
                rightlimitCombobox.addItem(scsilimit[i]);
              }
            } else if (controllerArray[2].equals(controlstr)) {
              for (int i = 0; i < satalimit.length; i++) {
                rightlimitCombobox.addItem(satalimit[i]);
              }
            } else {
              for (int i = 0; i < nvmelimit.length; i++) {
                rightlimitCombobox.addItem(nvmelimit[i]);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns false and shows a duplicate dialog when checkstr already appears in the field,
   * ignoring case; an empty field splits to one empty entry, which never matches.
   */
  private boolean checkController(String checkstr) {
    boolean retval = true;
    String controllerstext = excludeDiskController.getText();
    String[] controllers = controllerstext.split(",");
    for (String controller : controllers) {
      String[] args = {controller};
      if (checkstr.equalsIgnoreCase(controller)) {
        vmdkBackupSettingError = SharedUtil.format(SNAPSHOT_WIZ_ERROR_DUPLICATE_DISK_CONTROLLER, args);
        AttentionDialog.showMessageDialog(this, vmdkBackupSettingError, ST_Backup_Policy_Management, 0);
        retval = false;
        break;
      }
    }
    return retval;
  }

  private class AddControllerListener implements ActionListener {

    /**
     * Appends the id built from the three combo boxes to the list field, unless it is already
     * there.
     */
    public void actionPerformed(ActionEvent e) {
      String controlstr = (String) controllerCombobox.getSelectedItem();
      String leftlimit = (String) leftlimitCombobox.getSelectedItem();
      String rightlimit = (String) rightlimitCombobox.getSelectedItem();
      String controller = controlstr + leftlimit + "-" + rightlimit;
      if (checkController(controller) == true) {
        String curtext = excludeDiskController.getText();
        String newtext = curtext;
        // The first entry is written without a leading comma, and later ones are joined with ",".
        if (curtext.length() <= 0) {
          newtext += controller;
        } else {
          newtext += ("," + controller);
        }
        excludeDiskController.setText(newtext);
      }
    }

  }

  private class DeleteControllerListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // Removes every entry equal to the id built from the combo boxes, ignoring case, and keeps
      // the others in order.
      String selectedController = (String) controllerCombobox.getSelectedItem();
      String selectedLeftLimit = (String) leftlimitCombobox.getSelectedItem();
      String selectedRightLimit = (String) rightlimitCombobox.getSelectedItem();
      String controllerWithLimits = selectedController + selectedLeftLimit + "-" + selectedRightLimit;

      String controllersText = excludeDiskController.getText();
      String[] controllers = controllersText.split(",");

      StringBuilder newText = new StringBuilder();

      for (String controller : controllers) {
        // If nothing matches, the rebuilt text equals the old text.
        if (!controllerWithLimits.equalsIgnoreCase(controller)) {
          if (newText.length() > 0) {
            newText.append(",").append(controller);
          } else {
            newText.append(controller);
          }
        }
      }

      excludeDiskController.setText(newText.toString());
    }
  }

  /**
   * create the panel containing fields for vmdk backup settings
   */
  private void createVMDKBackupPanel() {
    // Lays out every control with absolute bounds: optionsy is a vertical cursor that moves down
    // by each component's preferred height plus a gap.
    Dimension proxysize = null;
    int originalx = 10;
    int originaly = 10;
    int textwidth = 550;
    int gapvalue = 25;
    int leftgap = 20;

    // The radio panel is 10 pixels narrower than the parent.
    int fullwidth = parentSize.width - 10;

    JPanel panel = new JPanel();
    // With a null layout each child must get its bounds set explicitly, or it is not shown.
    panel.setLayout(null);

    JPanel optionspanel = new JPanel();
    optionspanel.setLayout(null);
    optionspanel.setBorder(BorderFactory.createEtchedBorder());

    int x = originalx;
    int y = originaly;
    JPanel radiopanel = new JPanel();
    radiopanel.setLayout(null);

    int optionsx = originalx;
    int optionsy = originaly + 20;

    JLabel excludeLabel = new JLabel(VM_BACKUP_EXCLUDE_OPTIONS_TITLE);
    proxysize = excludeLabel.getPreferredSize();
    excludeLabel.setBounds(optionsx, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(excludeLabel);

    optionsy += (proxysize.height + gapvalue);

    noExcludeDisks = new CommonRadioButton(VM_BACKUP_NO_DISKS_EXCLUDED, true);
    proxysize = noExcludeDisks.getPreferredSize();
    noExcludeDisks.setBounds(optionsx, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(noExcludeDisks);

    optionsy += proxysize.height;
    allIncludeLabel = new JLabel(VM_BACKUP_NO_EXCLUDE_LABEL);
    proxysize = allIncludeLabel.getPreferredSize();
    allIncludeLabel.setBounds(optionsx + leftgap, optionsy, proxysize.width, proxysize.height);
    allIncludeLabel.setFont(valuefont);
    radiopanel.add(allIncludeLabel);


    optionsy += (proxysize.height + gapvalue);

    excludeBootDisk = new CommonRadioButton(DISK_SELECTION_EXC_BOOT_LABEL, false);
    proxysize = excludeBootDisk.getPreferredSize();
    excludeBootDisk.setBounds(optionsx, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(excludeBootDisk);

    JLabel bootLabel = new JLabel(VM_BACKUP_BOOT_DISK_LABEL);
    optionsy += proxysize.height;
    proxysize = bootLabel.getPreferredSize();
    bootLabel.setBounds(optionsx + leftgap, optionsy, proxysize.width, proxysize.height);
    bootLabel.setFont(valuefont);
    radiopanel.add(bootLabel);


    optionsy += (proxysize.height + gapvalue);

    excludeDataDisks = new CommonRadioButton(DISK_SELECTION_EXC_DATA_LABEL, false);
    proxysize = excludeDataDisks.getPreferredSize();
    excludeDataDisks.setBounds(optionsx, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(excludeDataDisks);
    // The mnemonic index is only set when the default locale's display language is English.
    Locale currentLocale = Locale.getDefault();
    if (currentLocale.getDisplayLanguage().equalsIgnoreCase("English")) {
      excludeDataDisks.setDisplayedMnemonicIndex(12);
    }


    optionsy += proxysize.height;

    JLabel dataLabel = new JLabel(VM_BACKUP_DATA_DISKS_LABEL);
    proxysize = dataLabel.getPreferredSize();
    dataLabel.setBounds(optionsx + leftgap, optionsy, proxysize.width, proxysize.height);
    dataLabel.setFont(valuefont);
    radiopanel.add(dataLabel);


    optionsy += proxysize.height + gapvalue;

    enableCustomAttrib = new CommonRadioButton(VMDK_BACKUP_EXCLUDE_LABEL, true);
    proxysize = enableCustomAttrib.getPreferredSize();
    enableCustomAttrib.setBounds(optionsx, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(enableCustomAttrib);

    customLabel = new JLabel(VMDK_BACKUP_EXCLUDE_TOOL_TIP);

    optionsy += proxysize.height;
    proxysize = customLabel.getPreferredSize();
    customLabel.setBounds(optionsx + leftgap, optionsy, proxysize.width, proxysize.height);
    customLabel.setFont(valuefont);
    radiopanel.add(customLabel);

    optionsy += proxysize.height + 10;
    // Starts with a default value and disabled, so it only matters after enableCustomAttrib is
    // selected.
    excludeDiskProperty = new JTextField(VMDK_BACKUP_EXCLUDE_DEFAULT_VALUE);
    excludeDiskProperty.setEnabled(false);

    excludeDiskProperty.setToolTipText(VMDK_BACKUP_EXCLUDE_TOOL_TIP);
    proxysize = excludeDiskProperty.getPreferredSize();
    excludeDiskProperty.setBounds(optionsx + leftgap, optionsy, textwidth, proxysize.height);
    radiopanel.add(excludeDiskProperty);


    optionsy += proxysize.height + gapvalue;
    enableDiskExclusion = new CommonRadioButton(VMDK_BACKUP_CONTROLLER_LABEL);
    proxysize = enableDiskExclusion.getPreferredSize();
    enableDiskExclusion.setBounds(optionsx, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(enableDiskExclusion);

    optionsy += proxysize.height + 10;
    // The controller row is laid out left to right: label, type, left limit, right limit, add and
    // delete, each x offset adding up the widths before it.
    selectController = new JVLabel(VM_BACKUP_EXCLUDE_SELECT_CONTROLLER, JLabel.LEFT);
    proxysize = selectController.getPreferredSize();

    int labelwidth = proxysize.width;
    selectController.setBounds(optionsx + leftgap, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(selectController);

    controllerCombobox = new JComboBox<String>();
    controllerCombobox.setPreferredSize(new Dimension(COMBO_BOX_WIDTH, 25));
    selectController.setLabelFor(controllerCombobox);
    proxysize = controllerCombobox.getPreferredSize();
    controllerCombobox.setBounds(optionsx + leftgap + labelwidth + 10, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(controllerCombobox);
    // The listener is attached before the items are added; its null guard covers this first event.
    controllerCombobox.addItemListener(new ControllerListener());
    int controlcombowidth = proxysize.width;

    for (String controller : controllerArray) {
      controllerCombobox.addItem(controller);
    }

    leftlimitCombobox = new JComboBox<String>();
    leftlimitCombobox.setPreferredSize(new Dimension(COMBO_BOX_WIDTH, 25));
    proxysize = leftlimitCombobox.getPreferredSize();
    leftlimitCombobox.setBounds(optionsx + leftgap + labelwidth + controlcombowidth + 10, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(leftlimitCombobox);
    int leftlimitcombowidth = proxysize.width;
    // The limit boxes are filled by hand with the scsi ranges because scsi, the first item, is the
    // one already selected.
    for (String limit : scsisatanvmelimit) {
      leftlimitCombobox.addItem(limit);
    }

    rightlimitCombobox = new JComboBox<String>();
    rightlimitCombobox.setPreferredSize(new Dimension(COMBO_BOX_WIDTH, 25));
    proxysize = rightlimitCombobox.getPreferredSize();
    rightlimitCombobox.setBounds(optionsx + leftgap + labelwidth + controlcombowidth + leftlimitcombowidth + 10, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(rightlimitCombobox);
    for (String limit : scsilimit) {
      rightlimitCombobox.addItem(limit);
    }
    int rightcombowidth = proxysize.width;

    addController = new CommonImageButton(VM_BACKUP_EXCLUDE_ADD_CONTROLLER);
    proxysize = addController.getPreferredSize();
    addController.setBounds(optionsx + leftgap + labelwidth + controlcombowidth + leftlimitcombowidth + rightcombowidth + 40, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(addController);
    addController.addActionListener(new AddControllerListener());
    int addwidth = proxysize.width;

    deleteController = new CommonImageButton(VM_BACKUP_EXCLUDE_DELETE_CONTROLLER);
    proxysize = deleteController.getPreferredSize();
    deleteController.setBounds(optionsx + leftgap + labelwidth + controlcombowidth + leftlimitcombowidth + rightcombowidth + addwidth + 50, optionsy, proxysize.width, proxysize.height);
    radiopanel.add(deleteController);
    deleteController.addActionListener(new DeleteControllerListener());

    optionsy += proxysize.height + 20;
    excludeDiskController = new JTextField();
    excludeDiskController.setEnabled(true);
    // The list can only be changed through the add and delete buttons at first;
    // enableControllerComponents later makes it editable.
    excludeDiskController.setEditable(false);
    excludeDiskController.setToolTipText(VMDK_BACKUP_CONTROLLER_TOOL_TIP);

    proxysize = excludeDiskController.getPreferredSize();
    excludeDiskController.setBounds(optionsx + leftgap, optionsy, textwidth, proxysize.height);
    radiopanel.add(excludeDiskController);


    optionsy += (proxysize.height + gapvalue);

    // All custom attribute and controller components start disabled until their radio button is
    // selected.
    enableCustomAttrib.setEnabled(true);
    enableDiskExclusion.setEnabled(true);
    customLabel.setEnabled(false);
    excludeDiskProperty.setEnabled(false);
    excludeDiskController.setEnabled(false);
    controllerCombobox.setEnabled(false);
    leftlimitCombobox.setEnabled(false);
    rightlimitCombobox.setEnabled(false);
    addController.setEnabled(false);
    deleteController.setEnabled(false);
    selectController.setEnabled(false);

    // noExcludeDisks and enableCustomAttrib were both created selected; ButtonGroup.add deselects
    // a selected button when the group already has one, so noExcludeDisks stays the selection.
    ButtonGroup bgp = new ButtonGroup();
    bgp.add(noExcludeDisks);
    noExcludeDisks.addItemListener(new OptionsSelectionListener());

    bgp.add(excludeBootDisk);
    excludeBootDisk.addItemListener(new OptionsSelectionListener());

    bgp.add(excludeDataDisks);
    excludeDataDisks.addItemListener(new OptionsSelectionListener());
    bgp.add(enableCustomAttrib);
    enableCustomAttrib.addItemListener(new OptionsSelectionListener());
    bgp.add(enableDiskExclusion);
    enableDiskExclusion.addItemListener(new OptionsSelectionListener());

    // The radio panel's height is the final cursor value, so it grows with the content.
    radiopanel.setBounds(x, y, fullwidth, optionsy);
    panel.add(radiopanel);

    // The outer panel's height is a fixed 550 pixels, whatever the content height.
    panel.setBounds(0, 0, parentSize.width, 550);
    this.setLayout(null);
    add(panel);
  }

  /**
   * enable/disable custom attribute components
   * @param enable if true then enable custom attribute otherwise disable it
   */
  private void enableCustomComponents(boolean enable) {
    // Toggles the attribute field together with its hint label.
    excludeDiskProperty.setEnabled(enable);
    customLabel.setEnabled(enable);
  }

  /**
   * enable/disable disk controller components
   * @param enable if true then enable disk controller otherwise disable it
   */
  private void enableControllerComponents(boolean enable) {
    // Toggles every control of the controller row together.
    excludeDiskController.setEnabled(enable);
    // The list field becomes editable on every call, whether enabling or disabling, so entries can
    // then be typed directly and are checked only by validateVMDKBackupController.
    excludeDiskController.setEditable(true);
    controllerCombobox.setEnabled(enable);
    leftlimitCombobox.setEnabled(enable);
    rightlimitCombobox.setEnabled(enable);
    addController.setEnabled(enable);
    deleteController.setEnabled(enable);
    selectController.setEnabled(enable);
  }


  /**
   * Listener for the radio button selection
   */
  class OptionsSelectionListener implements ItemListener {

    /**
     * Acts only on the selection of the custom attribute or controller options, switching which of
     * the two groups of components is enabled.
     */
    public void itemStateChanged(ItemEvent event) {
      if (event.getStateChange() == ItemEvent.SELECTED) {
        if (event.getSource() == enableCustomAttrib) {
          enableCustomComponents(true);
          enableControllerComponents(false);
        } else if (event.getSource() == enableDiskExclusion) {
          enableCustomComponents(false);
          enableControllerComponents(true);
        }
      }
    }
  }


}
