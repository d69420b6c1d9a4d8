/*
 * Edits the NFS_ACCESS_TIMEOUT property for every selected host with one spinner, labelled in
 * seconds. refreshPanel loads the spinner from the first host's value when all hosts agree. When
 * they differ, it switches the spinner to tri-state instead. updateChangedProperties writes a
 * non-blank spinner value back to all hosts, and resetToDefaults resets the property on all hosts.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;

class UnixServer extends ConfigObject implements LocalizedConstants
{   
    
    String title = SS_UnixServer;
    
    UnixServer(HPD hpd)
    {
        super(hpd);

    }
    
    String getDisplayName()
    {
        return title;
    }
    
    ImageIcon getImageIcon()
    {
        ImageIcon ii = new ImageIcon(URL_GF_UnixServer);
        return ii;
    }
    
    JPanel displayComponent;
                         
    CommonLabel clNFSAccessTimeout;
    CommonLabel clChars;
    CommonLabel clSeconds1; 
    
    TriStateSpinner tsNFSAccessTimeout;

    protected JPanel getMyDisplayComponent()
    {
        clNFSAccessTimeout =            new CommonLabel(LB_NFS_access_timeout);
        clSeconds1 =                    new CommonLabel(LB_seconds);
              
        // Initial value 0, minimum 0, step 1, so a timeout of zero can be entered and saved.
        tsNFSAccessTimeout                = new TriStateSpinner(0, 0, 0x7fffffff, 1); //maxint is 2147483647
        
        clNFSAccessTimeout.setLabelFor(tsNFSAccessTimeout);
        
        // The 15-pixel bottom inset puts space under the spinner row; the units label also gets 2
        // pixels on its left so it does not touch the spinner.
        Insets tsIS = new Insets(0, 0, 15, 0);    
        Insets uomIS = new Insets(0, 2, 15 , 0);
        Insets labelIS = new Insets(0, 0, 0, 5);
          
        JPanel jp = new JPanel(new GridBagLayout());
        
        GUIHelper.addTo(jp, clNFSAccessTimeout, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
        
        JPanel jpts3 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpts3, tsNFSAccessTimeout, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, tsIS, 0, 0);
        GUIHelper.addTo(jpts3, clSeconds1, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, uomIS, 0, 0);
          
        // The nested panel keeps the spinner and its units label together on the row below the
        // caption label.
        GUIHelper.addTo(jp, jpts3, 0, 1, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);        
        
        return jp;
    }
     
    protected int getNodeID()
    {
        return 13;
    }

    protected void refreshPanel(boolean refreshAll)
    {
        // The first host's name plus a dot forms the key prefix, e.g. host "alpha" reads
        // "alpha.NFS_ACCESS_TIMEOUT".
        String hName = pm.getFirstHostName();
        String hNameDot = hName + ".";
        
        int spacePos = 0;
        
        // Refreshes only on a full refresh or when the spinner had the last focus, so a partial
        // refresh does not overwrite other edits.
        if (refreshAll || (lastFocus == tsNFSAccessTimeout))
        {
            try
            {
                // When all hosts share one value, the first host's value stands for all of them;
                // otherwise tri-state mode lets the spinner show that there is no common value.
                if (pm.isPropertySame("NFS_ACCESS_TIMEOUT"))
                {
                    tsNFSAccessTimeout.setTriStateBehaviour(false);
                    tsNFSAccessTimeout.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "NFS_ACCESS_TIMEOUT")));
                }
                else
                {
                    tsNFSAccessTimeout.setTriStateBehaviour(true);
                }
            }
            catch (NumberFormatException e)
            {              

                // fall back to the default value
                tsNFSAccessTimeout.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("NFS_ACCESS_TIMEOUT")));
                
            }
            
        }

        
    }
    
    String updateChangedProperties()
    {
        int intVal = 0;
                             
        // A blank spinner, such as a mixed value left untouched, writes nothing, so each host
        // keeps its own timeout.
        if (tsNFSAccessTimeout.isBlank() == false)
        {
            intVal = tsNFSAccessTimeout.getCurrentValue();
            // The int is turned into text by concatenation, e.g. 30 becomes "30", and the same
            // text is set for every host.
            pm.setPropertyForAllHosts( "NFS_ACCESS_TIMEOUT", intVal + "");

        }
                 
        return null;
    }
    
    protected void resetToDefaults()
    {
        pm.resetToDefaultForAllHosts("NFS_ACCESS_TIMEOUT");
    }
    
    
}
