/*
 * Registers a web socket server with the server portal in three steps: load its details, validate
 * them, then add it. In JSON mode the user browses to a file, which is parsed into an
 * NBWebSocketServerInfo and shown in read-only fields. In URL mode the user types an endpoint into
 * the same path field. Validate hands either the parsed info or the typed text to the portal's web
 * socket server delegate, whose reply arrives in NBWebSocketServerHostListener; the listener
 * repopulates the fields and asks the user to accept the server's certificate. Only a Yes answer
 * enables Add, which sends the held info to the delegate and closes the dialog once the delegate
 * reports success, and switching modes clears the shared m_nbWebSocketServerInfo.
 */
package vrts.nbu.admin.devicemgmt.credentials.nbwss;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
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

/**
 * Button states carry the order of the steps: Validate is on only once there is something to
 * validate, View only once info has been loaded, and Add only after the certificate prompt is
 * answered Yes.
 */
public class NBWebSocketServerInfoDialog extends CommonDialog {
    //
    // Commands
    //
    private static final String URL_RADIO_CMD = "URL_RADIO_CMD";
    private static final String JSON_RADIO_CMD = "JSON_RADIO_CMD";
    /**
     * Button commands matched by value in NBWSSActionHandler; each one is attached to its button
     * in initComponents, so a changed string must still match its setActionCommand call and its
     * case label.
     */
    private static final String ADD_SERVER_CMD = "ADD_SERVER_CMD";
    private static final String BROWSE_CMD = "BROWSE_CMD";
    private static final String VIEW_CERT_CMD = "VIEW_CERT_CMD";
    private static final String CANCEL_CMD = "CANCEL_CMD";
    private static final String HELP_CMD = "HELP_CMD";
    private static final String VALIDATE_CMD = "VALIDATE_CMD";

    /**
     * Source of the web socket server delegate, which is used for both the validate and the add
     * requests.
     */
    private ServerPortal m_serverPortal;
    /**
     * A single instance receives the delegate's results for validate and for add, so the callbacks
     * it overrides decide which step follows.
     */
    private NBWebSocketServerHostListener m_nbwssHostListener;
    private RadioButtonActionListener m_radioButtonListener;
    /**
     * Shared by all six buttons and by the token dialog, which is why its switch also has a case
     * for the token dialog's OK command.
     */
    private NBWSSActionHandler m_nbWebSocketServerActionHandler;

    //
    // Busy and non busy cursors
    //
    private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * The wait cursor is set when a delegate request starts; the listener callbacks or closeDialog
     * put back this default cursor.
     */
    private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    /**
     * The server info for the current attempt. It is null after reset, set by a successful file
     * parse or by a validation reply, and it is the object that Add sends.
     */
    private NBWebSocketServerInfo m_nbWebSocketServerInfo;

    //
    // textView Labels
    //
    private CommonLabel m_hostNameLbl;
    private CommonLabel m_wssUrlLbl;
    private CommonLabel m_tokenLbl;
    private CommonLabel m_groupIdLbl;

    //
    // Editable Field text
    //
    private CommonTextField m_filePathField;
    /**
     * m_filePathField above is the one text input: it holds a file path in JSON mode or the
     * endpoint URL in URL mode. The three fields below start disabled, are never enabled, and are
     * filled only by populateData.
     */
    private CommonTextField m_hostNameField;
    private CommonTextField m_urlField;
    private CommonTextField m_groupIdField;

    //
    // Radio Buttons
    //
    private CommonRadioButton m_urlRadioOpt;
    private CommonRadioButton m_jsonRadioOpt;
    /**
     * Groups the two options so that selecting one clears the other.
     */
    private ButtonGroup m_btnGrp;

    //
    // Buttons
    //
    private CommonImageButton m_browseButton;
    /**
     * Enabled only by certInfo after a Yes answer; browseForFile, reset and a No answer turn it
     * off.
     */
    private CommonImageButton m_addHostButton;
    private CommonImageButton m_cancelButton;
    private CommonImageButton m_viewTokenButton;
    private CommonImageButton m_cmdHelp;
    private CommonImageButton m_validateButton;
    //
    // FileChooser
    //
    private JFileChooser m_fileChooser;
    //
    // whereby the dialog is relative to
    //
    private java.awt.Frame m_frame;
    //
    // Dialog to display Token
    //
    private TableDialog m_tokenDialog;

    /**
     * The preferred size is set before initComponents, so the pack() at its end sizes the dialog
     * to 450 by 415. The frame is kept as the parent for the token dialog.
     */
    public NBWebSocketServerInfoDialog(Frame frame, ServerPortal serverPortal, UIArgumentSupplier uiArgSup) {
        super(frame, false);
        super.setPreferredSize(new Dimension(450, 415));
        m_frame = frame;
        m_serverPortal = serverPortal;
        initComponents();
        // Centring is done after pack so the final size is known when the position is worked out.
        setLocationRelativeTo(frame);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Layout class
        this.setLayout(new GridBagLayout());

        this.setTitle(SharedUtil.format(LocalizedConstants.LBc_Web_Socket_Server, ""));
        //----------- value fields -----------
        m_hostNameLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_Hostname);
        m_wssUrlLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_WSSEndpointUrl);
        m_tokenLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_Token);
        m_groupIdLbl = new CommonLabel(LocalizedConstants.LB_NBWSS_Group_ID);

        //----------- Editable fields -----------
        m_filePathField = new CommonTextField();
        m_hostNameField = new CommonTextField();
        m_urlField = new CommonTextField();
        m_groupIdField = new CommonTextField();

        m_hostNameLbl.setLabelFor(m_hostNameField);
        m_wssUrlLbl.setLabelFor(m_urlField);
        m_tokenLbl.setLabelFor(m_viewTokenButton);
        m_groupIdLbl.setLabelFor(m_groupIdField);

         //----------- Listeners -----------
        m_nbwssHostListener = new NBWebSocketServerHostListener();
        m_nbWebSocketServerActionHandler = new NBWSSActionHandler();
        m_radioButtonListener = new RadioButtonActionListener();

        //----------- Radio buttons -----------
        m_urlRadioOpt = new CommonRadioButton(LocalizedConstants.RB_URL);
        m_urlRadioOpt.setActionCommand(URL_RADIO_CMD);
        m_jsonRadioOpt = new CommonRadioButton(LocalizedConstants.RB_JSON);
        m_jsonRadioOpt.setActionCommand(JSON_RADIO_CMD);

        // JSON is added first and selected below, so the dialog opens in file mode with Browse
        // enabled and Validate off.
        m_btnGrp = new ButtonGroup();
        m_btnGrp.add(m_jsonRadioOpt);
        m_btnGrp.add(m_urlRadioOpt);

        m_jsonRadioOpt.addActionListener(m_radioButtonListener);
        m_urlRadioOpt.addActionListener(m_radioButtonListener);

        //----------- Buttons -----------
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

        // Binds each button to its command string; these bindings are what the handler's switch
        // dispatches on.
        m_browseButton.setActionCommand(BROWSE_CMD);
        m_addHostButton.setActionCommand(ADD_SERVER_CMD);
        m_cancelButton.setActionCommand(CANCEL_CMD);
        m_viewTokenButton.setActionCommand(VIEW_CERT_CMD);
        m_cmdHelp.setActionCommand(HELP_CMD);
        m_validateButton.setActionCommand(VALIDATE_CMD);

        // Starting state: only the path field, Browse and the two options accept input. Everything
        // further along waits on a loaded file or a typed URL.
        m_addHostButton.setEnabled(false);
        m_hostNameField.setEnabled(false);
        m_groupIdField.setEnabled(false);
        m_urlField.setEnabled(false);
        m_viewTokenButton.setEnabled(false);
        m_jsonRadioOpt.setSelected(true);
        m_validateButton.setEnabled(false);

        //----------- Check text field length -----------
        m_filePathField.getDocument().addDocumentListener(new DocumentListener() {
            // Every kind of edit to the path field re-runs the same check, including edits made by
            // setText in code.
            @Override
            public void removeUpdate(DocumentEvent e) {
                checkField();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                checkField();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                checkField();
            }

            private void checkField() {
                if (m_filePathField.getText().length() > 0 && m_urlRadioOpt.isSelected()) {
                    m_validateButton.setEnabled(true);
                } else {
                    m_validateButton.setEnabled(false);
                }
            }
        });

        //----------- FileChooser -----------
        m_fileChooser = new JFileChooser();

        //-----------------------------------
        // Dispose the dialog when user clicks
        // on the CLOSE button
        //-----------------------------------
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        //
        // Main panel containing the ip/hostname
        // text fields etc.
        //
        JPanel basePanel = new JPanel(new GridBagLayout());

        //
        // Panel at the top with radio options and browse, validate button
        //
        JPanel filePathPanel = new JPanel(new GridBagLayout());
        // Holds the loaded server details and the token View button.
        JPanel endpointInfoPanel = new JPanel(new GridBagLayout());

        // Bottom row of Add, Cancel and Help.
        JPanel baseButtonPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        // ------- filePath panel ---------------
        filePathPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                LocalizedConstants.LBc_Select_Option));
        // Top panel grid: row 0 has the two options, and row 1 has the path field across columns 0
        // and 1, then Browse and Validate. Only the path field has weightx 1, so it takes any
        // spare width.
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        filePathPanel.add(m_jsonRadioOpt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        filePathPanel.add(m_urlRadioOpt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,10,5);
        filePathPanel.add(m_filePathField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,10,5);
        filePathPanel.add(m_browseButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,10,5);
        filePathPanel.add(m_validateButton, gridBagConstraints);

        // The options panel sits in row 0 of basePanel and stretches only horizontally.
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        basePanel.add(filePathPanel, gridBagConstraints);
        // ------- filePath panel ------------

        // ------- server info panel ---------------
        endpointInfoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                LocalizedConstants.LBc_Server_Info));
        // Server info grid: each label sits above its field in rows 0 to 5, with tighter insets
        // between a label and its field than between pairs. Row 6 holds the token label and the
        // View button side by side.
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,0,10);
        endpointInfoPanel.add(m_hostNameLbl, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,5,5,5);
        endpointInfoPanel.add(m_hostNameField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,0,10);
        endpointInfoPanel.add(m_wssUrlLbl, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,5,5,5);
        endpointInfoPanel.add(m_urlField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,0,10);
        endpointInfoPanel.add(m_groupIdLbl, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,5,5,5);
        endpointInfoPanel.add(m_groupIdField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5,5,0,10);
        endpointInfoPanel.add(m_tokenLbl, gridBagConstraints);

        // With no fill and no weight the View button keeps its natural size, sitting next to the
        // token label instead of spanning the row.
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0,5,5,10);
        endpointInfoPanel.add(m_viewTokenButton, gridBagConstraints);

        // ------- server info panel ------------

        //
        // Lay out the buttons from left to right with
        // more important ones to the left.
        //
        gridBagConstraints = new GridBagConstraints ();
        // Buttons go left to right in columns 0 to 2: Add, Cancel, Help.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5,5,10,5);
        baseButtonPanel.add(m_addHostButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5,5,10,5);
        baseButtonPanel.add(m_cancelButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5,5,10,5);
        baseButtonPanel.add(m_cmdHelp, gridBagConstraints);

        // The server info panel is row 1 of basePanel and the only part of it that takes vertical
        // growth.
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,5,5,5);
        basePanel.add(endpointInfoPanel, gridBagConstraints);

        //-----------------------------------
        // Add the base panel to the dialog
        //-----------------------------------
        gridBagConstraints = new GridBagConstraints ();
        // basePanel fills the dialog and takes all extra space, while the button panel below keeps
        // its natural size and sits at the right edge.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        add(basePanel, gridBagConstraints);

        //-----------------------------------
        // Add the JPanel at the bottom of the dialog
        //-----------------------------------
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        add(baseButtonPanel, gridBagConstraints);

        //
        // Set the default button
        //
        setDefaultButton(m_browseButton);
        // pack uses the preferred size set in the constructor, so the dialog opens at that size
        // rather than at the smallest size that fits the components.
        pack();

    }

    /**
     * This method verifies the contents of the file chosen
     * @param jsonFile
     */
    private void verifyFileContents(File jsonFile) {
        // Parses the file in two steps, first into a JSON object and then into an
        // NBWebSocketServerInfo, then stores it, shows it and turns on Validate. A missing file
        // and malformed JSON both end in an error message, with the held info unchanged and
        // Validate left as browseForFile set it.
        try {
            // A missing file is raised with the same invalid-file text that the JSON branch shows,
            // so both failures read alike to the user.
            if (!jsonFile.exists()){ // file doesn't exist
                throw new FileNotFoundException(
                        LocalizedConstants.IMPORT_ERROR_INVALID_FILE);
            }
            NBWebSocketServerInfo nbwssInfo = (NBWebSocketServerInfo) JSONUtil.
                    getJSONObject(JSONUtil.getJSONObject(jsonFile), NBWebSocketServerInfo.class);
            setNBWebSocketServerInfo(nbwssInfo);
            populateData();
            m_validateButton.setEnabled(true);
        } catch (FileNotFoundException ex){
            CommonBaseDialog.displaySimpleErrorMessage(this, ex.getLocalizedMessage(), getTitle());
        } catch (JSONException e){
            // to account for invalid json formatted file
            CommonBaseDialog.displaySimpleErrorMessage(this, LocalizedConstants.IMPORT_ERROR_INVALID_FILE, getTitle());
         }
    }

    /**
     * To reset the fields.
     */
    private void reset(){
        // Clears the shown details and the path, turns off Add and View, and drops the held info.
        // Clearing the path also fires checkField, which turns Validate off.
        m_hostNameField.setText("");
        m_groupIdField.setText("");
        m_urlField.setText("");
        m_addHostButton.setEnabled(false);
        m_viewTokenButton.setEnabled(false);
        m_filePathField.setText("");
        setNBWebSocketServerInfo(null);
    }

    /**
     * Discard any changes and close the Add new server dialog.
     */
    private void closeDialog() {
        // Input and the cursor are put back before dispose, because this can be reached from
        // nbWebSocketServerAdded while the wait cursor is still set.
        allowInput();
        setCursor(m_defaultCursor);
        dispose();
    }

    /**
     * This method will populate the value fields on successful parsing of the
     * json formatted file or on receiving of successful response from validation
     * of the wss:// URL.
     */
    private void populateData(){
        // Needs the held info to be non-null. It also marks that info ACTIVATED and DISCONNECTED,
        // so what Add later sends carries those two values whatever the file or reply contained.
        m_hostNameField.setText(getNBWebSocketServerInfo().getHostName());
        m_urlField.setText(getNBWebSocketServerInfo().getUrl());
        m_groupIdField.setText(getNBWebSocketServerInfo().getGroupId());
        m_viewTokenButton.setEnabled(true);
        getNBWebSocketServerInfo().setState(LocalizedConstants.State.ACTIVATED);
        getNBWebSocketServerInfo().setConnectionState(LocalizedConstants.ConnectionState.DISCONNECTED);
    }

    /**
     * To view the token of the web socket server
     */
    private void showCertificate() {
        // The token dialog gets the shared handler, whose OK case hides it, disposes it and clears
        // this field. Its one row is the token string of the held info.
        m_tokenDialog = new TableDialog(m_frame, LocalizedConstants.LBc_Token_Title, null,
                "", new String[] { "" }, false, m_nbWebSocketServerActionHandler, false, "", false);

        m_tokenDialog.addRow(m_nbWebSocketServerInfo.getToken());
        m_tokenDialog.setVisible(true);
    }

    /**
     * Adds the new web socket server
     */
    private void addNBWebSocketServer() {
        // Sends whatever info is held at this moment; after validation that is the object from the
        // validation reply. The wait cursor is cleared by nbWebSocketServerAdded or
        // portalException.
        setCursor(m_waitCursor);
        m_serverPortal.getNBWebSocketServerDelegate().addNBWebSocketServer(getNBWebSocketServerInfo(),
                m_nbwssHostListener);
    }

    /**
     * This method outputs the file chooser for the user to select the file
     *  and then verifies the contents of the file by calling verifyFileContents()
     */
    private void browseForFile() {
        // Only files can be picked. A cancelled or failed chooser returns something other than
        // APPROVE_OPTION, so the path, the held info and the buttons stay as they were.
        m_fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnValue = m_fileChooser.showOpenDialog(this);
        if(returnValue == JFileChooser.APPROVE_OPTION) {
            String filePath = m_fileChooser.getSelectedFile().getAbsolutePath();
            m_filePathField.setText(filePath);
            // A new file needs Validate and the certificate accepted again; a file that cannot be
            // read leaves Validate off, so the previous file's info is never sent.
            m_addHostButton.setEnabled(false);
            m_validateButton.setEnabled(false);
            verifyFileContents(new File(filePath));
        }
    }

    /**
     * Shows an AttentionDialog with a list of options.
     * @param message   The AttentionDialog's message
     * @param choices   The options displayed in the AttentionDialog (appears as buttons)
     * @return true if the user wants to proceed, false otherwise
     */
    private boolean showCustomDialogWithOptions(final String message, final String[] choices) {
        // Index 0 maps to proceed and index 1 to not proceed. Any other index falls to default and
        // also returns false, since proceed starts false.
        boolean proceed = false;

        //----------- Show dialog asking user whether to proceed. -----------
        Image warningIcon = SharedUtil.getImage(LocalizedConstants.URL_GF_warning);
        AttentionDialog dialog = new AttentionDialog(this, message, warningIcon, choices, getTitle());
        // Yes is the default, so pressing Enter in the prompt accepts the certificate.
        dialog.setDefaultButtonIndex(0);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);

        switch (dialog.getSelectedButtonIndex()) {
        case 0: { //----------- "Yes" -----------
            proceed = true;
            break;
        }
        case 1: { //----------- "No" -----------
            proceed = false;
            break;
        }
        default: {
            // do nothing
        }
        }
        return proceed;
    }

    /**
     * This method is to display to the user information about the server and its associated certificate
     * and ask the user if he wants to add the host.
     *
     * @param hostName       Name of the host
     * @param certSubject    subject name
     * @param certHash       certificate thumbprint
     */
    private void certInfo(final String hostName, final String certSubject,
                           final String certHash) throws CertificateAuthenticationException {
        // The prompt shows the host, the certificate subject and the thumbprint. A No answer
        // disables Add even if an earlier validation had enabled it.
        String certificateAbsentMsg = SharedUtil.format(LocalizedConstants.EM_CERTIFICATE_ABSENT,
        new String[] { hostName, certSubject, certHash });
        String[] choices = {LocalizedConstants.BT_Yes, LocalizedConstants.BT_No};

        if(showCustomDialogWithOptions(certificateAbsentMsg, choices)) {
            // if Yes, enable add button
            m_addHostButton.setEnabled(true);
        } else {
            m_addHostButton.setEnabled(false);
        }
    }

    /**
     * This method extract the web socket server information and certificate and then popultes
     * the fields.
     * @param nbWebSocketServerInfo
     */
    private void extractAndPopulate(NBWebSocketServerInfo nbWebSocketServerInfo) {
        // The returned info is stored and shown before the certificate is decoded, so the fields
        // and View are filled even when decoding fails. On any of the three caught exceptions an
        // error is shown and the Yes/No prompt is skipped.
        setNBWebSocketServerInfo(nbWebSocketServerInfo);
        populateData();
        X509Certificate x509Cert = null;
        try {
            // The certificate is decoded from the info's certificate value; its subject DN and
            // thumbprint then feed the prompt.
            x509Cert = CertificateHandler.getX509Certificate(nbWebSocketServerInfo.getCertificate());
            certInfo(nbWebSocketServerInfo.getHostName(), x509Cert.getSubjectDN().toString(),
                    CertificateHandler.getThumbPrint(x509Cert));
        } catch (CertificateException | CertificateAuthenticationException | NoSuchAlgorithmException e) {
            CommonBaseDialog.displaySimpleErrorMessage(this, e.getLocalizedMessage(), getTitle());
        }
    }

    /**
     * Validate the webSocketServer, either from the loaded json information or by the URL.
     *
     */
    protected void validateWebSocketServerHost() {
        // JSON mode sends the parsed object and URL mode sends the typed text. In JSON mode
        // Validate is enabled only after a successful parse, so the object is set by then. The
        // result comes back through m_nbwssHostListener.
        setCursor(m_waitCursor);
        if (m_jsonRadioOpt.isSelected()) {
            m_serverPortal.getNBWebSocketServerDelegate().validateWebSocketServerHost(m_nbWebSocketServerInfo,
                    m_nbwssHostListener);
        } else { // for url
            m_serverPortal.getNBWebSocketServerDelegate().validateWebSocketServerHostURL(m_filePathField.getText(),
                    m_nbwssHostListener);
        }
    }

    /**
     * Getter for property nbWebSocketServerInfo.
     *
     * @return Value of property nbWebSocketServerInfo.
     */
    public NBWebSocketServerInfo getNBWebSocketServerInfo() {
        // Returns null after reset or before any file or reply has been loaded.
        return m_nbWebSocketServerInfo;
    }

    /**
     * Setter for property nbWebSocketServerInfo.
     *
     * @param nbWebSocketServerInfo
     *            New value of property nbWebSocketServerInfo.
     */
    public void setNBWebSocketServerInfo(NBWebSocketServerInfo nbWebSocketServerInfo) {
        m_nbWebSocketServerInfo = nbWebSocketServerInfo;
    }

    //
    // Inner classes
    //

    private class NBWebSocketServerHostListener extends NBWSSHostModalAdapter {
        /**
         * Validation succeeded: the returned info replaces the held one and the certificate prompt
         * runs, and only then are the cursor and input restored.
         */
        @Override
        public void validateWebSocketServer(NBWSSHostEvent event) {
            extractAndPopulate(event.getNBWebSocketServerInfo());
            setCursor(m_defaultCursor);
            allowInput();
        }

        /**
         * Add succeeded: an info message is shown and the dialog then closes through closeDialog.
         */
        @Override
        public void nbWebSocketServerAdded(NBWSSHostEvent event) {
            CommonBaseDialog.displayNBUInfoMessage(NBWebSocketServerInfoDialog.this, getTitle(),
                    0, new String[] { LocalizedConstants.ST_Web_Socket_Server_Added });
            setCursor(m_defaultCursor);
            closeDialog();
        }

        /**
         * Failure of either a validate or an add request: the portal's status code and messages
         * are shown, and input and cursor are restored. The dialog stays open with the held info
         * and button states unchanged, so the user can retry.
         */
        @Override
        public void portalException(PortalExceptionEvent e) {
            CommonBaseDialog.displayMMErrorMessage(NBWebSocketServerInfoDialog.this, getTitle(),
                    e.getPortalException().getStatusCode(), e.getPortalException()
                            .getMessages());
            allowInput();
            setCursor(m_defaultCursor);
        }
    }

    private class NBWSSActionHandler implements ActionListener {
        /**
         * Dispatches the bottom buttons, Browse, Validate and View, plus OK from the token dialog.
         * Commands not matched by a case are ignored.
         */
        public void actionPerformed(ActionEvent event) {
            switch (event.getActionCommand()) {
            case ADD_SERVER_CMD: { //----------- Add host -----------
                addNBWebSocketServer();
                break;
            }
            case CANCEL_CMD: { //----------- Close host dialog -----------
                closeDialog();
                break;
            }
            case BROWSE_CMD: {
                browseForFile();
                break;
            }
            case VALIDATE_CMD: {
                // If the path field is empty, an error is shown and the request is not sent to the
                // delegate.
                if (m_filePathField.getText().isEmpty()) {
                    CommonBaseDialog.displaySimpleErrorMessage(NBWebSocketServerInfoDialog.this,
                            LocalizedConstants.ST_URL_Empty, getTitle());
                } else {
                    validateWebSocketServerHost();
                }
                break;
            }
            case VIEW_CERT_CMD: { // to handle the view button for the token
                showCertificate();
                break;
            }
            case HELP_CMD: {
                Util.showHelpTopic("Main", "HZIID_CREDENTIALS_NBWSS_VIEW", NBWebSocketServerInfoDialog.this);
                break;
            }
            // Closes the token dialog and drops the reference, so the next View builds a new
            // dialog.
            case "OK": { //----------- OK -----------
                // close token dialog
                m_tokenDialog.setVisible(false);
                m_tokenDialog.dispose();
                m_tokenDialog = null;
                break;
            }
            }
        }
    }

    private class RadioButtonActionListener implements ActionListener {
        /**
         * Either option clears everything through reset so that nothing from the other mode is
         * carried over. JSON mode enables Browse, and URL mode disables it because the path field
         * then takes a typed URL.
         */
        public void actionPerformed (ActionEvent event) {
             switch (event.getActionCommand()) {
             case  JSON_RADIO_CMD : { //----------- json file option selected -----------
                 m_browseButton.setEnabled(true);
                 m_validateButton.setEnabled(false);
                 reset();
                 break;
             }
             case URL_RADIO_CMD : { //----------- url option selected -----------
                 m_browseButton.setEnabled(false);
                 m_validateButton.setEnabled(false);
                 reset();
                 break;
             }
             }
        }
    }
}
