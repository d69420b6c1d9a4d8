package vrts.nbu.admin;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DebugInfo;

/**
 * This class builds the GUI for Java Logging options.
 */
public class JavaLoggingAppOptionsPanel extends AppOptionsPanel {

    // These are the values that will be displayed in the GUI
    private static String[] debugMasksOnGui =
            {"1", "2", "3", "4", LocalizedConstants.LB_VERBOSE_MAX};

    // This array needs to match one to one with above.
    // This is the array that gets passed to debugInfo object
    private static String[] debugMaskHexToCore =
            {"0x00010000", "0x00020000", "0x00040000", "0x00080000", "0x00160000"};

    // The member variable of the class
    private JVCheckBox enableTryLogs;
    private JVCheckBox enableCommandLogs;
    private JVCheckBox enableCommandLineLogs;
    private JVCheckBox enableTimeStamp;
    private JVLabel debugMaskLabel;
    private MultilineLabel noteLabel;
    private LightComboBox debugMaskCombo;

    public JavaLoggingAppOptionsPanel() {
        initComponents();
    }

    private void initComponents() {
        // Create an instance of class variables
        this.enableTryLogs = new JVCheckBox(LocalizedConstants.LB_Print_Try_Logs);
        this.enableCommandLogs = new JVCheckBox(LocalizedConstants.LB_Print_Commands);
        this.enableCommandLineLogs = new JVCheckBox(LocalizedConstants.LB_Print_Commands_Lines);
        this.enableTimeStamp = new JVCheckBox(LocalizedConstants.LB_Print_Time_Stamp);
        this.debugMaskLabel = new JVLabel(LocalizedConstants.LB_Debug_Mask);
        this.noteLabel = new MultilineLabel(LocalizedConstants.LB_Log_Folder_Info);

        // The combo lists debugMasksOnGui, and the selected index is used directly into
        // debugMaskHexToCore. Both arrays must keep the same length and order.
        this.debugMaskCombo = new LightComboBox(debugMasksOnGui);
        debugMaskCombo.setPreferredSize(new Dimension(150, 25));

        // Now layout this information in a panel and set it to be the content pane
        // set it with 2 columns
        setLayout(new GridBagLayout());
        // Layout: two check box columns in rows 0 and 1, then the mask row and the note, each
        // spanning both columns.
        int gridY = 0;

        GUIHelper.addTo(this, enableCommandLogs, 0, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 5, 5), 0, 0, 1, 1);

        GUIHelper.addTo(this, enableCommandLineLogs, 1, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 5, 5), 0, 0, 1, 1);

        GUIHelper.addTo(this, enableTimeStamp, 0, ++gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 5, 5), 0, 0, 1, 1);

        GUIHelper.addTo(this, enableTryLogs, 1, gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 5, 5), 0, 0, 1, 1);

        // add debug label and debug combo into a small panel so that it aligns with other labels
        JPanel maskPanel = new JPanel();
        // Label and combo share a nested grid so that the wide combo does not stretch a column of
        // the outer grid.
        maskPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(maskPanel, debugMaskLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(17, 10, 5, 5), 0, 0, 1, 1);
        GUIHelper.addTo(maskPanel, debugMaskCombo, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 5, 5, 5), 1, 1, 1, 1);

        // Now add it to the main panel
        GUIHelper.addTo(this, maskPanel, 0, ++gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 1, 2, 1);
        // Spans both columns below the mask row.
        GUIHelper.addTo(this, noteLabel, 0, ++gridY, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 20, 10), 0, 0, 2, 1);
    }

    /**
     * Whenever this panel is being shown, this method will be called to initialize the panel
     */
    public void intializePanel() {
        // Read in the current debug properties
        DebugInfo info = Debug.getDebugProperties();

        // Now set the panels storage values from these

        enableCommandLogs.setSelected(info.isEnableCommandLogs());
        enableCommandLineLogs.setSelected(info.isEnableCommandLineLogs());
        // A stored mask that is not in the list selects index 0. For example, "0x00040000" gives
        // index 2 and shows "3", while an unknown mask shows "1". Saving then writes "0x00010000",
        // replacing the unknown value.
        debugMaskCombo.setSelectedIndex(getDebugMaskIndex(info.getDebugMask()));
        enableTryLogs.setSelected(info.isEnableTryLogs());
        enableTimeStamp.setSelected(info.isEnableTimeStamp());
    }

    /**
     * Saves the debug properties using the Debug API.
     */
    public void saveDebugProperties() {
        // A fresh DebugInfo is built, so only the five values set below come from the panel.
        DebugInfo info = new DebugInfo();
        info.setEnableCommandLogs(enableCommandLogs.isSelected());
        info.setEnableCommandLineLogs(enableCommandLineLogs.isSelected());
        info.setDebugMask((String) debugMaskHexToCore[debugMaskCombo.getSelectedIndex()]);
        info.setEnableTryLogs(enableTryLogs.isSelected());
        info.setEnableTimeStamp(enableTimeStamp.isSelected());

        try {
            // Failure is reported in an attention dialog with the exception's localized message
            // and is not rethrown. Callers cannot tell that the save failed.
            Debug.updateDebugProperties(info);
        } catch (Exception e) {
            AttentionDialog.showMessageDialog(this, Util.format(LocalizedConstants.ERROR_Unable_To_Update_Debug_Properties, new String[]{e.getLocalizedMessage()}), LocalizedConstants.DG_Save_Debug_Properties, 2);
        }
    }

    /**
     * Returns the combo index whose mask matches the given one,
     * or 0 if none matches.
     */
    private int getDebugMaskIndex(String mask) {
        // Exact string match, so "0x10000" does not match "0x00010000". A null mask falls through
        // to index 0.
        for (int i = 0; i < debugMaskHexToCore.length; i++) {
            if (debugMaskHexToCore[i].equals(mask)) return i;
        }
        return 0; // just return default
    }

    /**
     * Displays the help topic for this panel.
     */
    public void showHelp() {
        String helpSet = "Main";
        Util.showHelpTopic(helpSet, "HRIDD_LOGGING", Util.getWindow(this));
    }

    /**
     * Standalone preview. intializePanel is never called here, so the controls keep their initial
     * state instead of the stored properties.
     */
    public static void main(String[] arg) {
        JDialog dlg = new JDialog();
        JavaLoggingAppOptionsPanel panel = new JavaLoggingAppOptionsPanel();
        dlg.getContentPane().add(panel);
        dlg.setSize(500, 500);
        dlg.setVisible(true);
    }
}
