/*
 * Shared constants for the catalog backup wizard: panel indices, backup-method codes and per-page
 * text tables. The four String arrays below start with every slot null, and the wizard class fills
 * them by index in its static initializer, so any page index must stay below NUMBER_OF_PANELS.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.Image;

import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Constants used by multiple classes in nbu.catwiz and related packages for the Catalog Backup Wizard
 *
 */
interface NBCatalogConfigWizardConstants extends NBCatalogConfigConstants {

    /**
     * Indices of the wizard panels.
     */

    public static final int WIZPAGE_INTRO = 0;
    /**
     * These indices serve both as panel IDs and as slots in the page text tables, running 0
     * through 14 with no gaps.
     */
    public static final int WIZPAGE_BACKUP_METHOD = 1;
    public static final int WIZPAGE_POLICY_PANEL = 2;
    public static final int WIZPAGE_MEDIA_SERVER = 3;
    public static final int WIZPAGE_FILES = 4;
    public static final int WIZPAGE_MEDIA_TYPE_1 = 5;
    public static final int WIZPAGE_NEW_VOLUME_INTRO = 6;
    public static final int WIZPAGE_NEW_VOLUME = 7;
    public static final int WIZPAGE_NEW_STORAGE_UNIT = 8;
    public static final int WIZPAGE_CONFIG_MEDIA = 9;
    public static final int WIZPAGE_ALTERNATE = 10;
    public static final int WIZPAGE_MEDIA_TYPE_2 = 11;
    public static final int WIZPAGE_SCHEDULE = 12;
    public static final int WIZPAGE_END = 13;
    public static final int WIZPAGE_FINAL = 14;

    /**
     * Sizes the four page tables and the wizard's page Vector, and equals the page count passed to
     * the wizard constructor; WIZPAGE_FINAL (14) is the highest valid slot.
     */
    public static final int NUMBER_OF_PANELS = 15; // change this if a new page
                                                   // is added.

    // Catalog backup methods
    public static final int ONLINE_METHOD = 0;
    public static final int OFFLINE_METHOD = 1;

    public static final boolean SHOW_HELP_BUTTON = true;

    // ====================================================================
    // Wizard headers
    //
    public static final String[] PAGE_HEADERS = new String[NUMBER_OF_PANELS];

    // ====================================================================
    // Wizard subheaders
    public static final String[] PAGE_SUB_HEADERS = new String[NUMBER_OF_PANELS];

    // ====================================================================
    // Wizard text strings
    //
    public static final String[] PAGE_TEXT_STRINGS = new String[NUMBER_OF_PANELS];

    // ====================================================================
    // Wizard footers
    //
    public static final String[] PAGE_FOOTERS = new String[NUMBER_OF_PANELS];

    /**
     * Loaded once, when this interface is first initialized.
     */
    public static final Image WIZARD_IMAGE = SharedUtil.getImage(SharedUtil.getURL(LocalizedStrings.GF_Wizard));

} // NBCatalogConfigWizardConstants interface
