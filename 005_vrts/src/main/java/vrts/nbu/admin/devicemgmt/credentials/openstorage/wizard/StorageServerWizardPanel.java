package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonFormattedWizardPanel;
import vrts.common.utilities.CustomEtchedBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.SharedUtil;

/**
 *  This is the base class of all STS storage server wizard panels.  It provides a
 *  general border and the common access to the wizard and its information.
 */
public abstract class StorageServerWizardPanel extends CommonFormattedWizardPanel
{
    /** The private reference to the wizard info class.  This class provides
        methods to get and update the various wizard information.
    */
    private StorageServerWizardInfo m_wizardInfo ;

    /** Space in pixels between the header and the body of a page. */
    protected static final int headerBodyGap = 4;

    /**
     *  Constructor without a banner image.
     * @param id The panelId.
     * @param wizard The wizard object this panel is designed for.
     * @param wizardInfo The wizard information.
     * @param title The main header text.
     * @param subtitleStr The sub header text.
     */
    public StorageServerWizardPanel (
    int id, CommonFormattedWizard wizard, StorageServerWizardInfo wizardInfo,
    String title, String subtitleStr)
    {
        // A null banner means the other constructor adds the bottom etched border and the 10-pixel
        // margin around the main panel.
        this (id, wizard, wizardInfo, null, title, subtitleStr) ;
    }


    /** Constructor.  If 'banner' is null, a bottom side etched border is set on
     * this panel and an empty border is put around the main panel.
     * @param id The panelId.
     * @param wizard The wizard object this panel is designed for.
     * @param wizardInfo The wizard information.
     * @param banner The banner image passed to this panel.
     * @param title The main header text.
     * @param subtitleStr The sub header text.
      */

    public StorageServerWizardPanel (
            int id, CommonFormattedWizard wizard, StorageServerWizardInfo wizardInfo,
            Image banner, String title, String subtitleStr)
    {
        super (id, wizard, wizardInfo, banner, title, subtitleStr);
        
        m_wizardInfo = wizardInfo ;
        
        // This runs inside the superclass constructor chain, so a subclass's own field
        // initializers have not run yet when createMainPanel is called. getWizardInfo() is already
        // usable here.
        Component         body = createMainPanel () ;     
        
        if (banner == null)
        {
            setBorder (CustomEtchedBorder.getBottomSideEtchedBorder ());

            // Without a banner, give the main panel a margin.
            if (body instanceof JComponent)
            {
                ((JComponent)body).setBorder (
                    BorderFactory.createEmptyBorder (10, 10, 10, 10)) ;
            }
        }
        
        // The margin is set on the body before setBody, so it is in place when the body is
        // installed.
        setBody (body) ;
    }


    /**
     * This function is used to request this panel to create the main panel
     * and return it.  The derived class must do this so that it can show the
     * major components of the panel.
     */
    abstract protected Component createMainPanel () ;

    
    /**
     *  Returns the wizard info object that is kept by this panel.
     */
    public StorageServerWizardInfo getWizardInfo ()
    {
        return m_wizardInfo ;
    }


    /** Overriden to force this label to always be transparent.
     * @param newText The text for the label.
     */

    protected MultilineLabel createMultilineLabel (String newText)
    {
        MultilineLabel   label ;
        
        label = super.createMultilineLabel (newText) ;
        // A non-opaque label does not paint its own background, so whatever is behind it shows
        // through.
        label.setOpaque   (false) ;
        
        return label ;
    }


    /** Override that forces the label to be transparent.
     */

    protected JPanel createWizardLabelPanel ()
    {
        JPanel   bgPanel ;

        bgPanel = super.createWizardLabelPanel () ;
        bgPanel.setOpaque (false);
        // A 10-pixel left inset only; top, bottom and right stay at zero.
        bgPanel.setBorder (BorderFactory.createEmptyBorder (0, 10, 0, 0)) ;

        return bgPanel ;
    }


    /** Overriden to create the standard banner panel for STS.
     */

    protected JPanel createWizardHeaderPanel ()
    {
        JPanel   bgPanel ;

        // The header paints the shared storage server banner image, whatever banner the
        // constructor received.
        bgPanel = new BGImagePanel (
            SharedUtil.getImage (
                SharedUtil.getURL ("vrts/images/StorageServerBanner256.gif")), this) ;
        
        bgPanel.setLayout (new GridBagLayout ()) ;
        return bgPanel ;
    }


    /**
     *  Return the wizard of this panel.  Use this instead of the function in
     *  CommonFormattedWizardPanel to get the properly cast wizard.
     */
    public StorageServerWizard getWizard ()
    {
        // Throws ClassCastException if this panel was built with a wizard that is not a
        // StorageServerWizard.
        return (StorageServerWizard) m_wizard ;
    }


    /**
     * The busy hooks and updateServerObject are empty here, so a panel that does not override them
     * ignores these calls.
     */
    protected void showBusy(String strToDisplay) {
    	// do nothing
    }
    

    protected void showNotBusy() {
    	// do nothing
    }


    protected void updateServerObject(String[] masterServers, String[] mediaServers, String[] mediaServersWithCluster){
    	// do nothing
    }

     
}
