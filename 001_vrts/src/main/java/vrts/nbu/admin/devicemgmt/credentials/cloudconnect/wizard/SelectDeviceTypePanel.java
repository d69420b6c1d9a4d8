package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImageButton;
import vrts.shared.utilities.SharedUtil;

/**
 *  Provides user interface to select the device type
 */
public class SelectDeviceTypePanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {

    /**
     * The panel's next screen's identifier
     */
    private int nextPanelID = 8;

    /**
     * Button selecting the target device type
     */
    private MultilineImageButton btnTargetDevice;


    /**
     * Button selecting the Cloud Storage type device
     */
    private MultilineImageButton btnCloudStorageServer;


    /**
     * The device type currently selected
     */
    private int selectedDeviceType;

    private JVLabel lblDeviceTypeInfo;

    /**
     *  Constructs a new instance of the SelectDeviceTypePanel class
     *
     *@param  stsWizard            The wizard that owns this panel
     *@param  storageServerInfo    The model that this panel modifies
     */
    public SelectDeviceTypePanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        super(1, stsWizard, storageServerInfo,
                LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_Configure);
    }


    /**
     *  Retrieves the identifer of the next panel
     * @return The next panel ID
     */
    public int getNextPanel() {

        // Option 0 (target device) leads to panel 9 and any other value leads to panel 2. This
        // reads the model, not selectedDeviceType, so a click counts only after
        // populateInformation has stored it. The initial value 8 is always overwritten here.
        if (m_storageServerInfo.getDeviceTypeOption() == 0) {
            nextPanelID = 9;
        } else {
            nextPanelID = 2;
        }

        return nextPanelID;
    }

    /**
     *  Retrieves the identifer of the previous panel
     * @return The previous panel ID
     */
    public int getPreviousPanel() {
        // Always 0, whichever device type is selected.
        return 0;
    }


    /**
     *  Creates the panel
     * @return Returns the main panel
     */
    protected Component createMainPanel() {

        //Create main panel and set layout
        JPanel mainPanel = new JPanel(new GridBagLayout());

        Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning));

        lblDeviceTypeInfo = new JVLabel(LocalizedConstants.LB_CTS_Wizard_DeviceTypeInfo,
                icon, 2);

        // The size is fixed while the label still shows the warning text and icon. Clearing them
        // later then keeps the label's space and the layout does not shift.
        Dimension prefSize = new Dimension(lblDeviceTypeInfo.getPreferredSize());

        lblDeviceTypeInfo.setPreferredSize(prefSize);

        Font font = lblDeviceTypeInfo.getFont();

        // Keeps the label's font size and only drops any bold or italic style.
        lblDeviceTypeInfo.setFont(font.deriveFont(Font.PLAIN));


        //Button to create new Cloud Storage Server
        btnCloudStorageServer = new MultilineImageButton(
                SharedUtil.getImage(LocalizedConstants.URL_GF_CloudStorageServer),
                CloudStorageServerWizardInfo.getDeviceTypes()[1],
                LocalizedConstants.LB_CTS_Cloud_Storage_Description, 8, 0);

        btnCloudStorageServer.setActionCommand(CloudStorageServerWizardInfo.getDeviceTypes()[1]);

        

        // Choosing the cloud storage server sets type 1 and highlights this button. The
        // target-device button is un-highlighted and the warning is hidden, because it applies
        // only to the target device.
        btnCloudStorageServer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                MultilineImageButton cb = (MultilineImageButton) e.getSource();

                cb.setBackground(Color.BLUE);

                // 1 matches index 1 of getDeviceTypes(), used for this button's text and action
                // command. The target device uses 0 the same way.
                selectedDeviceType = 1;


                //Highlight the appropriate button and reset the other
                btnTargetDevice.setBackground(null);

                lblDeviceTypeInfo.setText("");
                
                lblDeviceTypeInfo.setIcon(null);

            }
        });

        GUIHelper.addTo(mainPanel, btnCloudStorageServer, 0, 0,
                18, 2, new Insets(0, 0, 10, 0),
                1.0, 0.0, 2, 2);

        btnTargetDevice = new MultilineImageButton(SharedUtil.getImage(LocalizedConstants.URL_GF_TargetDevice),
                CloudStorageServerWizardInfo.getDeviceTypes()[0],
                LocalizedConstants.LB_CTS_TargetDevice_Description, 8, 0);

        // The button starts highlighted, but the first initialize moves the highlight to the cloud
        // storage server. Until then selectedDeviceType keeps its default of 0.
        btnTargetDevice.setBackground(Color.BLUE);

        btnTargetDevice.setActionCommand(CloudStorageServerWizardInfo.getDeviceTypes()[0]);

        btnTargetDevice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                MultilineImageButton cb = (MultilineImageButton) e.getSource();

                cb.setBackground(Color.BLUE);


                selectedDeviceType = 0;


                //Highlight the appropriate button and reset the other
                btnCloudStorageServer.setBackground(null);

                lblDeviceTypeInfo.setText(LocalizedConstants.LB_CTS_Wizard_DeviceTypeInfo);
                
                // A new warning icon is built on every click.
                Icon iconWarning = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning));
                
                lblDeviceTypeInfo.setIcon(iconWarning);

            }
        });


       GUIHelper.addTo(mainPanel, btnTargetDevice, 0, 2,
               18, 1, new Insets(0, 0, 10, 0),
               1.0, 0.0, 2, 2);

        // The 175-pixel top inset pushes the warning well below the two buttons.
        GUIHelper.addTo(mainPanel, lblDeviceTypeInfo, 0, 9,
                18, 2, new Insets(175, 0, 20, 0),
                1.0, 0.0, 1, 1);
        
        return mainPanel;
    }

    /**
     *  populates the Model with information entered by the user in this panel
     */
    public void populateInformation() {

        // Stores 0 (target device) or 1 (cloud storage server), the value getNextPanel branches
        // on.
        m_storageServerInfo.setDeviceTypeOption(selectedDeviceType);
    }


    /**
     * {@inheritDoc}
     */
    public boolean nextClicked() {
        return true;
    }


    /**
     * {@inheritDoc}
     */
    public HelpTopicInfo getHelpTopicInfo() {

        String helpSet = "Cloud";

           // Created on the first call and reused after that.
           if (this.m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZLIDD_DEVICE_SELECTION_PAGE");
               }

        return this.m_helpTopicInfo;
    }


    /**
     *  Initializes the panel
     */
    public void initialize(Object _obj) {

        // Only the first showing resets to the cloud storage server. Later showings keep the
        // user's last choice because the flag is cleared below.
        if (this.firstTimeShown) {

            selectedDeviceType = 1;
            
            btnTargetDevice.setBackground(null);
            
            btnCloudStorageServer.setBackground(Color.BLUE);
            
            lblDeviceTypeInfo.setText("");
                        
            lblDeviceTypeInfo.setIcon(null);
        }

        this.setFirstTimeShown(false);

        // The button labels and states are set on every showing, not just the first.
        this.cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        this.nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        this.cancelButton.setEnabled(true);
        this.nextButton.setEnabled(true);
        this.backButton.setEnabled(true);
    }

}
