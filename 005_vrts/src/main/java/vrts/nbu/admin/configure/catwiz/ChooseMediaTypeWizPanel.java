package vrts.nbu.admin.configure.catwiz;

import java.awt.Container;

import vrts.common.utilities.ChildOperation;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;

/**
 * This is an abstract class representing a panel where the user can choose
 * the media type. This is the class that does the determining of which
 * panels are shown in which order.
 * 
 */
abstract class ChooseMediaTypeWizPanel extends NBCatalogConfigWizPanel {
	
	/**
	 * Gives the media type chooser panel for each media number: 0 goes to 5 and 1 goes to 11. Any
	 * other media number throws ArrayIndexOutOfBoundsException where this array is indexed.
	 */
	private static int[] CHOOSE_MEDIA_TYPE_PANELS;
	
	static {
		CHOOSE_MEDIA_TYPE_PANELS = new int[2];
		CHOOSE_MEDIA_TYPE_PANELS[0] = 5;
		CHOOSE_MEDIA_TYPE_PANELS[1] = 11;
	}
	/**
	 * Returned after the policy wizard has been started as a child operation, in place of a panel
	 * of this wizard.
	 */
	private static int POLICY_WIZARD_PANEL = -2;

	int nextPanelId;
	
	
	/**
	 * Constructs a ChooseMediaTypeWizPanel with the given panel ID.
	 * 
	 * @param panelId ID to assign to the panel.
	 */
	public ChooseMediaTypeWizPanel(int panelId) {
		this(panelId, null);		
	}
	
	/**
	 * Constructs a ChooseMediaTypeWizPanel with the given panel ID and user object.
	 * 
	 * @param panelId ID to assign to the panel.
	 * @param userObj user object to associate with the panel
	 */
	public ChooseMediaTypeWizPanel(int panelId, Container userObj) {
		super(panelId, userObj);
		nextPanelId = nextPanelId;
	}

	/**
     * Creates ChooseMediaTypeWizPanel.
     *
	 * Public constructor. The parameters are passed on to the 
	 * superclass. 
	 * 
	 * @param panelID panel id number.
	 * @param userObject user supplied arbitrary object.  Can be null. 
	 * @param displayDefaultImage whether to show the wizard image.
	 */
	public ChooseMediaTypeWizPanel(int panelID, Container userObject, boolean displayDefaultImage) {
	    super(panelID, userObject, displayDefaultImage);
	    nextPanelId = nextPanelId;
	}
    
	
	/**
	 * Sets the media type to be the default media type.
	 * 
	 */
	protected void setDefaultMediaType() {
		int mediaNumber = getCurrentMediaNumber();
		int defaultMediaType = helper.getDefaultMediaType(mediaNumber);
		debugPrintln(8,
			"setDefaultMediaType(" + mediaNumber + "): defaultMediaType = " +
		    (defaultMediaType == 1 ? "MEDIA_DISK" : "MEDIA_MANAGER"));
		helper.setMediaType(mediaNumber, defaultMediaType, true);
	}
	
	/**
     * The panel number of the next panel.
     *
     * @return panel number.
     */
    public int getNextPanel() {
		// Returns the value stored by the last determineNextPanel call, and 0 before any call.
		return nextPanelId;
	}
	
	/**
	 * Determines the next panel from the current panel and the media
	 * settings, and stores it for getNextPanel().
	 *
	 * @return panel number.
	 */
	public int determineNextPanel() {
		int currentPanel = getID();
		int mediaNumber = getCurrentMediaNumber();
		debugPrintln(8, "determineNextPanel(): currentPanel = " + currentPanel);
		
		

		// In every branch that reaches the original media type, type 0 applies the default type
		// and goes to 9. Types 1 and 2 go to 9, and any other type is logged and yields -1.
		switch (currentPanel) {
			case 0 :
				nextPanelId = 2;
			break;

			case 2 : {
				if (catalogWizard.getPolicyPanel().ifCreateCatBkupPolicy()) {
					vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard operation =  PolicyWizardFactory.getCatalogBackupPolicyWizard(uiArgumentSupplier_);
					// The policy wizard is started as a side effect. Calling determineNextPanel
					// twice on panel 2 starts it twice.
					operation.startChildOperation(uiArgumentSupplier_.getServerName(), 100);   
					nextPanelId = POLICY_WIZARD_PANEL;
				} else {
					nextPanelId = 13;
				}
			}
			
			break;

			case 3 : {
				if (helper.remoteMediaServersOK) {
					nextPanelId = 4;
				} else {
					// When isCatalogBackupConfigured returns 0, the route is the same as with
					// remote media servers, panel 4.
					if (0 == helper.isCatalogBackupConfigured()) {
						nextPanelId = 4;
					} else {
						if (!helper.skipChoosingMediaType(mediaNumber)) {
							nextPanelId = CHOOSE_MEDIA_TYPE_PANELS[mediaNumber];
						} else {
							int origMediaType = helper.getOriginalMediaType(mediaNumber);
							switch (origMediaType) {
								case 0 :
									setDefaultMediaType();
									nextPanelId = 9;
								break;
				
								case 1 :
								case 2 :
									nextPanelId = 9;
								break;
				
								default:
									errorPrintln("determineNextPanel(): ERROR - invalid media type: " + origMediaType);
									nextPanelId = -1;
							}
						}
					}
				}
			}
			break;

			case 4 : 
			case 10 : {
				if (!helper.skipChoosingMediaType(mediaNumber)) {
					nextPanelId = CHOOSE_MEDIA_TYPE_PANELS[mediaNumber];
				} else {
					int origMediaType = helper.getOriginalMediaType(mediaNumber);
					switch (origMediaType) {
						case 0 :
							setDefaultMediaType();
							nextPanelId = 9;
						break;
		
						case 1 :
						case 2 :
							nextPanelId = 9;
						break;
		
						default:
							errorPrintln("determineNextPanel(): ERROR - invalid media type: " + origMediaType);
							nextPanelId = -1;
					}
				}
			}
			break;

			default : {
				int origMediaType = helper.getOriginalMediaType(mediaNumber);
				switch (origMediaType) {
					case 0 :
						setDefaultMediaType();
						nextPanelId = 9;
					break;
	
					case 1 :
					case 2 :
						nextPanelId = 9;
					break;
	
					default:
						errorPrintln("determineNextPanel(): ERROR - invalid media type: " + origMediaType);
						nextPanelId = -1;
				}
			}
			break;
		}
		debugPrintln(8, "determineNextPanel(): returning " + nextPanelId);
			
		return nextPanelId;
	}
}
