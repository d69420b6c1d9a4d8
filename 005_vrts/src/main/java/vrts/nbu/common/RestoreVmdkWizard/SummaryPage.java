/*
 * Wizard page whose body is one multi-line label showing the fixed English text "Recovery
 * Summary". The label is anchored to the lower left, stretched horizontally, with 20 px of space
 * below it. initialize and cleanup only set and clear a flag, and isBusy always returns false.
 */
package vrts.nbu.common.RestoreVmdkWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.MultilineLabel;

public class SummaryPage extends FormattedWizardPanel
{
    private boolean initialized_ = false;
    protected MultilineLabel multilabel;
    private String summary = "Recovery Summary";

    public SummaryPage (int panelid, DefaultWizardPanelArgSupplier arginfo)
    {
        // No title or subtitle is passed, and both text arguments are empty.
        super (panelid, null, arginfo, null, null, "", "");

        setBody (createMainPanel ());
    }
 
    protected Component createMainPanel ()
    {
	JPanel panel = new JPanel ();

        multilabel = new MultilineLabel(summary);
        // The label is sized to the page's preferred width so its text wraps at the page edge.
        multilabel.setSize(new Dimension (getPreferredWidth (), 1));

        panel.setLayout(new GridBagLayout());
        constrain (multilabel, panel, GridBagConstraints.SOUTHWEST,
               GridBagConstraints.HORIZONTAL,
               new Insets (0, 0, 20, 0), 1.0, 0.0, 0, 1);

	return panel;
    }

    public void cleanup ()
    {
        initialized_ = false;
    }

    public boolean isBusy ()
    { 
        return false;
    }

    public void initialize (Object obj)
    {
        // Calls after the first return at once until cleanup resets the flag.
        if (initialized_)
            return;
        
        initialized_ = true;
    }
}
