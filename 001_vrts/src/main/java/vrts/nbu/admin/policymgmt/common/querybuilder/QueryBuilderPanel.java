/*
 * Builds a filter query for a policy's discovery scheme in a Swing panel. The query is edited
 * either as a table of connector/field/operator/value rules (basic mode) or as free text (advanced
 * mode). Choosing a connector triggers a server fetch of the scheme's fields and their operators
 * into the shared fields map. Choosing a field fills the operator combo, and choosing an operator
 * fetches or reuses cached values and reshapes the value controls through updateControlState. Add
 * and save build the whole candidate query, prefix it with the scheme's filter header, encode it
 * and have the server validate it before the table changes. parseQuery turns an existing URI back
 * into rows, getQueryURI hands the encoded, validated text to the owner, and each change is
 * reported to one registered listener.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import Symantec.NetBackup.SL.NCFMgmt.NBSLFieldDataType;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.ncf.adapter.NCFModelAdapter;
import vrts.nbu.admin.icache.ncf.adapter.NCFRefreshFieldEvent;
import vrts.nbu.admin.icache.ncf.adapter.NCFRefreshOperandValuesEvent;
import vrts.nbu.admin.icache.ncf.dto.RuleFieldDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleOperatorDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.InputTextValidator;
import vrts.shared.utilities.SharedUtil;

public class QueryBuilderPanel extends JPanel implements LocalizedString {
    /**
     * Prompt text that ComboBoxCellRenderer draws when a combo has no selection; the validation
     * and listener code also treats an item whose text equals it as "nothing chosen".
     */
    private static final String SELECT = "Select";

    // top panel that contains connector combo, keyword combod, operator combo,
    // value text, list button, add clear, save, cancel button, rules table
    // model and table
    private ConnectorComboBox connectorCombo = null;

    /**
     * Holds RuleFieldDTO items filtered by scheme and by the SCVMM/vCloud flags; its listener
     * loads the operator combo from the fields map for the chosen field.
     */
    private keywordFieldComboBox keywordFieldCombo = null;

    /**
     * Holds the RuleOperatorDTO items allowed for the chosen field, sorted by ComboBoxSorterModel;
     * selecting one triggers fetchPossibleValues unless shouldFireOperatorActionListener is false.
     */
    private OperatorComboBox operatorCombo = null;

    /**
     * Shares grid cell (3,1) with valueCombo; the add and save handlers read whichever of the two
     * is visible, so visibility decides where a rule's value comes from.
     */
    private CommonTextField valueTextField = null;

    /**
     * Shown instead of the text field only for keyword-value fields whose operator takes a single
     * value and whose values have been fetched or cached.
     */
    private LightComboBox valueCombo = null;

    /**
     * Opens QueryBuilderListValuesDialog; enabled only for list fields, or for keyword-value
     * fields with a multi-value operator, and only when the operator takes a right-hand value.
     */
    private CommonImageButton listButton = null;

    private CommonImageButton addButton = null;

    private CommonImageButton clearButton = null;

    /**
     * Save and cancel occupy the same grid cells as add and clear; setButtonsEnabled shows one
     * pair or the other depending on whether a table row is being edited.
     */
    private CommonImageButton saveButton = null;

    private CommonImageButton cancelButton = null;

    /**
     * Single-selection table whose rows are QueryRuleObject instances; row order is the rule order
     * that getBasicModeQuery joins into the query text.
     */
    private JVTable uriTable = null;

    private JVTablePane uriTablePane = null;

    /**
     * Backing model for the basic-mode rules; it is also filled while in advanced mode, where the
     * table itself is hidden.
     */
    private QueryRulesTableModel uriRulesTableModel = null;

    // switches mode between basic query builder mode and advanced mode
    private JVButton advanceButton = null;

    /**
     * Enabled from outside only for the VMWARE scheme (see setTestDiscoveryButtonEnabled); it runs
     * TestDiscoveryAction on the current query.
     */
    private JVButton testDiscoveryButton = null;

    /**
     * Passed to PortalControl for each backend call so every request goes through the same server
     * portal.
     */
    private UIArgumentSupplier m_argSupplier = null;

    private Dialog parent = null;

    /**
     * Source of the backup selection reloaded by resetQuery and of the policy cloned for test
     * discovery.
     */
    private PolicyInfo policyInfo = null;

    /**
     * Advanced-mode query text; it starts with the decoded existing query and, after a switch from
     * basic mode, holds the basic query without the filter header.
     */
    private JTextArea advancedQueryArea = null;

    /**
     * Decides whether getQueryURI, getQueryURIString and addButtonHandler read the text area or
     * the table; parseQuery can also set it to true when it meets a piece it cannot turn into a
     * field rule.
     */
    private boolean isAdvancedMode = false;

    private JScrollPane advancedQueryAreaScroll = null;

    private JVLabel queryAreaTitle = null;

    /**
     * Decoded query given to the constructor; it stays null unless the given URI contains the
     * scheme name.
     */
    private String existingQueryURI;

    private String schemeName;

    /**
     * Non-null only while a busy pane is shown; showBusy reuses it and showNotBusy hides and
     * forgets it, so one showNotBusy ends any number of showBusy calls.
     */
    private BusyAnimation busyAnimation_ = null;

    /**
     * Null until the first field fetch completes; keys are RuleFieldDTO and values are the
     * RuleOperatorDTO[] allowed for that field. While it is null, checkValidField and
     * checkValidOperator accept any name.
     */
    private HashMap fields = null; // contains field and valid operators

    /**
     * Cleared while resetControls and the keyword listener change the operator selection in code,
     * so those changes do not start a value fetch.
     */
    private boolean shouldFireOperatorActionListener = true;

    private boolean shouldFireKeywordActionListener = true;

    private boolean shouldFireConnectorActionListener = true;

    /**
     * Cache of RuleFieldDTO to RuleValueDTO; entries are only ever added, and only non-null
     * results, so a field's values are fetched from the server at most once after a successful
     * reply.
     */
    private HashMap possibleValues = new HashMap(); // contains field and its values

    private JVButton editButton = null;

    private JVButton removeButton = null;

    /**
     * Besides handling the save button, this instance carries the index of the table row being
     * edited (-1 for none), which updateControlState reads to restore that row's value.
     */
    private SaveRuleAction saveRuleAction = new SaveRuleAction();

    private static final String COLON = ":";

    /**
     * Appended after "scheme:" to form the query header, e.g. "vmware" gives "vmware:/?filter=";
     * the SCVMM variant below replaces it when enableScvmmSelected is set.
     */
    private static final String FILTER_KEYWORD = "/?filter=";

    private static final String SCVMM_FILTER_KEYWORD = "/;server_type=scvmm?filter=";

    /**
     * Property key copied from snapshotMethodArgs into the policy clone that test discovery runs
     * against.
     */
    public static final String SNAPSHOT_ENABLED_vCLOUD_KEY = "enable_vCloud";

    /**
     * Field names starting with this prefix are kept out of the keyword list unless
     * enablevCloudSelected is set, and trigger the vCloud prompts in filterQueryPanel.
     */
    public static final String VCD_START_STRING = "vCD";

    private static final String VMWARE = "vmware";

    private static final String HYPERV = "hyperv";

    /**
     * The only listener told about query changes; fireActionListener sends it an ActionEvent with
     * command "change".
     */
    private EditClassClientsPanel.EnableOptionActionListener enableOptionActionListener = null;

    /**
     * Attached to the value text field only for numeric fields; updateControlState removes it
     * first on every pass so it is never added twice.
     */
    private NumericValidator numericValidator = new NumericValidator();

    /**
     * Guard shared by fetchFieldInfo and EditRuleAction so that only one field request runs at a
     * time; both callbacks of each request clear it.
     */
    private boolean isFieldFetchInProgress = false; // prevent multiple threads
    // fetching fields

    private EditRuleAction editRuleAction = new EditRuleAction();

    /**
     * Set by the owner; for HYPERV it is used in the value-fetch URI and as the test-discovery
     * client, and the list and test actions call isEmpty on it, so it must be non-null before they
     * run.
     */
    public String discoveryHost;

    private JVLabel joinLabel;

    private JVLabel fieldLabel;

    private JVLabel operatorLabel;

    private JVLabel valueLabel;

    /**
     * Chosen by the owner for non-HYPERV schemes; it decides whether vCD-prefixed fields are
     * offered.
     */
    private boolean enablevCloudSelected;

    private boolean enableScvmmSelected;

    /**
     * Only the SNAPSHOT_ENABLED_vCLOUD_KEY entry is read from these properties, in
     * TestDiscoveryAction.
     */
    private Properties snapshotMethodArgs;

    private static final String DISCOVERYSERVER_KEYWORD = "/;discovery_server=";

    private static final String SCVMMSERVER_KEYWORD = ";server_type=scvmm";

    private static final String VMSERVER_KEYWORD = "://@";

    /**
     * For HYPERV, fields named here (compared ignoring case) are offered only when SCVMM is
     * enabled and all other fields only when it is disabled; checkAdvancedQuery searches free text
     * for them case-sensitively.
     */
    private static final String[] SCVMM_FIELDS = { "VMId", "VMResourceGroup", "VMResource",
            "VirtualMachineState", "HostGroupPath", "TotalSize", "HasPassthroughDisk",
            "HasSharedStorage", "IsUndergoingLiveMigration", "BackupEnabled", "CloudVmRoleName",
            "IsFaultTolerant", "IsRecoveryVM", "IsPrimaryVM", "IsTestReplicaVM", "IsDREnabled",
            "DRState", "OperatingSystem", "IsHighlyAvailable", "RecoveryPointObjective",
            "ComputerName", "CostCenter", "Tag", "Generation", "HasVirtualFibreChannelAdapters",
            "VMHost", "Cloud", "UserRole", "Owner", "ObjectType", "Name", "Description",
            "VMConfigurationVersion" };

    /**
     * Blank first-rule connector choice of three spaces; the add and save handlers trim it, so the
     * first rule is stored with no connector text.
     */
    public static final String EMPTY_STRING = "   ";

    // constructor for QueryBuilderPanel
    public QueryBuilderPanel(Dialog parent, UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
            String existingQueryURI, String schemeName) {
        // The parent dialog is used as the owner of every message box and busy pane this panel
        // shows.
        this.parent = parent;
        this.m_argSupplier = argSupplier;
        this.policyInfo = policyInfo;
        // Without the scheme name the given URI is ignored, and the panel starts with an empty
        // query.
        if (existingQueryURI != null && existingQueryURI.indexOf(schemeName) != -1)
            this.existingQueryURI = QueryBuilderUtil.decodeURI(existingQueryURI);
        this.schemeName = schemeName;
        // initialize must run after existingQueryURI and schemeName are set, because the
        // ConnectorComboBox constructor reads both; addComponents then lays out the controls
        // initialize created.
        initialize();
        addComponents();
    }

    /**
     * For any scheme other than VMWARE the call is ignored and the button keeps its current state.
     */
    public void setTestDiscoveryButtonEnabled(boolean state) {
        if (schemeName.equalsIgnoreCase(VMWARE)) {
            this.testDiscoveryButton.setEnabled(state);
        }
    }

    /**
     * Creates and wires every control, loads an existing query into the table or leaves it in the
     * text area, then puts the controls in their start state through resetControls.
     */
    public void initialize() {

        this.joinLabel = new JVLabel(LB_JOIN);
        this.fieldLabel = new JVLabel(LB_FIELD);
        this.operatorLabel = new JVLabel(LB_OPERATOR);
        this.valueLabel = new JVLabel(LB_VALUES);

        this.connectorCombo = new ConnectorComboBox();

        this.connectorCombo.setAutocompleteEnabled(true);
        this.connectorCombo.setPreferredSize(new Dimension(100, 25));

        this.connectorCombo.setRenderer(new ComboBoxCellRenderer(this.connectorCombo));

        this.keywordFieldCombo = new keywordFieldComboBox();

        this.keywordFieldCombo.setAutocompleteEnabled(true);

        this.keywordFieldCombo.setUsingSteppedPopup(true);

        this.keywordFieldCombo.setPreferredSize(new Dimension(120, 25));

        this.keywordFieldCombo.setRenderer(new ComboBoxCellRenderer(this.keywordFieldCombo));

        this.operatorCombo = new OperatorComboBox();

        this.operatorCombo.setAutocompleteEnabled(true);

        this.operatorCombo.setUsingSteppedPopup(true);

        this.operatorCombo.setPreferredSize(new Dimension(120, 25));

        this.operatorCombo.setRenderer(new ComboBoxCellRenderer(this.operatorCombo));

        this.valueTextField = new CommonTextField(15);

        this.valueTextField.setPreferredSize(new Dimension(140, 25));

        // The field is narrow, so hovering shows the whole current value as a tooltip.
        this.valueTextField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                valueTextField.setToolTipText(valueTextField.getText());
            }
        });

        this.valueCombo = new LightComboBox();

        this.valueCombo.setRenderer(new ComboBoxCellRenderer(this.valueCombo));

        this.valueCombo.setPreferredSize(new Dimension(140, 25));

        this.listButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_LIST);

        this.listButton.setToolTipText(QUERYBUILDER_BTNLIST_TOOLTIP);


        this.listButton.setPadding(new Insets(1, 1, 1, 1));
        this.listButton.setBorderStyle(9);

        this.listButton.setBorderVisibility(4);

        this.listButton.addActionListener(new ListButtonHandlerActionListener());

        this.addButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_ADD);

        this.addButton.setToolTipText(QUERYBUILDER_BTNADD_TOOLTIP);

        this.addButton.setPadding(new Insets(1, 1, 1, 1));
        this.addButton.setBorderStyle(9);

        this.addButton.setBorderVisibility(4);

        this.addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addButtonHandler();
            }
        });

        this.clearButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_CLEAR);

        this.clearButton.setToolTipText(QUERYBUILDER_BTNCLEAR_TOOLTIP);

        this.clearButton.setPadding(new Insets(1, 1, 1, 1));
        this.clearButton.setBorderStyle(9);

        this.clearButton.setBorderVisibility(4);

        // Clear discards the rule being typed and any row being edited, returning the entry row to
        // its start state.
        this.clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                resetControls();
                saveRuleAction.setSelectedIndexofTableRow(-1);
            }
        });

        this.saveButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_SAVE);
        this.saveButton.setToolTipText(QUERYBUILDER_BTNSAVE_TOOLTIP);

        // Uses the shared saveRuleAction so that it saves to the row index EditRuleAction
        // recorded.
        this.saveButton.addActionListener(saveRuleAction);

        this.saveButton.setPadding(new Insets(1, 1, 1, 1));
        this.saveButton.setBorderStyle(9);

        this.saveButton.setBorderVisibility(4);

        this.cancelButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_CANCEL);

        this.cancelButton.setToolTipText(QUERYBUILDER_BTNCANCEL_TOOLTIP);

        this.cancelButton.addActionListener(new CancelRuleAction());
        this.cancelButton.setPadding(new Insets(1, 1, 1, 1));

        this.cancelButton.setBorderStyle(9);

        this.cancelButton.setBorderVisibility(4);

        this.editButton = new JVButton(QUERYBUILDER_BTNEDIT_LABEL);
        // The edit button and the table's own action (below) both load the selected row;
        // EditRuleAction has no fields, so the separate instance used for the table behaves the
        // same.
        this.editButton.addActionListener(editRuleAction);

        this.removeButton = new JVButton(QUERYBUILDER_BTNREMOVE_LABEL);
        this.removeButton.addActionListener(new RemoveRuleAction());

        this.advanceButton = new JVButton(QUERYBUILDER_BTNADVMODE_LABEL);
        this.advanceButton.addActionListener(new AdvanceActionListener());

        this.testDiscoveryButton = new JVButton(QUERYBUILDER_BTNTEST_QUERY_LABEL);
        this.testDiscoveryButton.addActionListener(new TestDiscoveryAction());

        this.uriRulesTableModel = new QueryRulesTableModel();
        this.uriTablePane = new JVTablePane(this.uriRulesTableModel);
        this.uriTable = this.uriTablePane.getTable();
        FocusedLineBorder focusedBorder = new FocusedLineBorder(this.getBackground(),
                this.uriTable, this.uriTablePane);
        this.uriTablePane.setBorder(new CompoundBorder(focusedBorder, this.uriTablePane.getBorder()));
        this.uriTablePane.setTableTitleText(QUERYBUILDER_BASICMODE_TABLE_TITLE);

        // Edit and remove act on getSelectedRow, so only one rule can be selected at a time.
        this.uriTable.setMultipleSelectionAllowed(false);
        this.uriTable.setShowVerticalLines(false);

        this.uriTable.setColumnSelectionAllowed(false);

        // Sorting would reorder rules and their connectors; the query text follows row order, and
        // the first row is the one without an AND/OR join.
        this.uriTablePane.setSortable(false);

        this.uriTable.addActionListener(new EditRuleAction());

        this.queryAreaTitle = new JVLabel(QUERYBUILDER_ADVMODE_TABLE_TITLE);
        // Starts with the decoded existing query; a null existingQueryURI gives an empty area.
        this.advancedQueryArea = new JTextArea(this.existingQueryURI, 20, 20);
        this.advancedQueryArea.setEditable(true);
        this.advancedQueryArea.setLineWrap(true);
        this.advancedQueryArea.setWrapStyleWord(true);
        this.advancedQueryArea.addKeyListener(new KeyListener() {

            @Override
            public void keyPressed(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }

            // Any typing in the advanced text re-evaluates which connector list applies (blank/NOT
            // for an empty query, AND/OR otherwise), clears the connector choice and tells the
            // owner the query changed.
            @Override
            public void keyTyped(KeyEvent e) {
                connectorCombo.switchModel(false);
                connectorCombo.setSelectedIndex(-1);
                fireActionListener();

            }

        });
        this.advancedQueryArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
        this.advancedQueryAreaScroll = new JScrollPane(this.advancedQueryArea);

        // A blank or missing query starts in basic mode with an empty table.
        if (this.existingQueryURI == null || this.existingQueryURI.trim().equals("")) {
            isAdvancedMode = false;
        } else {
            // parseQuery may switch isAdvancedMode on when the query holds pieces it cannot break
            // into rules; then the table is left empty and the query stays only in the text area.
            ArrayList list = parseQuery(this.existingQueryURI);
            if (!isAdvancedMode) {
                this.uriRulesTableModel.updateModel(list);
            }
        }

        // resetControls shows either the table or the text area according to the mode settled
        // above.
        resetControls();

        this.uriTable.setAutoResizeMode(JVTable.AUTO_RESIZE_LAST_COLUMN);
    }

    /**
     * Keeps one listener only, replacing any earlier one; the cast means a listener of any other
     * type throws ClassCastException.
     */
    public void addActionListener(ActionListener l) {
        enableOptionActionListener = (EditClassClientsPanel.EnableOptionActionListener) l;
    }

    private void fireActionListener() {
        if (enableOptionActionListener != null) {
            enableOptionActionListener.actionPerformed(new ActionEvent(this,
                    -1, "change"));
        }
    }

    /**
     * Appends one rule: validates the entry controls, builds the current query plus the new rule,
     * and only if the server accepts the whole query adds the row. Example: with one row "Name
     * Contains 'a'" and input OR / State / Equal / 'on', the candidate is "vmware:/?filter=Name
     * Contains 'a' OR State Equal 'on'" before encoding.
     */
    private void addButtonHandler() {
        boolean valid = validateUserInput(false);
        if (valid) {
            String connector = ((String) this.connectorCombo.getSelectedItem()).trim();
            String field = this.keywordFieldCombo.getSelectedItem().toString();
            String operator = this.operatorCombo.getSelectedItem().toString().trim();
            String value = null;
            // The value comes from whichever value control is visible; if neither is, "null" is
            // appended as text.
            if (this.valueTextField.isVisible()) {
                value = this.valueTextField.getText();
            } else if (this.valueCombo.isVisible()) {
                value = this.valueCombo.getSelectedItem().toString();
            }

            StringBuffer buff = new StringBuffer();
            // In advanced mode the candidate is built from the text area, otherwise from the table
            // rows.
            if (isAdvancedMode) {
                buff.append(getAdvancedModeQuery());
                buff.append(" ");
            } else {
                buff.append(getBasicModeQuery());
                buff.append(" ");
            }
            buff.append(connector);
            buff.append(" ");
            buff.append(field);
            buff.append(" ");
            buff.append(operator);
            buff.append(" ");
            buff.append(value);

            // validateQuery shows its own message on failure, so nothing more is reported here and
            // no row is added.
            if (validateQuery(QueryBuilderUtil.encodeURI(getQueryURIString(buff.toString())))) {
                QueryRuleObject[] uriObjects = new QueryRuleObject[1];
                QueryRuleObject uriObject = new QueryRuleObject();
                uriObject.setConnector(connector);
                uriObject.setField(field);
                uriObject.setOperator(operator);
                uriObject.setValue(value);

                // The expression holds field, operator and value without the connector;
                // getBasicModeQuery puts the connector in front when it joins the rows.
                StringBuffer buff1 = new StringBuffer();
                buff1.append(field);
                buff1.append(" ");
                buff1.append(operator);
                buff1.append(" ");
                buff1.append(value);

                uriObjects[0] = uriObject;
                uriObject.setExpression(buff1.toString());

                // The row is added even in advanced mode, where the table is hidden.
                this.uriRulesTableModel.addRows(uriObjects);
                this.uriTable.adjustColumnPreferredWidths();
                // With at least one row present, the connector list becomes AND/OR/AND NOT/OR NOT
                // for the next rule.
                this.connectorCombo.switchModel(false);
                if (isAdvancedMode) {
                    StringBuffer advBuff = new StringBuffer(getAdvancedModeQuery());
                    // If the text area holds only "scheme:", the filter header is inserted first;
                    // e.g. "vmware:" becomes "vmware:/?filter=" followed by a space, the
                    // connector, a space and the expression.
                    if (advBuff.toString().trim().equalsIgnoreCase(this.schemeName + COLON)) {
                        if (enableScvmmSelected) {
                            advBuff.append(SCVMM_FILTER_KEYWORD);
                        } else {
                            advBuff.append(FILTER_KEYWORD);
                        }
                    }
                    advBuff.append(" ");
                    advBuff.append(uriObject.getConnector());
                    advBuff.append(" ");
                    advBuff.append(uriObject.getExpression());
                    this.advancedQueryArea.setText(advBuff.toString());
                }
                resetControls();
                fireActionListener();
            }
        }
    }

    /**
     * Replaces the row at selectedIndex: rebuilds the whole basic query with that row swapped for
     * the edited values, has the server validate it, then updates only that row and returns the
     * buttons to add/clear.
     */
    private void saveButtonHandler(int selectedIndex) {

        boolean valid = validateUserInput(false);

        if (valid) {
            String connector = ((String) this.connectorCombo.getSelectedItem()).trim();
            String field = this.keywordFieldCombo.getSelectedItem().toString();
            String operator = this.operatorCombo.getSelectedItem().toString().trim();

            String value = null;
            if (this.valueTextField.isVisible())
                value = this.valueTextField.getText();
            else if (this.valueCombo.isVisible())
                value = this.valueCombo.getSelectedItem().toString();

            StringBuffer buff = new StringBuffer();

            // Each row contributes "connector expression " except the edited one, which
            // contributes the values now in the controls; with an empty table the candidate is
            // just the entered rule.
            if (this.uriRulesTableModel.getRowCount() > 0) {
                for (int i = 0; i < this.uriRulesTableModel.getRowCount(); i++) {

                    if (i == selectedIndex) {
                        buff.append(connector);
                        buff.append(" ");
                        buff.append(field);
                        buff.append(" ");
                        buff.append(operator);
                        buff.append(" ");
                        buff.append(value);
                        buff.append(" ");
                    } else {
                        QueryRuleObject rule = (QueryRuleObject) this.uriRulesTableModel.getRowObject(i);

                        buff.append(rule.getConnector());
                        buff.append(" ");
                        buff.append(rule.getExpression());
                        buff.append(" ");
                    }
                }
            } else {
                // default case...
                buff.append(connector);
                buff.append(" ");
                buff.append(field);
                buff.append(" ");
                buff.append(operator);
                buff.append(" ");
                buff.append(value);

            }

            // On validation failure the table and controls are left as they are, so the user can
            // correct the rule and save again.
            if (validateQuery(QueryBuilderUtil.encodeURI(getQueryURIString(buff.toString())))) {

                QueryRuleObject[] uriObjects = new QueryRuleObject[1];
                QueryRuleObject uriObject = new QueryRuleObject();
                uriObject.setConnector(connector);
                uriObject.setField(field);
                uriObject.setOperator(operator);
                uriObject.setValue(value);
                StringBuffer buff1 = new StringBuffer();
                buff1.append(field);
                buff1.append(" ");
                buff1.append(operator);
                buff1.append(" ");
                buff1.append(value);
                uriObjects[0] = uriObject;
                uriObject.setExpression(buff1.toString());
                // The new row object replaces the old one; its connector is taken from the
                // connector combo, which the edit loaded with the row's own connector.
                this.uriRulesTableModel.updateRowAtIndex(selectedIndex, uriObject);

                resetControls();
                // false shows add/clear again and re-enables remove, ending edit mode.
                setButtonsEnabled(false);
                this.connectorCombo.switchModel(false);
                this.connectorCombo.setSelectedIndex(-1);
                fireActionListener();
            }
        }
    }

    /**
     * Returns the entry row to its start state: nothing selected, operator and value controls
     * disabled, text field shown, add/clear shown, save/cancel hidden, and either the table or the
     * text area visible by mode.
     */
    private void resetControls() {
        // Operator and keyword listeners are silenced while their selections are cleared so no
        // fetch starts; the connector listener ignores a null selection, so clearing it is
        // harmless.
        this.shouldFireOperatorActionListener = false;
        this.shouldFireKeywordActionListener = false;

        // Forgetting the edited row stops updateControlState from copying a row's value back into
        // the text field.
        saveRuleAction.setSelectedIndexofTableRow(-1);
        this.connectorCombo.switchModel(false);
        this.connectorCombo.setSelectedIndex(-1);

        this.keywordFieldCombo.setSelectedIndex(-1);

        this.operatorCombo.setSelectedIndex(-1);
        this.operatorCombo.setEnabled(false);

        this.valueCombo.setSelectedIndex(-1);
        this.valueCombo.setEnabled(false);
        this.valueCombo.setVisible(false);

        this.valueTextField.setVisible(true);
        this.valueTextField.setEnabled(false);
        this.valueTextField.setText("");

        this.listButton.setEnabled(false);
        this.addButton.setEnabled(true);
        this.addButton.setVisible(true);
        this.clearButton.setVisible(true);
        this.clearButton.setEnabled(true);
        this.addButton.setEnabled(true);

        this.saveButton.setEnabled(false);
        this.saveButton.setVisible(false);
        this.cancelButton.setVisible(false);

        this.removeButton.setEnabled(true);

        // Advanced mode shows the text area and hides the table with its edit and remove buttons;
        // the mode button then offers the way back to basic mode.
        if (isAdvancedMode) {
            this.queryAreaTitle.setVisible(true);
            this.advancedQueryAreaScroll.setEnabled(true);
            this.advancedQueryAreaScroll.setVisible(true);

            this.uriTablePane.setEnabled(false);
            this.uriTablePane.setVisible(false);
            this.editButton.setVisible(false);
            this.removeButton.setVisible(false);

            this.advanceButton.setText(QUERYBUILDER_BTNBASICMODE_LABEL); // Basic

        } else {
            this.queryAreaTitle.setVisible(false);
            this.advancedQueryAreaScroll.setEnabled(false);
            this.advancedQueryAreaScroll.setVisible(false);

            this.uriTablePane.setEnabled(true);
            this.uriTablePane.setVisible(true);
            this.editButton.setVisible(true);
            this.removeButton.setVisible(true);

            this.advanceButton.setText(QUERYBUILDER_BTNADVMODE_LABEL); // Advanced

        }
        // Edit and remove are usable only when the table has rows.
        updateQueryModificationButtons(this.uriRulesTableModel.getRowCount() > 0);
        this.uriTable.setSelectedDataModelRows(new int[] { -1 });
        // Listeners are re-armed last, after every control has its start value.
        this.shouldFireOperatorActionListener = true;
        this.shouldFireKeywordActionListener = true;
    }

    // GUI operations, make a backend call to get the list of keywords
    private void fetchFieldInfo() {
        // A second call while a request is pending returns at once instead of sending a duplicate
        // request.
        if (isFieldFetchInProgress) {
            return; /* Fetching field already in progress. */
        }

        isFieldFetchInProgress = true;
        showBusy(QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG);
        ServerPortal serverPortal = PortalControl.getServerPortal(this.m_argSupplier);

        // The request is asynchronous: fieldInfoUpdated stores the map and fills the keyword
        // combo; on failure the controls are reset and the server's message is shown.
        serverPortal.getNCFDelegate().getFieldDetails(schemeName, new NCFModelAdapter() {
            @Override
            public void fieldInfoUpdated(NCFRefreshFieldEvent evt) {
                isFieldFetchInProgress = false;
                showNotBusy();
                // Replaces any earlier map; the keyword listener reads operators from it by the
                // same RuleFieldDTO keys.
                fields = (HashMap) evt.getFields();
                setKeywordFieldValues();
            }

            @Override
            public void portalException(PortalExceptionEvent e) {
                isFieldFetchInProgress = false;
                showNotBusy();
                resetControls();
                AttentionDialog.showMessageDialog(getParentDialog(), e.getPortalException()
                        .getMessage(), RULE_BUILDER_DLG_TITLE, 64);
            }
        });
    }

    // fill the keyword combo with fields except the special keywords
    private void setKeywordFieldValues() {
        // Refills the keyword combo from the fields map in case-insensitive name order. For
        // HYPERV, SCVMM_FIELDS entries appear only with SCVMM on and all other fields only with it
        // off; for any other scheme, vCD-prefixed fields are skipped unless vCloud is on. With a
        // null map it does nothing.
        if (fields != null) {
            this.keywordFieldCombo.removeAllItems();
            // FieldValueComparator compares upper-cased names, so two fields whose names differ
            // only in case count as one and the TreeSet keeps only the first.
            SortedSet sortedset = new TreeSet(new FieldValueComparator());
            sortedset.addAll(this.fields.keySet());
            if (sortedset != null) {
                Iterator it = sortedset.iterator();
                while (it.hasNext()) {
                    RuleFieldDTO field = (RuleFieldDTO) it.next();
                    // Example: for HYPERV with SCVMM off, "VMHost" is left out because it is in
                    // SCVMM_FIELDS.
                    if (schemeName.equalsIgnoreCase(HYPERV)) {
                        if (enableScvmmSelected) {
                            if (isScvmmFieldSupported(field.getFieldName()))
                                keywordFieldCombo.addItem(field);
                        } else {
                            if (!isScvmmFieldSupported(field.getFieldName()))
                                keywordFieldCombo.addItem(field);
                        }
                    } else {
                        if (enablevCloudSelected) {
                            // vCD fields are allowed
                        } else {
                            if (field.getFieldName().startsWith(VCD_START_STRING)) {
                                continue;
                            }
                        }
                        keywordFieldCombo.addItem(field);
                    }
                }
                // After refilling, no field is selected and the operator combo stays disabled
                // until a field is chosen.
                this.keywordFieldCombo.setSelectedIndex(-1);
                this.connectorCombo.getSelectedItem();
                this.operatorCombo.setEnabled(false);
            }
        }

    }

    /**
     * Orders fields by upper-cased name so the keyword list is alphabetical regardless of case; if
     * either side is null it returns 0.
     */
    @SuppressWarnings("unchecked")
    private class FieldValueComparator implements Comparator<RuleFieldDTO> {
        @Override
        public int compare(RuleFieldDTO src, RuleFieldDTO dest) {
            int retValue = 0;
            if (src != null && dest != null) {
                retValue = ((src.getFieldName().toUpperCase()).compareTo((dest.getFieldName()
                        .toUpperCase())));
            }

            return retValue;
        }
    };

    // get the list of values for the selected keyword, make a back-end call to
    // get the same
    private void fetchPossibleValues() {
        // Supplies values for the selected field: a cached entry is applied at once; keyword-value
        // fields are fetched from the server (VMWARE by scheme and field name, HYPERV through a
        // URI naming the discovery host); every other field type gets a plain text field.
        Object keyword = this.keywordFieldCombo.getSelectedItem();
        if (keyword != null && !keyword.toString().equals(SELECT)) {
            final RuleFieldDTO selectedField = (RuleFieldDTO) keyword;

            // Cache hit: no busy pane and no request; controls are set from the stored values.
            if (this.possibleValues.containsKey(selectedField)) {
                RuleValueDTO values = (RuleValueDTO) this.possibleValues.get(selectedField);
                updateControlState(values, null);
                return;
            }

            if (selectedField.getFieldType() == NBSLFieldDataType.FIELD_KEYWORD_VALUE) {
                showBusy(QUERYBUILDER_FETCH_VALUES_PROGRESSMSG);
                ServerPortal serverPortal = PortalControl.getServerPortal(this.m_argSupplier);

                // Until the reply arrives, the controls are shaped as for a field with no known
                // values, which means a text field.
                updateControlState(null, null);

                if (schemeName.equalsIgnoreCase(VMWARE)) {
                    serverPortal.getNCFDelegate().getPossibleValuesForField(schemeName,
                            selectedField.getFieldName(), new NCFModelAdapter() {
                                @Override
                                public void operandValueInfoUpdated(
                                        NCFRefreshOperandValuesEvent evt) {
                                    showNotBusy();

                                    RuleValueDTO values = evt.getOperandValues();
                                    if (values != null) {
                                        // Only non-null results are cached, so a null reply causes
                                        // a new request the next time this field is chosen.
                                        possibleValues.put(selectedField, values);
                                    }

                                    updateControlState(values, null);
                                }

                                @Override
                                public void portalException(PortalExceptionEvent e) {
                                    showNotBusy();
                                    updateControlState(null, null);
                                    AttentionDialog.showMessageDialog(getParentDialog(), e.getPortalException()
                                            .getMessage(), RULE_BUILDER_DLG_TITLE,
                                            64);
                                }
                            });
                } else if (schemeName.equalsIgnoreCase(HYPERV)) {
                    StringBuffer buff = new StringBuffer();
                    buff.append(HYPERV);
                    buff.append(VMSERVER_KEYWORD);
                    buff.append(discoveryHost);
                    buff.append(DISCOVERYSERVER_KEYWORD);

                    buff.append(discoveryHost);
                    if (getEnableScvmmSelected()) {
                        buff.append(SCVMMSERVER_KEYWORD);
                    }
                    serverPortal.getNCFDelegate().getPossibleValuesForFieldUsingUri(schemeName,
                            selectedField.getFieldName(), new String[] { buff.toString() },
                            new NCFModelAdapter() {
                                @Override
                                public void operandValueInfoUpdated(
                                        NCFRefreshOperandValuesEvent evt) {
                                    showNotBusy();

                                    RuleValueDTO values = evt.getOperandValues();
                                    if (values != null) {
                                        possibleValues.put(selectedField, values);
                                    }

                                    updateControlState(values, null);
                                }

                                @Override
                                public void portalException(PortalExceptionEvent e) {
                                    showNotBusy();

                                    updateControlState(null, null);
                                    AttentionDialog.showMessageDialog(getParentDialog(), e.getPortalException()
                                            .getMessage(), RULE_BUILDER_DLG_TITLE,
                                            64);
                                }
                            });
                }
            } else {
                // Fields that are not keyword-value types never go to the server for values.
                updateControlState(null, null);
            }
        }
    }

    /**
     * Lets other code, such as the list-values dialog that receives this panel, seed the cache;
     * null values and fields already cached are ignored, so the first stored set is kept.
     */
    public void updateValuesCache(RuleFieldDTO field, RuleValueDTO values) {

        if (values != null && !this.possibleValues.containsKey(field)) {
            this.possibleValues.put(field, values);
        }
    }

    /**
     * Restores the default cursor and hides the busy pane; safe to call when nothing is shown.
     */
    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * A second call while a pane is shown keeps the first pane and its message and only resets the
     * wait cursor.
     */
    private void showBusy(String displayMessage) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(getParentDialog());
        }
    }

    /**
     * Builds the result handed to the owner from the active mode's text. Each newline-separated
     * query lacking both the header and "scheme:" gets the header prefixed, is encoded and is
     * validated; the encoded lines are rejoined with newlines and trimmed. Example: basic text
     * "Name Contains 'a'" becomes the encoded form of "vmware:/?filter=Name Contains 'a'".
     */
    public QueryObject getQueryURI() {
        String query = null;
        if (isAdvancedMode) {
            query = getAdvancedModeQuery();
        } else {
            query = getBasicModeQuery();
        }
        boolean isEmptyQuery = false;
        // Blank text, exactly the header, or exactly "vmware:" marks the query as empty;
        // TestDiscoveryAction then asks before testing it.
        if (query.trim().length() == 0
                || query.equals(getQueryHeader())
                || query.equals(VMWARE + COLON)) {
            isEmptyQuery = true;
        }
        /*
         * this query can have multiple queries (separated by \n).
         */
        String nonEncodedTokens[] = query.split("\n");

        StringBuffer encodedQuery = new StringBuffer();
        boolean isValid = true;
        // Each line is handled on its own, so a multi-line advanced query yields one encoded,
        // validated URI per line.
        for (String aToken : nonEncodedTokens) {
            // basic mode query may not have the query header ("vmware:/?filter=")
            if (!aToken.startsWith(getQueryHeader()) &&
                    !aToken.startsWith(schemeName + COLON))
                aToken = getQueryHeader().concat(aToken);
            aToken = QueryBuilderUtil.encodeURI(aToken);
            encodedQuery.append(aToken);
            // After the first invalid line, later lines are encoded but not validated, which
            // avoids further server calls and error dialogs.
            if (isValid)
                isValid = validateQuery(aToken);// only validate if all the
            // queries are valid...
            encodedQuery.append("\n");
        }

        String encodedQueryToString = encodedQuery.toString().trim();
        QueryObject queryObj = new QueryObject(encodedQueryToString, isValid);
        queryObj.setEmptyQuery(isEmptyQuery);
        return queryObj;
    }

    /**
     * Example: scheme "hyperv" with SCVMM on gives "hyperv:/;server_type=scvmm?filter="; otherwise
     * "hyperv:/?filter=".
     */
    private String getQueryHeader() {
        StringBuffer buff = new StringBuffer();
        if (enableScvmmSelected) {

            buff.append(this.schemeName);
            buff.append(COLON);
            buff.append(SCVMM_FILTER_KEYWORD);

        } else {

            buff.append(this.schemeName);
            buff.append(COLON);
            buff.append(FILTER_KEYWORD);
        }
        return buff.toString();
    }

    /**
     * Prefixes the header unconditionally, so text that already starts with it ends up with the
     * header twice.
     */
    private String getQueryURIString(String query) {
        StringBuffer buff = new StringBuffer(getQueryHeader());
        buff.append(query);
        return buff.toString();
    }

    /**
     * Returns the active mode's text behind the header, unencoded and unvalidated.
     */
    public String getQueryURIString() {
        String query = null;
        if (isAdvancedMode) {
            query = getAdvancedModeQuery();
        } else {
            query = getBasicModeQuery();
        }
        return getQueryURIString(query);
    }

    /**
     * Reloads the table from the policy's first backup selection; with no selections nothing
     * changes, and an empty parse result also leaves the table untouched.
     */
    public void resetQuery() {
        BackupSelectionInfo[] selections = policyInfo.getBackupSelections();
        if (selections == null) {
            return;
        }

        // parseQuery may also switch isAdvancedMode on here as a side effect.
        String oldQueryURI = selections[0].getSelectionName();
        ArrayList list = this.parseQuery(oldQueryURI); // may be the query is
        // invalid...

        if (list != null && list.size() > 0) {
            this.uriRulesTableModel.updateModel(list);
        }
    }

    /**
     * Membership test in SCVMM_FIELDS, ignoring case.
     */
    public boolean isScvmmFieldSupported(String field) {
        for (int scField = 0; scField < SCVMM_FIELDS.length; scField++) {
            if (field.equalsIgnoreCase(SCVMM_FIELDS[scField])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-sensitive substring search over SCVMM_FIELDS; since "Name" is in the list, any text
     * containing it, such as "VMName", returns true.
     */
    public boolean checkAdvancedQuery(String query) {
        for (int scField = 0; scField < SCVMM_FIELDS.length; scField++) {
            if (query.contains(SCVMM_FIELDS[scField])) {
                return true;
            }
        }
        return false;
    }

    /**
     * HYPERV only: empties the text area or the table, whichever the current mode uses, resets the
     * controls and tells the owner; other schemes are left alone.
     */
    public void resetHyperVQueryFromWizard() {
        if (this.schemeName.equalsIgnoreCase(HYPERV)) {
            if (isAdvancedMode) {
                StringBuffer advBuff = new StringBuffer("");
                this.advancedQueryArea.setText(advBuff.toString());
                connectorCombo.switchModel(false);
                resetControls();
                fireActionListener();
            } else {
                this.uriRulesTableModel.updateModel(new ArrayList());
                this.connectorCombo.switchModel(false);
                resetControls();
                fireActionListener();
            }
        }
    }

    /**
     * Applies an option change (SCVMM for HYPERV, vCloud otherwise) and checks whether the current
     * query uses fields the new setting hides. If so, the user is asked: declining restores the
     * flag and returns true so the caller can undo the option; accepting clears the query,
     * refreshes the keywords, notifies the owner and returns false. With no conflict it returns
     * false.
     */
    public boolean filterQueryPanel(boolean enableOption) {

        // The flag is set first so that checks and the keyword refresh below already see the new
        // setting.
        if (this.schemeName.equalsIgnoreCase(HYPERV)) {
            enableScvmmSelected = enableOption;
        } else {
            enablevCloudSelected = enableOption;
        }
        // Advanced mode inspects the free text; basic mode inspects each row's field.
        if (isAdvancedMode) {
            // Turning SCVMM off conflicts when the text mentions an SCVMM field; turning it on
            // conflicts when the text mentions none.
            if (schemeName.equalsIgnoreCase(HYPERV)) {
                if (!enableScvmmSelected) {
                    if (checkAdvancedQuery(getAdvancedModeQuery())) {
                        if (!AttentionDialog.showYesNoDialog(getParentDialog(),
                                ENABLE_SCVMM_VALIDATION_MESSAGE,
                                RULE_BUILDER_DLG_TITLE, 0, 1)) {
                            // Declined: the old option value is restored and the query is kept.
                            enableScvmmSelected = !enableOption;
                            return true;
                        } else {
                            StringBuffer advBuff = new StringBuffer("");
                            this.advancedQueryArea.setText(advBuff.toString());
                            connectorCombo.switchModel(false);
                            resetControls();
                            setKeywordFieldValues();
                            fireActionListener();
                            return false;
                        }
                    }
                } else {
                    if (!checkAdvancedQuery(getAdvancedModeQuery())) {
                        if (!AttentionDialog.showYesNoDialog(getParentDialog(),
                                DISABLE_SCVMM_VALIDATION_MESSAGE,
                                RULE_BUILDER_DLG_TITLE, 0, 1)) {
                            enableScvmmSelected = !enableOption;
                            return true;
                        } else {
                            StringBuffer advBuff = new StringBuffer("");
                            this.advancedQueryArea.setText(advBuff.toString());
                            connectorCombo.switchModel(false);
                            resetControls();
                            setKeywordFieldValues();
                            fireActionListener();
                            return false;
                        }
                    }
                }

            } else {
                // For non-HYPERV schemes any "vCD" in the text prompts, whichever way the option
                // is moving.
                if (getAdvancedModeQuery().contains(VCD_START_STRING)) {
                    if (!AttentionDialog.showYesNoDialog(getParentDialog(),
                            ENABLE_VCLOUD_VALIDATION_MESSAGE, RULE_BUILDER_DLG_TITLE,
                            0, 1)) {
                        enablevCloudSelected = !enableOption;
                        return true;
                    } else {
                        // Accepted: the text is reset to the bare header, e.g. "vmware:/?filter=",
                        // not to an empty string.
                        StringBuffer advBuff = new StringBuffer(this.schemeName + COLON + FILTER_KEYWORD);
                        this.advancedQueryArea.setText(advBuff.toString());
                        connectorCombo.switchModel(false);
                        resetControls();
                        fireActionListener();
                        return false;
                    }
                }
            }

        } else {
            // Only the first conflicting row prompts; the answer applies to the whole table, which
            // is cleared on acceptance.
            if (uriRulesTableModel.getRowCount() > 0) {
                for (int i = 0; i < uriRulesTableModel.getRowCount(); i++) {
                    QueryRuleObject rule = (QueryRuleObject) uriRulesTableModel.getRowObject(i);
                    if (schemeName.equalsIgnoreCase(HYPERV)) {
                        if (!enableScvmmSelected) {
                            if (isScvmmFieldSupported(rule.getField())) {
                                if (!AttentionDialog.showYesNoDialog(getParentDialog(),
                                        ENABLE_SCVMM_VALIDATION_MESSAGE,
                                        RULE_BUILDER_DLG_TITLE, 0,
                                        1)) {
                                    enableScvmmSelected = !enableOption;
                                    return true;
                                } else {
                                    uriRulesTableModel.updateModel(new ArrayList());
                                    this.connectorCombo.switchModel(false);
                                    resetControls();
                                    setKeywordFieldValues();
                                    fireActionListener();
                                    enableScvmmSelected = enableOption;
                                    return false;
                                }
                            }
                        } else {
                            if (!isScvmmFieldSupported(rule.getField())) {
                                if (!AttentionDialog.showYesNoDialog(getParentDialog(),
                                        DISABLE_SCVMM_VALIDATION_MESSAGE,
                                        RULE_BUILDER_DLG_TITLE, 0,
                                        1)) {
                                    enableScvmmSelected = !enableOption;
                                    return true;
                                } else {
                                    uriRulesTableModel.updateModel(new ArrayList());
                                    this.connectorCombo.switchModel(false);
                                    resetControls();
                                    setKeywordFieldValues();
                                    fireActionListener();
                                    enableScvmmSelected = enableOption;
                                    return false;
                                }
                            }
                        }
                    } else {
                        // A row whose field starts with vCD conflicts, again regardless of the
                        // direction of the change.
                        if (rule.getField().startsWith(VCD_START_STRING)) {
                            if (!AttentionDialog.showYesNoDialog(getParentDialog(),
                                    ENABLE_VCLOUD_VALIDATION_MESSAGE,
                                    RULE_BUILDER_DLG_TITLE, 0,
                                    1)) {
                                enablevCloudSelected = !enableOption;
                                return true;
                            } else {
                                uriRulesTableModel.updateModel(new ArrayList());
                                this.connectorCombo.switchModel(false);
                                resetControls();
                                fireActionListener();
                                enablevCloudSelected = enableOption;
                                return false;
                            }

                        }
                    }
                }

            }
        }
        // The keyword list is refreshed only once the keyword combo has been enabled by a
        // connector choice.
        if (this.keywordFieldCombo.isEnabled()) {
            setKeywordFieldValues();
        }
        return false;

    }

    /**
     * Joins the rows in table order as "connector expression", leaving out blank connectors.
     * Example: rows ("", "Name Contains 'a'") and ("OR", "Name Contains 'b'") give "Name Contains
     * 'a' OR Name Contains 'b'"; an empty table gives "".
     */
    private String getBasicModeQuery() {
        StringBuffer buff = new StringBuffer();
        if (this.uriRulesTableModel.getRowCount() > 0) {
            for (int i = 0; i < this.uriRulesTableModel.getRowCount(); i++) {

                QueryRuleObject rule = (QueryRuleObject) this.uriRulesTableModel.getRowObject(i);
                if (rule.getConnector() != null && rule.getConnector().trim().length() > 0) {
                    buff.append(rule.getConnector());
                    buff.append(" ");
                }
                buff.append(rule.getExpression());
                buff.append(" ");
            }
        }
        return buff.toString().trim();
    }

    /**
     * Trimmed text of the area, or "" when the area returns null.
     */
    public String getAdvancedModeQuery() {
        String query = this.advancedQueryArea.getText();
        return (query == null ? "" : query.trim());
    }

    /**
     * Lays out three rows: the rule entry controls, an etched panel with the table or text area
     * over the mode/edit/remove buttons, and the test-discovery row; only the middle row grows
     * vertically.
     */
    public void addComponents()

    {
        this.setLayout(new GridBagLayout());
        this.setBorder(new TitledBorder(RULE_BUILDER_DLG_TITLE));

        GUIHelper.addTo(this, createQueryBuilderPanel(), 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 10, 0), 0, 0);

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new EtchedBorder());
        GUIHelper.addTo(panel, createTablePanel(), 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0);

        GUIHelper.addTo(panel, createEditRemoveButtonPanel(), 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(this, panel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, createAdvanceTestButtonPanel(), 0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                0, 0);

    }

    /**
     * Test explanation label on the left with the test-discovery button anchored to the right.
     */
    public JPanel createAdvanceTestButtonPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());

        MultilineLabel testLabel = new MultilineLabel(QUERYBUILDER_TEST_QUERY_LABEL);
        GUIHelper.addTo(buttonPanel, testLabel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(buttonPanel, this.testDiscoveryButton, 1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0);

        return buttonPanel;
    }

    /**
     * Mode button on the left and the edit/remove pair beside it; the pair's panel takes the spare
     * width.
     */
    public JPanel createEditRemoveButtonPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(buttonPanel1, this.advanceButton, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
        JPanel buttonPanel2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(buttonPanel2, this.editButton, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(buttonPanel2, this.removeButton, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(buttonPanel, buttonPanel1, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(buttonPanel, buttonPanel2, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);


        return buttonPanel;
    }

    /**
     * The title label sits above the content cell, which the table pane and the text area scroll
     * pane share; resetControls makes only one of them visible.
     */
    public JPanel createTablePanel() {

        JPanel tablePanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(tablePanel, this.queryAreaTitle, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(tablePanel, this.uriTablePane, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(tablePanel, this.advancedQueryAreaScroll, 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);

        return tablePanel;
    }

    /**
     * Builds the labelled entry row: join, field, operator and value columns with the list button,
     * then two cells each shared by a button pair (add/save and clear/cancel); the value field and
     * value combo also share one cell.
     */
    public JPanel createQueryBuilderPanel() {
        JPanel queryPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(2, 5, 0, 0);

        // addTo(cntr-panel, cmpnt, gridx, gridy, gridwidth, gridheight,
        // weightx, weighty, anchor, fill, insets, ipadx, ipady);
        GUIHelper.addTo(queryPanel, this.joinLabel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0);

        GUIHelper.addTo(queryPanel, this.connectorCombo, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);

        GUIHelper.addTo(queryPanel, this.fieldLabel, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0);
        GUIHelper.addTo(queryPanel, this.keywordFieldCombo, 1, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);

        GUIHelper.addTo(queryPanel, this.operatorLabel, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0);
        GUIHelper.addTo(queryPanel, this.operatorCombo, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);

        GUIHelper.addTo(queryPanel, this.valueLabel, 3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0);
        // The value column has weightx 1.0, so it takes the spare width of the row.
        GUIHelper.addTo(queryPanel, this.valueTextField, 3, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, insets, 0, 0);
        GUIHelper.addTo(queryPanel, this.valueCombo, 3, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, insets, 0, 0);

        GUIHelper.addTo(queryPanel, listButton, 4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 3, 0, 15), 0, 0);

        GUIHelper.addTo(queryPanel, addButton, 5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0);
        GUIHelper.addTo(queryPanel, saveButton, 5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0);

        GUIHelper.addTo(queryPanel, clearButton, 6, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 5), 0, 0);
        GUIHelper.addTo(queryPanel, cancelButton, 6, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 5), 0, 0);

        return queryPanel;
    }

    /**
     * Owner for message boxes and busy panes; the parent passed to the constructor.
     */
    public Dialog getParentDialog() {
        return this.parent;
    }

    // validate specified uri
    public boolean validateQuery(String uri) {
        // Checks a full, already-encoded URI: it must begin with "scheme:", otherwise a message
        // naming the expected "scheme:/?filter=" form is shown and false returned without a server
        // call. The server's validateURISyntax then decides; either exception type shows its
        // status code and message and gives false. The busy pane is closed on each of these paths.
        showBusy(QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG);
        boolean isValid = false;
        if (!uri.startsWith(this.schemeName + COLON + FILTER_KEYWORD)
                && !uri.startsWith(this.schemeName + COLON)) {
            showNotBusy();
            AttentionDialog.showMessageDialog(getParentDialog(), SharedUtil.format(
                    QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE9, this.schemeName + COLON
                            + FILTER_KEYWORD),
                    RULE_BUILDER_DLG_TITLE, 64);
            return false;
        }
        ServerPortal serverPortal = PortalControl.getServerPortal(this.m_argSupplier);
        try {
            isValid = serverPortal.getNCFDelegate().validateURISyntax(uri);

            showNotBusy();
        } catch (URISyntaxValidationException e) {

            showNotBusy();
            AttentionDialog.showMessageDialog(getParentDialog(), SharedUtil.format(
                    QUERY_VALIDATION_ERROR_MESSAGE, new String[] {
                            String.valueOf(e.getStatusCode()), e.getLocalizedMessage() }),
                    RULE_BUILDER_DLG_TITLE, 2);
        } catch (PortalException e) {
            showNotBusy();
            AttentionDialog.showMessageDialog(getParentDialog(), SharedUtil.format(
                    QUERY_VALIDATION_ERROR_MESSAGE, new String[] {
                            String.valueOf(e.getStatusCode()), e.getLocalizedMessage() }),
                    RULE_BUILDER_DLG_TITLE, 2);
        }

        return isValid;
    }

    /**
     * Checks the entry controls in order (connector, field, operator) and reports only the first
     * missing choice. A typed value must then be a well-formed quoted list; an empty value is
     * refused only for a save or add whose operator takes a right-hand value but no left-hand
     * value. When the value combo is showing, its selection is not checked.
     */
    private boolean validateUserInput(boolean isListButtonClicked) {
        String errorMessage = "";
        String val;
        // A blank connector (EMPTY_STRING) counts as chosen, since only null or SELECT are
        // refused.
        Object connector = this.connectorCombo.getSelectedItem();
        if (connector != null && !connector.toString().trim().equals(SELECT)) {
            Object keyword = this.keywordFieldCombo.getSelectedItem();
            if (keyword != null && !keyword.toString().trim().equals(SELECT)) {
                Object operator = this.operatorCombo.getSelectedItem();
                if (operator != null && !operator.toString().trim().equals(SELECT)) {
                    if (!this.valueCombo.isVisible()) {
                        val = this.valueTextField.getText();
                        if (!val.trim().equals("")) {
                            if (!validateValueField()) {
                                errorMessage = SharedUtil.format(
                                        QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5, val);
                                AttentionDialog.showMessageDialog(getParentDialog(), errorMessage,
                                        RULE_BUILDER_DLG_TITLE, 64);
                                return false;
                            }
                        } else if (!isListButtonClicked
                                && !((RuleOperatorDTO) operator).isLeftValueAllowed()
                                && ((RuleOperatorDTO) operator).isRightValueAllowed()) {
                            // The list button passes true, so it may open with an empty value and
                            // fill it from the dialog.
                            errorMessage = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6;
                            AttentionDialog.showMessageDialog(getParentDialog(), errorMessage,
                                    RULE_BUILDER_DLG_TITLE, 64);
                            return false;
                        }
                    }
                } else {
                    errorMessage = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3;
                    AttentionDialog.showMessageDialog(getParentDialog(), errorMessage,
                            RULE_BUILDER_DLG_TITLE, 64);
                    return false;
                }
            } else {
                errorMessage = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2;
                AttentionDialog.showMessageDialog(getParentDialog(), errorMessage,
                        RULE_BUILDER_DLG_TITLE, 64);
                return false;
            }
        } else {
            errorMessage = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1;
            AttentionDialog.showMessageDialog(getParentDialog(), errorMessage,
                    RULE_BUILDER_DLG_TITLE, 64);
            return false;
        }
        return true;
    }

    /**
     * Requires the value to be one or more quoted items separated by commas, with optional spaces
     * around them. The first character picks the quote used for all items: ' if it starts with ',
     * otherwise ". Example: 'a', 'b' passes; 'a' 'b' fails (no comma); a bare abc fails (not
     * quoted); "a", 'b' fails (mixed quotes).
     */
    private boolean validateValueField() {
        boolean isValid = true;

        String temp = this.valueTextField.getText();

        char char_To_check = '"';
        if (temp != null && !temp.trim().equals("")) {
            String val = this.valueTextField.getText().trim();
            char[] valDest = new char[val.length()];
            val.getChars(0, val.length(), valDest, 0);
            int i = 0;

            // Tracing 'a', 'b': quote is ', the first item closes at index 2, the comma at index 3
            // is consumed, the space is skipped, and the second item runs to the end, so the
            // result is true.
            if (valDest[i] == '\'') {
                char_To_check = '\'';
            }

            while (isValid && i < valDest.length) {
                // skip spaces
                while (i < valDest.length && valDest[i] == ' ') {
                    i++;
                }

                // Each item must start with the chosen quote and reach a matching closing quote;
                // an unclosed item fails.
                if (valDest[i] == char_To_check) {
                    i++;
                    while (i < valDest.length && valDest[i] != char_To_check) {
                        if (i < valDest.length) {
                            i++;
                        } else {
                            isValid = false;
                        }
                    }
                    if (i < valDest.length) {
                        i++;
                    } else {
                        isValid = false;
                    }

                    // skip spaces
                    while (i < valDest.length && valDest[i] == ' ') {
                        i++;
                    }

                    // After an item, only a comma may follow (spaces aside); anything else fails.
                    if (i < valDest.length) {
                        if (valDest[i] == ',') {
                            i++;
                        } else {
                            isValid = false;
                        }
                    }
                } else {
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    /**
     * Shapes the value controls for the selected field and operator using the given values (null
     * when unknown) and, when selectedValues is given, fills or selects that value. It does
     * nothing until both a field and an operator are chosen.
     */
    public void updateControlState(RuleValueDTO values, String selectedValues) {
        Object keyword = this.keywordFieldCombo.getSelectedItem();
        Object operator = this.operatorCombo.getSelectedItem();
        RuleFieldDTO selectedField = null;
        RuleOperatorDTO selectedOperator = null;

        if (keyword != null && !keyword.toString().equals(SELECT)) {
            selectedField = (RuleFieldDTO) keyword;
        }

        if (operator != null && !operator.toString().equals(SELECT)) {
            selectedOperator = (RuleOperatorDTO) operator;
        }

        if (selectedField != null && selectedOperator != null) {
            boolean isMultiple = selectedOperator.isMultipleValueAllowed();
            // The numeric validator is removed on every pass and re-added only for numeric fields,
            // so it never stacks or lingers after the field changes.
            this.valueTextField.removeValidator(numericValidator);
            this.valueTextField.setEditable(true);

            // Operators without a right-hand value get an empty text field.
            if (!selectedOperator.isRightValueAllowed()) {
                this.valueTextField.setText("");
            } else {
                // While a row is being edited and the field has not changed, that row's value is
                // restored so that changing only the operator keeps the value.
                int index = saveRuleAction.getSelectedIndexofTableRow();
                // capture the current value from the same table row (of the
                // query builder basic mode) as we are just changing the
                // leftvalue here...
                if (index != -1) {
                    QueryRuleObject uriObject = (QueryRuleObject) this.uriRulesTableModel.getRowObject(index);
                    if (uriObject != null
                            && uriObject.getField()
                                    .equalsIgnoreCase(selectedField.getFieldName())) {
                        this.valueTextField.setText(uriObject.getValue());
                    }
                }
            }

            // Known values for a keyword-value field: single-value operators get the combo,
            // multi-value operators get the text field plus the list button. Example: a
            // multi-value operator makes isMultiple true, so the combo is hidden and the text
            // field and list button are enabled when a right-hand value is allowed.
            if (values != null) {
                if (selectedField.getFieldType() == NBSLFieldDataType.FIELD_KEYWORD_VALUE) {

                    this.valueCombo.setEnabled(!isMultiple);
                    this.valueCombo.setVisible(!isMultiple);

                    this.valueTextField.setEnabled(isMultiple
                            && selectedOperator.isRightValueAllowed());

                    this.valueTextField.setVisible(isMultiple);
                    // Restricted values make the text field and the combo non-editable, so only
                    // offered values can be used.
                    this.valueTextField.setEditable(!values.isRestricted());

                    this.listButton.setEnabled(isMultiple
                            && selectedOperator.isRightValueAllowed());

                    this.valueCombo.setEditable(!values.isRestricted());

                    // The combo's model is replaced only when the combo is in use, and then
                    // selectedValues picks the item.
                    if (this.valueCombo.isEnabled()) {
                        this.valueCombo.setModel(new DefaultComboBoxModel(values.getValues()));
                        if (selectedValues != null) {
                            this.valueCombo.setSelectedItem(selectedValues);
                        }
                    }
                } else {
                    // Other field types with values known: text field only, list button for list
                    // fields, digits-only input for numeric fields.
                    this.valueCombo.setEnabled(false);
                    this.valueCombo.setVisible(false);

                    this.valueTextField.setEnabled(selectedOperator.isRightValueAllowed());
                    this.valueTextField.setVisible(true);

                    if (selectedField.getFieldType() == NBSLFieldDataType.FIELD_LIST) {
                        this.listButton.setEnabled(selectedOperator.isRightValueAllowed());
                    } else {
                        this.listButton.setEnabled(false);
                    }

                    if (selectedField.getFieldType() == NBSLFieldDataType.FIELD_NUMERIC) {
                        this.numericValidator.setValidChars(isMultiple);
                        this.numericValidator.setMultipleAllowed(isMultiple);
                        this.valueTextField.addValidator(numericValidator);
                    }
                    if (selectedValues != null) {
                        this.valueTextField.setText(selectedValues);
                    }
                }
            } else {
                // With no values known the same text-field rules apply whatever the field type.
                this.valueCombo.setEnabled(false);
                this.valueCombo.setVisible(false);

                this.valueTextField.setEnabled(selectedOperator.isRightValueAllowed());
                this.valueTextField.setVisible(true);

                if (selectedField.getFieldType() == NBSLFieldDataType.FIELD_LIST) {
                    this.listButton.setEnabled(selectedOperator.isRightValueAllowed());
                } else {
                    this.listButton.setEnabled(false);
                }

                if (selectedField.getFieldType() == NBSLFieldDataType.FIELD_NUMERIC) {
                    this.numericValidator.setValidChars(isMultiple);
                    this.numericValidator.setMultipleAllowed(isMultiple);
                    this.valueTextField.addValidator(numericValidator);
                }
                if (selectedValues != null) {
                    this.valueTextField.setText(selectedValues);
                }
            }
        }
    }

    // operator combo box; fetches possible values when an operator is selected
    private class OperatorComboBox extends LightComboBox {
        /**
         * Registers the listener that fetches values for the chosen operator; resetControls and
         * the keyword listener switch it off while changing the selection in code.
         */
        public OperatorComboBox() {
            addActionListener(new OperatorComboActionListener());
        }

    }

    /**
     * Runs fetchPossibleValues on each operator change unless shouldFireOperatorActionListener is
     * false.
     */
    private class OperatorComboActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            if (shouldFireOperatorActionListener) {

                fetchPossibleValues();
            }
        }
    }

    // get the keyword combo box
    private class keywordFieldComboBox extends LightComboBox {
        /**
         * Registers the listener that loads the chosen field's operators.
         */
        public keywordFieldComboBox() {
            addActionListener(new keywordComboActionListener());
        }
    }

    // action on getting keywords
    private class keywordComboActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // Skipped while resetControls clears the selection in code.
            if (!shouldFireKeywordActionListener) {
                return;
            }

            Object keyword = keywordFieldCombo.getSelectedItem();
            if (keyword != null && !keyword.toString().equals(SELECT)) {

                // Operators come from the fields map under the selected DTO, which is one of the
                // map's own keys, so the lookup hits as long as the map has not been replaced
                // since the combo was filled.
                RuleOperatorDTO[] operators = (RuleOperatorDTO[]) fields.get((RuleFieldDTO) keyword);

                operatorCombo.setEnabled(true);

                // sorts the values before displaying
                operatorCombo.setModel(new ComboBoxSorterModel(operators));

                // The operator selection is cleared with its listener silenced so that no fetch
                // runs for a null operator.
                shouldFireOperatorActionListener = false;
                operatorCombo.setSelectedIndex(-1);
                shouldFireOperatorActionListener = true;

                // A new field invalidates any value: the combo is hidden and the text field is
                // emptied and disabled until an operator is chosen.
                valueCombo.setEnabled(false);
                valueCombo.setVisible(false);

                valueTextField.setEnabled(false);
                valueTextField.setVisible(true);
                valueTextField.setText("");

                listButton.setEnabled(false);
            }
        }
    }

    /**
     * Combo model that sorts its initial items in place by natural order and inserts later items
     * before the first element whose string is greater. insertElementAt ignores the index and does
     * the same sorted insert; justAddAnElement appends without sorting.
     */
    private static class ComboBoxSorterModel extends DefaultComboBoxModel {

        public ComboBoxSorterModel(Object[] items) {
            super(sortArray(items, null));
        }

        protected static Object[] sortArray(Object items[], Comparator comparator) {
            // Sorts the caller's array itself, so the operator array stored in the fields map is
            // reordered as well; with a null comparator the items must be mutually comparable.
            Arrays.sort(items, comparator);
            return items;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void addElement(Object obj) {
            // Existing elements are cast to String here, so sorted insertion assumes a model of
            // strings.
            int sz = getSize();
            for (int i = 0; i < sz; i++) {
                String al = (String) getElementAt(i);
                if (al.compareTo(obj.toString()) > 0) {
                    super.insertElementAt(obj, i);
                    return;
                }
            }
            super.addElement(obj);
        }

        public void justAddAnElement(Object obj) {
            super.addElement(obj);
        }

        @Override
        public void insertElementAt(Object anObject, int index) {
            // Routes index-based inserts through the sorted addElement, so the given index has no
            // effect.
            this.addElement(anObject);
        }
    }

    /**
     * Runs test discovery for the current query: an invalid query stops at once (validation
     * already showed why), an empty one needs confirmation, and a clone of the policy gets the
     * discovery host as its only client before TestDiscoveryQueryDialog opens with the encoded
     * query. HYPERV also requires a non-empty host that passes isHIPSupported; other schemes copy
     * the vCloud flag into the clone's snapshot arguments.
     */
    private class TestDiscoveryAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent event) {
            QueryObject queryObj = getQueryURI();
            if (queryObj != null && queryObj.isValidURI()) {
                if (queryObj.isEmptyQuery()) {
                    if (!AttentionDialog.showYesNoDialog(QueryBuilderPanel.this,
                            LocalizedString.EMPTY_QUERY_WARNING_MESSAGE,
                            SharedUtil.format(LocalizedString.TEST_DISCOVERY_DIALOG_TITLE,
                                    policyInfo.getPolicyName()), 0,
                            1)) {
                        return;
                    }

                }

                // Works on a clone so that the client list and snapshot arguments set below are
                // applied to the copy handed to the test.
                PolicyInfo newPolicyInfo = (PolicyInfo) policyInfo.clone();

                if (schemeName.equalsIgnoreCase(HYPERV)) {
                    if (QueryBuilderPanel.this.discoveryHost.isEmpty()) {
                        AttentionDialog.showMessageDialog(QueryBuilderPanel.this,
                                LocalizedString.INVALID_HYPERVNAME, SharedUtil.format(
                                        LocalizedString.TEST_DISCOVERY_DIALOG_TITLE,
                                        policyInfo.getPolicyName()), 64);
                        return;
                    }

                    ClientInfo discoveryHostClient = new ClientInfo();

                    discoveryHostClient.setClientName(QueryBuilderPanel.this.discoveryHost);
                    discoveryHostClient.setHardware("Windows");
                    discoveryHostClient.setOS("Windows");

                    newPolicyInfo.setClients(new ClientInfo[] { discoveryHostClient });

                    ServerPortal serverPortal = PortalControl
                            .getServerPortal(QueryBuilderPanel.this.m_argSupplier);

                    if (!isHIPSupported(serverPortal, LocalizedString.TEST_DISCOVERY_DIALOG_TITLE,
                            policyInfo.getPolicyName())) {
                        return;
                    }
                } else {
                    ClientInfo discoveryHostClient = new ClientInfo();

                    discoveryHostClient.setClientName(QueryBuilderPanel.this.discoveryHost);
                    discoveryHostClient.setHardware("VMWare");
                    discoveryHostClient.setOS("VMWare");

                    newPolicyInfo.setClients(new ClientInfo[] { discoveryHostClient });

                    // The arguments are cloned and the vCloud key set on that copy before
                    // installing it on the clone, so the panel's own property object is not
                    // changed.
                    if (QueryBuilderPanel.this.snapshotMethodArgs != null) {
                        Properties newProperties = (Properties) newPolicyInfo.getAttributes()
                                .getSnapshotMethodArgs().clone();
                        newProperties.setProperty(
                                QueryBuilderPanel.SNAPSHOT_ENABLED_vCLOUD_KEY,
                                QueryBuilderPanel.this.snapshotMethodArgs
                                        .getProperty(QueryBuilderPanel.SNAPSHOT_ENABLED_vCLOUD_KEY));

                        newPolicyInfo.getAttributes().setSnapshotMethodArgs(newProperties);
                    }
                }

                new TestDiscoveryQueryDialog(getParentDialog(), QueryBuilderPanel.this.m_argSupplier,
                        queryObj.getQueryURI(), newPolicyInfo);
            }
        }

    }

    /**
     * Loads the selected table row into the entry controls for editing. If the fields map has not
     * been fetched, it first fetches it (once, and only with a row selected), fills the keyword
     * combo through setkeywordFieldComboValues and then loads the row; otherwise the row is loaded
     * at once.
     */
    private class EditRuleAction implements ActionListener, IQueryBuilderConstants {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Without the map the row's field and operator cannot be matched to DTOs, so the fetch
            // must come first.
            if (fields == null) {
                if (isFieldFetchInProgress) {
                    return; /* Fetching field already in progress. */
                }

                // The row is checked before the request, so no fetch starts without a selection.
                int selectedRowIndex = uriTable.getSelectedRow();
                if (selectedRowIndex != -1) {

                    isFieldFetchInProgress = true;

                    showBusy(LocalizedString.QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG);
                    ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);

                    serverPortal.getNCFDelegate().getFieldDetails(schemeName,
                            new NCFModelAdapter() {
                                @Override
                                public void fieldInfoUpdated(NCFRefreshFieldEvent evt) {
                                    isFieldFetchInProgress = false;
                                    showNotBusy();
                                    fields = (HashMap) evt.getFields();

                                    if (fields != null) {

                                        // This set uses the natural order of the DTOs, not
                                        // FieldValueComparator as setKeywordFieldValues does.
                                        SortedSet sortedset = new TreeSet(fields.keySet());
                                        if (sortedset != null) {
                                            Iterator it = sortedset.iterator();
                                            while (it.hasNext()) {
                                                RuleFieldDTO field = (RuleFieldDTO) it.next();
                                                setkeywordFieldComboValues(schemeName, field);
                                            }
                                            keywordFieldCombo.setSelectedIndex(-1);
                                            connectorCombo.getSelectedItem();
                                            operatorCombo.setEnabled(false);
                                        }

                                        // Runs inside the callback, after the map and keyword list
                                        // are in place.
                                        setSelections();
                                    }
                                }

                                @Override
                                public void portalException(PortalExceptionEvent e) {
                                    isFieldFetchInProgress = false;
                                    showNotBusy();
                                    resetControls();
                                    AttentionDialog.showMessageDialog(getParentDialog(), e
                                            .getPortalException().getMessage(),
                                            LocalizedString.RULE_BUILDER_DLG_TITLE, 64);
                                }
                            });

                } else {
                    AttentionDialog.showMessageDialog(getParentDialog(),
                            LocalizedString.QUERYBUILDER_EDIT_RULE_VALIDATE_MSG,
                            LocalizedString.RULE_BUILDER_DLG_TITLE, 64);
                }
            } else {
                setSelections();
            }
        }

        /**
         * Same filtering as setKeywordFieldValues for HYPERV and VMWARE, with one difference: for
         * any other scheme no field is added here.
         */
        private void setkeywordFieldComboValues(String schemeName, RuleFieldDTO field) {
            if (schemeName.equalsIgnoreCase(HYPERV)) {

                if (enableScvmmSelected) {
                    if (isScvmmFieldSupported(field.getFieldName()))
                        keywordFieldCombo.addItem(field);
                } else {
                    if (!isScvmmFieldSupported(field.getFieldName()))
                        keywordFieldCombo.addItem(field);
                }

            } else if (schemeName.equalsIgnoreCase(VMWARE)) {
                if (field.getFieldName().startsWith(VCD_START_STRING)) {
                    if (enablevCloudSelected)
                        keywordFieldCombo.addItem(field);
                } else
                    keywordFieldCombo.addItem(field);
            }
        }

        /**
         * Copies the selected row into the controls: connector, then field by case-insensitive
         * name, then operator by name, then the value through updateControlState using any cached
         * values. It then shows save/cancel and records the row index for SaveRuleAction; with no
         * fields known it returns before changing the buttons.
         */
        private void setSelections() {

            int selectedRowIndex = uriTable.getSelectedRow();
            if (selectedRowIndex != -1) {
                QueryRuleObject uriObject = (QueryRuleObject) uriRulesTableModel.getRowObject(selectedRowIndex);

                // true makes row 0 use the blank/NOT connector list, since the first rule has no
                // AND/OR join.
                connectorCombo.switchModel(true);
                connectorCombo.setSelectedItem(uriObject.getConnector().trim());

                if (fields != null && fields.size() > 0) {
                    Set keywordsSet = fields.keySet();
                    Iterator it = keywordsSet.iterator();
                    while (it.hasNext()) {
                        RuleFieldDTO field = (RuleFieldDTO) it.next();
                        if (field.getFieldName().equalsIgnoreCase(uriObject.getField())) {
                            // The field is set before the operator because the keyword listener
                            // replaces the operator model and clears its selection.
                            keywordFieldCombo.setSelectedItem(field);
                            if (fields.containsKey(field)) {
                                RuleOperatorDTO[] operatorDTO = (RuleOperatorDTO[]) fields.get(field);
                                for (int i = 0; i < operatorDTO.length; i++) {
                                    if (operatorDTO[i].getOperatorName().equalsIgnoreCase(uriObject.getOperator())) {
                                        // Setting the operator fires its listener, which may fetch
                                        // values for this field.
                                        operatorCombo.setSelectedItem(operatorDTO[i]);
                                        break;
                                    }
                                }
                            }
                            RuleValueDTO values = (RuleValueDTO) possibleValues.get(field);

                            updateControlState(values, uriObject.getValue());
                            break;
                        }
                    }
                } else {
                    return;
                }

                // From here save/cancel are shown and remove is disabled until the edit ends.
                setButtonsEnabled(true);

                saveRuleAction.setSelectedIndexofTableRow(selectedRowIndex);
            }
        }

    }

    /**
     * true when the field name matches a known field ignoring case, and also whenever the map has
     * not been fetched yet; an empty map gives false.
     */
    private boolean checkValidField(String fieldName) {
        boolean isValidField = false;
        if (fields == null) {
            isValidField = true;
        } else if (fields != null && fields.size() > 0) {
            Set keywordsSet = fields.keySet();
            Iterator it = keywordsSet.iterator();
            while (it.hasNext()) {
                RuleFieldDTO field = (RuleFieldDTO) it.next();
                if (field.getFieldName().equalsIgnoreCase(fieldName)) {
                    isValidField = true;
                    break;
                }
            }
        }
        return isValidField;
    }

    /**
     * true when the operator is one of the named field's operators ignoring case, or when the map
     * has not been fetched; an unknown field gives false.
     */
    private boolean checkValidOperator(String operator, String fieldName) {
        boolean isValidOperator = false;
        if (fields == null) {
            isValidOperator = true;
        } else if (fields != null && fields.size() > 0) {
            Set keywordsSet = fields.keySet();
            Iterator it = keywordsSet.iterator();
            while (it.hasNext()) {
                RuleFieldDTO field = (RuleFieldDTO) it.next();
                if (field.getFieldName().equalsIgnoreCase(fieldName)) {
                    RuleOperatorDTO[] operatorDTO = (RuleOperatorDTO[]) fields.get(field);
                    for (int i = 0; i < operatorDTO.length; i++) {
                        if (operatorDTO[i].getOperatorName().equalsIgnoreCase(operator)) {
                            isValidOperator = true;
                            return isValidOperator;
                        }
                    }

                }
            }
        }
        return isValidOperator;
    }

    /**
     * true switches to edit mode (save and cancel shown, add and clear hidden, remove disabled);
     * false switches back.
     */
    private void setButtonsEnabled(boolean showSave) {

        this.saveButton.setVisible(showSave);
        this.saveButton.setEnabled(showSave);
        this.cancelButton.setVisible(showSave);
        this.cancelButton.setEnabled(showSave);

        this.addButton.setVisible(!showSave);
        this.addButton.setEnabled(!showSave);
        this.clearButton.setVisible(!showSave);
        this.clearButton.setEnabled(!showSave);

        this.removeButton.setEnabled(!showSave);

    }

    /**
     * Saves the row whose index EditRuleAction recorded; -1 means no row is being edited.
     */
    private class SaveRuleAction implements ActionListener, IQueryBuilderConstants {
        private int selectedIndex = -1;

        @Override
        public void actionPerformed(ActionEvent e) {
            saveButtonHandler(selectedIndex);
        }

        public int getSelectedIndexofTableRow() {
            return selectedIndex;
        }

        public void setSelectedIndexofTableRow(int index) {
            selectedIndex = index;
        }
    }

    /**
     * Leaves edit mode without changing the row, restoring the add/clear controls.
     */
    private class CancelRuleAction implements ActionListener, IQueryBuilderConstants {

        @Override
        public void actionPerformed(ActionEvent e) {
            resetControls();
            saveRuleAction.setSelectedIndexofTableRow(-1);
        }
    }

    /**
     * Removes the selected row after confirmation. When the first of several rows goes, the next
     * row becomes first and loses its AND/OR join: "AND NOT" or "OR NOT" becomes "NOT", anything
     * else becomes blank. Example: rows a and ("OR NOT", b), remove a, and b is left with "NOT".
     */
    private class RemoveRuleAction implements ActionListener, IQueryBuilderConstants {

        @Override
        public void actionPerformed(ActionEvent e) {
            // No selection shows a message instead of removing anything.
            int selectedRowIndex = uriTable.getSelectedRow();
            if (selectedRowIndex != -1) {
                boolean confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                        LocalizedString.QUERYBUILDER_REMOVE_RULE_CONFIRMATIONMSG,
                        LocalizedString.RULE_BUILDER_DLG_TITLE, 1,
                        0);

                if (confirmed) {

                    // the next rule becomes the first one, so adjust its connector
                    if (selectedRowIndex == 0 && uriRulesTableModel.getRowCount() > 1) {
                        QueryRuleObject uriObjectToAlter = (QueryRuleObject) uriRulesTableModel.getRowObject(selectedRowIndex + 1);
                        if (uriObjectToAlter != null) {
                            String connector = uriObjectToAlter.getConnector();

                            if (connector != null
                                    && (connector.equals("AND NOT") || connector.equals("OR NOT"))) {
                                uriObjectToAlter.setConnector("NOT");
                            } else {
                                uriObjectToAlter.setConnector("");
                            }
                        }
                    }
                    QueryRuleObject uriObject = (QueryRuleObject) uriRulesTableModel.getRowObject(selectedRowIndex);
                    QueryRuleObject[] uriObjects = new QueryRuleObject[1];
                    uriObjects[0] = uriObject;
                    uriRulesTableModel.removeRows(uriObjects);
                    // An emptied table resets the entry controls, which also switches the
                    // connector list back to blank/NOT.
                    if (uriRulesTableModel.getRowCount() == 0) {
                        connectorCombo.switchModel(false);
                        uriTable.setAutoResizeMode(JVTable.AUTO_RESIZE_LAST_COLUMN);
                        resetControls();
                    } else {
                        uriTable.adjustColumnPreferredWidths();
                    }
                    fireActionListener();
                }
                // Runs even when the user declines, keeping edit/remove in step with the row
                // count.
                updateQueryModificationButtons(uriRulesTableModel.getRowCount() > 0);
            } else {
                AttentionDialog.showMessageDialog(getParentDialog(),
                        LocalizedString.QUERYBUILDER_REMOVE_RULE_VALIDATE_MSG1,
                        LocalizedString.RULE_BUILDER_DLG_TITLE, 64);
            }
        }
    }

    private void updateQueryModificationButtons(boolean value) {
        this.editButton.setEnabled(value);
        this.removeButton.setEnabled(value);
    }

    /**
     * Toggles between basic and advanced mode through switchMode.
     */
    private class AdvanceActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            switchMode();
        }
    }

    /**
     * Advanced to basic: the text, with the header prefixed, must pass server validation, and
     * unless it equals the current basic query it is parsed into rows; a parse that yields nothing
     * for non-empty text keeps advanced mode with an error. Basic to advanced: after confirmation
     * the text area receives the basic query without the header.
     */
    private void switchMode() {
        if (isAdvancedMode) {
            // The fetch is asynchronous, so parsing below can run with no map yet, when any field
            // and operator name is accepted.
            if (fields == null) {
                fetchFieldInfo();
            }
            String query = getAdvancedModeQuery();
            // validate the query
            if (validateQuery(QueryBuilderUtil.encodeURI(getQueryURIString(query))))
            {
                // Unchanged text needs no parse; the table already holds the same rules.
                if (!query.equalsIgnoreCase(getBasicModeQuery())) {

                    ArrayList model = new ArrayList();
                    if (query.length() > 0) {
                        // Hyper-V rules are read only after the filter header, which the text
                        // area does not hold.
                        model = (ArrayList) parseQuery(schemeName.equalsIgnoreCase(HYPERV)
                                ? getQueryURIString(query) : query);
                    }
                    // A null result or an empty list for non-empty text means the rules could not
                    // be recovered.
                    if (model == null || (query.length() > 0 && model.isEmpty())) {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                LocalizedString.RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR,
                                LocalizedString.RULE_BUILDER_ADVANCED_MODE_TITLE,
                                1);
                        return;
                    } else {
                        uriRulesTableModel.updateModel(model);
                    }
                    isAdvancedMode = false;
                } else {
                    isAdvancedMode = false;
                }

                resetControls();
            } else {
                AttentionDialog.showMessageDialog(getParentDialog(),
                        LocalizedString.RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR,
                        LocalizedString.RULE_BUILDER_ADVANCED_MODE_TITLE,
                        1);
                return;
            }

        } else {
            boolean confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                    LocalizedString.RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG,
                    LocalizedString.RULE_BUILDER_ADVANCED_MODE_TITLE, 1,
                    0);

            if (confirmed) {
                // The area gets the joined rules without the "scheme:/?filter=" header.
                advancedQueryArea.setText(getBasicModeQuery());
                isAdvancedMode = true;

                resetControls();
            }
        }
    }

    /**
     * true only if the query text contains "vCD", passes server validation, and a parsed rule has
     * a field starting with vCD and an expression containing it. Validation shows its own busy
     * pane and messages, and parseQuery may switch isAdvancedMode on.
     */
    public boolean checkQueryForvCD() {
        boolean retValue = false;
        String querystr = getQueryURI().getQueryURI();
        if (querystr.contains(VCD_START_STRING) && validateQuery(querystr)) {
            ArrayList alist = (ArrayList) parseQuery(querystr);
            for (int j = 0; j < alist.size(); j++) {
                QueryRuleObject robj = (QueryRuleObject) alist.get(j);
                if (robj.getExpression().contains(VCD_START_STRING)
                        && robj.getField().startsWith(VCD_START_STRING)) {
                    retValue = true;
                    break;
                }
            }
        }
        return retValue;
    }

    /**
     * Turns a query URI back into QueryRuleObject rows, one newline-separated query at a time.
     * Lines that start with "scheme:/?filter=", and every HYPERV line, take the rule-parsing path
     * below, where any unknown field or operator or a missing token discards everything and
     * returns an empty list. Other lines take the loose path, which may switch the panel to
     * advanced mode.
     */
    private ArrayList parseQuery(String queryURI) {
        ArrayList URIObjects = new ArrayList();
        if (queryURI != null) {
            // this query can have multiple queries (separated by \n)...
            String individualQueries[] = queryURI.split("\n");
            for (String aQueryURI : individualQueries) {

                // HYPERV lines always take the header path, whatever their prefix.
                if (!aQueryURI.startsWith(this.schemeName + COLON + FILTER_KEYWORD)
                        && !schemeName.equalsIgnoreCase(HYPERV)) {
                    // Loose path: splits at whitespace-bounded AND or OR, ignoring case and
                    // quotes; the connectors themselves are dropped, and only a leading NOT is
                    // kept on a rule.
                    String separateQueries[] = aQueryURI
                            .split("\\s(?i)AND\\s|\\s+(?i)OR\\s");

                    for (String query : separateQueries) {
                        QueryRuleObject rule = new QueryRuleObject();

                        // Pieces mentioning vCD are split into optional NOT, field, operator and
                        // value (unknown names are left unset rather than rejected); any other
                        // piece is kept as a raw expression and forces advanced mode.
                        if (query.contains(VCD_START_STRING)) {
                            StringTokenizer token = new StringTokenizer(query);
                            while (token.hasMoreTokens()) {
                                String negationOrField = token.nextToken();
                                if (negationOrField.equalsIgnoreCase("NOT")) {
                                    rule.setConnector(negationOrField);
                                    if (token.hasMoreTokens()) {
                                        String fieldName = token.nextToken();
                                        if (checkValidField(fieldName)) {
                                            rule.setField(fieldName);
                                        }
                                    }
                                } else {
                                    if (checkValidField(negationOrField)) {
                                        rule.setField(negationOrField);
                                    }
                                }

                                if (token.hasMoreTokens()) {
                                    String operator = token.nextToken();
                                    if (checkValidOperator(operator, rule.getField())) {
                                        rule.setOperator(operator);
                                    }
                                }

                                StringBuffer val = new StringBuffer();

                                while (token.hasMoreTokens()) {
                                    val.append(token.nextToken());
                                    val.append(" ");
                                }

                                rule.setValue(val.toString().trim());
                            }
                            rule.setExpression(rule.getField() + " " + rule.getOperator() + " "
                                    + rule.getValue());
                            URIObjects.add(rule);
                        } else {
                            rule.setExpression(query);
                            URIObjects.add(rule);
                            isAdvancedMode = true;
                        }
                    }
                } else { // basic mode query...
                    // Splits at the first "filter=", so later occurrences stay inside the rule
                    // text.
                    String pieces[] = aQueryURI.split("filter=", 2);

                    if (pieces != null && pieces.length > 1) {
                        StringBuffer buff = new StringBuffer();
                        // With a limit of 2 there are at most two pieces, so this appends the text
                        // after the first "filter=" plus one '=', which the next step removes
                        // again.
                        for (int i = 1; i < pieces.length; i++) {
                            buff.append(pieces[i]);
                            if (pieces.length > 1) {
                                buff.append("=");
                            }
                        }
                        if (pieces.length > 1 && buff.charAt(buff.length() - 1) == '=') {
                            buff.deleteCharAt(buff.length() - 1);
                        }
                        String tmpURI = buff.toString();
                        // Splits at a whitespace-bounded AND or OR (any case) only where the rest
                        // of the string has balanced double and single quotes, i.e. outside quoted
                        // values. Example: Name Contains "a and b" OR State Equal 'on' yields two
                        // rules.
                        String rules[] = tmpURI
                                .split("\\s((?i)AND|(?i)OR)((?=((?:[^\"]*\"[^\"]*\")*[^\"]*)$)(?=((?:[^']*'[^']*')*[^']*)$))\\s");
                        // get the connectors
                        ArrayList connectos = getConnectors(tmpURI);

                        // A line that ends right after "filter=" gives one empty rule with no
                        // tokens, so it adds no row.
                        for (int i = 0; i < rules.length; i++) {
                            QueryRuleObject rule = new QueryRuleObject();
                            StringTokenizer token = new StringTokenizer(rules[i]);
                            // The value loop below drains the tokenizer, so this body runs once
                            // per non-empty rule and adds exactly one row.
                            while (token.hasMoreTokens()) {
                                String connector = "";
                                // Rule i takes connector i-1 from getConnectors, so both splits
                                // must agree on where the connectors are; the first rule gets
                                // none.
                                if (i > 0 && connectos.size() > 0) {
                                    connector = (String) connectos.get(i - 1);
                                }

                                String negationOrField = token.nextToken();
                                // A leading NOT is merged into the connector, e.g. "OR" plus NOT
                                // gives "OR NOT"; on the first rule it stays "NOT".
                                if (negationOrField.equalsIgnoreCase("NOT")) {
                                    if (i > 0) {
                                        rule.setConnector(connector + " " + negationOrField);
                                    } else {
                                        rule.setConnector(negationOrField);
                                    }
                                    if (token.hasMoreTokens()) {
                                        String fieldName = token.nextToken();
                                        if (checkValidField(fieldName)) {
                                            rule.setField(fieldName);
                                        } else {
                                            // Any unknown field or operator, or a rule cut short,
                                            // returns an empty list, and switchMode then refuses
                                            // the switch.
                                            return new ArrayList();
                                        }
                                    } else {
                                        return new ArrayList();
                                    }
                                } else {
                                    rule.setConnector(connector);
                                    if (checkValidField(negationOrField)) {
                                        rule.setField(negationOrField);
                                    } else {
                                        return new ArrayList();
                                    }
                                }

                                if (token.hasMoreTokens()) {
                                    String operator = token.nextToken();
                                    if (checkValidOperator(operator, rule.getField())) {
                                        rule.setOperator(operator);
                                    } else {
                                        return new ArrayList();
                                    }
                                } else {
                                    return new ArrayList();
                                }

                                // Value tokens are rejoined with single spaces, so runs of
                                // whitespace inside a quoted value collapse, e.g. 'a  b' becomes
                                // 'a b'.
                                StringBuffer val = new StringBuffer();
                                while (token.hasMoreTokens()) {
                                    val.append(token.nextToken());
                                    val.append(" ");
                                }
                                rule.setValue(val.toString().trim());
                                rule.setExpression(rule.getField() + " " + rule.getOperator() + " "
                                        + rule.getValue());
                                URIObjects.add(rule);
                            }
                        }
                    }
                }
            }
        }
        return URIObjects;
    }

    /**
     * Returns the AND/OR words between rules, in order and in their original case.
     */
    private ArrayList getConnectors(String uri) {
        ArrayList connectors = new ArrayList();
        int i = 0;
        // Splits just before each AND or OR (any case) that lies outside quoted text; the
        // lookahead keeps the word at the start of the next piece.
        String token[] = uri
                .split("\\s(?i)(?=OR)(?=([^\"]*\"[^\"]*\")*[^\"]*$)(?=([^']*'[^']*')*[^']*$)|\\s(?i)(?=AND)(?=([^\"]*\"[^\"]*\")*[^\"]*$)(?=([^']*'[^']*')*[^']*$)");

        for (int x = 0; x < token.length; x++) {
            // Only a first word that is exactly AND or OR counts, so a piece that merely starts
            // with those letters, such as a word beginning with "or", is skipped. Example: A Eq 1
            // and B Eq 2 OR C Eq 3 gives ["and", "OR"].
            String connector = token[x].split(" ", 2)[0];
            if (connector.equalsIgnoreCase("AND") || connector.equalsIgnoreCase("OR")) {
                connectors.add(i++, connector);
            }
        }
        return connectors;
    }

    /**
     * Opens the value picker for the selected field and operator, seeding it with cached values.
     * For HYPERV the discovery host must be non-empty, accepted by the server's Hyper-V check, and
     * pass isHIPSupported first. On OK the chosen values replace an empty text field or are
     * appended after a comma.
     */
    private class ListButtonHandlerActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // true lets the picker open with an empty value, since the picker is how it gets
            // filled.
            boolean valid = validateUserInput(true);
            if (!valid) {
                return;
            }

            Object keyword = keywordFieldCombo.getSelectedItem();
            Object operator = operatorCombo.getSelectedItem();
            String val = valueTextField.getText();
            RuleValueDTO values = null;

            if (keyword != null && !keyword.toString().equalsIgnoreCase(SELECT)) {

                if (possibleValues.containsKey((RuleFieldDTO) keyword)) {
                    values = (RuleValueDTO) possibleValues.get((RuleFieldDTO) keyword);
                }

                if (schemeName.equalsIgnoreCase(HYPERV)) {

                    if (QueryBuilderPanel.this.discoveryHost.isEmpty()) {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                LocalizedString.INVALID_HYPERVNAME, SharedUtil.format(
                                        LocalizedString.QUERYBUILDER_LISTVALUE_DIALOG_TITLE,
                                        keyword), 64);
                        return;
                    }

                    ServerPortal serverPortal = PortalControl
                            .getServerPortal(QueryBuilderPanel.this.m_argSupplier);

                    if (!serverPortal.getPolicyDelegate().validateHyperVMachines(
                            QueryBuilderPanel.this.discoveryHost)) {
                        showNotBusy();
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                LocalizedString.INVALID_HYPERVNAME, SharedUtil.format(
                                        LocalizedString.QUERYBUILDER_LISTVALUE_DIALOG_TITLE,
                                        keyword), 64);
                        return;
                    }
                    if (!isHIPSupported(serverPortal,
                            LocalizedString.QUERYBUILDER_LISTVALUE_DIALOG_TITLE, keyword)) {
                        return;
                    }
                }

                QueryBuilderListValuesDialog valueDialog = new QueryBuilderListValuesDialog(
                        getParentDialog(), m_argSupplier, schemeName, (RuleFieldDTO) keyword,
                        operator.toString(), ((RuleOperatorDTO) operator).isMultipleValueAllowed(),
                        values, QueryBuilderPanel.this);

                valueDialog.setVisible(true);

                // Example: existing text 'a' and picked 'b' give 'a','b'.
                if (valueDialog.getButtonValue().equals("OK")) {
                    if (val.trim().equals("")) {
                        valueTextField.setText(valueDialog.getSelectedValues());

                    } else {
                        valueTextField.setText(valueTextField.getText() + ","
                                + valueDialog.getSelectedValues());
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the discovery host's release and platform and returns true only when the
     * release is at least NBU_HIP_SUPPORT_BASE_VERSION and the lower-cased platform starts with
     * none of the windows_clients entries. A missing reply returns false with no message; the
     * other refusals and server errors each show a message and return false.
     */
    public boolean isHIPSupported(ServerPortal serverPortal, String message, Object keyword) {
        final int NBU_HIP_SUPPORT_BASE_VERSION = 770000;
        final String windows_clients[] = { "windowsNT", "windows95", "windows98", "windowsme",
                "windowsxp", "windows2003", "windowsvista", "windows2008" };
        HostGenderInfo hostGenderInfo = null;

        try {
            hostGenderInfo = serverPortal.getHostGenderPortal().getHostGenderInfo(
                    this.discoveryHost, true);
            if (hostGenderInfo == null) {
                return false;
            }
            // The message title is built from the caller's format string and keyword, so the list
            // and test actions each get their own title.
            if (hostGenderInfo.getReleaseNumber() < NBU_HIP_SUPPORT_BASE_VERSION) {
                AttentionDialog.showMessageDialog(getParentDialog(),
                        UNSUPPORTED_NBU_CLIENT_VERSION, SharedUtil.format(message, keyword),
                        64);
                return false;
            } else {
                // Prefix match, so for example a platform reported as "windows2008r2" matches
                // "windows2008" and is refused.
                for (int winPlatformCount = 0; winPlatformCount < windows_clients.length; winPlatformCount++) {
                    if (hostGenderInfo.getPlatform().toLowerCase()
                            .startsWith(windows_clients[winPlatformCount])) {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                UNSUPPORTED_OS_PLATFORM, SharedUtil.format(message, keyword),
                                64);
                        return false;
                    }
                }
                return true;
            }
        } catch (PortalException portalexception) {
            AttentionDialog.showMessageDialog(getParentDialog(),
                    SharedUtil.format(QUERYBUILDER_PORTAL_EXCEPTION_ERROR_MESSAGE, new String[] {
                            String.valueOf(portalexception.getStatusCode()),
                            portalexception.getLocalizedMessage() }), RULE_BUILDER_DLG_TITLE,
                    2);
            return false;

        }
    }

    /**
     * Connector choices come from one of two lists: firstRuleConnectorItems (blank or NOT) for the
     * first rule, since it has nothing to join to, and allConnectorItems for later rules. The
     * constructor starts with the full list when an existing query with real content was given.
     */
    private class ConnectorComboBox extends LightComboBox implements IQueryBuilderConstants {

        private String[] allConnectorItems = { "AND", "OR", "AND NOT", "OR NOT" };

        private String[] firstRuleConnectorItems = { EMPTY_STRING, "NOT" };

        public ConnectorComboBox() {
            addActionListener(new ConnectorComboActionListener());

            // Reads outer-class fields, so the panel's constructor must have set existingQueryURI
            // and schemeName before this combo is created.
            if (existingQueryURI != null && existingQueryURI.trim().length() > 0
                    && !existingQueryURI.trim().equalsIgnoreCase(schemeName + COLON)) {
                this.setModel(new DefaultComboBoxModel(allConnectorItems));
            } else {
                this.setModel(new DefaultComboBoxModel(firstRuleConnectorItems));
            }
        }

        /**
         * Picks the list from the current state: in basic mode the first-rule list when the table
         * is empty or row 0 is being edited; in advanced mode the first-rule list when the text is
         * blank, "scheme:" or "scheme:/?filter=" (ignoring case). A new model drops the current
         * selection.
         */
        public void switchModel(boolean isEdit) {
            if (!isAdvancedMode) {
                if ((uriRulesTableModel.getRowCount() == 0)
                        || (isEdit && uriTable.getSelectedRow() == 0)) {
                    this.setModel(new DefaultComboBoxModel(firstRuleConnectorItems));
                } else {
                    this.setModel(new DefaultComboBoxModel(allConnectorItems));
                }
            } else if (!(advancedQueryArea.getText() == null
                    || advancedQueryArea.getText().trim().equals("")
                    || advancedQueryArea.getText().equalsIgnoreCase(schemeName + COLON) || advancedQueryArea
                    .getText()
                    .equalsIgnoreCase(schemeName + COLON + FILTER_KEYWORD))) {
                // Any other advanced text already has a rule, so the next one needs a join.
                this.setModel(new DefaultComboBoxModel(allConnectorItems));
            } else {
                this.setModel(new DefaultComboBoxModel(firstRuleConnectorItems));
            }
        }

        /**
         * First selects the canonical item matching the text ignoring case and surrounding spaces,
         * e.g. " or not" selects "OR NOT", then also passes the original object to the superclass.
         */
        @Override
        public void setSelectedItem(Object anObject) {
            if (anObject != null) {
                if (anObject.toString().trim().equalsIgnoreCase("AND")) {
                    super.setSelectedItem("AND");
                } else if (anObject.toString().trim().equalsIgnoreCase("NOT")) {
                    super.setSelectedItem("NOT");
                } else if (anObject.toString().trim().equalsIgnoreCase("AND NOT")) {
                    super.setSelectedItem("AND NOT");
                } else if (anObject.toString().trim().equalsIgnoreCase("OR NOT")) {
                    super.setSelectedItem("OR NOT");
                } else if (anObject.toString().trim().equalsIgnoreCase("OR")) {
                    super.setSelectedItem("OR");
                }
            }
            super.setSelectedItem(anObject);
        }

    }

    /**
     * On any non-null connector choice, enables the keyword combo and fills it, fetching the
     * fields map first when it is missing (the list is then filled by the fetch callback) and
     * otherwise refilling from the map with no field selected.
     */
    private class ConnectorComboActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            if (!shouldFireConnectorActionListener) {
                return;
            }

            Object connector = connectorCombo.getSelectedItem();
            if (connector != null && !connector.toString().equals(SELECT)) {

                if (keywordFieldCombo.isEnabled()) {

                    if (fields == null) {

                        fetchFieldInfo();
                    } else {
                        setKeywordFieldValues();

                        keywordFieldCombo.setEnabled(true);
                        keywordFieldCombo.setSelectedIndex(-1);
                    }
                } else {
                    if (fields == null) {

                        keywordFieldCombo.setEnabled(true);
                        keywordFieldCombo.setSelectedIndex(-1);
                        fetchFieldInfo();
                    } else {
                        setKeywordFieldValues();

                        keywordFieldCombo.setEnabled(true);
                        keywordFieldCombo.setSelectedIndex(-1);
                    }
                }
            }
        }
    }

    /**
     * Draws SELECT in a combo's closed display (index -1) while nothing is selected; list entries
     * render as usual.
     */
    private class ComboBoxCellRenderer extends DefaultListCellRenderer {

        private String selectionPrompt;

        private LightComboBox comboBox;

        public ComboBoxCellRenderer(LightComboBox comboBox) {
            this.comboBox = comboBox;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int ix,
                boolean sel, boolean focus) {
            super.getListCellRendererComponent(list, value, ix, sel, focus);

            if (ix == -1 && comboBox.getSelectedIndex() == -1) {
                setText(SELECT);
            }

            return this;
        }
    };

    // validate value text filed for integer value
    private class NumericValidator extends CharValidator implements InputTextValidator {
        /**
         * Allowed characters for numeric values: digits and minus, plus the comma when several
         * values are allowed.
         */
        private static final String VALID_CHARS_SINGLE = "0123456789-";

        private static final String VALID_CHARS_MULTIPLE = "0123456789-,";

        private boolean isMultipleAllowed;

        /**
         * Starts with the multi-value set; updateControlState narrows it per operator before
         * attaching the validator.
         */
        public NumericValidator() {
            super(VALID_CHARS_MULTIPLE);
        }

        /**
         * Converts the chosen string into the char array CharValidator's setter takes.
         */
        public void setValidChars(boolean isMultiple) {
            if (isMultiple) {
                char[] validChars = new char[VALID_CHARS_MULTIPLE.length()];
                VALID_CHARS_MULTIPLE.getChars(0, VALID_CHARS_MULTIPLE.length(), validChars, 0);
                setValidChars(validChars);
            } else {
                char[] validChars = new char[VALID_CHARS_SINGLE.length()];
                VALID_CHARS_SINGLE.getChars(0, VALID_CHARS_SINGLE.length(), validChars, 0);
                setValidChars(validChars);
            }
        }

        public void setMultipleAllowed(boolean isMultipleAllowed) {
            this.isMultipleAllowed = isMultipleAllowed;
        }

        /**
         * Blank text is valid. Otherwise each comma-separated part (or the whole text) must parse
         * as an int once a '0' is appended, so "-" passes as "-0" and "1-2" fails as "1-20"; ten
         * times the value must fit in an int, so 214748364 passes and 214748365 fails.
         */
        @Override
        public boolean isValid(String text) {
            boolean isValid = false;
            if (text != null && text.trim().length() > 0) {
                if (isMultipleAllowed) {
                    // The tokenizer skips empty parts, so "1,,2" is checked as 1 and 2; the first
                    // bad part shows a message and stops the check.
                    StringTokenizer token = new StringTokenizer(text, ",");
                    while (token.hasMoreTokens()) {
                        String tokenText = token.nextToken();
                        try {
                            Integer.parseInt(tokenText + '0');
                            isValid = true;
                        } catch (NumberFormatException e) {
                            AttentionDialog.showMessageDialog(getParentDialog(),
                                    LocalizedString.QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE7,
                                    LocalizedString.RULE_BUILDER_DLG_TITLE, 64);
                            isValid = false;
                            break;
                        }
                    }
                } else {
                    try {
                        Integer.parseInt(text + '0');
                        isValid = true;
                    } catch (NumberFormatException e) {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                LocalizedString.QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE8,
                                LocalizedString.RULE_BUILDER_DLG_TITLE, 64);
                        isValid = false;
                    }
                }
            } else {
                isValid = true;
            }
            return isValid;
        }
    }

    /**
     * Only stores the host; later list, value and test actions read it.
     */
    public void setDiscoveryHost(String discoveryHost) {
        this.discoveryHost = discoveryHost;
    }

    public void setEnablevCloudSelected(boolean enablevCloudSelected) {
        this.enablevCloudSelected = enablevCloudSelected;
    }

    /**
     * Unlike filterQueryPanel, this only stores the flag: no conflict check and no keyword
     * refresh.
     */
    public void setEnableScvmmSelected(boolean enableScvmmSelected) {
        this.enableScvmmSelected = enableScvmmSelected;
    }

    public boolean getEnableScvmmSelected() {
        return this.enableScvmmSelected;
    }

    /**
     * Goes through ConnectorComboBox.setSelectedItem, so the text is matched to the canonical
     * connector ignoring case.
     */
    public void setConnectorSelection(String item) {
        connectorCombo.setSelectedItem(item);
    }

    public void setSnapshotMethodArgs(Properties snapshotMethodArgs) {
        this.snapshotMethodArgs = snapshotMethodArgs;
    }

    public boolean getIsAdvancedMode() {
        return this.isAdvancedMode;
    }

    /**
     * Returns the panel's own model, so changes made through it show in the table and in
     * getBasicModeQuery.
     */
    public QueryRulesTableModel getUriRulesTableModel() {
        return this.uriRulesTableModel;
    }

}
