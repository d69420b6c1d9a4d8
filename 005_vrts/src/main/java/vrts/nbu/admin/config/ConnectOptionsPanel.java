package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;

/**
 * Defines a panel that has common logic to be used by a number of Connect
 * Options panels.
 * 
 */
public final class ConnectOptionsPanel extends JPanel implements
        LocalizedConstants {

    /**
     * Returns the BPCD connect back list.
     * 
     * @return the BPCD connect back list.
     */
    public LightComboBox getLcbBPCDConnectBack() {
        return lcbBPCDConnectBack;
    }

    /**
     * Returns the instance of the Connect Panel for Port
     * 
     * @return the Connect Panel for Port.
     */
    public LightComboBox getLcbDaemonPort() {
        return lcbDaemonPort;
    }

    /**
     * Returns the instance of the Connect Panel for Port type
     * 
     * @return the Connect Panel for Port type.
     */
    public LightComboBox getLcbPortType() {
        return lcbPortType;
    }

    /**
     * Sets visibility for the list whose specific name is passed.
     * 
     * @param cboName
     *            Specific name of the list whose visibility is to set
     * @param vis
     *            visibility mode
     */
    public void setVisibility(LightComboBox cboName, boolean vis) {
        cboName.setVisible(vis);
    }

    /**
     * Returns the visibility of the list whose name is passed
     * 
     * @return visibility of the list
     */
    public boolean getVisibility(LightComboBox cboName) {
        return cboName.isVisible();
    }

    /**
     * Sets visibility for the label whose specific name is passed.
     * 
     * @param staName
     *            Specific name of the label whose visibility is to set
     * @param vis
     *            visibility mode
     */
    public void setVisibility(CommonLabel staName, boolean vis) {
        staName.setVisible(vis);
    }

    /**
     * Sets visibility for the List whose Indicator is passed. The number
     * represents the following options: OPTION1 : Connect Back List OPTION2 :
     * Port type list OPTION3 : Daemon port list
     * 
     * 
     * @param indicator
     * @param vis
     */
    public void setVisibility(int indicator, boolean vis) {
        // indicator must be 1, 2 or 3; any other value is silently ignored. The OPTION constants
        // are private, so outside callers pass the literals.
        switch (indicator) {
        case OPTION1:
            attrConnectBack.setVisible(vis);
            lcbBPCDConnectBack.setVisible(vis);
            break;
        case OPTION2:
            attrPorts.setVisible(vis);
            lcbPortType.setVisible(vis);
            break;
        case OPTION3:
            attrDaemonPort.setVisible(vis);
            lcbDaemonPort.setVisible(vis);
            break;
        }
    }

    /**
     * Constructor for an instance of the ConnectOptionsPanel class.
     * 
     */

    public ConnectOptionsPanel() {

        // lcbBPCDConnectBack and the labels come from field initialisers, which run before this
        // body. The other two lists must be created here before use.
        lcbBPCDConnectBack.setPreferredSize(new Dimension(60, 20));
        lcbPortType = new LightComboBox();
        lcbPortType.setPreferredSize(new Dimension(60, 20));
        lcbDaemonPort = new LightComboBox();
        lcbDaemonPort.setPreferredSize(new Dimension(60, 20));
        attrConnectBack.setLabelFor(lcbBPCDConnectBack);
        attrDaemonPort.setLabelFor(lcbDaemonPort);
        attrPorts.setLabelFor(lcbPortType);

        // Item order fixes each entry's index. LB_Use_Default_Options is the last entry in every
        // list.
        lcbBPCDConnectBack.addItem(LB_Random_Port);
        lcbBPCDConnectBack.addItem(LB_VNETD_Port);
        lcbBPCDConnectBack.addItem(LB_Use_Default_Options);

        lcbPortType.addItem(LB_Use_ReservePorts);
        lcbPortType.addItem(LB_Use_NonReservePorts);
        lcbPortType.addItem(LB_Use_Default_Options);

        lcbDaemonPort.addItem(LB_Automatic);
        lcbDaemonPort.addItem(LB_Vnetd_Only);
        lcbDaemonPort.addItem(LB_Daemon_Port_Only);
        lcbDaemonPort.addItem(LB_Use_Default_Options);

        JPanel cp = new JPanel();
        cp.setLayout(new GridBagLayout());

        // Labels get 10 pixels above and lists 10 pixels below, so each label/list pair is
        // separated from the next. Both have 50-pixel side margins.
        Insets inset = new Insets(0, 50, 10, 50);
        Insets topIS = new Insets(10, 50, 0, 50);

        GUIHelper.addTo(cp, attrConnectBack, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, topIS,
                0, 0);

        // The last two arguments pad the list 150 by 5 pixels beyond its 60 by 20 preferred size,
        // giving about 210 by 25.
        GUIHelper.addTo(cp, lcbBPCDConnectBack, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
                150, 5);

        GUIHelper.addTo(cp, attrPorts, 0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, topIS,
                0, 0);

        GUIHelper.addTo(cp, lcbPortType, 0, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
                150, 5);

        GUIHelper.addTo(cp, attrDaemonPort, 0, 4, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, topIS,
                0, 0);

        GUIHelper.addTo(cp, lcbDaemonPort, 0, 5, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset,
                150, 5);

        add(cp);
    }

    /**
     * These are distinct case values, not combinable bit flags: 0x3 is its own option, not OPTION1
     * | OPTION2.
     */
    private static final int OPTION1 = 0x1;

    private static final int OPTION2 = 0x2;

    private static final int OPTION3 = 0x3;

    private CommonLabel attrConnectBack = new CommonLabel(LBc_BPCDConnectbk);

    private CommonLabel attrPorts = new CommonLabel(LBc_DefPorts);

    private CommonLabel attrDaemonPort = new CommonLabel(LBc_DaemonPort);

    private LightComboBox lcbBPCDConnectBack = new LightComboBox();

    private LightComboBox lcbPortType;

    private LightComboBox lcbDaemonPort;

    /**
     * Sets the enabled state of all the labels and lists of the panel.
     * 
     * @param newState
     *            the new enabled state for the connect panel fields
     */
    public void setEnableAllFields(boolean newState) {
        // Labels are disabled together with their lists, so a disabled list never sits beside an
        // enabled caption.
        attrConnectBack.setEnabled(newState);
        attrPorts.setEnabled(newState);
        attrDaemonPort.setEnabled(newState);
        lcbBPCDConnectBack.setEnabled(newState);
        lcbPortType.setEnabled(newState);
        lcbDaemonPort.setEnabled(newState);
    }

    /**
     * This method sets the visibility for the panel fields.
     * 
     * @param newState
     *            the new State for the connect panel fields
     * 
     */
    public void setVisibilityAllFields(boolean newState) {
        attrConnectBack.setVisible(newState);
        attrPorts.setVisible(newState);
        attrDaemonPort.setVisible(newState);
        lcbBPCDConnectBack.setVisible(newState);
        lcbPortType.setVisible(newState);
        lcbDaemonPort.setVisible(newState);
    }

}
