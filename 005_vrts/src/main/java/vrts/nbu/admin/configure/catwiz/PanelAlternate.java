package vrts.nbu.admin.configure.catwiz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

import vrts.common.utilities.MultilineCheckBox;
import vrts.nbu.admin.configure.LocalizedStrings;

 /**
  * Panel 10 asks whether to configure alternate media. The checkbox decides whether the inherited
  * next-panel logic runs or the wizard jumps to panel 12.
  */
 class PanelAlternate
        extends ChooseMediaTypeWizPanel
        implements NBCatalogConfigWizardConstants, ItemListener, LocalizedStrings {
    boolean      checkBoxState;
    protected JCheckBox checkboxAlternate = null;

    public PanelAlternate()
    {
        super(10);
        // determineCheckBoxState also stores the result in checkBoxState, which initialize later
        // restores.
        checkboxAlternate = new MultilineCheckBox(LB_Panel_alternate_checkbox,
								      	  	  	  determineCheckBoxState());
        checkboxAlternate.setSize(getPreferredWidth(), 1);
        checkboxAlternate.setHorizontalAlignment(SwingConstants.CENTER);
        checkboxAlternate.setVerticalAlignment(SwingConstants.CENTER);
        checkboxAlternate.addItemListener(this);
        setBody(checkboxAlternate);
    }

	/**
	 * Returns the initial state of the checkbox.
	 * The checkbox is deselected only when the second media type is
	 * unset (0) while the first one is set; otherwise it is selected.
	 *
	 * @return the initial checkbox state, also stored in 'checkBoxState'.
	 */
	private boolean determineCheckBoxState() {
	
		// Neither media type is chosen yet, so the box starts selected.
		if (helper.getMediaType(0) == 0
		    && helper.getMediaType(1) == 0) {
	  	    checkBoxState = true;
	  	    return checkBoxState;
		}

		if (helper.getMediaType(1) != 0) {
			checkBoxState = true;
		}
		else {
			checkBoxState = false;
		}
        return checkBoxState;
	} // end determineCheckBoxState

    /** Returns the next panel. */
    public int getNextPanel()
    {
        return nextPanelId;
    }

    protected void panelShown() {
    	// Help is disabled while this panel is shown.
    	helpButton.setEnabled(false);
    }


   /**
    * Overrides the parent method because unlike the parent
    * method, this one considers also the value of the checkbox
    * when determining which panel should come next.
    */
  public int determineNextPanel() {

     if (checkboxAlternate.isSelected())
	    return super.determineNextPanel();

     // When unchecked, the alternate media configuration is skipped and the wizard goes straight
     // to panel 12.
     nextPanelId = 12;
     return nextPanelId;
  } // end determineNextPanel

  /**
   * Keeps track of whether the checkbox is selected or not.
   */
  public void itemStateChanged(java.awt.event.ItemEvent ie) {
    // Only events from this checkbox update the saved state.
    if(ie.getSource() == checkboxAlternate) {
      if(ie.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
        checkBoxState = false;
      else
        checkBoxState = true;
    }
  }

  /** 
   * Initializes the panel. If not moving back, it sets the
   * currentMediaNumber to 1.
   *
   * @see vrts.nbu.admin.configure.catwiz.ChooseMediaTypeWizPanel#initialize
   */
  public void initialize(Object obj, boolean movingBack) {
     // Restores the saved state on every initialize, so the choice survives moving back and forth.
     checkboxAlternate.setSelected(checkBoxState);
     // Media number 1 is the alternate media. Moving back keeps the current number.
     if (!movingBack)
         setCurrentMediaNumber(1);
  }

  public boolean doAlternate() {
     return checkboxAlternate.isSelected();
  }
} // end class PanelAlternate
