/*
 * Modal dialog that edits one device host: a host name and three discovery flags for NDMP server,
 * ACS robot and TLM robot. The caller uses initialize() for an empty, editable new-host form, or
 * initialize(hostInfo, hasNDMPLicense) to change an existing host whose name is shown read-only.
 * OK checks the trimmed name with HostnameValidator, and doOperation then reports whether it was
 * accepted. Afterwards getHostInfo builds a new WizardHostInfo from the fields, while
 * updateHostInfo writes the flags back into the object passed to initialize.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.HostnameValidator;

/**
 * Dialog for setting the device host.
 *
 */
public final class DeviceHostDialog
    extends CommonBaseDialog
    implements LocalizedConstants {

    /**
     * The WizardHostInfo object passed
     */
    private WizardHostInfo              hostInfo_                          = null;

    /**
     * TextField used to store the host name
     */

    private CommonTextField      textField_                         = null;

    /**
     * Checkbox used to determine the state of the host's NDMP server.
     */
    private JCheckBox               ndmpCheckBox_                      = null;

    /**
     * Checkbox used to determine the state of the host's ACS robots.
     */
    private JCheckBox               acsCheckBox_                       = null;

    /**
     * Checkbox used to determine the state of the host's TLM robots
     */
    private JCheckBox               tlmCheckBox_                       = null;    

    /**
     * ok button pressed?
     */
    private boolean                 okPressed_                         = false;

    /**
     * hostname vaildator
     */
    private HostnameValidator       validator;

    /**
     * init must run before initialize, because initialize uses the text field and check boxes that
     * createMainPanel creates.
     */
    public DeviceHostDialog(Dialog dialog) {
        super(dialog, DG_NEW_DEVICE_HOST, true /*modal*/, null /* listener*/);
        init();
        pack();
        initialize();
    }

    private void init() {
        setLayout(new BorderLayout(0, 0));

        JPanel mainPanel = new JPanel(new BorderLayout(0,8));
        mainPanel.setBorder(new EmptyBorder(8,8,8,8));
        mainPanel.add(createMainPanel(), "Center");
        mainPanel.add(createButtonPanel(true, false), "South");
        setContentPane(mainPanel);

        setSize(getPreferredSize());
        setDefaultButton(okButton_);
        // The validator is created when the dialog is built and reused for every OK click.
        validator = new HostnameValidator();
    }

    /**
     * Initialize the dialog
     */
    protected void initialize() {
        // New-host mode: any hostInfo_ from an earlier change is cleared, the name is editable and
        // every flag starts enabled and unchecked.
        setTitle(DG_NEW_DEVICE_HOST);

        okPressed_ = false;

        hostInfo_ = null;

        textField_.setText("");
        textField_.setEditable(true);
        textField_.requestFocus();
        ndmpCheckBox_.setEnabled(true);
        acsCheckBox_.setEnabled(true);
        tlmCheckBox_.setEnabled(true);
        ndmpCheckBox_.setSelected(false);
        acsCheckBox_.setSelected(false);
        tlmCheckBox_.setSelected(false);
    } // initialize()

    /**
     * Initialize the dialog
     */
    protected void initialize(WizardHostInfo hostInfo, boolean hasNDMPLicense) {
        // Change mode keeps a reference to hostInfo, so a later updateHostInfo changes the
        // caller's object directly.
        setTitle(DG_CHANGE_DEVICE_HOST);

        okPressed_ = false;

        hostInfo_ = hostInfo;
        
        textField_.setText(hostInfo.getHostname());
        textField_.setEditable(false);
        ndmpCheckBox_.setSelected(hostInfo.getNDMPScan());
        acsCheckBox_.setSelected(hostInfo.getACSScan());
        tlmCheckBox_.setSelected(hostInfo.getTLMScan());
        
        // The checkboxes are only enabled for hosts at release 5.0 or later
        if(hostInfo.getHostInfo().getMMReleaseVersionNumber() >= 500000) {
            // On a host at or above the threshold, the NDMP box can be changed only when
            // hasNDMPLicense is true; ACS and TLM stay enabled either way.
            if( hasNDMPLicense ) {
            	ndmpCheckBox_.setEnabled(true);
            } else {
            	ndmpCheckBox_.setEnabled(false);	
            }
            acsCheckBox_.setEnabled(true);
            tlmCheckBox_.setEnabled(true);
        } else {
            ndmpCheckBox_.setEnabled(false);
            acsCheckBox_.setEnabled(false);
            tlmCheckBox_.setEnabled(false);
        }

        // request focus on OK Button
        okButton_.requestFocus();
    } // initialize(WizardHostInfo)

    protected void okButton_clicked() {
        // Validation uses the trimmed text; an invalid name leaves the dialog open with focus back
        // on the field and okPressed_ still false.
        if(!validator.isValid(textField_.getText().trim())) {
            displayErrorMessage(ERRORMSG_INVALID_HOST);
            textField_.requestFocus();
            return;
        }

        okPressed_ = true;
        setVisible(false);
    } // okButton_clicked()

    public void helpButton_clicked() {
        String helpSet = "Wizard";
        String helpTopic = "MMDevWizAddChgHosts";
        Util.showHelpTopic(helpSet, helpTopic, Util.getWindow(this));
    } // helpButton_clicked()

    /**
     * Did the user pressed the Ok button?
     */
    protected boolean doOperation() {
        // True only after OK passed validation since the last initialize call; closing the dialog
        // any other way leaves it false.
        return okPressed_;
    } // doOperation()


    /**
     * Builds the host name field above a titled group holding the three discovery check boxes,
     * which are also stored in fields for initialize and for reading back.
     */
    private Component createMainPanel() {
        JPanel                      panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(8,8,8,8));
        textField_ = new CommonTextField();
        JPanel                      north = new JPanel(new BorderLayout());
        JLabel                      label = new JLabel(LBc_Device_host);
        north.add(label, "North");
        north.add(textField_, "Center");

        JPanel                      center = new JPanel(new StackLayout(1));
        center.setBorder(new TitledBorder(new EtchedBorder(), LB_Administrator_Assisted_Discovery));

        ndmpCheckBox_ = new JVCheckBox(LB_NDMP_server);

        acsCheckBox_ = new JVCheckBox(LB_ACS_robot);
        
        tlmCheckBox_ = new JVCheckBox(LB_TLM_robot);

        label = new JLabel(LBc_This_device_host_controls);
        center.add(label, "Left");
        center.add(ndmpCheckBox_, "Left");
        center.add(acsCheckBox_, "Left");
        center.add(tlmCheckBox_,"Left");

        panel.add(north, "North");
        panel.add(center, "Center");

        return panel;
    } // createMainPanel()

    protected CommonTextField getTextField() {
        return textField_;
    } // getTextField()

    /**
     * Create a WizardHostInfo object with the data in the dialog
     */
    protected WizardHostInfo getHostInfo() {
        // The name is trimmed, so "  hostA " becomes "hostA"; only the name and the three flags
        // are set on the new object, with nothing copied from hostInfo_.
        WizardHostInfo                  hostInfo = new WizardHostInfo(textField_.getText().trim());
        hostInfo.setNDMPScan(ndmpCheckBox_.isSelected());
        hostInfo.setACSScan(acsCheckBox_.isSelected());
        hostInfo.setTLMScan(tlmCheckBox_.isSelected());

        return hostInfo;
    } // getHostInfo()

    /**
     * Update the underlying hostInfo_ with the new settings
     */
    protected void updateHostInfo() {
        // Requires the change-mode initialize first; after new-host initialize(), hostInfo_ is
        // null and this call would throw.
        hostInfo_.setNDMPScan(ndmpCheckBox_.isSelected());
        hostInfo_.setACSScan(acsCheckBox_.isSelected());
        hostInfo_.setTLMScan(tlmCheckBox_.isSelected());
    } // updateHostInfo()
} // DeviceHostDialog
