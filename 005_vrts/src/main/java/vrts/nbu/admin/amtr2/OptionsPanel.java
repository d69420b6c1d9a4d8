package vrts.nbu.admin.amtr2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.ComboItem;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.AppOptionsPanel;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Panel used to display activity monitor options personalization fields.
 */
public class OptionsPanel extends AppOptionsPanel implements CommonUIConstants, ActivityMonitorConstants {
    // Basic attributes.
    private static final int WIDTH = 450;
    private static final int HEIGHT = 600;
    private ActivityMonitorOptions options;

    private AutoNumberSpinner refreshRateSpinner;
    private AutoNumberSpinner maxDetailsSpinner;
    private CommonCheckBox jobCancelCheckbox;
    private CommonCheckBox jobDeleteCheckbox;
    private CommonCheckBox daemonStopCheckbox;
    private CommonCheckBox autoRefreshCheckbox;
    private boolean panelAutoRefresh = false;

    // System Logs Controls
    private CommonCheckBox shwSystemLogsCheckbox;
    private CommonCheckBox shwSystemLogsJobDetailsCheckbox;
    private LightComboBox shwSystemLogsType;
    private AutoNumberSpinner systemLogDurationSpinner;
    private AutoNumberSpinner systemLogRefreshRateSpinner;

    private boolean isError;

    /**
     * Constructor for the Monitor Options panel.
     */
    public OptionsPanel(ActivityMonitorOptions op, ServerPortal serverPortal) {
        // The panel builders below read options directly, so op must be non-null here even though
        // the other methods test options for null.
        options = op;
        setLayout(new GridBagLayout());
        final Insets defInsets = new Insets(0, 8, 0, 8);
        // Sections are stacked in this order: confirmations, max details, auto refresh, system
        // logs.
        Utilities.constrain(createConfirmationsPanel(), this,
            -1, -1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, defInsets,
            1.0, 1.0, 0, 1);
        Utilities.constrain(createMaxDetailsPanel(), this,
            -1, -1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, defInsets,
            1.0, 1.0, 0, 1);
        Utilities.constrain(createAutoRefreshPanel(), this,
            -1, -1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, defInsets,
            1.0, 1.0, 0, 1);
        Utilities.constrain(createSystemLogsPanel(), this,
            -1, -1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, defInsets,
            1.0, 1.0, 0, 1);

        // This runs after every builder so that the controls show the stored preferences rather
        // than the spinner defaults or the false initial value of panelAutoRefresh.
        resetPreferences();
    }


    /**
     * After this, savePreferences and resetPreferences skip all of their preference work because
     * options is null.
     */
    public void dispose() {
        removeAll();
        options = null;
    }

    /**
     * Method to get the currently selected refresh rate.
     */
    public int getPanelRefreshRate() {
        return refreshRateSpinner.getCurrentValue();
    }

    /**
     * Method to set the refresh rate value of the panel.
     * Used when defining or resetting the preferences.
     */
    public void setPanelRefreshRate(int v) {
        refreshRateSpinner.setCurrentValue(v);
    }

    /**
     * Method to get the currently selected refresh rate value.
     */
    public int getLogRefreshRate() {
        return systemLogRefreshRateSpinner.getCurrentValue();
    }

    /**
     * Method to set the refresh rate value of the panel.
     * Used when defining or resetting the preferences.
     */
    public void setLogRefreshRate(int v) {
        systemLogRefreshRateSpinner.setCurrentValue(v);
    }

    /**
     * Method to get the currently selected max details value.
     */
    public int getPanelMaxDetails() {
        return maxDetailsSpinner.getCurrentValue();
    }

    /**
     * Method to set the max details value of the panel.
     * Used when defining or resetting the preferences.
     */
    public void setPanelMaxDetails(int v) {
        maxDetailsSpinner.setCurrentValue(v);
    }

    public boolean isError() {
        return isError;
    }


    /**
     * Method to store the new preference values.
     */
    public void savePreferences() {
        // The error flag is set when any of the four spinners is showing its error message, and
        // callers read it through isError().
        if(refreshRateSpinner.isShowingErrorMsg() ||
                maxDetailsSpinner.isShowingErrorMsg() ||
                systemLogDurationSpinner.isShowingErrorMsg() ||
                systemLogRefreshRateSpinner.isShowingErrorMsg()) {
            isError = true;
        } else {
            isError = false;
        }

        // Store the new preferences only if they're different from
        // the one currently assigned to the object.
        if( options != null ) {
            if( getPanelRefreshRate() != options.getRefreshRatePreference() ) {
                options.setRefreshRatePreference( getPanelRefreshRate() );
            }
            // panelAutoRefresh is kept in step with autoRefreshCheckbox by its item listener, so
            // it matches the checkbox state.
            if( panelAutoRefresh != options.getAutoRefreshPreference() ) {
                options.setAutoRefreshPreference( panelAutoRefresh );
            }
            if( jobCancelCheckbox.isSelected() !=
                    options.getCancelChecksPreference() ) {
                options.setCancelCheckPreference( jobCancelCheckbox.isSelected() );
            }
            if( jobDeleteCheckbox.isSelected() !=
                    options.getDeleteChecksPreference() ) {
                options.setDeleteCheckPreference( jobDeleteCheckbox.isSelected() );
            }
            if( daemonStopCheckbox.isSelected() !=
                    options.getStopChecksPreference() ) {
                options.setStopCheckPreference( daemonStopCheckbox.isSelected() );
            }
            if( getPanelMaxDetails() != options.getMaxDetailsPreference() ) {
                options.setMaxDetailsPreference( getPanelMaxDetails() );
            }
            if( getLogRefreshRate() != options.getLogRefreshRatePreference() ) {
                options.setLogRefreshRatePreference(getLogRefreshRate() );
            }
            if( shwSystemLogsCheckbox.isSelected() != options.showSystemLogsTab() ) {
                options.setShowSystemLogsTab(shwSystemLogsCheckbox.isSelected());
            }
            if( shwSystemLogsJobDetailsCheckbox.isSelected() != options.showSystemLogsDetails() ) {
                options.setShowSystemLogsDetails(shwSystemLogsJobDetailsCheckbox.isSelected());
            }
            // Every item in shwSystemLogsType is a ComboItem. The comparison ignores case, so a
            // stored value that differs only in case is left untouched.
            if(!((ComboItem)shwSystemLogsType.getSelectedItem()).getValue().equalsIgnoreCase(options.getSystemLogsType())) {
                options.setSystemLogsType(((ComboItem)shwSystemLogsType.getSelectedItem()).getValue());
            }
            if(systemLogDurationSpinner.getCurrentValue() != options.getSystemLogsDuration()) {
                options.setSystemLogsDuration(systemLogDurationSpinner.getCurrentValue());
            }

            // Synchronize the UI objects enablements with the current state.
            refreshEnablements();
        }
    }

    /**
     * Method to reset the preference values with the ones currently
     * defined in the preference object.
     */
    public void resetPreferences() {
        if( options != null ) {
            // panelAutoRefresh is assigned before the checkbox is selected, so the field is
            // already correct whether or not setSelected fires the item listener.
            panelAutoRefresh = options.getAutoRefreshPreference();
            setPanelRefreshRate( options.getRefreshRatePreference() );
            jobDeleteCheckbox.setSelected( options.getDeleteChecksPreference() );
            jobCancelCheckbox.setSelected( options.getCancelChecksPreference() );
            daemonStopCheckbox.setSelected( options.getStopChecksPreference() );
            autoRefreshCheckbox.setSelected( panelAutoRefresh );
            setPanelMaxDetails( options.getMaxDetailsPreference() );
            setLogRefreshRate(options.getLogRefreshRatePreference() );
            // If this changes the checkbox state, its item listener also updates the enablement of
            // the system log fields.
            shwSystemLogsCheckbox.setSelected( options.showSystemLogsTab() );
            shwSystemLogsJobDetailsCheckbox.setSelected( options.showSystemLogsDetails() );
            String currVal;
            // Row i of LOG_SEVERITY_TYPE is combo index i because createSystemLogsPanel adds the
            // items in the same order. If no row matches the stored type, ignoring case, the
            // current selection is kept.
            for(int i=0; i<5; i++) {
                currVal = LOG_SEVERITY_TYPE[i][2];
                if(currVal.equalsIgnoreCase(options.getSystemLogsType())) {
                    shwSystemLogsType.setSelectedIndex(i);
                    break;
                }
            }
            systemLogDurationSpinner.setCurrentValue(options.getSystemLogsDuration());

            // Synchronize the UI objects enablements with the current state.
            refreshEnablements();
        }
    }

    /**
     * Create the panel displaying the confirmation checks preferences.
     */
    private JPanel createConfirmationsPanel() {
        int gridy = 0;
        Border border = null;
        Insets insets = null;
        JPanel subPanel = null;
        // Create the outer panel.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        border =
        new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(),
            StringLocalizer.localizeServerAccessPreferencesLabels("confirmations-title-label"));
        // Create the sub panel displaying the confirmation checkboxes.
        subPanel = new JPanel();
        subPanel.setLayout(new GridBagLayout());
        subPanel.setBorder(border);

        jobDeleteCheckbox = new CommonCheckBox(
            StringLocalizer.localizeServerAccessPreferencesLabels("confirm-job-deletions-label"));
        jobDeleteCheckbox.setPreferredSize(new Dimension(20, 20));
        // options is read here before the null-tolerant methods are ever called, so construction
        // fails on a null options object.
        jobDeleteCheckbox.setSelected(options.getDeleteChecksPreference());
        insets = new Insets(0, 15, 0, 15);
        Utilities.constrain(jobDeleteCheckbox, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, insets,
            1.0, 1.0, 0, 1);

        jobCancelCheckbox = new CommonCheckBox(
            StringLocalizer.localizeServerAccessPreferencesLabels("confirm-job-cancellations-label"));
        jobCancelCheckbox.setPreferredSize(new Dimension(20, 20));
        jobCancelCheckbox.setSelected(options.getCancelChecksPreference());
        // Rows after the first have a top inset of 10 so that the checkboxes are spaced apart.
        insets = new Insets(10, 15, 0, 15);
        Utilities.constrain(jobCancelCheckbox, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, insets,
            1.0, 1.0, 0, 1);

        daemonStopCheckbox = new CommonCheckBox(
            StringLocalizer.localizeServerAccessPreferencesLabels("confirm-stop-daemons-label"));
        daemonStopCheckbox.setPreferredSize(new Dimension(20, 20));
        daemonStopCheckbox.setSelected(options.getStopChecksPreference());
        insets = new Insets(10, 15, 5, 15);
        Utilities.constrain(daemonStopCheckbox, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, insets,
            1.0, 1.0, 0, 1);

        // Add the sub panel to the outer panel.
        Utilities.constrain(subPanel, panel,
            0, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
            1.0, 1.0, 0, 1);
        return panel;
    }

    /**
     * Create the panel displaying the auto refresh preferences.
     */
    private JPanel createAutoRefreshPanel() {
        int gridy = 0;
        Border border = null;
        Insets insets = null;
        JPanel subPanel = null;

        // Create the outer panel.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        border =
        new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(),
            StringLocalizer.localizeServerAccessPreferencesLabels("confirmations-title-label"));
        subPanel = new JPanel();
        subPanel.setLayout(new GridBagLayout());
        subPanel.setBorder(border);
        // Create the sub panel displaying the auto refresh fields.
        border =
        new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(),
            StringLocalizer.localizeServerAccessPreferencesLabels("auto-refresh-title-label"));
        subPanel = new JPanel();
        subPanel.setLayout(new GridBagLayout());
        subPanel.setBorder(border);

        // Auto Refresh Checkbox.
        autoRefreshCheckbox = new CommonCheckBox(LocalizedConstants.LB_Refresh_display_every);
        autoRefreshCheckbox.setPreferredSize(new Dimension(20, 20));
        // During construction panelAutoRefresh still holds its initial false, and resetPreferences
        // later sets the real value.
        autoRefreshCheckbox.setSelected(panelAutoRefresh);
        autoRefreshCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                Object source = event.getSource();
                if (source instanceof CommonCheckBox) {
                    CommonCheckBox cbox = (CommonCheckBox) event.getSource();
                    // The field mirrors the checkbox so that savePreferences can compare it
                    // against the stored preference.
                    panelAutoRefresh = cbox.isSelected();
                    // When auto refresh is turned off, the refresh rate spinner is disabled.
                    refreshEnablements();
                }
            }
        });
        insets = new Insets(0, 15, 0, 15);
        Utilities.constrain(autoRefreshCheckbox, subPanel,
            0, gridy++, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, insets,
            1.0, 1.0, 0, 1);

        // Refresh Rate Spinner NumberSpinnerModel(columns, initialValue, minValue, maxValue)
        // Construct and position the time edit panel.
        int columns = 3;
        // The refresh rate is in seconds and ranges from 1 to 100000.
        int minValue = 1;
        int initialValue = minValue;
        int maxValue = 100000;
        refreshRateSpinner = new AutoNumberSpinner( columns,
            initialValue, minValue, maxValue );
        refreshRateSpinner.setPreferredSize( new Dimension( 60, 30 ) );
        // This sets the initial enablement, which refreshEnablements keeps in step afterwards.
        refreshRateSpinner.setEnabled(autoRefreshCheckbox.isSelected());

        // Refresh Rate Panel
        JPanel refreshPanel = new JPanel();
        refreshPanel.setLayout(
            new javax.swing.BoxLayout(refreshPanel, javax.swing.BoxLayout.X_AXIS));
        refreshPanel.add(refreshRateSpinner);
        refreshPanel.add(Box.createRigidArea(new Dimension( 5, 0)));
        JLabel refLabel = new JLabel(
            StringLocalizer.localizeServerAccessPreferencesLabels("seconds-label"));
        refreshPanel.add(refLabel);
        // The strut pads the row so that the spinner and its unit label stay at the left edge.
        refreshPanel.add(Box.createHorizontalStrut(300));

        // Refresh Rate
        Utilities.constrain(refreshPanel, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 15),
            1.0, 1.0, 0, 1);

        // Comment
        MultilineLabel actLabel = new MultilineLabel(
            StringLocalizer.localizeServerAccessPreferencesLabels("auto-refresh-comment-label"),
            1, 45);
        // - position the label in the panel.
        Utilities.constrain(actLabel, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 15),
            1.0, 1.0, 0, 1);
        // Add the sub panel to the outer panel.
        Utilities.constrain(subPanel, panel,
            0, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
            1.0, 1.0, 0, 1);
        return panel;
    }

    /**
     * Create the panel for the max details per operation.
     */
    private JPanel createMaxDetailsPanel() {
        int gridy = 0;
        Border border = null;
        JPanel subPanel = null;
        // Create the outer panel.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Create the sub panel displaying the max details fields.
        border =
        new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(),
            StringLocalizer.localizeServerAccessPreferencesLabels("details-max-title-label"));
        subPanel = new JPanel();
        subPanel.setLayout(new GridBagLayout());
        subPanel.setBorder(border);

        // Max Details Spinner NumberSpinnerModel(columns, initialValue, minValue, maxValue)
        // Construct and position the edit panel.
        int columns = 3;
        int minValue = 1;
        int initialValue = minValue;
        // Max details ranges from 1 to 1000 and starts at 1.
        int maxValue = 1000;
        maxDetailsSpinner = new AutoNumberSpinner(columns,
                initialValue, minValue, maxValue);
        maxDetailsSpinner.setPreferredSize(new Dimension(60, 30));
        // This spinner does not depend on any other option, so it is always enabled.
        maxDetailsSpinner.setEnabled(true);

        // Max Details Panel
        JPanel durPanel = new JPanel();
        durPanel.setLayout(new javax.swing.BoxLayout(durPanel, javax.swing.BoxLayout.X_AXIS));
        durPanel.add(maxDetailsSpinner);
        durPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        JLabel maxDetails = new JLabel(StringLocalizer.localizeServerAccessPreferencesLabels("details-max-label"));
        durPanel.add(maxDetails);
        durPanel.add(Box.createHorizontalStrut(300));

        // Max Details
        Utilities.constrain(durPanel, subPanel,
                0, gridy++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15),
                1.0, 1.0, 0, 1);

        // Comment
        MultilineLabel actLabel = new MultilineLabel(
            StringLocalizer.localizeServerAccessPreferencesLabels("details-max-comment-label"),
            1, 45);
        // - position the label in the panel.
        Utilities.constrain(actLabel, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 15),
            1.0, 1.0, 0, 1);

        // Add the sub panel to the outer panel.
        Utilities.constrain(subPanel, panel,
            0, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
            1.0, 1.0, 0, 1);
        return panel;
    }

    /**
     * Create the panel for the System Logs preferences.
     */
    private JPanel createSystemLogsPanel() {
        int gridy = 0;
        Border border = null;
        Insets insets = null;
        JPanel subPanel = null;

        // Create the outer panel.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        border =
        new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(),
            StringLocalizer.localizeServerAccessPreferencesLabels("system-logs-title-label"));
        // Create the sub panel displaying the system logs configuration fields.
        subPanel = new JPanel();
        subPanel.setLayout(new GridBagLayout());
        subPanel.setBorder(border);

        // System Logs Tab Checkbox.
        shwSystemLogsCheckbox = new CommonCheckBox(
            StringLocalizer.localizeServerAccessPreferencesLabels("system-logs-tab-label"));
        shwSystemLogsCheckbox.setPreferredSize(new Dimension(20, 20));

        insets = new Insets(0, 15, 0, 15);
        Utilities.constrain(shwSystemLogsCheckbox, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, insets,
            1.0, 1.0, 0, 1);

        // System Logs Type.
        shwSystemLogsType = new LightComboBox();
        // Column 2 of each of the five LOG_SEVERITY_TYPE rows is the stored value, and the
        // localized text at the same index is what the user sees. resetPreferences depends on this
        // order.
        for(int i=0; i<5; i++) {
            shwSystemLogsType.addItem(new ComboItem(LOG_SEVERITY_TYPE[i][2],
                StringLocalizer.localizeLogSeverityTypeText(i)));
        }
        // - position the description label in the panel.
        Utilities.constrain(new JLabel(
            StringLocalizer.localizeServerAccessPreferencesLabels("system-logs-type-label")), subPanel,
            0, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 25, 0, 0),
            0.0, 0.0, 1, 1);
        // - position the filed in the panel.
        Utilities.constrain(shwSystemLogsType, subPanel,
            1, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 15),
            1.0, 0.0, 0, 1);

        // System Log Duration
        // Duration Spinner NumberSpinnerModel(columns, initialValue, minValue, maxValue)
        // Construct and position the time edit panel.
        int columns = 3;
        int minValue = 1;
        // The duration is in hours, ranges from 1 to 120, and defaults to 24 until
        // resetPreferences runs.
        int initialValue = 24;
        int maxValue = 120;
        systemLogDurationSpinner = new AutoNumberSpinner(columns,
            initialValue, minValue, maxValue);
        systemLogDurationSpinner.setPreferredSize(new Dimension(60, 30));
        systemLogDurationSpinner.setEnabled(true);

        // setup duration panel
        JPanel durPanel = new JPanel();
        durPanel.setLayout(new javax.swing.BoxLayout(durPanel, javax.swing.BoxLayout.X_AXIS));
        durPanel.add(systemLogDurationSpinner);
        durPanel.add(Box.createRigidArea(new Dimension( 5, 0)));
        durPanel.add(new JLabel(vrts.shared.LocalizedConstants.LB_hours));
        // The strut is 225 rather than 300 because this row also carries a label in column 0.
        durPanel.add(Box.createHorizontalStrut(225));

        // - position the field label in the panel.
        Utilities.constrain(new JLabel(
            StringLocalizer.localizeServerAccessPreferencesLabels("system-logs-duration-label")), subPanel,
            0, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 25, 0, 0),
            0.0, 0.0, 1, 1);
        Utilities.constrain(durPanel, subPanel,
            1, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(5, 5, 0, 15),
            1.0, 0.0, 0, 1);

        // System Logs Refresh Rate
        // System Logs Refresh Rate Spinner NumberSpinnerModel(columns, initialValue, minValue, maxValue)
        // - construct and position the time edit panel.
        columns = 3;
        minValue = 1;
        // The log refresh rate is in minutes, ranges from 1 to 100000, and defaults to 15.
        initialValue = 15;
        maxValue = 100000;
        systemLogRefreshRateSpinner = new AutoNumberSpinner(columns,
            initialValue, minValue, maxValue);
        systemLogRefreshRateSpinner.setPreferredSize(new Dimension(60, 30));
        systemLogRefreshRateSpinner.setEnabled(true);

        // setup refresh panel
        JPanel refPanel = new JPanel();
        refPanel.setLayout(new javax.swing.BoxLayout(refPanel, javax.swing.BoxLayout.X_AXIS));
        refPanel.add(systemLogRefreshRateSpinner);
        refPanel.add(Box.createRigidArea(new Dimension( 5, 0)));
        refPanel.add(new JLabel(vrts.shared.LocalizedConstants.LB_minutes));
        refPanel.add(Box.createHorizontalStrut(225));

        // - position the field label in the panel.
        Utilities.constrain(new JLabel(
            StringLocalizer.localizeServerAccessPreferencesLabels("system-logs-refresh-label")), subPanel,
            0, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 25, 10, 0),
            0.0, 0.0, 1, 1);
        Utilities.constrain(refPanel, subPanel,
            1, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(5, 5, 10, 15),
            0.0, 0.0, 0, 1);

        shwSystemLogsJobDetailsCheckbox = new CommonCheckBox(
            StringLocalizer.localizeServerAccessPreferencesLabels("system-logs-details-label"));
        shwSystemLogsJobDetailsCheckbox.setPreferredSize(new Dimension(20, 20));
        // resetPreferences, called at the end of the constructor, replaces this initial state with
        // the details preference.
        shwSystemLogsJobDetailsCheckbox.setSelected(options.showSystemLogsTab());
        insets = new Insets(5, 15, 0, 15);
        Utilities.constrain(shwSystemLogsJobDetailsCheckbox, subPanel,
            0, gridy++, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, insets,
            1.0, 1.0, 0, 1);

        // Add the sub panel to the outer panel.
        Utilities.constrain(subPanel, panel,
            0, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
            1.0, 1.0, 0, 1);

        // Events
        shwSystemLogsCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                Object source = event.getSource();
                if (source instanceof CommonCheckBox) {
                    CommonCheckBox cbox = (CommonCheckBox) event.getSource();
                    systemLogsEnablements(cbox.isSelected());
                }
            }
        });

        // Set the initial states.
        shwSystemLogsCheckbox.setSelected(options.showSystemLogsTab());
        // This explicit call is needed because setSelected fires no event when the checkbox
        // already holds the value, so the listener alone would not set enablement.
        systemLogsEnablements(shwSystemLogsCheckbox.isSelected());
        return panel;
    }

    /**
     * Used to enable/disable the system logs features based upon the enablement
     * of the main function.
     * @param enable - Enablement condition on which fields must be dealt with.
     */
    private void systemLogsEnablements(boolean enable) {
        // The job details checkbox is left enabled whatever the tab checkbox shows.
        shwSystemLogsType.setEnabled(enable);
        systemLogDurationSpinner.setEnabled(enable);
        systemLogRefreshRateSpinner.setEnabled(enable);
    }


    /**
     * Method used to show help to the caller.
     */
    void showHelp() {
        vrts.common.utilities.Util.showHelpTopic("Main", "AMPreferencesHelp",
                vrts.common.utilities.Util.getWindow(getParent()));
    }

    /**
     * Update the enablements upon the criterias.
     */
    private void refreshEnablements() {
        // Refresh Rate only relevant if auto refresh value is on.
        refreshRateSpinner.setEnabled(autoRefreshCheckbox.isSelected());
    }


    /**
     * Method to get the preferred size required to display this object.
     */
    public Dimension getPreferredSize() {
        // The preferred and minimum sizes are both fixed at 450 by 600 pixels, so the panel is
        // never laid out any smaller.
        return new Dimension( WIDTH, HEIGHT );
    }


    /**
     * Method used to define the minimum size required by this
     * object while being displayed.
     */
    public Dimension getMinimumSize() {
        return new Dimension( WIDTH, HEIGHT );
    }
}
