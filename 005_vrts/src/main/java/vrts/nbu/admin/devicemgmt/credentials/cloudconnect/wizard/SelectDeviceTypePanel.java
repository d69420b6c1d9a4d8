/*
 * Builds the first wizard page, where the user picks either a cloud storage server or a target
 * device by clicking one of two image buttons. Each button's listener highlights its own button in
 * blue, clears the other button's background, records 0 or 1 in selectedDeviceType, and shows or
 * hides the warning label. The choice stays in this panel until populateInformation copies it into
 * the shared wizard info. getNextPanel then reads it back from there, going to panel 9 for a
 * target device and panel 2 otherwise. initialize resets the selection to cloud storage server
 * only on the first showing.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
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
 * This class creates the panel for selection of the device type
 * (cloud storage server or target device)
 * 
 */

@SuppressWarnings({ "serial", "unused" })
public class SelectDeviceTypePanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {

    private JVLabel lblDeviceTypeInfo;
    // This starting value is never returned, because getNextPanel overwrites it on every call
    // before returning it.
    private int nextPanelID = 8;
    private MultilineImageButton btnTargetDevice;
    private MultilineImageButton btnCloudStorageServer;
    // 0 means target device and 1 means cloud storage server, matching the getDeviceTypes indexes
    // used for each button. It stays in this panel until populateInformation stores it.
    private int selectedDeviceType;

    /**
     * The constructor for {@link SelectDeviceTypePanel}
     * 
     * @param stsWizard
     *            wizard for addition of {@link SelectDeviceTypePanel}
     * @param storageServerInfo
     *            wizard info for addition of {@link SelectDeviceTypePanel}
     */

    public SelectDeviceTypePanel(CloudStorageServerWizard stsWizard, CloudStorageServerWizardInfo storageServerInfo) {
        // Hands the wizard and its shared info object to the base panel with the localized page
        // titles. getNextPanel and populateInformation read and write that shared object as
        // m_storageServerInfo.
        super(1, stsWizard, storageServerInfo, LocalizedConstants.LB_CTS_Wizard_Add_STS1,
                LocalizedConstants.LB_CTS_Wizard_Configure);
    }
    
    
    /**
     * returns next panel number for execution
     * 
     * @return number for next wizard panel to be executed
     */
    @Override
    public int getNextPanel() {
        // Reads the option stored by populateInformation rather than selectedDeviceType, so a
        // click changes the route only after populateInformation has run. Option 0 (target device)
        // gives 9; any other value, such as 1, gives 2.
        if (m_storageServerInfo.getDeviceTypeOption() == 0)
            nextPanelID = 9;
        else
            nextPanelID = 2;
        return nextPanelID;
    }

    /**
     * returns previous panel number for execution
     * 
     * @return number for previous wizard panel to be executed
     */
    @Override
    public int getPreviousPanel() {
        return 0;
    }

    @Override
    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning));
        lblDeviceTypeInfo = new JVLabel(LocalizedConstants.LB_CTS_Wizard_DeviceTypeInfo, icon, javax.swing.SwingConstants.LEFT);
        // Copies the preferred size measured while the label still holds its text and icon, then
        // fixes it. Clearing both later therefore keeps the label's space in the grid instead of
        // collapsing it.
        Dimension prefSize = new Dimension(lblDeviceTypeInfo.getPreferredSize());
        lblDeviceTypeInfo.setPreferredSize(prefSize);
        Font font = lblDeviceTypeInfo.getFont();
        // Only the style changes to plain; the family and size come from the label's current font.
        lblDeviceTypeInfo.setFont(font.deriveFont(Font.PLAIN));

        // The title comes from getDeviceTypes()[1], the same entry set as the action command, so
        // index 1 ties this button to selectedDeviceType 1.
        btnCloudStorageServer = new MultilineImageButton(SharedUtil
                .getImage(LocalizedConstants.URL_GF_CloudStorageServer),
                CloudStorageServerWizardInfo.getDeviceTypes()[1], LocalizedConstants.LB_CTS_Cloud_Storage_Description,
                8, 0);
        btnCloudStorageServer.setActionCommand(CloudStorageServerWizardInfo.getDeviceTypes()[1]);
        btnCloudStorageServer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Highlights the clicked button, deselects the target device button by setting its
                // background to null, and empties the warning text and icon, which only the target
                // device choice shows.
                MultilineImageButton cb = (MultilineImageButton) (e.getSource());
                cb.setBackground(Color.BLUE);
                selectedDeviceType = 1;
                btnTargetDevice.setBackground(null);
                lblDeviceTypeInfo.setText("");
                lblDeviceTypeInfo.setIcon(null);
            }
        });
        // Placed at row 0, spanning two columns and two rows, stretched horizontally, with 10
        // pixels below it.
        GUIHelper.addTo(mainPanel,
                btnCloudStorageServer,
                0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0),
                1.0, 0.0,
                2,
                2);

        btnTargetDevice = new MultilineImageButton(SharedUtil
                .getImage(LocalizedConstants.URL_GF_TargetDevice),
                CloudStorageServerWizardInfo.getDeviceTypes()[0], LocalizedConstants.LB_CTS_TargetDevice_Description,
                8, 0);
        // The button starts highlighted when built, but initialize moves the highlight to the
        // cloud storage server button on the first showing.
        btnTargetDevice.setBackground(Color.BLUE);
        btnTargetDevice.setActionCommand(CloudStorageServerWizardInfo.getDeviceTypes()[0]);
        btnTargetDevice.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Mirrors the cloud server listener: records 0 and puts the warning text back with
                // a fresh warning icon, because the other listener and initialize set them to
                // empty and null.
                MultilineImageButton cb = (MultilineImageButton) (e.getSource());
                cb.setBackground(Color.BLUE);
                selectedDeviceType = 0;
                btnCloudStorageServer.setBackground(null);                
                lblDeviceTypeInfo.setText(LocalizedConstants.LB_CTS_Wizard_DeviceTypeInfo);                
                Icon icon = new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning));
                lblDeviceTypeInfo.setIcon(icon);
            }
        });
        
        GUIHelper.addTo(mainPanel,
                btnTargetDevice,
                0, 2,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 10, 0),
                1.0, 0.0,
                2,
                2);
        // Row 9 with a 175 pixel top inset places the warning well below the two buttons; the rows
        // in between hold nothing.
        GUIHelper.addTo(mainPanel,
                lblDeviceTypeInfo,
                0, 9,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(175, 0, 20, 0),
                1.0, 0.0,
                1,
                1);

        return mainPanel;
    }

    @Override
    public void populateInformation() {
        // This is the only place the selection reaches the shared wizard info, and getNextPanel
        // depends on it having run.
        m_storageServerInfo.setDeviceTypeOption(selectedDeviceType);
    }

    @Override
    public boolean nextClicked() {
        // No check is made here. selectedDeviceType only ever holds 0 or 1, since those are the
        // only values assigned and the int field defaults to 0.
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Help topic
        final String helpSet = "Cloud";
        // Built on the first request, then reused from m_helpTopicInfo on later calls.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HZLIDD_DEVICE_SELECTION_PAGE");
        }
        return m_helpTopicInfo;
    }

    @Override
    public void initialize(Object _obj) {
        // Only the first showing resets to cloud storage server. On later showings, such as a
        // return via Back, the highlight and selection stay as the user left them.
        if (firstTimeShown) {
            selectedDeviceType = 1;            
            btnTargetDevice.setBackground(null);
            btnCloudStorageServer.setBackground(Color.BLUE);            
            lblDeviceTypeInfo.setText("");
            lblDeviceTypeInfo.setIcon(null);
        }
        setFirstTimeShown(false);
        // Button texts and enabled states are set on every showing, first or not.
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);

    }
}
