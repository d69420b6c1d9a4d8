/*
 * Shows a dialog that collects the configuration values for one plugin on a server host, turns
 * them into a JSON object and sends it to add a new plugin or change an existing one. In add mode
 * the caller supplies the config templates; in change mode the constructor fetches the host's
 * supported-plugin JSON, checks it with checkParams and then builds templates with getReqParams,
 * in that order because checkParams sets apiVersion and leaves the plugin array in jsonOp.
 * initComponents keeps only required templates in ls and builds one input per template, and the OK
 * handler, validateData and the payload loop walk ls in the same order with a separate counter per
 * input kind to find each field. Adding first fetches the host's plugin list through a
 * CPPluginListener to reject a plugin ID already in use, then adds; changing sends at once; the
 * listener callbacks report the outcome and close the dialog.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

public class AddConfigParams extends CommonDialog {

	/**
	 * Built on OK from the host name, the plugin ID text, pluginType and the payload, then handed
	 * to the delegate; closeDialog sets it back to null.
	 */
	private CPPluginInfo m_cpPluginInfo;
	private UIArgumentSupplier uiArgs;
	private CommonImageButton m_cmdCancel;
	private CommonImageButton m_cmdHelp;
	private CommonImageButton m_cmdOk;
	// passwordFields to store user passwords with sensitive flag true
	private JPasswordField m_txtPassword[];
	// textFields to store values other than passwords
	private CommonTextField m_txtUserName[];
	// comboBox used to store Lists which are returned by JSON
	private JComboBox m_zoneNames[];
	/**
	 * Sized to the total template count before pruning, so it can hold more slots than the labels
	 * that initComponents creates.
	 */
	private CommonLabel m_lables[];
	private CommonLabel tagLable;
	private CommonLabel cpServerLable;
	private CommonTextField tag;
	/**
	 * True only for the constructor that edits an existing plugin; validateAndCommit uses it to
	 * choose changeCPPlugin over the add flow.
	 */
	private boolean m_changeMode = false;
	private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private ServerPortal m_serverPortal;
	private CPPluginListener m_CPServerHostListener;
	/**
	 * Replaced with the model from each successful listener event; modelUpdated looks up the list
	 * under hostName to compare plugin IDs.
	 */
	private HashMap<String, ArrayList> m_CPPluginInfo = new HashMap<String, ArrayList>();
	private CPActionHandler m_CPActionHandler = null;

	private static final int DEFAULT_DEBUG_LEVEL = 0x040000;
	private static String DEBUGHEADER_ = "ism.configurePlugin->";

	// Max length of plugin ID :
	private static final int MAX_PLUGIN_ID_LEN = 32;

	/**
	 * INCORRECT_LIST shares the value 1 with NOT_UNIQUE_PLUGIN_ID, but the two guard different
	 * fields: flgList and flg.
	 */
	private static final int UNIQUE_PLUGIN_ID = 0;
	private static final int NOT_UNIQUE_PLUGIN_ID = 1;
	private static final int INCORRECT_LIST = 1;

	/**
	 * Shared by the OK flow and CPPluginListener: 0 means the entered ID may be added.
	 * modelUpdated sets it to NOT_UNIQUE_PLUGIN_ID on a clash or an unreadable list and puts it
	 * back to 0 after rejecting an attempt, so the next OK starts clean.
	 */
	private int flg = 0;
	/**
	 * JSON field names read from the plugin list response; checkParams and getReqParams look up
	 * the same names, so a rename has to be made in both.
	 */
	private static final String CONFIGTEMPLATETAG = "configTemplate";
	private static final String CONFIGTEMPLATESTAG = "configTemplates";
	private static final String SCHEMAVERSIONTAG = "schemaVersion";
	private static final String DISPLAYNAMETAG = "displayName";
	private static final String APIVERSIONTAG="apiVersion";
	/**
	 * Static, so it is shared by every instance. checkParams writes it from the response and
	 * getReqParams reads it, so the value comes from the last response checked.
	 */
	private static String apiVersion = " ";
	private static final String JSONRESPONSETAG = "jsonResponse";

	private static final String LISTTAG = "list";
	private static final String NAMETAG = "name";
	private static final String REQUIREDTAG = "required";
	private static final String SENSITIVETAG = "sensitive";
	private static final String TYPETAG = "type";
	

	private static final String MULTIPLECONFIGSTAG="multipleConfigs";
	private static final String ONHOSTTAG="onHost";
	private static final String VERSIONTAG= "version";
	private static final String SETTAG="set";
	private static final String IPTAG="ip";

	/**
	 * Holds the full supported-plugin response first; checkParams then replaces it with only the
	 * text of the jsonResponse array, which init and getReqParams parse.
	 */
	private String jsonOp = "";
	
	/**
	 * Counts of inputs per kind, filled by getTotalParams and used to size the field arrays; they
	 * accumulate and are never reset.
	 */
	int textFields = 0;
	int passFields = 0;
	int dropdowns = 0;

	/**
	 * Set to INCORRECT_LIST by any parse failure in checkParams, getReqParams or getPluginName, or
	 * by an unsupported API version; init then disables OK.
	 */
	int flgList = 0;

	/**
	 * Config templates that drive the form. In add mode this is the caller's list object; in
	 * change mode getReqParams builds it. initComponents removes non-required entries from it in
	 * place.
	 */
	List<ConfigTemplate> ls = null;
	
	String pluginType = "";
	String hostName = "";
	/**
	 * Non-null only in change mode; initComponents uses it to prefill and lock the ip field.
	 */
	CPPluginInfo currentCpPluginInfo;
	
	/**
	 * Compared against apiVersion: "v2" selects the single configTemplate layout, and any other
	 * value uses the configTemplates array.
	 */
	private static final String CP_API_VERSION2 = "v2";
	private static final String CP_API_VERSION3 = "v3";
        private static final String CP_API_VERSION4 = "v4";
	
	/**
	 * The List contains supported Cloud Point API versions for this release.
	 */
	private static final List<String> supportedCPAPIVerList = Collections
			.unmodifiableList(new ArrayList<String>() {
				{
                                        // Holds only v4, so with feature toggle 1 enabled
                                        // getReqParams accepts only a response whose apiVersion is
                                        // exactly "v4".
                                        add(CP_API_VERSION4);
				}
			});


        /**
         * Add mode: the templates and the plugin name come from the caller, and no server request
         * happens until OK. The listener that init stores is not used for adding, because
         * validateAndCommit creates its own.
         */
        public AddConfigParams(Frame frame, String hostName, String cpName, List<ConfigTemplate> ls, String pluginType,
                        ServerPortal serverPortal, UIArgumentSupplier uiArgs) {
                super(frame, true);
                m_serverPortal = serverPortal;
		this.pluginType = pluginType;
                this.uiArgs = uiArgs;
                this.hostName = hostName;
		this.ls = ls;
		init(cpName, pluginType, ls, uiArgs);
        }

	/**
	 * Change mode: loads the host's plugins and rebuilds the template list for the plugin type of
	 * currentCpPluginInfo. If that JSON fails the checks, the dialog is disposed without being
	 * built.
	 */
	public AddConfigParams(String hostName, CPPluginInfo currentCpPluginInfo, ServerPortal serverPortal, UIArgumentSupplier uiArgs) {
		super(uiArgs.getFrame(), false);
		m_serverPortal = serverPortal;
		this.currentCpPluginInfo = currentCpPluginInfo;
		this.pluginType = currentCpPluginInfo.getPluginType();
		this.uiArgs = uiArgs;
		this.hostName = hostName;
		m_changeMode = true;

		// The call order matters. checkParams overwrites the jsonOp field with the jsonResponse
		// array, so the jsonOp passed to init on the next line is that array and not the full
		// response.
		jsonOp = m_serverPortal.getCPPluginDelegate().listCPSupportedPlugins(hostName);
		if (checkParams(jsonOp,pluginType)) {
			init(pluginType, currentCpPluginInfo.getPluginId(), jsonOp, uiArgs);
		} else {
			debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
			closeDialog();
		}
	}

	private void init(String cpName, String pluginType, List<ConfigTemplate> ls, UIArgumentSupplier uiArgs) {
        	setTitle(LocalizedConstants.LBc_CP_Configure_Plugin);
		initComponents(ls, cpName, uiArgs);
       		m_CPServerHostListener = new CPPluginListener();
	}
	
	private void init(String pluginType, String pluginId, String jsonOp, UIArgumentSupplier uiArgs) {
		setTitle(LocalizedConstants.LBc_CP_Configure_Plugin);
		// getReqParams relies on apiVersion, which checkParams set earlier.
		ls = getReqParams(jsonOp,pluginType);
		initComponents(ls, getPluginName(jsonOp,pluginType), uiArgs);
		// Runs after initComponents has enabled OK, so a template or name parse failure leaves OK
		// disabled.
		m_cmdOk.setEnabled((flgList != INCORRECT_LIST));
		// The plugin ID identifies the plugin being changed, so it is shown but cannot be edited.
		tag.setText(pluginId);
		tag.setEditable(false);
		m_CPServerHostListener = new CPPluginListener();
	}
	
	/**
	 * Builds the form from ls: a header with the host and plugin name, then the plugin ID field,
	 * then one label and one input per required template, then the OK, Cancel and Help buttons. It
	 * finishes by sizing and showing the dialog.
	 */
	private void initComponents(List<ConfigTemplate> ls, String pluginName, UIArgumentSupplier uiArgs) {

		setLayout(new GridBagLayout());
		m_CPActionHandler = new CPActionHandler();
		setSize(new Dimension(500, 600));
		CommonLabel lblCPServerHostName = new CommonLabel(LocalizedConstants.LBc_CP_Selected_Plugin_Name	+ pluginName);
		
		cpServerLable = new CommonLabel(LocalizedConstants.LBc_CP_Server_name + hostName);
		
		// Counts over ls before the non-required entries are removed, so the arrays may have
		// unused trailing slots. Example: a required list, an optional sensitive field and a
		// required text field give one slot per kind, but m_txtPassword[0] stays null.
		getTotalParams();
		int total = textFields + passFields + dropdowns;
		m_txtUserName = new CommonTextField[textFields];
		m_txtPassword = new JPasswordField[passFields];
		
		m_zoneNames = new JComboBox[dropdowns];
		m_lables = new CommonLabel[total];

		m_cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
		m_cmdHelp.setActionCommand(LocalizedConstants.BT_Help);
		m_cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
		m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
		m_cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);

		m_cmdOk.setEnabled(true);

		m_cmdOk.setActionCommand(LocalizedConstants.BT_OK);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		m_cmdOk.addActionListener(m_CPActionHandler);
		m_cmdCancel.addActionListener(m_CPActionHandler);
		m_cmdHelp.addActionListener(m_CPActionHandler);

		JPanel basePanel = new JPanel(new GridBagLayout());

		JPanel namePanel = new JPanel(new GridBagLayout());
		namePanel.setBorder(BorderFactory.createEtchedBorder());

		GUIHelper.addTo(namePanel, cpServerLable, 0, 0, 18, 2, new Insets(10, 5, 10, 0), 0.5, 0.0, 1, 1);
		
		GUIHelper.addTo(namePanel, lblCPServerHostName, 0, 1, 18, 2, new Insets(0, 5, 10, 0), 0.5, 0.0, 1, 1);

		GUIHelper.addTo(basePanel, namePanel, 0, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 1.0);

		JPanel credentialsPanel = new JPanel(new GridBagLayout());
		credentialsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LocalizedConstants.LB_Credentials));
		
		// Rows 0 and 1 hold the plugin ID label and field, so templates start at row 2 and each
		// uses two rows, label then input. Two templates fill rows 2 to 5.
		int gy = 2;

		int textCount = 0;
		int	passCount = 0;
		int dropCount = 0;
		tagLable = new CommonLabel(LocalizedConstants.LBc_CP_Enter_Pluing_ID);
		GUIHelper.addTo(credentialsPanel, tagLable, 0, 0, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

		tag = new CommonTextField();
		tag.addValidator(new DefaultLabelValidator());
		GUIHelper.addTo(credentialsPanel, tag, 0, 1, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);
		
		Iterator<ConfigTemplate> itr = ls.iterator();

		// Prunes ls in place, so later loops see only required templates, and the caller's list in
		// add mode shrinks as well.
		while(itr.hasNext()) {
			ConfigTemplate configParameter =(ConfigTemplate) itr.next();
			if(!configParameter.getRequired())
				itr.remove();
		} 		

		for (int i = 0; i < ls.size(); i++) {

			m_lables[i] = new CommonLabel();

			if(ls.get(i).getRequired()) {
				m_lables[i].setText(ls.get(i).getDisplayName() + LocalizedConstants.LBc_for_COL);
			}else {
				m_lables[i].setText(ls.get(i).getDisplayName() + LocalizedConstants.LBc_CP_Not_Required_Field);
			}

			GUIHelper.addTo(credentialsPanel, m_lables[i], 0, gy, 18, 2, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
			gy++;
			
			// The three conditions split templates into list, sensitive and plain text with no
			// overlap, so each template gets exactly one input. The split matches getTotalParams,
			// the OK handler and validateData, and their counters rely on that.
			if (ls.get(i).getList()) {
				m_zoneNames[dropCount] = new JComboBox();

				// Each combo box is filled from the set of its own list template.
				List<String> zones = ls.get(i).getSet();
				// The combo box shows the template's set values in the order they appeared in the
				// JSON.
				m_zoneNames[dropCount].setModel(new DefaultComboBoxModel(zones.toArray()));

				GUIHelper.addTo(credentialsPanel, m_zoneNames[dropCount++], 0, gy, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);

			}

			if (!ls.get(i).getList() && ls.get(i).getSensitive()) {

				m_txtPassword[passCount] = new JPasswordField();

				GUIHelper.addTo(credentialsPanel, m_txtPassword[passCount++], 0, gy, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);

			}

			if (!ls.get(i).getList() && !ls.get(i).getSensitive()) {

				m_txtUserName[textCount] = new CommonTextField();
				// Add plugin cp ip
				String name = ls.get(i).getName();
				// Only in change mode, a field named "ip" shows the host from currentCpPluginInfo
				// and is locked.
				if ((null != name) && (!name.isEmpty()) && name.equals("ip")
						&& (null != currentCpPluginInfo)) {
					m_txtUserName[textCount].setText(currentCpPluginInfo
							.getArrayHost());
					m_txtUserName[textCount].setEditable(false);
				}
				GUIHelper.addTo(credentialsPanel, m_txtUserName[textCount++], 0, gy, 18, 2, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);

			}
			// Moves past the input row so the next template's label starts on a fresh row.
			gy++;
		}

		GUIHelper.addTo(basePanel, credentialsPanel, 0, 1, 18, 1, new Insets(10, 5, 5, 5), 1.0, 1.0);

		JPanel buttonPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(buttonPanel, m_cmdOk, 0, 0, 13, new Insets(5, 5, 10, 5));
		GUIHelper.addTo(buttonPanel, m_cmdCancel, 1, 0, 13, new Insets(5, 5, 10, 5));
		GUIHelper.addTo(buttonPanel, m_cmdHelp, 2, 0, 13, new Insets(5, 5, 10, 5));

		GUIHelper.addTo(this, basePanel, 0, 0, 18, 1, new Insets(0, 0, 0, 0), 1.0, 1.0);
		GUIHelper.addTo(this, buttonPanel, 0, 1, 13, 0, new Insets(0, 0, 0, 0), 0.0, 0.0);

		setDefaultButton(m_cmdOk);
		pack();

		// Width and height come from the packed panels: both widths and both heights are added,
		// plus 30 for the height, and the result replaces the fixed 500 by 600 size set earlier.
		int width = 0;
		int height = 0;

		Dimension d = basePanel.getSize();
		width += d.getWidth();
		height += d.getHeight();

		d = buttonPanel.getSize();
		width += d.getWidth();
		height += d.getHeight();
		height += 30;

		setSize(new Dimension(width, height));
		setLocationRelativeTo(uiArgs.getFrame());
		setVisible(true);

	}
	
	/**
	 * Used by Cancel, by every listener outcome and by a failed change-mode parse. It restores
	 * input and the cursor set while a request runs before disposing.
	 */
	private void closeDialog() {
		allowInput();
		setCursor(m_defaultCursor);

		m_cpPluginInfo = null;
		dispose();
	}

	/**
	 * Adds to the three counter fields without clearing them first, so it must run once per dialog
	 * before initComponents allocates the arrays.
	 */
	public void getTotalParams() {
		for (int i = 0; i < ls.size(); i++) {
			if (ls.get(i).getList()) {
				dropdowns++;
			}
			if (!ls.get(i).getList() && ls.get(i).getSensitive()) {
				passFields++;

			}
			if (!ls.get(i).getList() && !ls.get(i).getSensitive()) {
				textFields++;
			}
		}
		
	}
	
	// Escapes a value for use inside a JSON string literal
	private static String escapeJson(String value) {
		// quoteAsString escapes quotes, backslashes and control characters but adds no surrounding
		// quotes, so callers wrap the result in quote marks themselves. Example: a"b becomes a\"b.
		return new String(JsonStringEncoder.getInstance().quoteAsString(value));
	}
	
	/**
	 * Handles the three buttons by their action command strings, which initComponents set to the
	 * button labels.
	 */
	private class CPActionHandler implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent event) {

			if (event.getActionCommand().equals(LocalizedConstants.BT_OK)) {

				int textCount = 0;
				int	passCount = 0;
				int dropCount = 0;
				// This local string shadows the jsonOp field. The payload is one JSON object keyed
				// by template name: list templates map to a one-element array holding the chosen
				// item, and the other templates map to trimmed, escaped strings.
				String jsonOp = "{";
				for (int i = 0; i < ls.size(); i++) {
					
					if (ls.get(i).getList()) {
						// Example with templates a (list, "x" chosen), b (sensitive, "p") and c
						// (text, "u"): the loop produces {"a":["x"],"b":"p","c":"u", and the
						// trailing comma is removed below.
						jsonOp +=("\""+ls.get(i).getName() + "\":" +"[\"" + m_zoneNames[dropCount++].getSelectedItem() + "\"]"+','); 
					}if (!ls.get(i).getList() && ls.get(i).getSensitive()) {
						jsonOp +=("\"" +ls.get(i).getName() + "\":" +"\""+ escapeJson(new String(m_txtPassword[passCount++].getPassword()).trim())+ "\"" + ','); 
					}if (!ls.get(i).getList() && !ls.get(i).getSensitive()) {
						jsonOp +=("\"" +ls.get(i).getName() + "\":" +"\""+ escapeJson(m_txtUserName[textCount++].getText().trim())+ "\"" + ','); 
					}
				}

				// Removes the comma left by the last entry. With no templates the string is just
				// "{", which does not end in a comma, so the result is "{}".
				if(jsonOp.substring(jsonOp.length()-1).equals(",")) {
					jsonOp = jsonOp.substring(0, jsonOp.length() - 1).trim();
				}
				jsonOp +=("}");
				try {
					// The delegate calls inside can throw PortalException; the error is shown and
					// the dialog stays open for another try.
					validateAndCommit(jsonOp);
				} catch (PortalException pe) {
					CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), pe.getStatusCode(),pe.getMessages());
				}
			} else if (event.getActionCommand().equals(LocalizedConstants.BT_Cancel)) {
				closeDialog();
			} else if (event.getActionCommand().equals(LocalizedConstants.BT_Help)) {
				Util.showHelpTopic("Main", "HZIIDD_ADD_CHANGE_SNAPSHOT_SERVER_HOST", AddConfigParams.this);

			}

		}

	}
	
	/**
	 * Does nothing if validateData fails. Otherwise it blocks input and shows the wait cursor,
	 * then sends the change or starts the uniqueness check, and the listener callbacks finish the
	 * flow.
	 */
	private void validateAndCommit(String payload) throws PortalException {
		if (validateData()) {
			
			// Change mode sends at once, because the ID is the existing plugin's own ID;
			// cpPluginChanged reports the result and closes the dialog.
			if(m_changeMode) {
				m_cpPluginInfo = new CPPluginInfo(hostName, tag.getText(), pluginType, payload);
				setCursor(m_waitCursor);
				blockInput(true);
				m_serverPortal.getCPPluginDelegate().changeCPPlugin(hostName,m_cpPluginInfo,m_CPServerHostListener);
				
			} 
			else {
				CPPluginListener m_cpServerHostListener = new CPPluginListener();
				// Fetches the plugins on the host. modelUpdated sets flg to NOT_UNIQUE_PLUGIN_ID
				// when the ID is taken or the list can't be read, and then adds the plugin with
				// this payload only if flg is still 0.
				m_cpServerHostListener.m_pendingPayload = payload;
				setCursor(m_waitCursor);
				blockInput(true);
				// Set only after the request call returns. If the call throws, the finally block
				// clears the pending payload and gives input back before the exception reaches the
				// OK handler; on success the listener does that later.
				boolean sent = false;
				try {
					m_serverPortal.getCPPluginDelegate().getCPPluginList(hostName, m_cpServerHostListener);
					sent = true;
				} finally {
					if (!sent) {
						m_cpServerHostListener.m_pendingPayload = null;
						allowInput();
						setCursor(m_defaultCursor);
					}
				}
			}
		}
	}
	
	/**
	 * Checks the plugin ID, then walks ls with the same counters as initComponents. It stops at
	 * the first failure, shows an error, focuses the field where one applies and returns false.
	 */
	private boolean validateData() {
		boolean result = true;

		if (tag.getText().trim().length() == 0) {
			CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.ERRORMSG_INVALID_CP_PLUGIN_ID });
			tag.requestFocus();
			result = false;
			return result;
		}
		// Length is measured on the untrimmed text, so 33 characters fail even if some are spaces.
		if(tag.getText().length() > MAX_PLUGIN_ID_LEN) {
			CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), 0, new String[] { SharedUtil.format(LocalizedConstants.ERRORMSG_INVALID_CP_PLUGIN_LEN,MAX_PLUGIN_ID_LEN)});
			tag.requestFocus();
			result = false;
			return result;
		}
		int textCount = 0;
		int	passCount = 0;
		int dropCount = 0;
		for (int i = 0; i < ls.size(); i++) {
			// dropCount advances only for required list templates; since pruning left only
			// required entries, it stays in step with m_zoneNames.
			if (ls.get(i).getList() && ls.get(i).getRequired()) {
				if (m_zoneNames[dropCount++].getSelectedItem() == null) {
					CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.ERRORMSG_INVALID_CP_PLUGIN_FIELDS });
					result = false;
					return result;
				}
			}

			if (!ls.get(i).getList() && ls.get(i).getSensitive()) {
				// Reads the password characters into a SecureString only to test their length.
				SecureString passWord =new SecureString(m_txtPassword[passCount].getPassword());
				if(ls.get(i).getRequired() && (passWord.length() == 0)) {
					CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.ERRORMSG_INVALID_CP_PLUGIN_FIELDS });
					result = false;
					m_txtPassword[passCount].requestFocus();
					return result;
				}else {
					passCount++;
				}
			}
			if (!ls.get(i).getList() && !ls.get(i).getSensitive()) {
				// Tests the raw text length, so this check passes any non-empty text.
				if(ls.get(i).getRequired() && (m_txtUserName[textCount].getText().length() == 0)) {
					CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.ERRORMSG_INVALID_CP_PLUGIN_FIELDS });
					result = false;
					m_txtUserName[textCount].requestFocus();
					return result;
				} else {
					textCount++;
				}
			}

		}
    
		return result;
	}
	
	/**
	 * Receives the delegate's callbacks. In add mode one instance runs the ID check and then the
	 * add; in change mode the instance stored by init receives the change result.
	 */
	private class CPPluginListener extends CPServerHostModelAdapter {

		// Payload waiting for the uniqueness check in modelUpdated, or null when none is waiting.
		private String m_pendingPayload = null;

		@Override
		public void modelUpdated(CPServerHostEvent event) {
			// A null event or a non-zero status counts as a failed lookup and blocks the add.
			if(event!= null && event.getStatusCode()==0) {
				m_CPPluginInfo = event.getCPPluginModel();
				ArrayList<CPPluginInfo> ls = m_CPPluginInfo.get(hostName);
				if(ls!=null) {
					for(int i = 0; i < ls.size(); i++) {
						CPPluginInfo cp = ls.get(i);
						// Compares IDs with String.equals, so the match is exact and
						// case-sensitive against the current field text.
						if(cp.getPluginId().equals(tag.getText())) {
							CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.ERRORMSG_CP_PLUGIN_ID_IS_NOT_UNIQUE });
							flg = NOT_UNIQUE_PLUGIN_ID;
							break;
						}
					}
				}else {
					CommonBaseDialog.displayNBUInfoMessage(AddConfigParams.this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
					flg = NOT_UNIQUE_PLUGIN_ID;
				}
			}else {
				CommonBaseDialog.displayNBUInfoMessage(AddConfigParams.this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
				flg = NOT_UNIQUE_PLUGIN_ID;
			}
			// The payload is cleared before use, so any later modelUpdated on this instance only
			// refreshes state and never sends a second add.
			if (m_pendingPayload != null) {
				String payload = m_pendingPayload;
				m_pendingPayload = null;
				if(flg == 0) {
					m_cpPluginInfo = new CPPluginInfo(hostName, tag.getText(), pluginType, payload);
					// Passes this listener so that cpPluginAdded on it reports the result and
					// closes the dialog.
					m_serverPortal.getCPPluginDelegate().addCPPlugin(hostName,m_cpPluginInfo, this);
				}else {
					// On rejection the dialog stays open with input restored and focus on the ID
					// field, and flg is reset for the next attempt.
					allowInput();
					setCursor(m_defaultCursor);
					tag.requestFocus();
					flg = 0;
				}
			}
			
			

		}

		@Override
		public void cpPluginAdded(CPServerHostEvent event) {

			// Either outcome shows a message and closes the dialog; only success refreshes the
			// cached model.
			if(event!= null && event.getStatusCode()==0) {
				
				m_CPPluginInfo = event.getCPPluginModel();
				
				CommonBaseDialog.displayNBUInfoMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.CP_Plugin_User_Credentials_Added });
			}else {
				CommonBaseDialog.displayNBUInfoMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.CP_Plugin_User_Credentials_Not_Added });
			}

			closeDialog();
		}

		@Override
		public void cpPluginChanged(CPServerHostEvent event) { 
			
			if(event!= null && event.getStatusCode()==0) {
				
				m_CPPluginInfo = event.getCPPluginModel();
				
				CommonBaseDialog.displayNBUInfoMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.CP_Plugin_User_Credentials_Update });
			} else {
				CommonBaseDialog.displayNBUInfoMessage(AddConfigParams.this, getTitle(), 0, new String[] { LocalizedConstants.CP_Plugin_User_Credentials_Not_Update });
			}
			
			closeDialog();
		}

		/**
		 * Any delegate error during add, change or lookup shows the portal's status and messages
		 * and closes the dialog.
		 */
		@Override
		public void portalException(PortalExceptionEvent e) {
			CommonBaseDialog.displayNBUErrorMessage(AddConfigParams.this, getTitle(), e.getPortalException().getStatusCode(),
					e.getPortalException().getMessages());
			closeDialog();
		}
		
	}

	/**
	 * Besides checking, it sets the static apiVersion and replaces the jsonOp field with the
	 * jsonResponse array text, both of which init and getReqParams use next.
	 */
	private boolean checkParams(String jsonOp, String pluginType){
                /*
                 * pluginType selects the plugin whose config templates are validated.
                 * Returns false if the plugin type is not listed on the server host
                 * or its templates are incomplete.
                 */
		try {
			ObjectMapper mapper = new ObjectMapper();
			int id = 0;
			JsonNode jsonResponse = mapper.readTree(jsonOp);
			JsonNode jsonList= jsonResponse.path(JSONRESPONSETAG);
                        apiVersion = jsonResponse.path(APIVERSIONTAG).asText();
			this.jsonOp = jsonList.toString();
			
			// Only the first entry whose name equals pluginType is checked. id counts entries that
			// do not match: with three entries and no match, id reaches 3 after the third, and the
			// method returns false.
			for(JsonNode root: jsonList) {
				String name = root.path(NAMETAG).asText();
                                if(name.equals(pluginType)) {

                                        if (root.path(DISPLAYNAMETAG).isMissingNode()){
                                                debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                                return false;
                                        }
                                        // A "v2" response has one configTemplate array per plugin.
                                        // Any other version has a configTemplates array whose
                                        // items each need a schemaVersion and a configTemplate.
                                        if(apiVersion.equals(CP_API_VERSION2)) {
                                        JsonNode newRoot = root.path(CONFIGTEMPLATETAG);
                                        if(newRoot.isMissingNode()){
                                                debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                                return false;
                                        }
                                        for(JsonNode element:newRoot) {
                                                if(element.path(DISPLAYNAMETAG).isMissingNode() || element.path(LISTTAG).isMissingNode() || element.path(NAMETAG).isMissingNode() || element.path(REQUIREDTAG).isMissingNode() || element.path(SENSITIVETAG).isMissingNode() || element.path(TYPETAG).isMissingNode()) {
                                                        debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                                        return false;
                                                }
                                                // A list template must also carry a set, because the
                                                // combo box is filled from it.
                                                if((element.path(LISTTAG).asBoolean()) == true) {
                                                	if(element.path(SETTAG).isMissingNode()) {
                                                		debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                                        	return false;
                                                	}
                                        	}
                                      	}
                                      	}else {
                                      		JsonNode newRootArray = root.path(CONFIGTEMPLATESTAG);
                                      		if(newRootArray.isMissingNode()){
                                               		 debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                               		 return false;
                                        	}
                                        	for(JsonNode rootNode : newRootArray) {
                                        		if(rootNode.path(SCHEMAVERSIONTAG).isMissingNode()) {
                                        			debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                               		 	return false;
                                        		}
                                        		JsonNode newRoot = rootNode.path(CONFIGTEMPLATETAG);
                                        		if(newRoot.isMissingNode()){
                                               		 	debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                               		 	return false;
                                        		}
                                                	for(JsonNode element:newRoot) {
                                                		if(element.path(DISPLAYNAMETAG).isMissingNode() || element.path(LISTTAG).isMissingNode() || element.path(NAMETAG).isMissingNode() || element.path(REQUIREDTAG).isMissingNode() || element.path(SENSITIVETAG).isMissingNode() || element.path(TYPETAG).isMissingNode()) {
                                                        		debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                                        		return false;
                                                		}
                                                		if((element.path(LISTTAG).asBoolean()) == true) {
                                                			if(element.path(SETTAG).isMissingNode()) {
                                                				debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                                                		return false;
                                                			}
                                                		}
                                               		 }
                                        	}
                                      	}
					// Reached only when every template of the matching plugin has all required
					// fields.
					return true;
				}
				id++;
                                if(id == jsonList.size()) {
                                        debugPrint(LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS);
                                        return false;
                                }
				
			}
			
		}catch (JsonParseException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			// Any parse failure also marks flgList, which would disable OK.
			flgList = INCORRECT_LIST;
			return false;

                } catch (JsonMappingException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			flgList = INCORRECT_LIST;
			return false;

                } catch (IOException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			flgList = INCORRECT_LIST;
			return false;
                }
		return true;
	}
	
	/**
	 * Rebuilds ls from the plugin array, expects checkParams to have run first, and returns the
	 * same list it assigns to the field. Templates come from the entry whose name matches
	 * pluginType; the layout read depends on feature toggle 1 and apiVersion.
	 */
	public List<ConfigTemplate> getReqParams(String jsonOp, String pluginType) {
		ls = new ArrayList<ConfigTemplate>();
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode rootArray = mapper.readTree(jsonOp);
			for(JsonNode root: rootArray) {
				String name = root.path(NAMETAG).asText();
				
				if(name.equals(pluginType)) {
                                        // With toggle 1 on for the server, only versions in
                                        // supportedCPAPIVerList are read, and always from the
                                        // configTemplates array. With it off, "v2" reads
                                        // configTemplate and any other version reads
                                        // configTemplates.
                                        if (FeatureToggle.isFeatureEnabled(1, uiArgs.getServerName())) {
                                                if (supportedCPAPIVerList.contains(apiVersion)) {
                                                        JsonNode newRootArray = root.path(CONFIGTEMPLATESTAG);
                                                        for (JsonNode rootNode:newRootArray) {
                                                                // Only schema version 1 templates are used
                                                                String schemaVer = rootNode.path(SCHEMAVERSIONTAG).asText();
                                                                // Other schema versions are skipped, so a plugin
                                                                // that has only them produces no templates.
                                                                if(Integer.parseInt(schemaVer) == 1) {
                                                                        JsonNode newRoot = rootNode.path(CONFIGTEMPLATETAG);
									for(JsonNode element:newRoot) {
										ConfigTemplate configTemplate = new ConfigTemplate();
										configTemplate.setDisplayName(element.path(DISPLAYNAMETAG).asText());
										configTemplate.setList(element.path(LISTTAG).asBoolean());
										configTemplate.setName(element.path(NAMETAG).asText());
										configTemplate.setRequired(element.path(REQUIREDTAG).asBoolean());
										configTemplate.setSensitive(element.path(SENSITIVETAG).asBoolean());
										configTemplate.setType(element.path(TYPETAG).asText());

										// Set values are read as text, so numbers or booleans in
										// the set become their string form.
										if((element.path(LISTTAG).asBoolean()) == true) {
											JsonNode set = element.path(SETTAG);
											Iterator<JsonNode> elements = set.iterator();
											List<String> regions = new ArrayList<String>();
											while(elements.hasNext()) {
												JsonNode s = elements.next();
												regions.add(s.asText());
											}
											configTemplate.setSet(regions);
										}
										ls.add(configTemplate);
									}
                                                                }
                                                        }

                                                } else {
                                                        // On an unsupported version this returns the list
                                                        // built so far, and flgList makes init disable OK.
                                                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
                                                        flgList = INCORRECT_LIST;
							return ls;
                                                }
                                        } else {
		                                 if(apiVersion.equals(CP_API_VERSION2)) {
			                                 JsonNode newRoot = root.path(CONFIGTEMPLATETAG);
			                                 for(JsonNode element:newRoot) {
				                                 ConfigTemplate configTemplate = new ConfigTemplate();
				                                 configTemplate.setDisplayName(element.path(DISPLAYNAMETAG).asText());
				                                 configTemplate.setList(element.path(LISTTAG).asBoolean());
				                                 configTemplate.setName(element.path(NAMETAG).asText());
				                                 configTemplate.setRequired(element.path(REQUIREDTAG).asBoolean());
				                                 configTemplate.setSensitive(element.path(SENSITIVETAG).asBoolean());
				                                 configTemplate.setType(element.path(TYPETAG).asText());
				
								if((element.path(LISTTAG).asBoolean()) == true) {
									JsonNode set = element.path(SETTAG);
									Iterator<JsonNode> elements = set.iterator();
									List<String> regions = new ArrayList<String>();
									while(elements.hasNext()) {
										JsonNode s = elements.next();
										regions.add(s.asText());
									}
									configTemplate.setSet(regions);
								}
									ls.add(configTemplate);
			                                 	}//end of for
		                                 } else {
			                                 JsonNode newRootArray = root.path(CONFIGTEMPLATESTAG);
			                                 for(JsonNode rootNode:newRootArray) {
				                                 // Only schema version 1 templates are used
                                				String schemaVer = rootNode.path(SCHEMAVERSIONTAG).asText();
                                				if(Integer.parseInt(schemaVer) == 1) {
			                                 		JsonNode newRoot = rootNode.path(CONFIGTEMPLATETAG);
			                                 		for(JsonNode element:newRoot) {
				                                		ConfigTemplate configTemplate = new ConfigTemplate();
				                                		configTemplate.setDisplayName(element.path(DISPLAYNAMETAG).asText());
				                                		configTemplate.setList(element.path(LISTTAG).asBoolean());
				                                 		configTemplate.setName(element.path(NAMETAG).asText());
				                                 		configTemplate.setRequired(element.path(REQUIREDTAG).asBoolean());
				                                 		configTemplate.setSensitive(element.path(SENSITIVETAG).asBoolean());
				                                 		configTemplate.setType(element.path(TYPETAG).asText());
				                                 		if((element.path(LISTTAG).asBoolean()) == true) {
											JsonNode set = element.path(SETTAG);
											Iterator<JsonNode> elements = set.iterator();
											List<String> regions = new ArrayList<String>();
												while(elements.hasNext()) {
													JsonNode s = elements.next();
													regions.add(s.asText());
												}	
											configTemplate.setSet(regions);
				                                 		}
			
				                                 	ls.add(configTemplate);
			                                 		}
			                                 	}
			                                 }
		                                 }

			                 }
				}
			}
		} catch (JsonParseException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			// A parse failure leaves ls with the templates added before it and marks flgList.
			flgList = INCORRECT_LIST;

                } catch (JsonMappingException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			flgList = INCORRECT_LIST;

                } catch (IOException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			flgList = INCORRECT_LIST;
                }
		
		return ls;	
	}
	
	/**
	 * Returns the displayName of the last entry whose name matches pluginType, or an empty string
	 * if none matches or parsing fails.
	 */
	public String getPluginName(String jsonOp,String pluginType) {
		String pluginName = "";
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode rootArray = mapper.readTree(jsonOp);
			for(JsonNode root: rootArray) {
				String name = root.path(NAMETAG).asText();
				if(name.equals(pluginType)) {
					pluginName = root.path(DISPLAYNAMETAG).asText();
				}
			}
		}catch (JsonParseException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			flgList = INCORRECT_LIST;

                } catch (JsonMappingException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			flgList = INCORRECT_LIST;

                } catch (IOException e) {
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{LocalizedConstants.ERRORMSG_UNABLE_TO_PARSE_PLUGINS});
			flgList = INCORRECT_LIST;
                }
		return pluginName;
	}

        /**
         * Every debug line gets the same header prefix and the class debug level.
         */
        private void debugPrint(final String msg) {
                Debug.println(DEFAULT_DEBUG_LEVEL, DEBUGHEADER_ + msg, true);
        }
}
