package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard panel 10. It optionally creates a disk storage unit on the current host from a
 * user-entered name and path, then always continues to panel 12 (FinishPage).
 */
public class DiskStunitPage extends DeviceWizardPanel implements ExecuteWizardPanel,
    TextListener, ActionListener {

    // Components

    /**
     * A checkbox allowing user to choose whether or not to add a 
     * disk storage unit on the current host.
     */
    private JCheckBox checkbox_;
    private MultilineLabel label1_;
    private MultilineLabel label2_;
    private MultilineLabel label3_;
    private MultilineLabel clbStuName;
    private CommonTextField textField_;
    private CommonTextField ctfStuName;

    // Fields

    private StorageUnitAgent suAgent_ = null;
    /**
     * The help topic to display when the user requests help from this panel.
     */
    private HelpTopicInfo helpTopicInfo_ = null;
    
    private int DISK_TYPE = 0;

    /**
     * Constructs a new instance.
     * @param deviceWizardInfo The information shared between the wizard pages.
     */
    public DiskStunitPage(DeviceWizardInfo deviceWizardInfo) {
        // 10 is this panel's identifier; the wizard reaches it as another panel's next panel.
        super(10, deviceWizardInfo, LB_PanelD8_0, LB_PanelD8_0b, true);
    }

    protected Component createMainPanel()
    {
        JPanel panel = new JPanel();

        // checkbox
        checkbox_ = new JCheckBox(LB_PanelD8_Checkbox);
        checkbox_.addActionListener(this);

        // textfield path
        textField_ = new CommonTextField(30);
        // textfield stunit_name
        ctfStuName = new CommonTextField(30);

        // icon image warning
        LightImageCanvas warningImage = new LightImageCanvas
            (getWarningImage(), this);

        // labels
        label1_ = new MultilineLabel(FMT_PanelD8_1_BS);
        label2_ = new MultilineLabel(LB_PanelD8_2);
        label3_ = new MultilineLabel(LB_PanelD8_3);
        clbStuName = new MultilineLabel(LBc_Storage_unit_name);

        // Limit the width of label2_ so that its text wraps beside the warning image.
        label2_.setSize(getPreferredWidth()
                        - warningImage.getSize().width - 60, 1);
        label1_.setSize(getPreferredWidth(), 1);
        label3_.setSize(getPreferredWidth(), 1);
        JPanel bp = new JPanel();
        bp.setBorder(new CompoundBorder(new EmptyBorder(2, 2, 2, 2),
                                        new BevelBorder(BevelBorder.LOWERED)));
        bp.setLayout(new GridBagLayout());
        constrain(warningImage, bp, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
        constrain(label2_, bp, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(8, 0, 8, 8), 1.0, 0.0, 0, 1);

        // layout
        panel.setLayout(new GridBagLayout());
        constrain(label1_, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 1.0, 0.0, 0, 1);

        constrain(bp, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(8, 0, 12, 0), 1.0, 0.0, 0, 1);
        constrain(checkbox_, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);
        constrain(clbStuName, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 1.0, 0.0, 0, 1);
        constrain(ctfStuName, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(0, 22, 0, 0), 1.0, 0.0, 0, 1);
        constrain(label3_, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 22, 0, 0), 1.0, 0.0, 0, 1);
        constrain(textField_, panel, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(0, 22, 0, 0), 1.0, 1.0, 0, 1);

        return panel;
    }


    /**
     * Initializes this instance during each Wizard invocation. This method is called
     * immediately after this instance is displayed for the first time, and immediately
     * before this instance is redisplayed.
     * @param argument The argument passed from the previous panel. Subclasses
     * may cast this argument to the type that is returned by the pervious
     * panel's <CODE>getNextArgument()</CODE> method. This parameter may be
     * <CODE>null</CODE> if this panel is first in the wizard, the previous panel
     * return type, or in certain circumstances when this panel is redisplayed.
     */
    public void initialize(Object argument) {
        String[] args = new String[] { getHostname() };
    	if (getDeviceWizardInfo().isBusinesServer())
    		label1_.setText(format(FMT_PanelD8_1_BS, args));
    	else
    		label1_.setText(LB_PanelD8_1_DC);
    	// The checkbox starts selected only on a business server, and the fields and Next button
    	// are enabled to match. Elsewhere the page can be passed without creating anything.
    	checkbox_.setSelected(getDeviceWizardInfo().isBusinesServer());
    	updateEnabledStates();
        // The listener is detached while the text is cleared, so setText("") does not run
        // textValueChanged, which would change the Next state and take focus. The Next state is
        // set explicitly below instead.
        textField_.removeTextListener(this);
        textField_.setText("");
        textField_.addTextListener(this);
        ctfStuName.removeTextListener(this);
        ctfStuName.setText("");
        ctfStuName.addTextListener(this);
        // 8102: the Next button
        setEnabled(8102, !checkbox_.isSelected());
    }
    
    public void textValueChanged (TextEvent e)
    {
    	// Next is allowed only when both the path and the name have non-blank text. The checkbox
    	// is not tested here because both fields are disabled while it is cleared.
    	boolean textFieldEmpty = SharedUtil.isBlank(textField_.getText()) || 
    							 SharedUtil.isBlank(ctfStuName.getText());
    	boolean enableNext = ! textFieldEmpty;
    	setEnabled(8102, enableNext);
    	
    	// Focus stays on whichever field produced the change.
    	if (e.getSource().equals(ctfStuName))
    	{
        	ctfStuName.requestFocus();
    	}
    	
    	if (e.getSource().equals(textField_))
    	{
        	textField_.requestFocus();
    	}
    }
    
    /**
     * Called before each panel is left by way of the <b>Next</b> button.
     * This entry point may be used to cleanup any of the GUI resources, if any.
     * @return A boolean value indicating whether or not the <b>Next</b> button
     * was completed.
     */
    public boolean nextClicked() {
        // skip unless user selected 'create a disk storage unit on this host'
        if (checkbox_.isSelected() == false) return true;

        // The path is passed untrimmed, while the name is trimmed below.
        String path = textField_.getText();

        // The same host serves as both the master and the media server for the new unit.
        String master_hostname = getHostname();
        String media_hostname = getHostname();
        String stunit_name = ctfStuName.getText().trim();

        // Any blank value lets the wizard move on without creating a storage unit. The Next button
        // is normally disabled in that state.
        if (SharedUtil.isBlank (master_hostname)) return true;
        if (SharedUtil.isBlank (path)) return true;
        if (SharedUtil.isBlank (stunit_name)) return true;

        // The agent is fetched once from the server portal and reused on later Next clicks. It is
        // never fetched in simulation, where no server call is made.
        if (suAgent_ == null && completeSimulation_ == false)
        {
            ServerPortal serverPortal = getDeviceWizardInfo().getServerPortal();
            suAgent_ = DelegateControl.getServerDelegate(
                        serverPortal.getSubject(),
                        serverPortal.getServerName()).getStorageUnitAgent();
        }

        // make up a 'reasonable' info object

        StorageUnitInfo suInfo = new StorageUnitInfo (master_hostname);
        suInfo.setSUType (DISK_TYPE);
        suInfo.setMediaServerName (media_hostname);
        suInfo.setLabel (stunit_name);
        suInfo.setPathName (path);
        // Fixed values for the new unit: one concurrent job, fragment size 2000, multiplexing 1.
        suInfo.setMaxConcurrentJobs (1);
        suInfo.setMaxFragmentSize (2000);
        suInfo.setMaxMpx (1);

        // create the storage unit

        if (completeSimulation_) // simulation: no storage unit is created
        {
            new ServerPacket (0, null, null, null);
        }
        else
        {
            try
            {
                suAgent_.createStorageUnit (suInfo);
            }
            catch (PortalException portalException)
            {
                // Returning false keeps the user on this page after the error. An exception
                // carrying status 0 is ignored, and the page continues as if the unit had been
                // created.
                int status = portalException.getStatusCode();

                if (status == 242)
                {
                    Object[] args = new Object [] { stunit_name,
                                                    portalException.getMessage() };
                    String formatStr = FMT_Unable_to_create_stunit_nameArg;
                    displayErrorMessage (SharedUtil.format (formatStr, args));

                    return false;
                }
                else if (status != 0)
                {
                    Object [] args = new Object [] { stunit_name,
                                                     portalException.getMessage()};

                    String formatStr;

                    // Status 226 gets its own duplicate-path message. Every other non-zero status
                    // uses the generic message with the name and the server text.
                    if (status == 226)
                        formatStr = ERRORMSG_DUPLICATE_SU_PATH;
                    else
                        formatStr = FMT_Unable_to_create_stunit_nameArg;

                    displayErrorMessage (SharedUtil.format (formatStr, args));

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Called after the <b>Next</b> button has been clicked and the Wizard
     * is ready to call the PortalMethods to make the changes.
     */
    public void startExecution() {
    }

    /**
     * Returns the wizard panel identifier of the next wizard panel to display.
     * @return the wizard panel identifier
     */
    public int getNextPanel() {
        // 12 is the FinishPage identifier, so this page always leads to the finish page whether or
        // not a unit was created.
        return 12;
    }

    /**
     * Returns the argument which this panel wants to set on the next panel.
     * @return the next argument.
     */
    public Object getNextArgument() {
        return null;
    }

    /**
     * Returns whether or not a Help page is available for this panel. This method
     * will return <CODE>true</CODE> as long as <CODE>getHelpTopicInfo()</CODE> returns
     * a non-null value.
     * @return Whether or not the Help button should be enabled for this panel.
     */
    public boolean helpPageAvailableHere() {
        // Always true, independent of getHelpTopicInfo().
        return true;
    }

    /**
     * Returns the help topic to display when the user requests help for this panel.
     * @return the help topic.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        // Built once and cached for later help requests.
        if (helpTopicInfo_ == null)
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevWizDiskStunit");
        return helpTopicInfo_;
    }

    /**
     * Gives ST_disk for a blank host. Otherwise it gives the short host name, a hyphen and
     * ST_disk, e.g. "alpha.lab" becomes "alpha-" + ST_disk.
     */
    private static String getDefaultStunitName(String hostname) {
       if (SharedUtil.isBlank(hostname)) return ST_disk;

       // strip off domain name if there is one
       return truncateDomainName(hostname) + "-" + ST_disk;
    }

    private static String truncateDomainName(String hostname) {
     String    short_hostname = hostname;

     // The name is cut at the first dot only, so "a.b.c" gives "a", a name beginning with a dot
     // gives "", and a name without a dot is returned unchanged.
     int       index = hostname.indexOf('.');
     if (index != -1) {
       try {
           short_hostname = hostname.substring(0, index);
       }
       catch (StringIndexOutOfBoundsException e) {
           Debug.println(-1, "MM.devices.DiskStunitPage-> "
               + "truncateDomainName("
               + hostname + "): ERROR - unexpected error while "
               + "stripping domain name.");
       }
     }
     return short_hostname;
    }



	public void actionPerformed(ActionEvent e) 
	{
		updateEnabledStates();
	}
	
	/**
	 * Both fields are editable only while the checkbox is selected. Next is enabled when the box
	 * is cleared, or when both the path and the name are non-blank.
	 */
	private void updateEnabledStates()
	{
    	textField_.setEnabled(checkbox_.isSelected());
    	ctfStuName.setEnabled(checkbox_.isSelected());
	    boolean enableNext = ! checkbox_.isSelected() || 
	                         (!SharedUtil.isBlank(textField_.getText()) && 
	    	                  !SharedUtil.isBlank(ctfStuName.getText()));
	    setEnabled(8102, enableNext);
	}
} // end class DiskStunitPage
