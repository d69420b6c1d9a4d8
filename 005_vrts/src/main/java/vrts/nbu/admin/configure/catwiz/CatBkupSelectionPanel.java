/*
 * Shows two radio buttons for picking the catalog backup method and routes the wizard from that
 * choice. getNextPanel goes to panel 2 for the first option; for the second it goes to 3 or 4,
 * depending on helper.remoteMediaServersOK. getBackupMethod reports the same choice as 0 or 1.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.configure.LocalizedStrings;

public class CatBkupSelectionPanel extends NBCatalogConfigWizPanel
    implements NBCatalogConfigWizardConstants, LocalizedStrings {

	private MultilineRadioButton newCatBkupMethod;
	private MultilineRadioButton oldBkupMethod;
	private ButtonGroup bkupMethod;

	public CatBkupSelectionPanel() {
		// Panel ID 1, with no user object and with the default wizard image.
		super(1, null, true);
		setBody(createSelectionPanel());
	}
	
	public JPanel createSelectionPanel() {
		JPanel panel =new JPanel(new GridBagLayout());

		// The group keeps the two methods mutually exclusive.
		bkupMethod = new ButtonGroup();
		newCatBkupMethod = new MultilineRadioButton(LB_NewCatWiz_BackupType1, getPreferredWidth(), true);
		oldBkupMethod = new MultilineRadioButton(LB_NewCatWiz_BackupType2, getPreferredWidth());

		bkupMethod.add(newCatBkupMethod);
		bkupMethod.add(oldBkupMethod);
      
        // The larger top inset spaces only the first button away from the top of the panel.
        Insets inset = new Insets(30, 2, 12, 2);
        Insets insetlabel = new Insets(2, 2, 12, 2);
		
		GUIHelper.addTo(panel, newCatBkupMethod,
							0, 0,
							1, 1,
							1.0, 1.0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
							inset, 0, 0);
		
		GUIHelper.addTo(panel, oldBkupMethod,
							0, 1,
							1, 1,
							1.0, 1.0,
							GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
							insetlabel, 0, 0);
		
		return panel;
	}

    /**
     * The panel number of the next panel.
     *
     * @return the panel number.
     */
    public int getNextPanel() {

		// For example, choosing the second method with remoteMediaServersOK false goes to panel 4.
		if (newCatBkupMethod.isSelected()) {
			return 2;
		} else {
			if (helper.remoteMediaServersOK) {
				return 3;
			} else {
				return 4;
			}
    	}
    }

    /**
     * The panel number of the previous panel.
     *
     * @return the panel number.
     */
    public int getPreviousPanel() {       
	    return 0;
    }

    /**
     * Returns the selected backup method: 0 for the new catalog backup,
     * 1 for the other method.
     *
     */
    public int getBackupMethod() {
	    if (newCatBkupMethod.isSelected()) {
	    	return 0;
	    } else {
		    return 1;	
		}
    }

    /**
     * Returns the help topic for the panel.
     *
     */
    public String getHelpTopic() {
 	    return "HGIDD_BKUP_TYPE";
    }
}
