/*
 * Builds a wizard page offering three mutually exclusive recovery destinations (original,
 * alternate or temporary), each a radio button followed by an indented description label, placed
 * at fixed pixel positions inside a titled panel. validatePage maps whichever button is selected
 * to a Destination and stores it in a static field that every instance shares. getResult calls
 * validatePage first, so it always returns what the buttons show at that moment. initialize and
 * cleanup only set and clear a flag.
 */
package vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

public class RecoveryDestinationPage extends FormattedWizardPanel implements LocalizedConstants
{
    private boolean initialized_ = false;
    private CommonRadioButton origVirtMachine = null;
    private CommonRadioButton altVirtMachine = null;
    private CommonRadioButton tempVirtMachine = null;

    public enum Destination{
	ORIGINAL_DESTINATION,
	ALTERNATE_DESTINATION,
	TEMPORARY_DESTINATION
    }

    /**
     * Static, so the last validatePage call on any instance sets the value every instance returns;
     * it stays ORIGINAL_DESTINATION until the first call.
     */
    private static Destination current_selection = Destination.ORIGINAL_DESTINATION;

    public RecoveryDestinationPage (int panelid, DefaultWizardPanelArgSupplier arginfo)
    {
        super (panelid, null, arginfo, VmdkRestore_SelectVirtual,
                  VmdkRestore_SelectVirtualTo, "", null, 10, 10);

        setBody (createMainPanel ());
        
        setFooterText(vrts.nbu.client.JBP.LocalizedConstants.LB_To_continue_click_Next);
	
    }
 
    //absolute layout: each radio button is followed by an indented description label
    protected Component createMainPanel ()
    {

	JPanel panel = new JPanel ();
	panel.setLayout(null);

        // Only the original button starts selected, and the ButtonGroup below keeps at most one of
        // the three selected from then on.
        origVirtMachine = new CommonRadioButton(VmdkRestore_OriginalVirtualMachine, true);	
        altVirtMachine = new CommonRadioButton(VmdkRestore_AlternateVirtualMachine, false);	
        tempVirtMachine = new CommonRadioButton(VmdkRestore_TempVirtualMachine, false);

	ButtonGroup bgp = new ButtonGroup();
	bgp.add(origVirtMachine); bgp.add(altVirtMachine); bgp.add(tempVirtMachine);

	// height is the 30 px top margin and is added again as bottom padding; labelgap indents each
	// description label 20 px to the right of its button.
	int height = 30;
	int pheight = 0;
	int labelgap = 20;

	int x = 10;
	int y = height;

	Dimension psize = origVirtMachine.getPreferredSize();
	origVirtMachine.setBounds(x, y, psize.width, psize.height);
	panel.add(origVirtMachine);
        
        CommonLabel tmplabel = new CommonLabel(VmdkRestore_OriginalVirtualText);
	Dimension rsize = tmplabel.getPreferredSize();
	// Each label sits one button height below its button, and the next button sits one more button
	// height down. For example, with a 23 px button the original button is at y=30, its label at
	// 53 and the alternate button at 76.
	y += psize.height;
	tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
	panel.add(tmplabel);

	y += psize.height;
	psize = altVirtMachine.getPreferredSize();
	altVirtMachine.setBounds(x, y, psize.width, psize.height);
	panel.add(altVirtMachine);

	y += psize.height;
	tmplabel = new CommonLabel(VmdkRestore_AlternateVirtualText);
	rsize = tmplabel.getPreferredSize();
	tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
	panel.add(tmplabel);

	// The temporary button's height is read before y advances, so the gap above it uses its own
	// height rather than the alternate button's.
	psize = tempVirtMachine.getPreferredSize();
	x = 10;
	y += psize.height;
	tempVirtMachine.setBounds(x, y, psize.width, psize.height);
	panel.add(tempVirtMachine);

	tmplabel = new CommonLabel(VmdkRestore_TempVirtualText);
	rsize = tmplabel.getPreferredSize();
	y += psize.height;
	tmplabel.setBounds(x + labelgap, y, rsize.width, rsize.height);
	panel.add(tmplabel);

	// pheight is the bottom edge of the last label, for example 168 + 16 = 184 for a 16 px label
	// at y=168.
	pheight += y+rsize.height;

	Dimension dim = getPreferredSize();
	// The width is the page's preferred width less 30 px, and adding height gives 30 px of space
	// below the last label to match the top margin.
	panel.setBounds(0,0, dim.width -30, pheight+height);


	panel.setBorder(BorderFactory.createTitledBorder(VmdkRestore_RecoverVirtualTo));

	// The outer panel also has a null layout, so the inner panel keeps the bounds set above.
	JPanel outerpanel = new JPanel();
	outerpanel.setLayout (null);

	outerpanel.add(panel);


	return outerpanel;

    }


    public void cleanup ()
    {
        initialized_ = false;
    }

    public boolean isBusy ()
    { 
        return false;
    }

    public boolean validatePage(){

	// If neither of the first two buttons is selected, the result falls through to
	// TEMPORARY_DESTINATION. The method always returns true, so it never holds the wizard on this
	// page.
	if(origVirtMachine.isSelected()){
		current_selection = Destination.ORIGINAL_DESTINATION;
	}else if(altVirtMachine.isSelected()){
		current_selection = Destination.ALTERNATE_DESTINATION;
	}else{
		current_selection = Destination.TEMPORARY_DESTINATION;
	}

	return true;

    }

    public Destination getResult(){
	validatePage();
	return current_selection;
    }

    public void initialize (Object obj)
    {
        // Repeat calls do nothing until cleanup clears the flag.
        if (initialized_)
            return;

        initialized_ = true;
    }


}
