package vrts.nbu.admin.configure.recoverywiz;

import java.awt.Image;

import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Constants shared by the catalog recovery wizard and its pages.
 */
public interface NBCatalogRecoveryWizardConstants {

    public static final boolean displayHelpButton = true;


   /* Wizard panel identifiers. */
    public static final int WIZPAGE_INTRO = 0;
    /**
     * Page ids index the PAGE_* arrays and are passed as panel numbers, so each id must stay below
     * NUMBER_OF_PANELS (7).
     */
    public static final int WIZPAGE_DRDATA = 1;
    public static final int WIZPAGE_DEVICE = 2;
    public static final int WIZPAGE_MEDIARQ = 3;
    public static final int WIZPAGE_RECTYPE = 4;
    public static final int WIZPAGE_RECOVER = 5;
    public static final int WIZPAGE_END = 6;

    // Total number of panels.
    public static final int NUMBER_OF_PANELS = 7;

    // catalog recovery type
    public static final int WHOLE = 0;
    /**
     * Recovery type values; WHOLE is 0.
     */
    public static final int PARTIAL = 1;


    // load catalog from file or from tape
    public static final int LOAD_FROM_FILE = 1;
    public static final int LOAD_FROM_TAPE = 2;


    /**
     * Gap in pixels between a page header and its main text.
     */
    public static final int HEADER_MAINTEXT_GAP = 10;


	/**
	 * Loaded when this interface is initialized, so every class that uses these constants shares
	 * one image instance.
	 */
	public static final Image WIZARD_IMAGE = SharedUtil.
												getImage(LocalizedStrings.URL_GF_RecoveryWizard);

	public static final Image WARNING_IMAGE =
			  SharedUtil.getImage(
				LocalizedConstants.URL_GF_warning) ;

	/**
	 * Internal padding of the warning panel.
	 */
	public static final int WARNING_PANEL_INTERNAL_PADDING = 5;

	/**
	 * Total padding between the warning panel and the wizard outer border.
	 */
	public static final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;

    /**
    * The text for header labels associated with each page,
    */

    public static final String[] PAGE_HEADERS = new String[NUMBER_OF_PANELS];

    /**
    *  The text of the  footers for each page of the wizard.
    */

    public static final String[] PAGE_FOOTERS = new String[NUMBER_OF_PANELS];

    /**
    * The text for sub header labels  associated with each page,
    */

    public static final String[] PAGE_SUB_HEADERS = new String[NUMBER_OF_PANELS];

    /**
    * The text strings  associated with each page,
    */

    public static final String[] PAGE_TEXT_STRINGS = new String[NUMBER_OF_PANELS];

}
