/*
 * Lets a user load a JSON file that describes a web socket server, have the server portal validate
 * that host, accept its certificate, and then add it. Browsing or typing a path feeds
 * verifyFileContents, which parses the file into an NBWebSocketServerInfo and fills the read-only
 * host, URL and group fields. Validate re-reads the file and, only when parsing succeeded, hands
 * the info to the portal delegate with NBWebSocketServerHostListener as the callback. That
 * callback replaces the held info with the server's copy and shows the certificate fingerprints,
 * and only a Yes answer enables Add; Add sends the info to the delegate, and a success callback
 * closes the dialog. Every button goes through one NBWSSActionHandler, which dispatches on action
 * command strings, and m_nbWebSocketServerInfo is the state shared by populating, token viewing,
 * validating and adding.
 */
package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.nbwss.adapter.NBWSSHostEvent;
import vrts.nbu.admin.icache.nbwss.adapter.NBWSSHostModalAdapter;
import vrts.nbu.admin.utils.CertificateHandler;
import vrts.shared.server.CertificateAuthenticationException;
import vrts.shared.utilities.JSONException;
import vrts.shared.utilities.JSONUtil;
import vrts.shared.utilities.SharedUtil;

@SuppressWarnings("serial")
public class NBWebSocketServerInfoDialog extends CommonDialog {

	/**
	 * Each button gets one of these strings through setActionCommand, and NBWSSActionHandler
	 * switches on the same constants. The token dialog's "OK" command is matched separately as a
	 * literal.
	 */
	private static final String ADD_SERVER_CMD = "ADD_SERVER_CMD";
	private static final String BROWSE_CMD = "BROWSE_CMD";
	private static final String VIEW_CERT_CMD = "VIEW_CERT_CMD";
	private static final String CANCEL_CMD = "CANCEL_CMD";
	private static final String HELP_CMD = "HELP_CMD";
	private static final String VALIDATE_CMD = "VALIDATE_CMD";

	/**
	 * Source of the delegate that performs both the validate-host and the add-server calls.
	 */
	private ServerPortal m_serverPortal;
	/**
	 * A single listener instance receives the outcome of both delegate calls: validation, add
	 * success and portal errors.
	 */
	private NBWebSocketServerHostListener m_nbwssHostListener;
	private NBWSSActionHandler	m_nbWebSocketServerActionHandler;
	/**
	 * The wait cursor is set just before each delegate call. The default cursor is restored by the
	 * listener callbacks or by closeDialog.
	 */
	private Cursor				m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor				m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	/**
	 * Currently loaded server description. It is null at start, after reset and at the beginning
	 * of each Validate. A successful file parse sets it, and the server's validation reply
	 * replaces it.
	 */
	private NBWebSocketServerInfo  m_nbWebSocketServerInfo;
	
	
	private CommonLabel 		m_hostNameLbl;
	private CommonLabel			m_wssUrlLbl;
	private CommonLabel			m_tokenLbl;
	private CommonLabel 		m_groupIdLbl;
	/**
	 * The path field's contents decide whether Validate is enabled. The host, URL and group fields
	 * only display loaded values.
	 */
	private CommonTextField 	m_filePathField;
	private CommonTextField 	m_hostNameField;
	private CommonTextField 	m_urlField;
	private CommonTextField 	m_groupIdField;
	private CommonImageButton	m_browseButton;
	private CommonImageButton	m_addHostButton;
	private CommonImageButton	m_cancelButton;
	private CommonImageButton	m_viewTokenButton;
	private CommonImageButton	m_cmdHelp;
	private CommonImageButton	m_validateButton;
	private JFileChooser 		m_fileChooser;
	private Frame				m_frame;
	/**
	 * Created anew for each View click and cleared again when its "OK" command reaches the action
	 * handler.
	 */
	private TableDialog			m_tokenDialog;
	
	
	public NBWebSocketServerInfoDialog(Frame frame, ServerPortal serverPortal,
			UIArgumentSupplier uiArgSup) {
		super(frame, false);
		// Preferred size of 450 by 415, which the pack call at the end of initComponents uses to
		// size the dialog.
		super.setPreferredSize(new Dimension(450, 415));

		m_frame = frame;
		m_serverPortal = serverPortal;
		
		initComponents();

		this.setLocationRelativeTo(frame);
	}


	/**
	 * Builds the widgets, wires every button to the shared action handler, lays out three areas
	 * (file path, server info, buttons), then resets the state and packs.
	 */
	private void initComponents() {

		// ------------- local variables ------------- //
		GridBagConstraints gridBagConstraints;
		JPanel basePanel;
		JPanel filePathPanel;
		JPanel buttonPanel;

		// ------------ layout and GUI ------------- //
		this.setLayout(new GridBagLayout());

		// base dialog attributes
		this.setTitle(SharedUtil.format(LocalizedConstants.LBc_Web_Socket_Server, ""));

		m_hostNameLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_Hostname);
		m_wssUrlLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_WSSEndpointUrl);
		m_tokenLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_Token);
		m_groupIdLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_Group_ID);
		m_filePathField = new CommonTextField();
		m_hostNameField = new CommonTextField();
		m_urlField = new CommonTextField();
		m_groupIdField = new CommonTextField();
		m_hostNameLbl.setLabelFor(m_hostNameField);
		m_wssUrlLbl.setLabelFor(m_urlField);
		m_tokenLbl.setLabelFor(m_viewTokenButton);
		m_groupIdLbl.setLabelFor(m_groupIdField);
		
		m_nbwssHostListener = new NBWebSocketServerHostListener();
		m_nbWebSocketServerActionHandler = new NBWSSActionHandler();
		
		m_browseButton = new CommonImageButton(LocalizedConstants.BTe_Browse_Button);
		m_addHostButton = new CommonImageButton(LocalizedConstants.BT_Add_Host);
		m_cancelButton = new CommonImageButton(LocalizedConstants.BT_Cancel);
		m_viewTokenButton = new CommonImageButton(LocalizedConstants.MN_View);
		m_cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
		m_validateButton = new CommonImageButton(LocalizedConstants.BT_Validate);
		
		m_browseButton.addActionListener(m_nbWebSocketServerActionHandler);
		m_addHostButton.addActionListener(m_nbWebSocketServerActionHandler);
		m_cancelButton.addActionListener(m_nbWebSocketServerActionHandler);
		m_viewTokenButton.addActionListener(m_nbWebSocketServerActionHandler);
		m_cmdHelp.addActionListener(m_nbWebSocketServerActionHandler);
		m_validateButton.addActionListener(m_nbWebSocketServerActionHandler);

		m_browseButton.setActionCommand(BROWSE_CMD);
		m_addHostButton.setActionCommand(ADD_SERVER_CMD);
		m_cancelButton.setActionCommand(CANCEL_CMD);
		m_viewTokenButton.setActionCommand(VIEW_CERT_CMD);
		m_cmdHelp.setActionCommand(HELP_CMD);
		m_validateButton.setActionCommand(VALIDATE_CMD);
		
		// Starting state: the display fields are disabled so they cannot be edited, and Add, View
		// and Validate stay off until a file is loaded.
		m_addHostButton.setEnabled(false);
		m_hostNameField.setEnabled(false);
		m_groupIdField.setEnabled(false);
		m_urlField.setEnabled(false);
		m_viewTokenButton.setEnabled(false);
		m_validateButton.setEnabled(false);
		
		// Keeps Validate enabled exactly when the path is non-empty, for typed edits, for the text
		// set by Browse and for reset's clearing. For example, reset writing "" fires
		// removeUpdate, which disables Validate.
		m_filePathField.getDocument().addDocumentListener(new DocumentListener() {
	        public void removeUpdate(DocumentEvent e) {
	            checkField();
	        }

	        public void insertUpdate(DocumentEvent e) {
	            checkField();
	        }

	        public void changedUpdate(DocumentEvent e) {
	            checkField();
	        }

	        private void checkField() {
	            if (!m_filePathField.getText().isEmpty()) {
	            	m_validateButton.setEnabled(true);
	            } else {
	            	m_validateButton.setEnabled(false);
	            }
	        }
	    });
		

		m_fileChooser = new JFileChooser();

		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// ----------------- default panel setup ------------------ //
		basePanel = new JPanel(new GridBagLayout());

		// Row 0 holds the prompt. On row 1 the path field spans two columns with weightx 1.0 so it
		// absorbs extra width, Browse sits in column 2 and Validate in column 3.
		filePathPanel = new JPanel(new GridBagLayout());

		JPanel endpointInfoPanel = new JPanel(new GridBagLayout());
		buttonPanel = new JPanel(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		filePathPanel.add(new JVLabel(LocalizedConstants.LBc_Select_Option), gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
		filePathPanel.add(m_filePathField, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
		filePathPanel.add(m_browseButton, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
		filePathPanel.add(m_validateButton, gridBagConstraints);
		

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
		basePanel.add(filePathPanel, gridBagConstraints);

		// Each label sits directly above its field in rows 0 to 5, with tighter insets between a
		// label and its own field. The token label and the View button share row 6.
		endpointInfoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				LocalizedConstants.LBc_Server_Info));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 10);
		endpointInfoPanel.add(m_hostNameLbl, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		endpointInfoPanel.add(m_hostNameField, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 10);
		endpointInfoPanel.add(m_wssUrlLbl, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		endpointInfoPanel.add(m_urlField, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 10);
		endpointInfoPanel.add(m_groupIdLbl, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		endpointInfoPanel.add(m_groupIdField, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 10);
		endpointInfoPanel.add(m_tokenLbl, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 10);
		endpointInfoPanel.add(m_viewTokenButton, gridBagConstraints);

		// Add, Cancel and Help appear left to right. The panel is later placed on dialog row 1
		// with no fill, anchored east, so it stays at the right edge.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
		buttonPanel.add(m_addHostButton, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
		buttonPanel.add(m_cancelButton, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
		buttonPanel.add(m_cmdHelp, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
		basePanel.add(endpointInfoPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		this.add(basePanel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		this.add(buttonPanel, gridBagConstraints);
		
		// Pressing Enter activates Browse, the first step of the workflow.
		this.setDefaultButton(m_browseButton);

		m_browseButton.setEnabled(true);
		m_validateButton.setEnabled(false);
		// Runs after every widget exists, because reset touches the fields and buttons. Clearing
		// the path also disables Validate through the document listener.
		this.reset();
		this.pack();
	}
	
	/**
	 * A missing path is turned into a FileNotFoundException carrying the localized invalid-file
	 * text, so both failure branches show the same kind of message. The file is first read as a
	 * generic JSON object and then mapped onto NBWebSocketServerInfo. Only on success are the
	 * fields populated and Validate enabled. On failure the held info is left untouched, which the
	 * Validate handler relies on after nulling it.
	 */
	private void verifyFileContents(File jsonFile) {
    	try {
        	if (!jsonFile.exists()) {
        		throw new FileNotFoundException(LocalizedConstants.IMPORT_ERROR_INVALID_FILE);
        	}
        	
            setNBWebSocketServerInfo((NBWebSocketServerInfo) JSONUtil.getJSONObject(JSONUtil.getJSONObject(jsonFile),
                    NBWebSocketServerInfo.class));
            populateData();
            m_validateButton.setEnabled(true);
            
        } catch(FileNotFoundException ex){
    		// display error message
    		CommonBaseDialog.displaySimpleErrorMessage(this, ex.getLocalizedMessage(), getTitle());
        } catch (JSONException e) {
        	CommonBaseDialog.displaySimpleErrorMessage(this, LocalizedConstants.IMPORT_ERROR_INVALID_FILE, getTitle());
	   	}
	 }

	
		/**
		 * Returns the dialog to its empty state: the display fields are cleared, Add and View are
		 * disabled, and no server info is held.
		 */
		private void reset() {
			m_hostNameField.setText("");
			m_groupIdField.setText("");
			m_urlField.setText("");
			m_addHostButton.setEnabled(false);
			m_viewTokenButton.setEnabled(false);
			m_filePathField.setText("");
			setNBWebSocketServerInfo(null);
		}

		/**
		 * Used for Cancel and after a successful add. allowInput and the default cursor are
		 * restored before dispose, so a pending wait cursor does not persist.
		 */
		private void closeDialog() {
			allowInput();
			setCursor(m_defaultCursor);
			dispose();
		}


	/**
	 * Requires a non-null held info. Besides filling the fields, it marks the object ACTIVATED and
	 * DISCONNECTED, and the same object is what later goes to the delegate.
	 */
	private void populateData() {
		m_hostNameField.setText(getNBWebSocketServerInfo().getHostName());
		m_urlField.setText(getNBWebSocketServerInfo().getUrl());
		m_groupIdField.setText(getNBWebSocketServerInfo().getGroupId());
		m_viewTokenButton.setEnabled(true);		
		getNBWebSocketServerInfo().setState(LocalizedConstants.State.ACTIVATED);
		getNBWebSocketServerInfo().setConnectionState(LocalizedConstants.ConnectionState.DISCONNECTED);
	}
	
	/**
	 * Shows the held token as the single row of a table dialog. The dialog reports back through
	 * the shared action handler, whose "OK" case disposes it.
	 */
	private void showCertificate() {
		m_tokenDialog = new TableDialog(m_frame, LocalizedConstants.LBc_Token_Title, null, "",
				new String[] { "" }, false, m_nbWebSocketServerActionHandler, false, "", false);
		
		m_tokenDialog.addRow(m_nbWebSocketServerInfo.getToken());
		m_tokenDialog.setVisible(true);
	}
	
	/**
	 * Sends the held info, the one replaced by the server's validation reply. The wait cursor
	 * stays until nbWebSocketServerAdded closes the dialog or portalException restores it.
	 */
	private void addNBWebSocketServer() {
		setCursor(m_waitCursor);
		m_serverPortal.getNBWebSocketServerDelegate().addNBWebSocketServer(getNBWebSocketServerInfo(), m_nbwssHostListener);
	}

	/**
	 * Receives the delegate's results. Each callback ends by restoring the default cursor that was
	 * set before the matching request.
	 */
	private class NBWebSocketServerHostListener extends NBWSSHostModalAdapter {
		@Override
		public void validateWebSocketServer(NBWSSHostEvent evt) {
			// The server's copy of the info replaces the one parsed from the file, so a later Add
			// sends what the server returned.
			extractAndPopulate(evt.getNBWebSocketServerInfo());
			setCursor(m_defaultCursor);
			allowInput();
		}

		@Override
		public void nbWebSocketServerAdded(NBWSSHostEvent evt) {
			// The success message is shown before the dialog is closed.
			CommonBaseDialog.displayNBUInfoMessage(
					NBWebSocketServerInfoDialog.this, getTitle(), 0, new String[] {LocalizedConstants.ST_Web_Socket_Server_Added});
			setCursor(m_defaultCursor);
			closeDialog();
		}

		@Override
		public void portalException(PortalExceptionEvent e) {
			// Shows the portal's status code and messages. The dialog stays open, and input is
			// allowed again so the user can retry.
			CommonBaseDialog.displayNBUErrorMessage(
					NBWebSocketServerInfoDialog.this, getTitle(), e.getPortalException().getStatusCode(),
					e.getPortalException().getMessages());
			allowInput();
			setCursor(m_defaultCursor);
		}
	}
	
	/**
	 * Restricted to plain files. Cancelling the chooser leaves the path, the info and the buttons
	 * as they were.
	 */
	private void browseForFile() {
		m_fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnValue = m_fileChooser.showOpenDialog(this);

        //Handle open button action.
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            String filePath = m_fileChooser.getSelectedFile().getAbsolutePath();
            m_filePathField.setText(filePath);
            // Setting the path enables Validate through the document listener. Add is disabled
            // because the newly chosen file has not been validated yet.
            m_addHostButton.setEnabled(false);

            verifyFileContents(new File(filePath));            
        }
	}
	
	/**
	 * Shows a warning dialog with the given choices and returns true only for the first button.
	 * Button index 1 or any other index, such as closing the dialog without choosing, yields
	 * false.
	 */
	private boolean showCustomDialogWithOptions(String message, String[] choices) {
		boolean proceed = false;
		Image warningIcon = SharedUtil.getImage(LocalizedConstants.URL_GF_warning);
        AttentionDialog dialog = new AttentionDialog(
            this,
            message,
            warningIcon,
            choices,
            getTitle());
        dialog.setDefaultButtonIndex(0);
        dialog.setPreferredSize(new java.awt.Dimension(800, 240));
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);

        // Example: with choices {Yes, No}, Yes gives index 0 and proceed true. No gives 1, and any
        // other index falls to default; both leave proceed false.
        switch (dialog.getSelectedButtonIndex()) {
            case 0:
            	proceed = true;
            	break;
            case 1:
            	proceed = false;
            	break;
            default:
        }
        return proceed;
	}


	
	/**
	 * Builds the prompt from the host name, certificate subject, SHA-1 fingerprint and SHA-256
	 * fingerprint, in that order. The answer alone decides whether Add is enabled.
	 */
	private void certInfo(String hostName , String certSubject, String fingerprintSHA1, String fingerprintSHA256) throws CertificateAuthenticationException {
		String message = SharedUtil.format(LocalizedConstants.EM_CERTIFICATE_ABSENT, new String[] { hostName, certSubject,	fingerprintSHA1, fingerprintSHA256 });
		String[] choices = { LocalizedConstants.BT_Yes, LocalizedConstants.BT_No };

		if(showCustomDialogWithOptions(message, choices)) {
			// If user clicks yes to add the server, enable the Add button
			m_addHostButton.setEnabled(true);						
		}
		else {
			// Otherwise disable the Add button.
			m_addHostButton.setEnabled(false);
		}
	}
	
	/**
	 * Populates the fields before parsing the certificate, so they show the server's values even
	 * if the certificate step fails. On a certificate, authentication or algorithm error, the
	 * message is displayed and Add keeps its current state; on the Validate path that state is
	 * disabled.
	 */
	private void extractAndPopulate(NBWebSocketServerInfo nbWebSocketServerInfo) {
		
		setNBWebSocketServerInfo(nbWebSocketServerInfo);
		populateData();
		X509Certificate x509Cert = null;

		    try {
				x509Cert = CertificateHandler.getX509Certificate(nbWebSocketServerInfo.getCertificate());
				
				// Ask the user to accept the server certificate
				certInfo(nbWebSocketServerInfo.getHostName(), 
						 x509Cert.getSubjectDN().toString(), 
						 CertificateHandler.getThumbPrint(x509Cert), 
						 CertificateHandler.getThumbPrintUsingSHA256(x509Cert, false));
				
			} catch (CertificateException  
					| CertificateAuthenticationException
					| NoSuchAlgorithmException e) {
		    	CommonBaseDialog.displaySimpleErrorMessage(this, e.getLocalizedMessage(), getTitle());
			} 
	}
	
	/**
	 * Sends the held info as it stands. Callers must ensure it is non-null, as the Validate
	 * handler does by checking after the file parse.
	 */
	protected void validateWebSocketServerHost() {
		setCursor(m_waitCursor);
		m_serverPortal.getNBWebSocketServerDelegate().validateWebSocketServerHost(m_nbWebSocketServerInfo, m_nbwssHostListener);
	}
	
	
	public NBWebSocketServerInfo getNBWebSocketServerInfo() {
		return m_nbWebSocketServerInfo;
	}

	/**
	 * A null value means no file is loaded, and the Validate handler depends on that to decide
	 * whether to contact the server.
	 */
	public void setNBWebSocketServerInfo(NBWebSocketServerInfo nbWebSocketServerInfo) {
		m_nbWebSocketServerInfo = nbWebSocketServerInfo;
	}
	
	/**
	 * A single dispatcher for the dialog's six buttons and for the token dialog's "OK" command.
	 */
	private class NBWSSActionHandler implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			switch(e.getActionCommand()) {
			
				case ADD_SERVER_CMD:
					addNBWebSocketServer();
					break;
					
				case CANCEL_CMD:
					closeDialog();
					break;
					
				case BROWSE_CMD:
					browseForFile();
					break;
				case VALIDATE_CMD:
					// Guards against an empty path by reporting an error instead of trying to read
					// a file.
					if(m_filePathField.getText().isEmpty()) {
	            		CommonBaseDialog.displaySimpleErrorMessage(NBWebSocketServerInfoDialog.this, LocalizedConstants.ST_URL_Empty, getTitle());
	            	} else {
						String fileName = m_filePathField.getText();
						if (fileName != null && (!fileName.isEmpty())) {
							// Add and View are disabled and the held info is cleared before
							// re-reading. A failed parse therefore leaves the info null and stops
							// validation; otherwise the info from an earlier file would be sent.
							m_addHostButton.setEnabled(false);
							m_viewTokenButton.setEnabled(false);
							setNBWebSocketServerInfo(null);
							verifyFileContents(new File(fileName));
							// Validation sends the info object only when the file has been read
							// successfully, so the server receives the hostname, URL, group ID and
							// token taken from the file.
							if (getNBWebSocketServerInfo() != null) {
								validateWebSocketServerHost();
							}
						}
	            	}
					break;
				case VIEW_CERT_CMD:
					showCertificate();
					break;
				
				case HELP_CMD:
					// Opens the credentials help topic, using this dialog as the parent.
					Util.showHelpTopic("Main", "HZIID_CREDENTIALS_NBWSS_VIEW", NBWebSocketServerInfoDialog.this);
					break;
					
				// sent by the token dialog
				case "OK":
					// Hides and disposes the token dialog, then drops the reference so the next
					// View click creates a fresh one.
					m_tokenDialog.setVisible(false);
					m_tokenDialog.dispose();
					m_tokenDialog = null;
					break;
							
					
			}			
		}		
	}
}
