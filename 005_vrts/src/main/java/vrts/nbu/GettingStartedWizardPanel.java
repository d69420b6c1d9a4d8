package vrts.nbu;

import java.awt.Frame;

import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.Util;

/**
 * This is the base for Getting Started panels. A panel launches a wizard by overriding
 * getNextWizard to return an index from 0 to 8.
 */
public class GettingStartedWizardPanel extends FormattedWizardPanel implements GettingStartedWizardConstants
{

	private static final int HEADER_MAIN_TEXT_GAP = 20;

    private int nextPanelId;
    GettingStartedWizardPanelArgSupplier wizardUtility;

    /**
     *  myFrame -- used by a panel to position a wizard;
     *             it is not used for anything else
     */
    protected Frame myFrame;


    // -------------  constructors  ---------------------------------------------

    /**
     *  @param id   a panel number that uniquely identifies a single Getting Started Panel
     *  @param wizardUtility     the object which allows the panel to access some functions from the Getting Started Wizard
     *  @param mainHeader        correspond to the first desc. string in the panel header.
     *  @param subHeader         use "" if there is no secondary header
     *  @param mainText          use "" if there is no main text section
     *  @param footerText        use "" if there is no footer text section
     *  @param nextPanelId       the panel number to go to
     */
    public GettingStartedWizardPanel(
    int id,
    GettingStartedWizardPanelArgSupplier wizardUtility,
    String mainHeader,
    String subHeader,
    String mainText,
    String footerText,
    int nextPanelId) {
        super(id, null, wizardUtility, mainHeader, subHeader, mainText, footerText, null, HEADER_MAIN_TEXT_GAP);
        // getNextPanel returns this id unchanged; -1 is stored as given.
        this.nextPanelId = nextPanelId;
        this.wizardUtility = wizardUtility;
    }

    /**
     * Same as the main constructor, but this panel does not  have a footer.
     */
    public GettingStartedWizardPanel(
    int id,
    GettingStartedWizardPanelArgSupplier wizardUtility,
    String mainHeader,
    String subHeader,
    String mainText,
    int nextPanelId) {
        this(id, wizardUtility, mainHeader, subHeader, mainText, null, nextPanelId);
    }

    /**
     * Identical to the other constructor, but no footer nor nextPanelId are passed.
     */
    public GettingStartedWizardPanel(
    int id,
    GettingStartedWizard wizard,
    String mainHeader,
    String subHeader,
    String mainText) {
        // With -1 passed as nextPanelId, getNextPanel returns -1.
        this(id, wizard, mainHeader, subHeader, mainText, -1);
    }

    /**
     *  should be filled in by subclasses
     */
    public void cleanup(){}


    /**
     *  Unless overidden, this methods takes the Wizard Panel's default 'nextButton_clicked' behavior.
     */
    public void nextButton_clicked() {
        // This goes straight to the wizard's superclass Next, skipping the wizard's busy check and
        // wizard launch.
        wizardUtility.showNextPanel();
    }

    /**
     * @return the number of the panel to move to
     */
    public int getNextPanel() {
        return nextPanelId;
    }

    /**
     * a panel overrides this to indicate that it will launch a wizard;
     * -1 means there is no wizard to launch
     */
    public int getNextWizard() {
        // An overriding value other than -1 must be a valid wizard index. Otherwise the wizard
        // logs it and Next does nothing.
        return -1;
    }


    /**
     * When this operation completes, the Getting Started Wizard decides where the next panel will be
     */
    public void initiateAChildOperation(ChildOperation childOperation, Object initObject) {
        wizardUtility.initiateAChildOperation(childOperation, initObject);
    }


    public String getCurrentServer() {
        return wizardUtility.getCurrentServer();
    }


	/**
	 *	Called when this panel is shown again after going back
	 **/
	protected void panelShown(){}

    /**
     *  @return whether the this panel's window is doing something
     */
    public boolean isBusy() {
        // This is always false here; subclasses override it.
        return false;
    }


    /**
     * @return the Frame containing this panel
     */
    protected Frame getFrame() {
        if (myFrame == null) {
            // The frame is looked up once and cached.
            myFrame = Util.getFrame(this);
        }
        return myFrame;
    }




}
