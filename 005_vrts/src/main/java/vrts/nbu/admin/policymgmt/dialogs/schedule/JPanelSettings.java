package vrts.nbu.admin.policymgmt.dialogs.schedule;

import javax.swing.ImageIcon;

import vrts.nbu.admin.policymgmt.util.JSchedule;

public interface JPanelSettings
{
    // sets the schedule
	void 		Edit(JSchedule js);
	
    // return schedule
    JSchedule  	Save();
    
    // return the check state
    boolean		isSelected();
    
    /**
     * The icon pair lets a caller show whether the panel is enabled or disabled.
     */
    ImageIcon getEnabledImageIcon();
    
    ImageIcon getDisabledImageIcon();
    
}
