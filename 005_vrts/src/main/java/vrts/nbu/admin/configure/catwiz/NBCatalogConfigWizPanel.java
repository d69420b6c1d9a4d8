package vrts.nbu.admin.configure.catwiz;

import java.awt.Container;
import java.awt.Frame;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.shared.admin.NBConfMenuConstants;

/**
 *
 * The NBCatalogConfigWizPanel is the base class for all pages in the catalog config wizard.
 */


abstract class NBCatalogConfigWizPanel extends FormattedWizardPanel
      implements NBCatalogConfigWizardConstants, NBConfMenuConstants
{
    static final int HEADER_MAINTEXT_GAP = 10;
    /**
     * Static, so every panel shares one value; constructing any panel or calling
     * initialize(UIArgumentSupplier) resets it to 0.
     */
    private static int currentMediaNumber = 0;

    ///////////////////////////////////////////////////
    // Static data shared among all wizard panels
    ///////////////////////////////////////////////////

    /**
    * the arg supplier.
    */
    static NBCatWizPanelArgSupplier argSupplier = null;

    /**
     * These are set only by setArgSupplier and are shared by every panel; the last call wins.
     */
    static NBCatalogWizardHelper helper = null;
    static NBUApplicationLauncher launch = null;
    static ServerInfo serverInfo = null;

    /**
     * the arg supplier passed to initialize(UIArgumentSupplier).
     *
     */
    static UIArgumentSupplier uiArgumentSupplier_ = null;
  
    static NBCatalogConfigWizard catalogWizard;

    /**
    * frame containing this panel, looked up on first use.
    */
    private Frame frame = null;
  
    /**
     * Constructor with all page texts, the body and the header gap
     */
    public NBCatalogConfigWizPanel(final int panelId,
        final boolean useWizardImage, final String title,
        final String subHeader, final String text,
        final Container body, final int headerMaintextGap)
    {
        // setArgSupplier must be called before any panel is built, since the static argSupplier
        // goes to the superclass here. panelId must be a valid index into PAGE_FOOTERS.
        super(panelId, useWizardImage ? WIZARD_IMAGE : null, argSupplier,
            title, subHeader, text, PAGE_FOOTERS[panelId], null, headerMaintextGap);

        // Each new panel restarts the shared media number at 0.
        currentMediaNumber = 0;
        setBody(body);
    }

  /**
   * Constructor using the wizard image
   */
  public NBCatalogConfigWizPanel(final int panelId,
    final String title, final String subHeader, final String text,
    final Container body, int headerMaintextGap)
  {
        this(panelId, true, title, subHeader, text, body, headerMaintextGap);
  }

  /**
   * Constructor without a body
   */
  public NBCatalogConfigWizPanel(final int panelId,
    String title, String subHeader, String text)
  {
    this(panelId, true, title, subHeader, text, (Container)null, HEADER_MAINTEXT_GAP);
  }

  /**
   * Constructor using the page texts of the panel id, without a body
   */
  public NBCatalogConfigWizPanel(final int panelId)
  {
    this(panelId, (Container) null);
  }

  /**
   * Constructor using the page texts of the panel id
   */
  public NBCatalogConfigWizPanel(final int panelId, final Container body)
  {
    // panelId also indexes PAGE_HEADERS, PAGE_SUB_HEADERS and PAGE_TEXT_STRINGS, so it must be
    // within all of them.
    this(panelId, true, PAGE_HEADERS[panelId], PAGE_SUB_HEADERS[panelId],
      PAGE_TEXT_STRINGS[panelId], body, HEADER_MAINTEXT_GAP);
  }

    public NBCatalogConfigWizPanel(final int panelId, final Container body,
        final boolean useWizardImage)
    {
        this(panelId, useWizardImage, PAGE_HEADERS[panelId],
            PAGE_SUB_HEADERS[panelId], PAGE_TEXT_STRINGS[panelId], body,
            HEADER_MAINTEXT_GAP);

    }

  /**
   * Hook to allow a panel to perform any needed cleanup.
   * The default implementation does nothing.
   */
  public void cleanup()
  {
  }

    /**
     * @return A String that is the help topic to go to.
     */
    public String getHelpTopic()
    {
        return null;
    }

    /**
     * @return subclasses should return true if they're busy
     */
    public boolean isBusy()
    {
        return false;
    }

  public int getCurrentMediaNumber()
  {
    return currentMediaNumber;
  }

  /**
   * Resets the current media number and stores the arg supplier.
   * @param uiArgumentSupplier The arg supplier.
   */
    public static void initialize(UIArgumentSupplier  uiArgumentSupplier)
    {
        currentMediaNumber = 0;
        uiArgumentSupplier_ = uiArgumentSupplier;
    }


    public void initialize(Object initObj)
    {
        initialize(initObj, false);
    }
  /**
     * Shows the finish button and sets the wizard's default button.
     */
    public void initialize(Object initObj, boolean goingBack)
    {
        showFinishButton(true);
        // setParentWizard must have been called first, or catalogWizard is null here.
        catalogWizard.setDefaultButton();        
    }

    /**
     * Enables or disables input on the panel and the wizard buttons.
     */
    public void setInputEnabled(boolean tf)
    {
        // The wait cursor is shown exactly while input is disabled.
        setWaitCursor(!tf);
        super.setEnabled(tf);
        // The panel must already be in a container, or getParent() is null.
        getParent().setEnabled(tf);
        mainPanel.setEnabled(tf);
        if (!tf)
        {
            cancelButton.setEnabled(false);
            nextButton.setEnabled(false);
            backButton.setEnabled(false);
            helpButton.setEnabled(false);
        }
        else
        {
            cancelButton.setEnabled(true);
            // Next is enabled when a next panel exists. If this panel can finish, it is enabled
            // even without a next panel.
            nextButton.setEnabled(getNextPanel() != -1);
            if (canFinishHere())
            {
                nextButton.setEnabled(canFinishHere());
            }
            // A value of -1 means there is no panel in that direction.
            backButton.setEnabled(getPreviousPanel() != -1);
            helpButton.setEnabled(getHelpTopic() != null);

        }
    }
    /**
    * Sets the current media number shared by all panels.
    * @param mediaNumber
    */
    public static void setCurrentMediaNumber(int mediaNumber)
    {
      currentMediaNumber = mediaNumber;
    }

  protected boolean enableNextButtonWhenShown()
  {
    return true;
  }

  /**
  * getter for frame
  * @return the Frame that this panel is being initialized on
  */
  protected Frame getFrame()
  {
    // The frame is cached after the first successful lookup; a null result is looked up again next
    // time.
    if (frame == null)
      frame = Util.getFrame(this);
    
    return frame;
  }
  

  protected void panelShown()
  {
      // Panel id 13 leaves the next button as it is; every other panel sets it from
      // enableNextButtonWhenShown().
      if(getID() != 13)
      {
        nextButton.setEnabled(enableNextButtonWhenShown());

        // Next becomes the default button only when it is enabled.
        if(nextButton.isEnabled())
          setDefaultButton(nextButton);
    }
  }

  protected static void setArgSupplier(NBCatWizPanelArgSupplier argSupplier)
  {
    NBCatalogConfigWizPanel.argSupplier = argSupplier;
    helper = argSupplier.getWizardHelper();
    launch = argSupplier.getNBUApplicationLauncher();
    serverInfo = argSupplier.getServerInfo();
  }

  public void setDefaultButton(CommonImageButton button)
  {
      // Takes focus before becoming the root pane's default, so Enter activates this button.
      button.requestFocus();
      getRootPane().setDefaultButton(button);
  }

  void debugPrintln(String msg)
  {
    debugPrintln(36, msg);
  }

  public static void setParentWizard(NBCatalogConfigWizard wizard) 
  {
      catalogWizard = wizard;
  }
} /* abstract class NBCatalogConfigWizPanel extends FormattedWizardPanel */
