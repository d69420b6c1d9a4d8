/*
 * Shows the progress of the storage server wizard's operations in a three-column table of status
 * icon, task and details, then sets the wizard buttons from the result. initialize resets shared
 * state and starts SSWizardHelper with the ProgressListener. The listener appends a pending row
 * for each announced operation, then replaces that row by using the event's operation id as its
 * row index. When key creation succeeds, the key details are laid out as aligned text with a copy
 * button and an acknowledgment checkbox. From then on Next needs both the disk pool checkbox and
 * the acknowledgment checkbox to be selected. getNextArgument turns the wizard state into the
 * argument for the next panel.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class SSProgressReporterPanel
  extends StorageServerWizardPanel
  implements LocalizedConstants
{
    /**
     * Passed to SSWizardHelper in initialize; its callbacks are the only shown path that fills the
     * table and flips the buttons after a run starts.
     */
    private IProgressStateListener listener = new ProgressListener();
    private JVLabel lblNote;
    private ProgressTableModel m_progressTableModel;
    private JVCheckBox createDiskpoolChkbox;
    private JVCheckBox userAckChkBox;
    
    /**
     * Static, so it is shared by every instance of this panel. initialize resets it to 0 so the
     * first id handed out matches row 0 of the freshly cleared table.
     */
    private static int operationId = 0;
    private JPanel footerPanel;
    private NBDGWizardInfo m_nbdgWizardInfo;
    /**
     * Copied from the wizard info in initialize and written onto the storage server info in
     * getNextArgument.
     */
    private String[] m_mediaServer;    
    private JPanel progressTextPanel;
    private JPanel kmsKeyInfoPanel;
    private JVScrollPane kmsKeyInfoPane;
    private JTextPane kmsKeyInfoArea;
    private MultilineLabel kmsKeyInfoNoteDownMsgLbl;
    private JVButton copyKmsKeyInfoBtn;
    /**
     * Set by setKeyCreationStatus and cleared by initialize. notifyNotBusy and CheckboxListener
     * read it to decide whether Next also needs the user's acknowledgment.
     */
    private boolean isKmsKeyCreated;
        
    public SSProgressReporterPanel(StorageServerWizard stsWizard,
            StorageServerWizardInfo storageServerInfo) {
        super(3, stsWizard, storageServerInfo,
                LB_SS_Progress_Page_Header, LB_SS_Progress_Page_SubHeader);
    }
    
    public SSProgressReporterPanel(StorageServerWizard stsWizard,
            StorageServerWizardInfo storageServerInfo,
            NBDGWizardInfo nbdgWizardInfo) {
        // getNextArgument reads m_nbdgWizardInfo, and only this constructor sets it.
        this(stsWizard,storageServerInfo);
        m_nbdgWizardInfo = nbdgWizardInfo;
    }
    
    /**
     * Returns the current value and then increments it, so after a reset the calls yield 0, 1, 2
     * and so on.
     */
    public static int getNextOperationId() {
        int opid = operationId;
        operationId++;
        return opid;
    }    
    
    @Override
    protected Component createMainPanel( ) {
        
        JPanel panel = new JPanel( new GridBagLayout( ) );
        
        progressTextPanel = getTextPanel( LB_STS_Wizard_ProgressHeader );
        JPanel tablePanel = getTablePanel( );
        int gridy = 0;
        Insets inset = new Insets(10, 0, 5, 10);
        GUIHelper.addTo( panel, progressTextPanel, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, inset, 1.0, 0.0, 2, 1 );
        
        // The same Insets object is changed and passed again, so the table row gets top 5, bottom
        // 5 and right 5 while keeping left 0.
        inset.top = 5;
        inset.bottom = 5;
        inset.right = 5;
        GUIHelper.addTo( panel, tablePanel, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 1.0, 1.0, 0, 1 );
        
        lblNote = new JVLabel(LB_PROGRES_NOTE);
        inset.top = 10;
        inset.bottom = 5;
        inset.right = 10;
        GUIHelper.addTo( panel, lblNote, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 1.0, 0.0, 1, 1);
        
        createDiskpoolChkbox = new JVCheckBox(LB_NBDG_Wizard_DiskPoolCreate);  
        createDiskpoolChkbox.addActionListener(new CheckboxListener());
        // Kept hidden and disabled until notifyNotBusy reports the end of the run.
        createDiskpoolChkbox.setEnabled(false);  
        createDiskpoolChkbox.setVisible(false);
        GUIHelper.addTo( panel, createDiskpoolChkbox, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 1.0, 0.0, 1, 1);
        // Built here but hidden by initialize, and shown only after a key is created.
        kmsKeyInfoPanel = getKMSKeyDetailsPanel();      
        GUIHelper.addTo( panel, kmsKeyInfoPanel, 0, gridy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 0.0, 1, 1);
        JPanel mainPanel = new JPanel( new GridBagLayout( ) );
        GUIHelper.addTo(mainPanel, panel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0, 1.0 );
        
        return mainPanel;
    }

        
    /**
     * Row 0 holds the note, row 1 holds the scrolling key text, and row 2 holds the copy button
     * and the acknowledgment checkbox side by side.
     */
    private JPanel getKMSKeyDetailsPanel() {
        JPanel kmsKeyDetailsPanel = new JPanel(new GridBagLayout());
        kmsKeyInfoNoteDownMsgLbl = new MultilineLabel(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.LB_PROGRES_NOTE);
        GUIHelper.addTo(kmsKeyDetailsPanel, kmsKeyInfoNoteDownMsgLbl, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 2, 1);
  
        JPanel keyInfoPanel = new JPanel(new GridBagLayout());
        kmsKeyInfoArea = new JTextPane();
        kmsKeyInfoArea.setEditable(false);
        kmsKeyInfoArea.setFocusable(false);
        // Wrapping the text pane in a BorderLayout panel makes the scroll pane follow the text's
        // preferred width rather than the viewport width. Long key lines therefore stay on one
        // line and scroll sideways.
        JPanel noWrapPanel= new JPanel(new BorderLayout());
        noWrapPanel.add(kmsKeyInfoArea);
        kmsKeyInfoPane = new JVScrollPane(noWrapPanel);
        kmsKeyInfoPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);            
        kmsKeyInfoPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        kmsKeyInfoPane.setPreferredSize(new Dimension(500,130));
        GUIHelper.addTo(keyInfoPanel, kmsKeyInfoPane, 0, 0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0);   
        
        GUIHelper.addTo(kmsKeyDetailsPanel, keyInfoPanel, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 1.0, 0.0, 2, 1);
        
        copyKmsKeyInfoBtn = new JVButton(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Btn_Copy);
        // Copies the whole pane text to the system clipboard as a plain string. The null owner
        // means nothing is notified when other content later replaces it.
        copyKmsKeyInfoBtn.addActionListener(e->{
            StringSelection kmsKeyInfoDetails = new StringSelection(kmsKeyInfoArea.getText());
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            clipboard.setContents(kmsKeyInfoDetails, null);
        } );
        GUIHelper.addTo(kmsKeyDetailsPanel, copyKmsKeyInfoBtn, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE , new Insets(10, 0, 0, 10), 0.0, 0.0, 1, 1);
        
        userAckChkBox = new JVCheckBox(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.ChkBox_Acknowledge);
        userAckChkBox.setSelected(false);  
        // Shares CheckboxListener with the disk pool checkbox because the two states together
        // decide whether Next is enabled.
        userAckChkBox.addActionListener(new CheckboxListener());
        GUIHelper.addTo(kmsKeyDetailsPanel, userAckChkBox, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE , new Insets(10, 0, 0, 10), 1.0, 0.0, 1, 1);
    
        return kmsKeyDetailsPanel;
    }
    
    /**
     * Measures the text with the scroll pane's font, using its transform, no antialiasing and
     * fractional metrics, and returns the width in points. getDocument uses it to align the
     * values.
     */
    private Double getStringWidth(String labelText) {
        FontRenderContext fontRenderContext = new FontRenderContext(kmsKeyInfoPane.
                getFont().getTransform(), false, true);
                Double maxTextWidth = kmsKeyInfoPane.getFont().getStringBounds(labelText, 
                        fontRenderContext).getWidth();
        return maxTextWidth;
    }
    
    /**
     * Builds one block per map, with each entry on its own line as the bold key, space padding, a
     * tab and the plain value, and a blank line after each block. An empty list returns an empty
     * document.
     */
    private StyledDocument getDocument(ArrayList<LinkedHashMap<String,String>> kmsKeyDetailsMapList) {
        StyledDocument doc = new DefaultStyledDocument();
        // Both styles derive from "default": "plain" adds nothing, and "bold" only turns bold on.
        Style stl = doc.addStyle("plain", (Style) doc.getStyle("default"));
        stl = doc.addStyle("bold", (Style) doc.getStyle("default"));        
        StyleConstants.setBold(stl, true);
        AttributeSet stlPlain = doc.getStyle("plain"); 
        AttributeSet stlBold = doc.getStyle("bold"); 
        Double maxLength = 0.0;
        String maxText = "";
        if (kmsKeyDetailsMapList.size() == 0)
            return doc;

        // Only the first map's keys are measured to find the widest one. updateKmsKeyInfoArea puts
        // the same five keys in every map, so the first map is enough.
        for (Map.Entry<String, String> detailsMapEntry : kmsKeyDetailsMapList.get(0).entrySet()) {
            Double maxTextWidth = getStringWidth(detailsMapEntry.getKey());
            if (maxTextWidth > maxLength) {
                maxLength = maxTextWidth;
                maxText = detailsMapEntry.getKey();
            }
        }
        
        String SEPARATOR = " ";
        try {
            final ListIterator<LinkedHashMap<String,String>> iterator =
                    kmsKeyDetailsMapList.listIterator();
            
            
            while (iterator.hasNext()) {
                LinkedHashMap<String,String> detailsMap = iterator.next();
                for (Map.Entry<String, String> detailsMapEntry : detailsMap.entrySet()) {                   
                    Double textWidth = getStringWidth(detailsMapEntry.getKey());     
                    Double spaceWidth = getStringWidth(" ");
                    Double maxTextWidth = getStringWidth(maxText);

                    // Pads each key up to the widest key's width. For example, if the widest key
                    // is 90.0 wide, this key is 40.0 and a space is 4.0, then floor(50/4) gives 12
                    // spaces, while the widest key itself gets 0.
                    int noOfSpaces = (int) Math.floor((maxTextWidth- textWidth)/spaceWidth);
                    doc.insertString(doc.getLength(), detailsMapEntry.getKey(), stlBold);
                    
                    for (int i = 0; i < noOfSpaces; i++) {
                        doc.insertString(doc.getLength()," ", stlBold);
                    }
                      
                    doc.insertString(doc.getLength(),"\t", stlPlain );
                    doc.insertString(doc.getLength(), detailsMapEntry.getValue(), stlPlain);
                    doc.insertString(doc.getLength(), "\n",stlPlain);
                }
                doc.insertString(doc.getLength(), "\n",stlPlain);

            }   
        }
        catch (Exception e) {
            Debug.print(e.getMessage());
        }   

        return doc;
    }

    
    private JPanel getTablePanel( ) {
        
        JPanel tablePanel = new JPanel( new GridBagLayout( ) );
        
        JVTablePane tablePane = getTablePane( );   
        GUIHelper.addTo( tablePanel, tablePane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 1.0, 1.0, 1, 1 );
        return tablePanel;
    }

    /**
     * Creates the table model and keeps it in m_progressTableModel, which initialize,
     * addProgressEntry and updateProgressEntry all rely on.
     */
    private JVTablePane getTablePane( ) 
    {
        m_progressTableModel = new ProgressTableModel( );
        
        JVTablePane tablePane = new JVTablePane(m_progressTableModel);
        // With sorting off, view rows stay in the order they were added. IconRenderer passes its
        // view row straight to the model's getIcon.
        tablePane.setSortable(false);
        Dimension dim = new Dimension(450, 150);
        tablePane.setPreferredSize(dim);
        tablePane.setMinimumSize(dim);


        // resize the table columns to fit in the screen
        JVTable table = tablePane.getTable( );
        
        TableColumn col = table.getColumnModel( ).getColumn( ProgressTableModel.COL_STATUS );    // status
        col.setCellRenderer( new IconRenderer( ) );
        col.setPreferredWidth( 60 );
        
        col = table.getColumnModel( ).getColumn( ProgressTableModel.COL_TASK );                  // task
        col.setPreferredWidth( 300 );
        col = table.getColumnModel( ).getColumn( ProgressTableModel.COL_ERROR_DESC );            // error description
        col.setPreferredWidth( 200 );
        // With auto-resize off, the preferred widths of 60, 300 and 200 (560 in total) are kept
        // instead of being squeezed into the 450-wide pane.
        table.setAutoResizeMode( table.AUTO_RESIZE_OFF );
        
        // Draws a gray line border outside the pane's own border.
        FocusedLineBorder focusBorder = new FocusedLineBorder( Color.GRAY, table, tablePane );
        tablePane.setBorder( new CompoundBorder( focusBorder , tablePane.getBorder( ) ) );

        return tablePane;
    }

    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, 
                LocalizedConstants.DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE);
    }

    public void addProgressEntry( boolean success, String taskDescription) {        
        
        // Appends a pending row with the arrow bullet icon and empty details. The success flag
        // plays no part here; the row is replaced later through updateProgressEntry.
        RowData rowData = new RowData(taskDescription, "", new ImageIcon(SharedUtil.getImage(URL_GF_ArrowBullet))); 
        m_progressTableModel.addRow(rowData);
       
    }
    /**
     * Options 1 and 2 are fixed to "PureDisk", and any other option takes the type from the
     * storage server info. Option 0 stores and returns a one-element array of servers, while every
     * other option stores the server as the selected OpenStorage server and returns it.
     */
    public Object getNextArgument(){
        
        int storageOption = getWizardInfo().getStorageTypeOption();        
        String stsType = null;
        if( (storageOption == 2) ||
            (storageOption == 1) ){                        
             stsType = "PureDisk";
        }
        else{   
            stsType = getWizard().getStorageServerWizardInfo().getStorageServerInfo().getStsType();
        }        
        m_nbdgWizardInfo.setStorageServerType(stsType);       
        StorageServerInfo storageServerInfo = getWizard().getStorageServerWizardInfo().getStorageServerInfo();
        storageServerInfo.setMediaServerList(m_mediaServer);
       // The host version check against "6.5.2" runs first, so it is made even when the type is
       // not "AdvancedDisk". Multiple servers are allowed only when both conditions hold.
       if(HostGenderInfoProvider.isHostVersionCompatible(m_nbdgWizardInfo.getUIargs().getSubject(),
               m_nbdgWizardInfo.getUIargs().getServerName(), 
                "6.5.2") && 
                (stsType!= null && stsType.equals("AdvancedDisk"))){
           m_nbdgWizardInfo.setMultipleStorageServersAllowed(true);
       }
       else{
           m_nbdgWizardInfo.setMultipleStorageServersAllowed(false);
       }
        StorageServerInfo[] stServersInfo = new StorageServerInfo[]{storageServerInfo};
        // to handle wizard for advanced disk
        if( storageOption == 0 ){
            m_nbdgWizardInfo.setStorageServers(stServersInfo); 
            return stServersInfo;
        }
        else
            m_nbdgWizardInfo.setSelectedOpenStorageServer(storageServerInfo);
        return(m_nbdgWizardInfo.getSelectedOpenStorageServer());
    }
    /**
     * Option 3 goes to panel 7 when the server type starts with "PureDisk" and to panel 10
     * otherwise. All other options go to panel 7.
     */
    public int getNextPanel() {
      
        if(getWizardInfo().getStorageTypeOption() == 3) {
                if (getWizardInfo().getStorageServerType().startsWith("PureDisk"))
                    return 7;
                else
                    return 10;
            }
            
        else
        return 7;
    }

    @Override
    public int getPreviousPanel( )
    {
     
        // Back is enabled only after a failed run in notifyNotBusy, so this path is reached only
        // for a retry.
        return 2; 
    }
    @Override
    public HelpTopicInfo getHelpTopicInfo( )
    {
        String helpSet = "Wizard";
        // Option 0, and any value other than 1, 2 or 3, keeps the AD topic. The result is also
        // kept in the inherited m_helpTopicInfo.
        int storageTypeOption = getWizardInfo().getStorageTypeOption();
        String helpTopicID =
                "HSIDD_STS_PROGRESS_AD_HELP"; 
        if( storageTypeOption == 1 ) {
            helpTopicID = "HSIDD_STS_PROGRESS_PDDE_HELP";
        }
        else if(storageTypeOption == 2) {
            helpTopicID = "HSIDD_STS_PROGRESS_PDDO_HELP";
        }
        else if(storageTypeOption == 3) {
            helpTopicID = "HSIDD_STS_PROGRESS_OS_HELP";
        }
        m_helpTopicInfo = new HelpTopicInfo( helpSet , helpTopicID );
        return m_helpTopicInfo;
    }

    
    @Override
    public void initialize( Object _obj )
    {
        // Resetting the shared counter keeps operation ids aligned with the row indexes of the
        // table cleared below.
        operationId = 0;

        isKmsKeyCreated = false;

        // All three buttons stay off while the operations run. Only notifyNotBusy enables them
        // again.
        cancelButton.setEnabled(false);
        nextButton.setEnabled(false);
        backButton.setEnabled(false);
        
        lblNote.setText(LB_PROGRES_NOTE);
        // The table is cleared before the helper starts, so the new run's rows start at index 0.
        m_progressTableModel.reset();
        m_mediaServer = this.getWizardInfo().getMediaServerList();
        if(footerPanel != null){
            footerPanel.removeAll();
            footerPanel = null;
        }
        progressTextPanel.setVisible(true);
        kmsKeyInfoPanel.setVisible(false);
        createDiskpoolChkbox.setVisible(false);
        userAckChkBox.setSelected(false);
        setFooterText("");       
        // Started last, so every callback sees the counter, flags, table and visibility already
        // reset.
        SSWizardHelper helper = new SSWizardHelper(this.getWizard(),listener);
        helper.initiateOperations();
    }

/**
 * Each status callback replaces the row at the event's operation id with a checkmark or failure
 * icon. A failed property setting or server creation also shows an error dialog with the text
 * "description-error".
 */
private class ProgressListener
        implements IProgressStateListener
{        

    @Override
    public void credentialsVerificationOnMediaServerStatus( SSOperationStatusEvent event ) {        
        updateProgressEntry( event.getOperationId( ), event.isSuccess( ), event.getOperationDescription(), event.getErrorMessage());

    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.IProgressStateListener#setPropertiesStatus(vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.SSOperationStatusEvent)
     */
    @Override
    public void setPropertiesStatus( SSOperationStatusEvent event ) {
        if(event.isSuccess()) {
            updateProgressEntry( event.getOperationId( ), event.isSuccess( ), event.getOperationDescription(), event.getErrorMessage());
        }
        else {
            updateProgressEntry( event.getOperationId( ), 
                    event.isSuccess( ), 
                    event.getOperationDescription(), 
                    event.getErrorMessage());
            // Unlike credential verification, a failure here also interrupts the user with a
            // dialog.
            showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());        
        }
        
    }

    @Override
    public void storageServerCreationStatus(SSOperationStatusEvent event)
    {  
        if(event.isSuccess()) {   
            // Stores the success flag and the server info carried in the event before the row is
            // marked.
            getWizardInfo().setStorageServerCreationSuccessful(true);
            getWizardInfo().setStorageServerInfo((StorageServerInfo)event.getInformation());   
            updateProgressEntry( event.getOperationId( ), event.isSuccess( ), event.getOperationDescription(), event.getErrorMessage());
        }
        else{ 
            getWizardInfo().setStorageServerCreationSuccessful(false);
            updateProgressEntry( event.getOperationId( ), event.isSuccess( ), event.getOperationDescription(), event.getErrorMessage());
            showErrorMessage(event.getOperationDescription() + "-" + event.getErrorMessage());
        }
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.IProgressStateListener#setOperationDescription(java.lang.String)
     */
    @Override
    public void setOperationDescription( String msg )
    {
        // Announces a new operation by appending its pending row. A later status callback replaces
        // that row by its id.
        addProgressEntry( false, msg);
      
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.IProgressStateListener#notifyNotBusy(boolean)
     */
    @Override
    public void notifyNotBusy(boolean isSuccess)
    {
        // Runs at the end of the operations. On success without a key, Next and Close are offered
        // at once. On success with a key, Next stays off until CheckboxListener sees both
        // checkboxes selected.
        lblNote.setText("");
       progressTextPanel.setVisible(false);        
       createDiskpoolChkbox.setVisible(true);
        
        if(isSuccess) {
            if(!isKmsKeyCreated) {
                nextButton.setEnabled( true );
                showToggleCancelCloseFinishButton( true, LocalizedConstants.BT_Close);
                setFooterText(LocalizedConstants.LBc_Close_Wizard);
            }else{               
                nextButton.setEnabled(false);
                showToggleCancelCloseFinishButton( false, LocalizedConstants.BT_Close);
            }

            backButton.setEnabled( false );
            createDiskpoolChkbox.setEnabled(true);            
            // setSelected does not fire an ActionEvent, so CheckboxListener is not run by this
            // line and the button state set above stands.
            createDiskpoolChkbox.setSelected(true);
            // The server name is quoted in the success message but not in the failure message.
            lblNote.setText(SharedUtil.format(LB_Storage_Server_Creation_Successful, "\"" + getWizardInfo().getStorageServerName() + "\""));
            getWizard().setDefaultButton();
        }
        else {
            // After a failure Cancel and Back are re-enabled so the user can return to panel 2.
            // The disk pool option is cleared and locked.
            showCloseButton(false);
            cancelButton.setEnabled(true);
            backButton.setEnabled(true);  
            createDiskpoolChkbox.setSelected(false);            
            createDiskpoolChkbox.setEnabled(false);
            nextButton.setEnabled(false);           
            lblNote.setText(SharedUtil.format(LB_Storage_Server_Creation_UnSuccessful, getWizardInfo().getStorageServerName()));   
        }
        
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.IProgressStateListener#storageServerDeletionStatus(vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.SSOperationStatusEvent)
     */
    @Override
    public void storageServerDeletionStatus( SSOperationStatusEvent event )
    {
        // Marks the row with the event's outcome, but the creation flag is cleared whatever that
        // outcome is.
        updateProgressEntry( event.getOperationId( ), event.isSuccess( ), event.getOperationDescription(), event.getErrorMessage());
        getWizardInfo().setStorageServerCreationSuccessful(false);
    }

    @Override
    public void setKeyCreationStatus(SSOperationStatusEvent event) {
        // On success the event carries a KMSKeyInfo array. Its details fill the text pane before
        // the panel is made visible.
        if(event.isSuccess()) {
            isKmsKeyCreated = true;

            updateKmsKeyInfoArea((KMSKeyInfo[]) event.getInformation());
            kmsKeyInfoPanel.setVisible(true);
            updateProgressEntry( event.getOperationId( ), event.isSuccess( ), event.getOperationDescription(), event.getErrorMessage());
        }
        else{
             
            isKmsKeyCreated = false;
            updateProgressEntry( event.getOperationId( ), event.isSuccess( ), event.getOperationDescription(), event.getErrorMessage());
        }           
    }
    
}
    
    /**
     * update a single entry in the progress table
     * @param row the row to replace
     * @param success true if all went fine, false if errored. 
     * @param taskDescription the task shown in the row
     * @param errorDescription the details shown in the row
     */
    public void updateProgressEntry(int row, boolean success, String taskDescription, String errorDescription)
    {
       
        // row must already exist in the table, because Vector.setElementAt throws for an index at
        // or past its size. The whole RowData is replaced, including the icon.
        ImageIcon icon = null;
        if (success) {
            String imagePath = URL_GF_Checkmark;
            icon = new ImageIcon(SharedUtil.getImage(imagePath));
        }
        else {
            icon = new ImageIcon(SharedUtil.getImage(URL_Gs_Job_State_Failed));
        }
        RowData rowData = new RowData(taskDescription, errorDescription, icon);
        m_progressTableModel.setRowObject(row, rowData);

    }
    
    /**
     * Makes one ordered map per key: group name, key name, tag, salt and passphrase. The
     * passphrase value is a fixed localized text rather than key data. Two keys give two five-line
     * blocks separated by a blank line, and an empty array gives an empty document.
     */
    public void updateKmsKeyInfoArea(KMSKeyInfo[] keysInfoList) {
        ArrayList<LinkedHashMap<String,String>> kmsKeyDetailsMapList = new ArrayList<LinkedHashMap<String,String>>();
        LinkedHashMap<String, String> kmsKeyDetailsMap = null;
        for( int i = 0; i < keysInfoList.length; i++) {
            kmsKeyDetailsMap = new LinkedHashMap<String, String>();
            kmsKeyDetailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Key_Group_Name, 
                    keysInfoList[i].getKeyGroupName());
            kmsKeyDetailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Key_Name, 
                    keysInfoList[i].getKeyName());
            kmsKeyDetailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Key_Tag, 
                    keysInfoList[i].getKeyTag());           
            kmsKeyDetailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Salt, 
                    keysInfoList[i].getSalt()); 
            kmsKeyDetailsMap.put(vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Passphrase, 
                    vrts.nbu.admin.icache.kms.constants.LocalizedConstants.Passphrase_Provided); 

                kmsKeyDetailsMapList.add(kmsKeyDetailsMap);
           
        }    
        kmsKeyInfoArea.setDocument(getDocument(kmsKeyDetailsMapList)); 
    }
    /**
     * Rows live in a Vector in arrival order. The status column returns only " " as text, and its
     * icon comes from getIcon through VTableIconModel, which IconRenderer reads.
     */
    static class ProgressTableModel
            extends AbstractTableModel
            implements VTableIconModel
    {
        private static final long serialVersionUID = 1L;
        public static final int COL_STATUS = 0;
        public static final int COL_TASK = 1;
        public static final int COL_ERROR_DESC = 2;

        private String[] m_columnNames = {
            vrts.nbu.LocalizedConstants.CH_Status, LocalizedConstants.LB_STS_Wizard_PerformingTask,
            LocalizedConstants.CH_Details
        };
       
        private Vector<RowData> m_RowData = null;
        
        
        public ProgressTableModel( )
        {
            m_RowData = new Vector<RowData>( );
        }


        @Override
        public int getColumnCount( )
        {
            return m_columnNames.length;
        }

        @Override
        public int getRowCount( )
        {
            return (m_RowData == null) ? 0 : m_RowData.size( );
        }
        

        
        @Override
        public String getColumnName( int _column )
        {
            return m_columnNames[_column];
        }

        /**
         * _obj must be a RowData and _row an existing index. The whole table is redrawn through
         * fireTableDataChanged.
         */
        public void setRowObject(int _row, Object _obj)
        {
          
            m_RowData.setElementAt((RowData) _obj, _row);
            fireTableDataChanged( );
        }
        public void addRow(Object _obj)
        {
         
            // A null row is ignored, so the row count does not change.
            if (_obj == null )
                return;
            m_RowData.addElement((RowData) _obj );
            fireTableDataChanged( );
        }

        @Override
        public Object getValueAt( int _row, int _column )
        {
            RowData obj = null;
            // A row past the end returns null. The status column falls to the default case and
            // returns " " because its icon is drawn separately.
            if (_row < getRowCount( ))
            {
                obj = (RowData) m_RowData.elementAt( _row );
                switch( _column)
                {
                    case ProgressTableModel.COL_TASK: // progress
                        return obj.getTaskDescription();  
                    
                    case ProgressTableModel.COL_ERROR_DESC: // error description
                        return obj.getErrorDescription();  
                   
                   
                    default:
                        return " ";
             }
            }
            return obj;
        }

        /**
         * Sets the value in the cell at _col and _row to _value.
         * 
         * @param _value
         *        The new value
         * @param _row
         *        The row whose value is to be changed
         * @param _col
         *        The column whose value is to be changed
         * @see #getValueAt
         * @see #isCellEditable
         */
        @Override
        public void setValueAt( Object _value, int _row, int _col )
        {
            // Only the task and details columns can be set; any other column is ignored.
            // isCellEditable returns false, so the table never calls this for user edits.
            switch (_col)
            {
                case ProgressTableModel.COL_TASK:
                    m_RowData.elementAt(_row).setTaskDescription((String) _value);
                    break;
                    case ProgressTableModel.COL_ERROR_DESC:
                        m_RowData.elementAt(_row).setErrorDescription((String) _value);
                        break;
                  
                }
            }

        /**
         * Every column reports CollatableString as its class, whatever the actual value type.
         */
        @Override
        public Class<CollatableString> getColumnClass(int col)
        {
            return CollatableString.class;
        }
        

        /**
         * Returns false. This is the default implementation for all cells.
         * 
         * @param row
         *        the row being queried
         * @param column
         *        the column being queried
         * @return false
         */
        @Override
        public boolean isCellEditable( int row, int column )
        {
            return false;
        }
      

        /**
         * Private, but the enclosing panel's initialize can still call it because this class is
         * nested.
         */
        private void reset( )
        {

            m_RowData.clear( );
            fireTableDataChanged( );
        }
        @Override
        public Icon getIcon(int _rowIndex)
        {
                // Throws if _rowIndex is not an existing row.
                return ((RowData)m_RowData.elementAt(_rowIndex)).getIcon( );
        }
        
        public void setIconAt(ImageIcon _icon, int _row)
        {
            ((RowData) m_RowData.elementAt(_row)).setIcon(_icon);
            fireTableDataChanged( );
        }
    }
    /**
     * Mutable holder for one table row: task text, details text and status icon.
     */
    static class RowData {
        private String m_taskDescription = "";
        private String m_errorDescription;
        private ImageIcon m_Icon = null;

        public RowData(String _desc, String errorDesc, ImageIcon _Icon)
        {
            m_errorDescription = errorDesc;
            m_taskDescription = _desc;
            m_Icon = _Icon;
        }

        protected Icon getIcon( )
        {
            return m_Icon;
        }

      

        protected void setIcon(ImageIcon _icon)
        {
            m_Icon = _icon;
        }
        protected String getTaskDescription( )
        {
            return m_taskDescription;
        }

        protected void setTaskDescription(String taskDescription)
        {
            this.m_taskDescription = taskDescription;
        }
        public String getErrorDescription() {
            return m_errorDescription;
        }
    
        public void setErrorDescription(String description) {
            this.m_errorDescription = description;
        }
       
    }

    /**
     * Creates a default renderer for each cell. When the model implements VTableIconModel, it
     * returns a new label that shows only the row's icon, centered.
     */
    private static class IconRenderer
            implements TableCellRenderer
    {
        JVTable vTable = null;
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            vTable = (JVTable) table;
            TableCellRenderer renderer = new DefaultVTableCellRenderer();
            Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            JLabel 
                label = (JLabel) component; 
            if (vTable.getDataModel() instanceof VTableIconModel)
            {
                 Icon icon = ((VTableIconModel) vTable.getDataModel()).getIcon(row);
                 label = new JLabel(icon, SwingConstants.CENTER);
            }
                       
            return label;
        }
    }
    
    /**
     * With a key created, Next needs both checkboxes selected, while the Close toggle and footer
     * follow only the acknowledgment box. For example, disk pool checked and acknowledgment
     * unchecked leaves Next off and the footer empty. Without a key, Next follows the disk pool
     * checkbox alone.
     */
    private class CheckboxListener
            implements ActionListener
    { 
        @Override
        public void actionPerformed(ActionEvent e)
        {
            if (createDiskpoolChkbox == e.getSource() || userAckChkBox == e.getSource()) {
                
                if (isKmsKeyCreated) {                    
                    nextButton.setEnabled((createDiskpoolChkbox.isSelected() && userAckChkBox.isSelected()));
                    showToggleCancelCloseFinishButton(userAckChkBox.isSelected(), LocalizedConstants.BT_Close);
                    setFooterText(userAckChkBox.isSelected()?LocalizedConstants.LBc_Close_Wizard : "" );
                    
                }
                else {
                    nextButton.setEnabled(createDiskpoolChkbox.isSelected());
                }
            }
        }
    }
}
