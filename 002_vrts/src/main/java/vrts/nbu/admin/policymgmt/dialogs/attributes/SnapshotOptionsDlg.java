/*
 * Shows a dialog where the user picks a snapshot method from a combo box and edits its parameters
 * in a FrozenImageParamsPanel. It reports OK, Cancel or Help to registered action listeners, and
 * getResult gives the matching code. Parameter lists, cache device lists and cache device checks
 * arrive asynchronously from a SnapshotParameterProvider. Each request first clears the provider's
 * listeners and then registers a SnapshotParameterAdapter tagged with the request source, which
 * routes the reply or failure to the matching finish method. Changing the combo selection fetches
 * that method's parameters. OK runs a crash-consistent warning, required-field, Maximum Snapshots
 * and cache device checks before it fires the stored OK event, and callers then read the method
 * and its arguments back as Properties through getSelectedSnapshot.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.AWTEventMulticaster;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.event.ListDataListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.FrozenImageParamsPanel;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;

/**
 * This class creates Parameter edit window for snapshot methods
 */
public class SnapshotOptionsDlg extends CommonDialog implements
        LocalizedString, FrozenImageLocalizedStrings, LocalizedConstants,
        BackupPolicyDialogConstants, ItemListener {
    /**
     * Client name for the substitute cache device event built when fetching a client's cache
     * devices fails.
     */
    private static final String DEFAULT_CLIENT = "noclient";
    private MultilineLabel infoLabel = null;
    private CommonLabel fimLabel = null;
    private LightComboBox fimComboBox = null;
    private MultilineLabel tableLabel = null;
    private FrozenImageParamsPanel fimPanel = null;
    private CommonImageButton okButton = null;
    private CommonImageButton cancelButton = null;
    private CommonImageButton helpButton = null;
    /**
     * Guards changes to the multicaster chain in addActionListener and removeActionListener;
     * processAction reads the chain to dispatch.
     */
    private Object actionListenerLock = new Object();
    private ActionListener actionListener = null;
    /**
     * 0 after OK, 1 after Cancel or window close, 2 after Help; starts at 1 so a dialog dismissed
     * without a button press reads as cancelled.
     */
    private int result = 1;
    private SnapshotParameterProvider snapshotParamProvider = null;
    private String title = null;
    /**
     * Cleared while setSelectedSnapshot(SnapshotInfo) looks for the requested method and set again
     * on a match; if it stays false, the next window activation shows the incompatibility warning
     * and falls back to the first entry.
     */
    private boolean methodFound = true;
    /**
     * Maps "method:key" to the parameter alias for every parameter whose provider value was the
     * placeholder "REQUIRED"; entries are added per method and never removed.
     */
    private Hashtable requiredFieldsHash = null;
    private Hashtable rangeFieldsHash = null;
    /**
     * Method named by the last non-null SnapshotInfo given to setSelectedSnapshot; also used for
     * the VSO check and the incompatibility message.
     */
    private String requestedMethod = null;
    /**
     * Client whose cache devices are listed and validated; while null, cache device validation
     * shows a warning instead of asking the provider.
     */
    private String cacheDevicesClient = null;
    private String cacheDevice = null;
    /**
     * Kept so the OK event can be fired later, after an asynchronous cache device check answers.
     */
    private ActionEvent OKActionEvent = null;
    private BusyAnimation busyAnimation = null;
    private String[] methods = null;
    private String defaultCombo = null;
    /**
     * True gives a smaller layout without the info and table labels.
     */
    private boolean fixedSnapshotMethod = false;
    /**
     * Set by the caller; cleared after the crash-consistent warning has been shown once, so the
     * next OK press goes on to validation.
     */
    private boolean showAppConsistentWarning = false;
    /**
     * Created on first use and reused; while it is visible, further OK presses are ignored.
     */
    private AttentionDialog crashAttainDlg = null;

    // flag to control whether the dialog should be displayed in future
    private boolean showInFuture = false;

    /**
     * Set through setVSOEnable; decides whether OK can be enabled when the VSO method is shown.
     */
    private boolean isVSOEnable = false;
    /**
     * Together with the next flag it forms the retention bitmask passed to the parameter panel:
     * bit value 1 for fixed, 2 for EAC.
     */
    private boolean isFixedRetentionSetForSnapshotSLP = false;
    private boolean isEACRetentionSetForSnapshotSLP = false;

    private static final String CRASH_CONSISTENT_WARNING = "crash-consistent-warning";
    private static final String APP_ID = "CrashConsistentPrefs";

    /**
     * Persists the "show crash-consistent warning" choice; shouldBeDisplayed reloads it on every
     * call.
     */
    private CrashConsistentPrefrences prefs = new CrashConsistentPrefrences();

    // boolean to keep user prefrences (for remove "snapshot method param
    // details" section.)
    private boolean changeSnapshotDialogTitle = false;
    /**
     * Cache device validation on OK runs only while this is 0, its default.
     */
    private int policyClientListType;

    /**
     * create a snapshot parameter dialog
     * 
     * @parm parameterProvider the snapshot parameter provider
     * @param modal
     *            the modal value.
     */

    public SnapshotOptionsDlg(Dialog dialog,
            SnapshotParameterProvider paramProvider, String title, boolean modal,
            boolean fixedSnapshotMethod, boolean isFixedRetentionSetForSnapshotSLP) {
        // Sets the fixed retention flag directly; the EAC flag stays false, so the bitmask built
        // in init is 0 or 1.
        super(dialog, modal);

        snapshotParamProvider = paramProvider;
        this.title = title;
        this.fixedSnapshotMethod = fixedSnapshotMethod;
        this.isFixedRetentionSetForSnapshotSLP = isFixedRetentionSetForSnapshotSLP;
        // Any provider that is an EditAttributesPanel hides the method selector when the method is
        // fixed.
        if (paramProvider instanceof EditAttributesPanel)
            changeSnapshotDialogTitle = true;
        init();
    }

    /*
     * Constructor for isEACRetentionSetForSnapshotSLP. A bitmap tells
     * which retention is chosen for Snapshot SLP
     */
    public SnapshotOptionsDlg(Dialog dialog,
            SnapshotParameterProvider paramProvider, String title, boolean modal,
            boolean fixedSnapshotMethod, int snapshotRetentionStatus) {
        // Takes the retention choice as a bitmask, e.g. 3 sets both the fixed and EAC flags, 2
        // sets only EAC.
        super(dialog, modal);

        snapshotParamProvider = paramProvider;
        this.title = title;
        this.fixedSnapshotMethod = fixedSnapshotMethod;
        // Bit 1 is set for fixed retention is set to snapshot SLP
        if ((snapshotRetentionStatus & 1) != 0) {
            isFixedRetentionSetForSnapshotSLP = true;
        }

        // Bit 2 is set for EAC retention is set to snapshot SLP
        if ((snapshotRetentionStatus & 2) != 0) {
            isEACRetentionSetForSnapshotSLP = true;
        }

        if (paramProvider instanceof EditAttributesPanel)
            changeSnapshotDialogTitle = true;
        init();
    }

    /**
     * hides the info label and snapshot details panel.
     */
    public SnapshotOptionsDlg(Dialog dialog,
            SnapshotParameterProvider paramProvider, String title, boolean modal,
            boolean fixedSnapshotMethod, boolean isFixedRetentionSetForSnapshotSLP,
            boolean hideSnapshotMethodDetails) {
        // Lets the caller decide directly whether the method label and combo are hidden instead of
        // inferring it from the provider type.
        super(dialog, modal);

        snapshotParamProvider = paramProvider;
        this.title = title;
        this.fixedSnapshotMethod = fixedSnapshotMethod;
        this.isFixedRetentionSetForSnapshotSLP = isFixedRetentionSetForSnapshotSLP;
        changeSnapshotDialogTitle = hideSnapshotMethodDetails;
        init();
    }

    /**
     * create a snapshot parameter dialog
     * 
     * @parm parameterProvider the snapshot parameter provider
     * @param modal
     *            the modal value.
     */
    public SnapshotOptionsDlg(Dialog dialog,
            SnapshotParameterProvider paramProvider, String title, boolean modal) {
        // Leaves fixedSnapshotMethod and both retention flags false, so init builds the full
        // layout with a retention bitmask of 0.
        super(dialog, modal);

        snapshotParamProvider = paramProvider;
        this.title = title;
        init();
    }

    /**
     * create a snapshot parameter dialog
     * 
     * @parm parameterProvider the snapshot parameter provider
     * @param modal
     *            the modal value.
     */
    public SnapshotOptionsDlg(Frame frame,
            SnapshotParameterProvider paramProvider, String title, boolean modal) {
        // Same as the Dialog-owned constructor but owned by a Frame.
        super(frame, modal);

        snapshotParamProvider = paramProvider;
        this.title = title;
        init();
    }

    /**
     * initialize the dialog
     */
    private void init() {
        // Builds a single-column GridBagLayout: optional info label, method label, method combo,
        // optional table label, parameter panel, then a button row in the bottom-right corner.
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        if (!fixedSnapshotMethod) {
            setSize(700, 550);
        } else {
            // if user has removed the snapshot parameter view from view menu, we
            // ll use
            // this smaller size for the dialog window.
            setSize(600, 350);
        }

        // This Insets object becomes gbc.insets and is changed in place for later rows;
        // setConstraints keeps a copy of the constraints, so each change affects only components
        // added afterwards.
        Insets insets = new Insets(10, 10, 10, 10);

        int gridY = 0;
        GridBagConstraints gbc = new GridBagConstraints();

        if (!fixedSnapshotMethod) {
            infoLabel = new MultilineLabel(SNAPSHOT_DLG_INFO_LABEL);
            infoLabel.setSize(460, 1);
            gbc.gridx = 0;
            gbc.gridy = gridY++;
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = insets;
            gbl.setConstraints(infoLabel, gbc);
            add(infoLabel);
        }

        fimLabel = new CommonLabel(SNAPSHOT_DLG_METHOD_LABEL);
        gbc.gridx = 0;
        gbc.gridy = gridY++;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = insets;
        gbc.insets.bottom = 0;
        gbl.setConstraints(fimLabel, gbc);
        add(fimLabel);

        fimComboBox = new LightComboBox();
        fimComboBox.setEditable(false);
        gbc.gridy = gridY++;
        gbc.insets.top = 0;
        gbc.insets.bottom = 10;
        gbl.setConstraints(fimComboBox, gbc);
        add(fimComboBox);

        // With a fixed method and the selector hidden, only the parameter panel and buttons remain
        // visible.
        if (fixedSnapshotMethod && changeSnapshotDialogTitle) {
            fimComboBox.setVisible(false);
            fimLabel.setVisible(false);
            fimLabel.setVisible(false);
        }

        if (!fixedSnapshotMethod) {
            tableLabel = new MultilineLabel(SNAPSHOT_DLG_TABLE_LABEL);
            tableLabel.setSize(460, 1);
            gbc.gridy = gridY++;
            gbc.insets.top = 10;
            gbc.insets.bottom = 0;
            gbl.setConstraints(tableLabel, gbc);
            add(tableLabel);
        }

        // Rebuilds the bitmask from the two flags, e.g. fixed only gives 1, fixed plus EAC gives
        // 3.
        int snapshotRetentionStatus = 0;
        if (isFixedRetentionSetForSnapshotSLP) {
            snapshotRetentionStatus |= 1;
        }
        if (isEACRetentionSetForSnapshotSLP) {
            snapshotRetentionStatus |= 2;
        }

        // The panel receives the fixed-method flag and the retention bitmask so it can adapt how
        // parameters are shown.
        fimPanel = new FrozenImageParamsPanel(null, null, 3, "Center", fixedSnapshotMethod, snapshotRetentionStatus);
        fimPanel.setEnabled(true);

        // Only the parameter panel gets vertical weight, so it takes all the extra height when the
        // dialog is resized.
        gbc.weighty = 1.0;
        gbc.gridy = gridY++;
        gbc.insets.top = 0;
        gbc.insets.bottom = 10;
        gbc.fill = gbc.BOTH;
        gbl.setConstraints(fimPanel, gbc);
        add(fimPanel);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 3, 10, 0));
        gbc.weighty = 0;
        gbc.gridy = gridY++;
        gbc.fill = gbc.NONE;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbl.setConstraints(buttonPanel, gbc);
        add(buttonPanel);

        okButton = new CommonImageButton(BT_OK);
        buttonPanel.add(okButton);
        cancelButton = new CommonImageButton(BT_Cancel);
        buttonPanel.add(cancelButton);
        helpButton = new CommonImageButton(BT_Help);
        buttonPanel.add(helpButton);
        // Each button gets its own listener, and every one of them ends in processAction; the
        // cancel command string is what windowClosing reuses.
        okButton.addActionListener(new OK_Action());
        okButton.setActionCommand("OK");
        cancelButton.addActionListener(new Cancel_Action());
        cancelButton.setActionCommand("button");
        helpButton.addActionListener(new Help_Action());
        helpButton.setActionCommand("Help");
        addWindowListener(new SymWindow());
        // The item listener is what turns a combo selection into a parameter fetch;
        // setSelectedSnapshot(SnapshotInfo) detaches it while it selects programmatically.
        fimComboBox.addItemListener(this);
        setResizable(true);

        setTitle(title);
        // Only requiredFieldsHash is filled and read in this class; range data goes to the panel
        // through setRangeFields.
        requiredFieldsHash = new Hashtable(7);
        rangeFieldsHash = new Hashtable(7);
    }

    /**
     * Show snapshot parameter dalog
     */
    public void show() {
        // Centres the dialog over its owner before showing it.
        setLocationRelativeTo(getParent());
        super.show();
    }

    /**
     * Show snapshot parameter dalog
     * 
     * @param tf
     *            display the window or hide
     */
    public void setVisible(boolean tf) {
        // Hiding drops every provider listener, so a reply that arrives after the dialog is hidden
        // reaches no adapter.
        if (!tf) {
            snapshotParamProvider.removeAllSnapshotParameterListeners();
        }
        super.setVisible(tf);
    }

    /**
     * Sets snapshot method list to select from
     * 
     * @param methods
     *            list of snapshot method
     */
    public void setSnapshotList(String[] methods) {
        // The model keeps no list data listeners, so a new method list is shown by installing a
        // new model rather than by changing the old one.
        this.methods = methods;
        fimComboBox.setModel(new FIMComboBoxModel(methods));
    }

    /**
     * Display list of cache devices
     * 
     * @param cacheDevices
     *            list of cache devices to choose.
     */
    public void setCacheDeviceList(String[] cacheDevices) {
        // Replaces the panel's cache device choices directly, without asking the provider.
        fimPanel.setCacheDeviceList(cacheDevices);
    }

    /**
     * select a snapshot method
     * 
     * @param fimAttr
     *            used to set default
     */
    public void setSelectedSnapshot(SnapshotInfo fimAttr) {
        // Selects a method from already known parameters without a provider fetch: the item
        // listener is detached so the selection does not call itemStateChanged, and the finally
        // block reattaches it even if the panel throws.
        try {
            fimComboBox.removeItemListener(this);
            if (fimAttr != null) {
                requestedMethod = fimAttr.getMethod();
                if (requestedMethod != null) {
                    // If no combo entry equals the requested method, the combo and panel are left
                    // unchanged and methodFound stays false; windowActivated then shows the
                    // warning.
                    methodFound = false;
                    for (int i = 0; i < fimComboBox.getItemCount(); i++) {
                        if (requestedMethod.equals(fimComboBox.getItemAt(i))) {
                            fimComboBox.setSelectedItem(requestedMethod);
                            fimComboBox.invalidate();

                            // The panel receives the SnapshotInfo as given, so its values (e.g.
                            // those merged from caller arguments by finishSetSelectedSnapshot)
                            // appear unchanged.
                            fimAttrArr[0] = fimAttr;
                            fimPanel.setFrozenImagePanelParams(fimAttrArr,
                                    requestedMethod);
                            fimPanel.updateTableData(fimAttr);
                            okButton.setEnabled(true);
                            setDefaultButton(okButton);
                            methodFound = true;
                            break;
                        }
                    }
                }
            } else {
                // With no SnapshotInfo, the first method is selected and its parameters are
                // fetched; an empty list only clears the selection.
                if (fimComboBox.getItemCount() > 0) {
                    String method = (String) fimComboBox.getItemAt(0);
                    fimComboBox.setSelectedItem(method);
                    fimComboBox.invalidate();
                    fetchSnapshotMethodArgs(method);
                } else {
                    fimComboBox.setSelectedItem(null);
                }
                fimComboBox.invalidate();
            }
        } finally {
            fimComboBox.addItemListener(this);
        }

        // for VSO the OK button is only enabled when VSO is enabled
        if (requestedMethod != null && requestedMethod.equals("VSO")) {
            okButton.setEnabled(isVSOEnable);

            if (!isVSOEnable) {
                AttentionDialog.showMessageDialog(this.getParent(),
                        INVALID_VSO_CPHOST_WARNING_STRING,
                        ST_Backup_Policy_Management,
                        0);
            }
        }

        repaint();
    }

    /**
     * select a snapshot method
     * 
     * @param method
     *            selected snapshot method
     */
    public void setSelectedSnapshot(String method)
            throws SnapshotParametersException {
        // Fetch first, then select: the reply is handled as an item-state change, so integer
        // values come back blank and other values keep the provider's defaults.
        if (method != null) {
            fetchSnapshotMethodArgs(method);
            fimComboBox.invalidate();
            fimComboBox.setSelectedItem(method);
        } else {
            // A null method falls back to selecting the first list entry.
            setSelectedSnapshot((SnapshotInfo) null);
        }
    }

    /**
     * fetches snapshot parameters for given method
     * 
     * @param method
     *            selected snapshot method
     */
    private void fetchSnapshotMethodArgs(String method) {
        // Clearing first makes sure only this request's adapter handles the next reply.
        snapshotParamProvider.removeAllSnapshotParameterListeners();
        snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(
                SnapshotParameterAdapter.SOURCE_ITEM_STATE_CHANGED, null));
        snapshotParamProvider.getSnapshotParameters(method);
    }

    /**
     * select a snapshot method
     * 
     * @param methodArgs
     *            method arguments for selected snapshot method
     */
    public void setSelectedSnapshot(String method, Properties methodArgs)
            throws SnapshotParametersException {
        // The reply goes to finishSetSelectedSnapshot, where values in methodArgs override the
        // provider's defaults before the method is selected.
        if (method != null) {
            snapshotParamProvider.removeAllSnapshotParameterListeners();
            snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(
                    SnapshotParameterAdapter.SOURCE_SET_SELECTED_SNAPSHOT, methodArgs));
            snapshotParamProvider.getSnapshotParameters(method);
        } else {
            setSelectedSnapshot((SnapshotInfo) null);
        }
    }

    /**
     * Sets the client whose cache devices are fetched and validated
     */
    public void setCacheDevicesClient(String client)
            throws SnapshotParametersException {
        // The client is stored even when null; a null client triggers no fetch and later makes
        // cache device validation show a warning.
        cacheDevicesClient = client;
        if (cacheDevicesClient != null) {
            snapshotParamProvider.removeAllSnapshotParameterListeners();
            // If the fetch fails, the adapter substitutes a list holding only
            // DEFAULT_CACHE_DEVICE.
            snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(
                    SnapshotParameterAdapter.SOURCE_SET_CLIENT_CACHE_DEVICES));
            snapshotParamProvider.getCacheDevices(cacheDevicesClient);
        }
    }

    /**
     * This function parses the given property 'key' to get the value
     * 
     * @methodArgs : method argument properties
     * @return string value
     * 
     */
    private String getValueFromProperties(Properties methodArgs, String key,
            String type, String defaultValue) {
        // Turns a stored argument into its display form, the reverse of getSelectedSnapshot: a
        // missing key keeps the provider default, a Boolean "1" becomes LB_Yes and "0" becomes
        // LB_No, and an empty cache value becomes DEFAULT_CACHE_DEVICE; any other value passes
        // through.
        String value = defaultValue;

        if (methodArgs != null) {
            value = methodArgs.getProperty(key, defaultValue);
        }

        // Check for 'Boolean' and 'Cache device' attributes
        if (type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
            if (value.equals("0")) {
                value = LB_No;
            } else if (value.equals("1")) {
                value = LB_Yes;
            }
        } else if (type.equals(FI_DATA_TYPE_CACHE)) {
            if (value.equals("")) {
                value = DEFAULT_CACHE_DEVICE;
            }
        }

        return value;
    }

    /**
     * returns the method arguments for selected snapshot method
     * 
     * @return method arguments for selected snapshot method
     */
    public Properties getSelectedSnapshot() {
        // Returns null when nothing is selected; otherwise a "method" entry plus one entry per
        // panel parameter key.
        Properties methodArgs = null;
        String method = (String) fimComboBox.getSelectedItem();
        if (method != null) {
            SnapshotInfo fimAttr = new SnapshotInfo(method, null);
            // The parameters are taken from the panel as currently edited.
            FrozenImageParameter[] parameters = fimPanel.getParameters();
            // A "Maximum Snapshots" value managed by SLP retention is sent as 0
            parameters = modifyRDMaxSnapshotParameter(parameters, method);
            fimAttr.setParameters(parameters);

            methodArgs = new Properties();
            methodArgs.setProperty("method", method);
            String value = null;

            for (int i = 0; i < fimAttr.getParameters().length; i++) {
                value = fimAttr.getParameters()[i].value;

                // Converts display values back to stored form, e.g. LB_Yes becomes "1" and
                // DEFAULT_CACHE_DEVICE becomes an empty string; empty values are not converted.
                if (value != null && value.length() > 0) {
                    // Check for 'Boolean' and 'Cache device' attributes
                    if (fimAttr.getParameters()[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
                        if (value.equals(LB_No)) {
                            value = "0";
                        } else if (value.equals(LB_Yes)) {
                            value = "1";
                        }
                    } else if (fimAttr.getParameters()[i].type.equals(FI_DATA_TYPE_CACHE)) {
                        if (value.equals(DEFAULT_CACHE_DEVICE)) {
                            value = "";
                        }
                    }
                }
                methodArgs.setProperty(fimAttr.getParameters()[i].key, value);
            }
        }

        return methodArgs;
    }

    /**
     * For OST_FIM, a "Maximum Snapshots" parameter whose value is "Managed by
     * SLP retention" is changed to the Integer value "0"
     * 
     * @param parameters
     * @return the parameters
     */
    private FrozenImageParameter[] modifyRDMaxSnapshotParameter(
            FrozenImageParameter[] parameters, String method) {
        // Keeps every parameter in its original order and count and only rewrites matching ones on
        // the parameter object itself: for OST_FIM, a parameter whose alias contains "Maximum
        // Snapshots" and whose value is "Managed by SLP retention" gets value "0" and type
        // "Integer"; other methods are untouched.
        List<FrozenImageParameter> list = new ArrayList<>();
        for (FrozenImageParameter thisObj : parameters) {
            if (!("Managed by SLP retention".equals(thisObj.value)
                    && thisObj.alias.contains("Maximum Snapshots")
                    && "OST_FIM".equals(method))) {
                list.add(thisObj);
            }
            else {
                thisObj.value = "0";
                thisObj.type = "Integer";
                list.add(thisObj);
            }
        }
        return list.toArray(new FrozenImageParameter[0]);

    }

    /**
     * One-element array reused for every call to the panel, which takes an array of SnapshotInfo.
     */
    SnapshotInfo[] fimAttrArr = new SnapshotInfo[1];
    /**
     * Method whose edits were last committed when it was deselected; snapshotParamException
     * reselects it after a failed fetch.
     */
    private String lastGoodMethod = null;

    /**
     * A selection fetches the new method's parameters; a deselection of the method the panel
     * currently shows commits the panel's edits first and records that method as the one to return
     * to.
     */
    public void itemStateChanged(ItemEvent ie) {
        String method = (String) ie.getItem();
        if (ie.getStateChange() == ie.SELECTED) {
            snapshotParamProvider.removeAllSnapshotParameterListeners();
            snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(
                    SnapshotParameterAdapter.SOURCE_ITEM_STATE_CHANGED, null));
            snapshotParamProvider.getSnapshotParameters(method);
        } else if (method.equals(fimPanel.getMethod())) {
            fimPanel.commitChanges();
            lastGoodMethod = method;
        }

    }

    /**
     * adds an action listener
     * 
     * @param al
     *            an ActionListener obeject
     */
    public void addActionListener(ActionListener al) {
        // AWTEventMulticaster chains listeners; adding to a null chain returns the new listener
        // itself.
        synchronized (actionListenerLock) {
            actionListener = AWTEventMulticaster.add(actionListener, al);
        }
    }

    /**
     * removes an action listener
     * 
     * @param al
     *            an ActionListener obeject
     */
    public void removeActionListener(ActionListener al) {
        synchronized (actionListenerLock) {
            actionListener = AWTEventMulticaster.remove(actionListener, al);
        }
    }

    /**
     * Range and format checks are left to the panel; required fields and Maximum Snapshots are
     * checked separately when OK is pressed.
     */
    public String validateParameterValues() {
        String errMsg = fimPanel.validateParameterValues();

        return errMsg;
    }

    /**
     * processes the action event sent by the buttons
     * 
     * @param ae
     *            an AvtionEvent object
     */
    void processAction(ActionEvent ae) {
        // With no registered listener, button events are dropped and the dialog stays open.
        if (actionListener != null)
            actionListener.actionPerformed(ae);
    }

    /**
     * return the result of the command
     * 
     * @return the result of the command
     */
    public int getResult() {
        return result;
    }

    /**
     * Method to send the VSO enable/disable status from dialog to class
     */
    void setVSOEnable(boolean val) {
        // Takes effect only when parameters are next applied, because the VSO check runs during
        // selection and parameter display.
        isVSOEnable = val;
    }

    /**
     * This method fills up 'requiredFieldsHash' object for the given
     * SnapshotInfo object
     * 
     * @param fimAttr
     *            : SnapshotInfo object
     */
    private void setRequiredFields(SnapshotInfo fimAttr) {
        // Records the placeholders before any caller values replace them, e.g. method M with key k
        // and value "REQUIRED" stores "M:k" mapped to that parameter's alias.
        if (fimAttr != null) {
            FrozenImageParameter[] parameters = fimAttr.getParameters();

            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i].value.equals("REQUIRED")) {
                    requiredFieldsHash.put(
                            new String(fimAttr.getMethod() + ":" + parameters[i].key),
                            parameters[i].alias);
                }
            }
        }
    }

    /**
     * This method validates the required fields for the given parameter values
     * to SnapshotInfo object
     * 
     * @parma method : snapshot method (OST, FIM, etc.)
     * @param parameters
     *            : parameters array for the method
     *
     * @return : error string
     */
    private String validateRequiredFields(String method,
            FrozenImageParameter[] parameters) {
        // Returns the alias of a required parameter whose value is still "REQUIRED" or empty; the
        // loop does not stop at the first failure, so the last failing parameter in array order is
        // reported, and null means all are filled.
        String requiredField = null;
        String errStr = null;

        if (parameters == null)
            return errStr;

        for (int i = 0; i < parameters.length; i++) {
            requiredField = (String) requiredFieldsHash.get(new String(
                    method + ":" + parameters[i].key));
            if (requiredField != null) {
                if (parameters[i].value.equals("REQUIRED")
                        || parameters[i].value.length() == 0) {
                    errStr = requiredField;
                }
            }
        }

        return errStr;
    }

    /**
     * This method validates the "Maximum Snapshots" parameter value for the
     * given parameter values to SnapshotInfo object
     * 
     * @parma method : snapshot method (OST, FIM, etc.)
     * @param parameters
     *            : parameters array for the method
     *
     * @return : error string
     */
    private String validateMaxSnapshotValue(String method,
            FrozenImageParameter[] parameters) {
        // Only an OST_FIM parameter whose alias contains "Maximum Snapshots" and is not
        // SLP-managed is checked: "5" passes, while "abc", "-1" and "1000000" each return "Maximum
        // Snapshots"; the accepted range is 0 to 999999.
        String errStr = null;

        if (parameters == null)
            return errStr;

        for (int i = 0; i < parameters.length; i++) {

            if ("OST_FIM".equals(method)
                    && parameters[i].alias.contains("Maximum Snapshots") &&
                    !"Managed by SLP retention".equals(parameters[i].value)) {

                int value = 0;

                try {
                    value = Integer.parseInt(parameters[i].value);
                } catch (NumberFormatException ne) {
                    errStr = "Maximum Snapshots";
                }
                if (errStr == null && value < 0)
                    errStr = "Maximum Snapshots";

                if (errStr == null && value > 999999)
                    errStr = "Maximum Snapshots";

            }
        }

        return errStr;
    }

    /**
     * This method validates cache device details
     *
     * @param parameters
     *            : parameters array for the method
     * @return : true if a validation was started or a warning was shown
     */
    private boolean validateCacheDevice(FrozenImageParameter[] parameters) {
        // A true result means OK is handled elsewhere: either an asynchronous check was started
        // that fires OK later, or a warning was shown and OK stops; false lets the caller fire OK
        // at once.
        boolean validateInitiated = false;

        // cache device validation is only done for client list type 0
        if(policyClientListType == 0) {
            if (parameters == null)
                return validateInitiated;

            // Only the first cache-device parameter is checked, because the loop breaks after it.
            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i].type.equals(FI_DATA_TYPE_CACHE)) {
                    // get the cache device name
                    cacheDevice = parameters[i].value;
                    // A real device with a known client is sent to the provider for checking; an
                    // empty value, the default device or a missing client shows a warning instead,
                    // and OK is not fired.
                    if (cacheDevice.length() > 0
                            && !cacheDevice.equals(DEFAULT_CACHE_DEVICE)
                            && cacheDevicesClient != null) {
                        validateInitiated = true;
                        snapshotParamProvider.removeAllSnapshotParameterListeners();
                        snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(
                                SnapshotParameterAdapter.SOURCE_VALIDATE_CACHE_DEVICE));
                        // Controls stay disabled until finishValidateClientCacheDevice hides the
                        // busy pane.
                        showBusy(true);
                        setBusyText(VALIDATING_CACHE_DEVICE_PATH);
                        snapshotParamProvider.validateClientCacheDevice(cacheDevicesClient,
                                cacheDevice);
                    } else {
                        AttentionDialog.showMessageDialog(this,
                                VALIDATING_CACHE_DEVICE_CLIENTS, WARNING_TITLE,
                                0);
                        validateInitiated = true;
                    }
                    break;
                }
            }
        }
        return validateInitiated;
    }

    /**
     * Shows the error and goes back to the last good method
     */
    private void snapshotParamException(Exception spe) {
        // Makes Cancel the default button after the error so Enter no longer confirms a method
        // whose parameters failed to load.
        AttentionDialog.showMessageDialog(this, spe.getMessage(),
                WARNING_TITLE, 0);
        setDefaultButton(cancelButton);

        if (lastGoodMethod != null) {
            // The reselection is queued through CommonUtil.invokeLater rather than done at once,
            // and runs only if a method was committed before.
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    fimComboBox.setSelectedItem(lastGoodMethod);
                    fimComboBox.invalidate();
                    repaint();
                }
            });
        }
    }

    private void finishSetSelectedSnapshot(SnapshotParameterEvent spe,
            Properties methodArgs) {
        // Builds a copy of the provider's parameters whose values come from methodArgs where
        // present, converted to display form by getValueFromProperties, then selects that copy
        // without a new fetch.
        SnapshotInfo fimAttr = spe.getSnapshotInfo();
        if (fimAttr != null) {
            // Required fields and ranges are recorded from the provider's own values, before the
            // caller's values replace them.
            setRequiredFields(fimAttr);
            fimPanel.setRangeFields(fimAttr);
            SnapshotInfo tempFIMAttr = new SnapshotInfo(
                    fimAttr.getMethod(), null);
            tempFIMAttr.setParameters(new FrozenImageParameter[fimAttr.getParameters().length]);

            for (int i = 0; i < tempFIMAttr.getParameters().length; i++) {
                tempFIMAttr.setParameter(i,
                        new FrozenImageParameter(fimAttr.getParameters()[i].key,
                                fimAttr.getParameters()[i].type,
                                fimAttr.getParameters()[i].alias,
                                getValueFromProperties(methodArgs,
                                        fimAttr.getParameters()[i].key,
                                        fimAttr.getParameters()[i].type,
                                        fimAttr.getParameters()[i].value)));
            }
            setSelectedSnapshot(tempFIMAttr);
        }
    }

    private void finishSetClientCacheDevices(SnapshotParameterEvent ce) {
        String[] devices = ce.getCacheDevices();
        // A null list leaves the panel's current choices in place.
        if (devices != null)
            fimPanel.setCacheDeviceList(devices);
    }

    private void finishValidateClientCacheDevice(SnapshotParameterEvent ce) {
        // The answer is checked by its state; each of the three outcomes asks a yes/no question
        // with the client and device filled into the message.
        showBusy(false);

        boolean allow = false;

        if (ce.getCacheDeviceState() == SnapshotParameterEvent.CACHE_DEVICE_STATE_AVAILABLE) {
            String[] args = new String[] {
                    ce.getValidateCacheDeviceClient(),
                    ce.getValidateCacheDevice() };

            allow = AttentionDialog.showYesNoDialog(this,
                    SharedUtil.format(ERRORMSG_SNAPSHOT_CACHE_CONFIRM_MSG, args),
                    WARNING_TITLE, 0,
                    0);
        } else if (ce.getCacheDeviceState() == SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_AVAILABLE) {
            String[] args = new String[] {
                    ce.getValidateCacheDeviceClient(),
                    ce.getValidateCacheDevice() };

            allow = AttentionDialog.showYesNoDialog(this,
                    SharedUtil.format(ERRORMSG_SNAPSHOT_CACHE_IN_USE_MSG,
                            args), WARNING_TITLE, 0,
                    1);
        } else {// CACHE_DEVICE_STATE_NOT_VALID
            String[] args = new String[] {
                    ce.getValidateCacheDeviceClient(),
                    ce.getValidateCacheDevice() };

            allow = AttentionDialog.showYesNoDialog(this,
                    SharedUtil.format(ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG,
                            args), WARNING_TITLE, 0,
                    1);
        }

        // Only a "yes" fires the OK event saved when OK was pressed; "no" leaves the dialog open
        // for editing.
        if (allow) {
            processAction(OKActionEvent);
        }
    }

    private void finishItemStateChanged(SnapshotParameterEvent ce) {
        // A method reply records required fields and ranges, then shows a copy where every Integer
        // parameter starts blank and the other types keep the provider's value.
        if (ce.getType() == SnapshotParameterEvent.TYPE_GET_METHOD) {
            SnapshotInfo snapshotInfo = ce.getSnapshotInfo();
            setRequiredFields(snapshotInfo);
            fimPanel.setRangeFields(snapshotInfo);
            SnapshotInfo tempSnapshotInfo = null;
            if (snapshotInfo != null) {
                tempSnapshotInfo = new SnapshotInfo(
                        snapshotInfo.getMethod(), null);
                tempSnapshotInfo.setParameters(new FrozenImageParameter[snapshotInfo.getParameters().length]);
                String paramValue = null;
                for (int i = 0; i < tempSnapshotInfo.getParameters().length; i++) {
                    if (snapshotInfo.getParameters()[i].type.equals(FI_DATA_TYPE_INTEGER)) {
                        paramValue = "";
                    } else {
                        paramValue = snapshotInfo.getParameters()[i].value;
                    }
                    FrozenImageParameter parameter = new FrozenImageParameter(snapshotInfo.getParameters()[i].key, snapshotInfo.getParameters()[i].type, snapshotInfo.getParameters()[i].alias, paramValue);
                    tempSnapshotInfo.setParameter(i, parameter);
                }
                setFimPanelParameters(snapshotInfo.getMethod(), tempSnapshotInfo);
            }
        } else if (ce.getType() == SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES) {
            // A cache device reply updates the device list only.
            fimPanel.setCacheDeviceList(ce.getCacheDevices());
        }
    }

    private void setFimPanelParameters(String method, SnapshotInfo fimAttr) {
        // A null SnapshotInfo leaves the panel and buttons as they were.
        if (fimAttr != null) {
            fimAttrArr[0] = fimAttr;
            fimPanel.setFrozenImagePanelParams(fimAttrArr, method);
            fimPanel.updateTableData(fimAttr);
            if (!okButton.isEnabled()) {
                okButton.setEnabled(true);
            }

            // for VSO the OK button is only enabled when VSO is enabled
            if (method.equals("VSO")) {
                okButton.setEnabled(isVSOEnable);

                if (!isVSOEnable) {
                    AttentionDialog.showMessageDialog(this.getParent(),
                            INVALID_VSO_CPHOST_WARNING_STRING,
                            ST_Backup_Policy_Management,
                            0);
                }
            }

            setDefaultButton(okButton);
        }
    }

    /**
     * OK_Action This class handles OKbutton click event.
     */
    private class OK_Action implements ActionListener
    {
        public void actionPerformed(ActionEvent ae) {
            // The event is kept so asynchronous cache validation can fire it later; result is set
            // to 0 before validation, so it reads 0 even when a check stops the dialog from
            // closing.
            OKActionEvent = ae;
            result = 0;
            // Commits the panel's edits first so that getParameters returns what the user last
            // typed.
            fimPanel.commitChanges();
            String method = (String) fimComboBox.getSelectedItem();
            FrozenImageParameter[] fims = fimPanel.getParameters();

            // The crash-consistent warning appears only for OST_FIM or VSO, when the caller asked
            // for it, when application consistency is set to 0, and when the stored preference
            // still allows it.
            if (("OST_FIM".equals(method) || "VSO".equals(method))
                    && showAppConsistentWarning && isCrashConsistentBackupSelected(fims)
                    && shouldBeDisplayed()) {
                if (crashAttainDlg == null) {
                    crashAttainDlg = new AttentionDialog(SnapshotOptionsDlg.this,
                            FrozenImageLocalizedStrings.SNAP_DISABLE_QUISE_BKP,
                            new String[] { LocalizedConstants.BT_OK },
                            FrozenImageLocalizedStrings.SNAP_DISABLE_QUISE_BKP_WARN_TITLE,
                            shouldBeDisplayed());
                    if (crashAttainDlg == null)
                        return;
                } else {
                    // While the warning is visible, further OK presses are ignored.
                    if (crashAttainDlg.isVisible()) {
                        return;
                    }
                }

                // This branch shows the warning and returns without firing OK, so the user must
                // press OK again, and that press then goes through validation.
                crashAttainDlg.setVisible(true);

                // "Don't show again" stores false, so later calls to shouldBeDisplayed return
                // false.
                if (crashAttainDlg.getDontShowMeAgain()) {
                    showInFuture = false;
                    prefs.saveOptions();
                }
                showAppConsistentWarning = false;
            } else {
                // A missing required field or a bad "Maximum Snapshots" value shows a message and
                // returns before any listener is told.
                String errMsg = validateRequiredFields(method, fims);

                if (errMsg != null) {
                    String[] args = new String[] { errMsg, INVALID_PARAMETER_WARNING_STRING };

                    AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this,
                            SharedUtil.format(VALUE_OMITTED_STRING, args),
                            WARNING_TITLE, 0);
                    return;
                }

                // The Maximum Snapshots check runs only for OST_FIM, after all required fields are
                // filled.
                errMsg = null;
                if ("OST_FIM".equals(method)) {
                    errMsg = validateMaxSnapshotValue(method, fims);
                    if (errMsg != null) {
                        String[] args = new String[] { errMsg, INVALID_PARAMETER_WARNING_STRING };
                        AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this,
                                SharedUtil.format(VALUE_INCORRECT_STRING, args),
                                WARNING_TITLE, 0);
                        return;
                    }
                }
                // OK fires here only when no cache device check was started and no cache warning
                // was shown.
                if (!validateCacheDevice(fims)) {
                    // Cache device was not set for validation

                    processAction(OKActionEvent);
                }
            }
        }

        /**
         * Checks whether the application-consistent parameter is turned off
         * 
         * @param fims
         *            set of parameters
         * @return true if the application-consistent value is 0, false
         *         otherwise
         */
        private boolean isCrashConsistentBackupSelected(FrozenImageParameter[] fims) {
            // True when the application-consistent parameter parses to 0; the first matching key
            // decides.
            boolean selected = false;
            for (int i = 0; i < fims.length; i++) {
                if (FrozenImageAgent.KEY_APPLICATION_CONSISTENT.equals(fims[i].key)
                        && (Integer.parseInt(fims[i].value) == 0)) {
                    selected = true;
                    break;
                }
            }
            return selected;
        }
    }

    /**
     * Cancel_Action This class handles Cancel button click event.
     */
    private class Cancel_Action implements ActionListener
    {
        public void actionPerformed(ActionEvent ae) {
            // Discards the panel's uncommitted edits before listeners are told.
            result = 1;
            fimPanel.cancelChanges();
            processAction(ae);
        }
    }

    /**
     * Heip Action handles Help button click event.
     */
    private class Help_Action implements ActionListener
    {
        public void actionPerformed(ActionEvent ae) {
            // Leaves the dialog and its edits as they are; listeners decide what to show.
            result = 2;
            processAction(ae);
        }
    }

    /**
     * This method is a window listener
     */
    class SymWindow extends WindowAdapter
    {
        /**
         * Closing the window sends an event with the cancel button's action command back through
         * that button, so it follows the same path as pressing Cancel.
         */
        public void windowClosing(WindowEvent we) {
            ActionEvent ae = new ActionEvent(
                    cancelButton,
                    ActionEvent.ACTION_PERFORMED,
                    cancelButton.getActionCommand());
            cancelButton.redispatch(ae);
        }

        public void windowActivated(WindowEvent we) {
            // Cleared before the deferred warning so it is shown once per failed match, then the
            // first method (if any) is selected in place of the unknown one.
            if (!methodFound) {
                methodFound = true;
                CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                        String displayMsg = SharedUtil.format(SNAPSHOT_METHOD_INCOMPATIBLE_MSG, requestedMethod);
                        AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this,
                                displayMsg, WARNING_TITLE,
                                0);
                        if (fimComboBox.getItemCount() > 0) {
                            Object obj = fimComboBox.getItemAt(0);
                            fimComboBox.setSelectedItem(obj);
                        } else {
                            fimComboBox.setSelectedItem(null);
                        }
                        fimComboBox.invalidate();
                        repaint();
                    }
                });
            }
        }
    }

    private class FIMComboBoxModel implements ComboBoxModel
    {
        /**
         * Holds the selection separately from the array, so any value can be selected, including
         * one not in the list or null.
         */
        String seleted = null;
        String[] methods = null;

        public FIMComboBoxModel(String[] methods) {
            this.methods = methods;
        }

        public void addListDataListener(ListDataListener l) {
        }

        public void removeListDataListener(ListDataListener l) {
        }

        public Object getElementAt(int index) {
            Object obj = null;

            // An index out of range, or a null array, gives null rather than an exception.
            if (methods != null && index >= 0 && index < methods.length)
                obj = methods[index];
            return obj;
        }

        public int getSize() {
            int size = 0;

            if (methods != null) {
                size = methods.length;
            }
            return size;
        }

        public Object getSelectedItem() {
            return seleted;
        }

        public void setSelectedItem(Object anItem) {
            seleted = (String) anItem;
        }
    }

    /**
     * Shows or hides the busy animation and disables the controls while busy
     */
    private void showBusy(boolean show) {
        Cursor cursor = null;
        // The busy pane is created only while none exists and is discarded on hide, so a later
        // show builds a fresh one.
        if (show) {
            cursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (busyAnimation == null) {
                busyAnimation = new BusyAnimation();
                busyAnimation.showPane(this);
            }
        } else {
            setCursor(cursor);
            if (busyAnimation != null) {
                busyAnimation.hidePane();
                busyAnimation = null;
            }
        }
        // Every control is disabled while busy, so no second OK can start another check; hiding
        // the busy state enables all of them again.
        fimComboBox.setEnabled(!show);
        fimPanel.setEnabled(!show);
        okButton.setEnabled(!show);
        cancelButton.setEnabled(!show);
        helpButton.setEnabled(!show);
    }

    /**
     * Sets the text of the busy animation
     */
    private void setBusyText(String msg) {
        // Hides and reshows the pane so the new text appears; it does nothing when no busy pane is
        // shown.
        if (busyAnimation != null) {
            busyAnimation.hidePane();
            busyAnimation.setText(msg);
            busyAnimation.showPane(this);
        }
    }

    /**
     * SnapshotParameterAdapter
     */
    private class SnapshotParameterAdapter implements SnapshotParameterListener
    {
        /**
         * The source tag picks which finish method gets the reply, and extra carries per-request
         * data (the caller's Properties for a set-selected request).
         */
        private int source_ = SOURCE_UNKNOWN;
        private Object extra_ = null;

        public static final int SOURCE_UNKNOWN = 0;
        public static final int SOURCE_ITEM_STATE_CHANGED = 0;
        public static final int SOURCE_SET_SELECTED_SNAPSHOT = 1;
        public static final int SOURCE_SET_CLIENT_CACHE_DEVICES = 2;
        public static final int SOURCE_VALIDATE_CACHE_DEVICE = 3;

        SnapshotParameterAdapter(int source) {
            this(source, null);
        }

        SnapshotParameterAdapter(int source, Object extra) {
            source_ = source;
            extra_ = extra;
        }

        /**
         * Dispatches by the tag set when the request was made.
         */
        public void snapshotParameterProvided(SnapshotParameterEvent spe) {
            if (source_ == SnapshotParameterAdapter.SOURCE_SET_SELECTED_SNAPSHOT) {
                finishSetSelectedSnapshot(spe, (Properties) extra_);
            } else if (source_ == SnapshotParameterAdapter.SOURCE_SET_CLIENT_CACHE_DEVICES) {
                finishSetClientCacheDevices(spe);
            } else if (source_ == SnapshotParameterAdapter.SOURCE_VALIDATE_CACHE_DEVICE) {
                finishValidateClientCacheDevice(spe);
            } else if (source_ == SnapshotParameterAdapter.SOURCE_ITEM_STATE_CHANGED) {
                finishItemStateChanged(spe);
            }
        }

        public void snapshotParameterException(Exception spe) {
            if (source_ == SnapshotParameterAdapter.SOURCE_SET_CLIENT_CACHE_DEVICES) {
                // A failed device fetch is replaced by a list holding only DEFAULT_CACHE_DEVICE
                // under the client name "noclient".
                SnapshotParameterEvent ce = new SnapshotParameterEvent(DEFAULT_CLIENT, SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
                String[] devices = new String[] { DEFAULT_CACHE_DEVICE };
                ce.setCacheDevices(devices);
                finishSetClientCacheDevices(ce);
            } else if (source_ == SnapshotParameterAdapter.SOURCE_VALIDATE_CACHE_DEVICE) {
                // A failed cache device check does not block the user; OK is fired as if it had
                // been accepted.
                processAction(OKActionEvent);
            } else {
                // Any other failure shows the message and returns to the last committed method.
                snapshotParamException((Exception) spe);
            }
        }

    }

    /**
     * get fim methon info from fimMethod panel
     * 
     * @return Get FimMethodInfo[]
     */
    public synchronized FimMethodInfo[] getFimMethodInfos() {
        // Passes the call to the parameter panel, which holds the method info.
        return fimPanel.getFimMethodInfos();
    }

    /**
     * set fim method info as default to method panel
     * 
     * @param fimMethodInfos
     */
    public synchronized void setFimMethodInfos(FimMethodInfo[] fimMethodInfos) {
        fimPanel.setFimMethodInfos(fimMethodInfos);
    }

    /**
     * get fim combo value panel
     * 
     * @return Get default Fim combo value
     */
    public synchronized HashMap getDefaultCombo() {
        return fimPanel.getDefaultComboValue();
    }

    /**
     * set default fim combo values
     * 
     * @param defaultcombo
     */
    public synchronized void setDefaultCombo(HashMap defaultcombo) {
        fimPanel.setDefaultComboValue(defaultcombo);
    }

    /**
     * Disable FIM method combo
     */
    public void disableFimCombo() {
        // Stops the user from switching methods, while programmatic selection still works.
        fimComboBox.setEnabled(false);
    }

    /**
     * Gets FIM panel.
     * 
     * @return FrozenImageParamsPanel
     */

    public FrozenImageParamsPanel getFimPanel() {
        return this.fimPanel;
    }

    /**
     * Display the warning message for crash-consistent backups in case Quiesce
     * option is unchecked
     * 
     * @param show
     */
    public void setShowAppConsistentWarning(boolean show) {
        // Read on the next OK press together with the stored preference; cleared after the warning
        // has been shown.
        showAppConsistentWarning = show;
    }

    /**
     * Preference class for crash-consistent-warning option
     */
    class CrashConsistentPrefrences extends AppOptions {
        /**
         * Used only to store one boolean; it supplies no display panel and no application name.
         */
        public JPanel getOptionsDisplayPanel() {
            return null;
        }

        public String getAppName() {
            return null;
        }

        public String getAppID() {
            return APP_ID;
        }

        public void saveOptions() {
            // Writes the current showInFuture value under the crash-consistent-warning key.
            putBoolean(CRASH_CONSISTENT_WARNING, showInFuture);
        }

        public void restoreOptions() {
            // read whether the crash-consistent warning should be shown
            showInFuture = getBoolean(CRASH_CONSISTENT_WARNING, true);
        }

        public void applyOptions() {
        }
    }

    /**
     * Read the shared unique preference identifier for the next show
     */
    public boolean shouldBeDisplayed() {
        // Reloads the stored value on each call, so a choice saved by another dialog instance is
        // picked up.
        prefs.restoreOptions();
        return showInFuture;
    }

    public int getPolicyClientListType() {
        return policyClientListType;
    }

    public void setPolicyClientListType(
            int policyClientListType) {
        // Only 0 enables cache device validation when OK is pressed.
        this.policyClientListType = policyClientListType;
    }
}
