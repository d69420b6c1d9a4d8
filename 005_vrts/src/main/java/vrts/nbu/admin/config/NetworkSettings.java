/*
 * Provides the host-properties page for two radio-button choices: reverse host name lookup
 * (ALLOWED, RESTRICTED or PROHIBITED) and IP address family (AF_INET for IPv4 only, AF_UNSPEC for
 * both IPv4 and IPv6). Each button maps one-to-one to a stored string. refreshPanel selects the
 * matching button when all hosts agree and clears the whole group when they differ.
 * updateChangedProperties writes only a group that has a selected button, so a cleared group
 * leaves every host's value as it was. focusGained reports in the status bar when either property
 * differs across the selected hosts.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;

class NetworkSettings extends ConfigObject implements FocusListener, LocalizedConstants {

    private String title = SS_NetworkSettings;

    private CommonRadioButton rb_RNLallowed;
    private CommonRadioButton rb_RNLrestricted;
    private CommonRadioButton rb_RNLprohibited;
    private CommonRadioButton rb_IPv4only;
    private CommonRadioButton rb_BothIPv4andIPv6;
    /**
     * Each ButtonGroup allows at most one selected button. clearSelection on the group is how the
     * mixed-hosts case shows "nothing chosen".
     */
    private ButtonGroup btngrp_RNL;
    private ButtonGroup btngrp_IPS;

    /**
     * Values returned for Reverce Name Lookup
     */
    private static String ALLOWED = "ALLOWED"; 
    private static String RESTRICTED = "RESTRICTED"; 
    private static String PROHIBITED = "PROHIBITED"; 

    /**
     * Values returned for Ip address family support
     */
    private static String AF_INET = "AF_INET";
    private static String AF_INET6 = "AF_INET6";
    private static String AF_UNSPEC = "AF_UNSPEC";



     /**
     * Constructor.
     */
    NetworkSettings(HPD hpd) {
        super(hpd);
    }

    /* overriding this to get appropriate name displayed in hostpropertiestab. */
    String getDisplayName() { return title; }

    ImageIcon getImageIcon() { 
        ImageIcon ii = new ImageIcon(URL_GF_NetworkSettings);
    
        return ii;
    }

    protected JPanel getMyDisplayComponent() {

        JPanel p = new JPanel(new GridBagLayout());

        /* create the panels and add them to the main panel */
        GUIHelper.addTo(p, getUpperPanel(), 0, 0, new Insets(4, 5, 2, 5), GridBagConstraints.HORIZONTAL, 0.0, 0.0, 0, 0);
        // Only the lower panel gets nonzero weights (1.0), so it absorbs any extra space and both
        // bordered panels stay packed at the top.
        GUIHelper.addTo(p, getLowerPanel(), 0, 1, new Insets(4, 5, 2, 5), GridBagConstraints.HORIZONTAL, 1.0, 1.0, 0, 0);

        return p;
    }

    /**
     * Reverse Name lookup 
     */
    private JPanel getUpperPanel() {
        JPanel upperPanel = new JPanel(new GridBagLayout());

        Border b = new TitledBorder(SS_Reverse_hostname_lookup);
        upperPanel.setBorder(b);

        rb_RNLallowed = new CommonRadioButton(RB_RNL_Allowed);
        rb_RNLrestricted  = new CommonRadioButton(RB_RNL_Restricted);
        rb_RNLprohibited  = new CommonRadioButton(RB_RNL_Prohibited);
        //Create a ButtonGroup for rb_RNLallowed, rb_RNLrestricted, and  rb_RNLprohibited
        btngrp_RNL = new ButtonGroup();
        btngrp_RNL.add(rb_RNLallowed);
        btngrp_RNL.add(rb_RNLrestricted);
        btngrp_RNL.add(rb_RNLprohibited);

        GUIHelper.addTo(upperPanel,  rb_RNLallowed, 0,0, new Insets(1,20,1,300), 0, 1.0, 1.0, 0, 0);
        GUIHelper.addTo(upperPanel,  rb_RNLrestricted,  0,1, new Insets(1,20,1,300), 0, 1.0,  1.0, 0, 0);
        GUIHelper.addTo(upperPanel,  rb_RNLprohibited,   0,2, new Insets(1,20,1,300), 0, 1.0,  1.0, 0, 0);
        

        return upperPanel;
    }

    /**
     * IP address family support
     */
    private JPanel getLowerPanel() {

        JPanel lowerPanel = new JPanel(new GridBagLayout());

        Border b = new TitledBorder(SS_IP_Address_Family_Support);
        lowerPanel.setBorder(b);
        
        rb_IPv4only     = new CommonRadioButton(RB_IPv4only);
        rb_BothIPv4andIPv6     = new CommonRadioButton(RB_BothIPv4andIPv6);

        //Create a ButtonGroup for rb_IPv4only, rb_BothIPv4andIPv6
        btngrp_IPS = new ButtonGroup();
        btngrp_IPS.add(rb_IPv4only);
        btngrp_IPS.add(rb_BothIPv4andIPv6);

        GUIHelper.addTo(lowerPanel,  rb_IPv4only,         0,0, new Insets(1,20,1,300), 0, 1.0, 1.0, 0, 0);
        GUIHelper.addTo(lowerPanel,  rb_BothIPv4andIPv6,  0,1, new Insets(1,20,1,300), 0, 1.0, 1.0, 0, 0);

        return lowerPanel;
    }

    protected void refreshPanel( boolean refreshAll ) {

        /* First selected host's name */
        String hName = pm.getFirstHostName();
        String hNameDot = hName + ".";
        
        // Focus on any of the three lookup buttons refreshes the whole group, because the buttons
        // share a single stored value.
        if ( refreshAll || lastFocus == rb_RNLallowed || lastFocus == rb_RNLrestricted || lastFocus == rb_RNLprohibited ) {

            // When the stored value matches no constant, no button is touched, so the group keeps
            // its previous selection. When hosts differ, the selection is cleared.
            if ( pm.isPropertySame("REVERSE_NAME_LOOKUP") ) { 
                    
                // For example, if "alpha.REVERSE_NAME_LOOKUP" holds "RESTRICTED", the restricted
                // button is selected and the ButtonGroup deselects the other two.
                if(pm.getProperty(hNameDot+"REVERSE_NAME_LOOKUP").equals(ALLOWED) )
                {
                    rb_RNLallowed.setSelected(true);
                }
                else if(pm.getProperty(hNameDot+"REVERSE_NAME_LOOKUP").equals(RESTRICTED) )
                {
                    rb_RNLrestricted.setSelected(true);
                }
                else if(pm.getProperty(hNameDot+"REVERSE_NAME_LOOKUP").equals(PROHIBITED) )
                {
                    rb_RNLprohibited.setSelected(true);
                }
            } else {
                btngrp_RNL.clearSelection();
            }
        }

    
        if ( refreshAll || lastFocus == rb_IPv4only || lastFocus == rb_BothIPv4andIPv6 ) {

            if ( pm.isPropertySame("IP_ADDRESS_FAMILY") ) { 

                // Only AF_INET and AF_UNSPEC select a button. Any other stored text leaves the
                // group as it was, the same rule the lookup block follows.
                if(pm.getProperty(hNameDot+"IP_ADDRESS_FAMILY").equals(AF_INET) )
                {
                    rb_IPv4only.setSelected(true);
                }              
                else if(pm.getProperty(hNameDot+"IP_ADDRESS_FAMILY").equals(AF_UNSPEC) )
                {
                    rb_BothIPv4andIPv6.setSelected(true);
                }
            } else {
                btngrp_IPS.clearSelection();
            }
        }
        if ( !refreshAll ) 
            return;
    }


    /**
     * Overriding this method to make the changes permanent
     */
    String updateChangedProperties() {
        // If hosts differed and the user picked nothing, no button is selected and this key is not
        // written. Each host then keeps its own value.
        if(rb_RNLallowed.isSelected())
            pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP" , ALLOWED);
        else if(rb_RNLrestricted.isSelected())
            pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP" , RESTRICTED);
        else if(rb_RNLprohibited.isSelected())
            pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP" , PROHIBITED);
            
        // Both IPv4 and IPv6 is saved as AF_UNSPEC, the value refreshPanel maps back to this
        // button.
        if(rb_IPv4only.isSelected())
            pm.setPropertyForAllHosts("IP_ADDRESS_FAMILY" , AF_INET);
        else if(rb_BothIPv4andIPv6.isSelected())
            pm.setPropertyForAllHosts("IP_ADDRESS_FAMILY" , AF_UNSPEC);
        
        return null;
    }

    protected void resetToDefaults() {
        pm.resetToDefaultForAllHosts("REVERSE_NAME_LOOKUP");
        pm.resetToDefaultForAllHosts("IP_ADDRESS_FAMILY");
    }

    /**
     * Any combination of selections is accepted, including empty groups.
     */
    protected boolean onValidatePage() { return true; }

    /**
     * Overriding this method to return the node constant of this page
     */
    protected int getNodeID() { return 51; }

    public void focusGained(FocusEvent fe) {
        super.focusGained(fe);
        // Focus on any radio button, in either group, checks both properties. LB_DIFFERENT is
        // shown if either one differs, and otherwise the empty message clears the status text.
        if ( hpd.getShowStatusText() ) {
            Object obj = fe.getSource();
            String statusMsg = "";
            if (obj instanceof CommonRadioButton) {
                if ( !pm.isPropertySame("REVERSE_NAME_LOOKUP") )
                    statusMsg = LB_DIFFERENT;
                else if( !pm.isPropertySame("IP_ADDRESS_FAMILY") )
                    statusMsg = LB_DIFFERENT;
                hpd.setStatusText(statusMsg);
            }
        }
    }    
}
