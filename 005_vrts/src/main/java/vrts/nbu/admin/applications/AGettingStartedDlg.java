package vrts.nbu.admin.applications;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AppOptions;

/**
 * A basic Getting Started dialog that can be used by any vertical in the console.
 * 
 * Please subclass and implement the abstract methods.
 */
public abstract class AGettingStartedDlg extends BaseDialog implements LocalizedConstants
{

	/**
	 * Set only by restoreOptions. It is true when no preference has been stored yet.
	 */
	private boolean showGettingStarted;
	
	private CommonImageButton m_btnClose;
	private CommonImageButton m_btnHelp;
	private JVCheckBox chkDoShowAgain;

	//Just fancy component wrappers, no special functionality to add here
	static class centeredLabel extends JVLabel
	{
		centeredLabel(String txt)
		{
			super(txt);
			// These labels only display text, so keyboard focus skips them.
			setHorizontalAlignment(CENTER);
			setFocusable(false);
		}
	}

	static class loweredLabel extends centeredLabel
	{
		loweredLabel(String txt)
		{
			super(txt);
			Border outside = new EmptyBorder(5,5,5,5);
			Border inside  = BorderFactory.createLoweredBevelBorder();
			// The first argument of createCompoundBorder is the outer border. The bevel is
			// therefore outside, and the 5 pixel padding sits between the bevel and the text.
			setBorder(BorderFactory.createCompoundBorder(inside, outside));
		}
	}	

	static class paddedLabel extends centeredLabel
	{
		paddedLabel(String txt)
		{
			super(txt);
			// Adds 7 pixels above and below the text and none at the sides.
			setBorder(new EmptyBorder(7,0,7,0));
		}
	}
	
	/**
	 * This is so we can setup and save the preference
	 * for this page specific to an application, remember to implement the
	 * abstract methods below 
	 */
	private GettingStartedPreference prefs = new GettingStartedPreference();
	
	/**
	 * Return the application ID, this is used when dealing with user preferences 
	 * (when to display this page or not).
	 * @return application identifier 
	 */
	public abstract String gsGetAppID();
	/**
	 * Return the preference name, this is used when user preferences are stored (when to 
	 * display this page or not).
	 * @return preference parameter name
	 */
	public abstract String gsGetPrefName();

	/**
	 * Return the help ID, this is used when the help topic for this page is shown.
	 * @return help topic identifier
	 */
	public abstract String gsGetHelpID();

	
	
	/**
	 * Create a Getting Started dialog appropriate for general console use.
	 * 
	 * @param argSup - console object to be used.
	 */
	public AGettingStartedDlg(final UIArgumentSupplier argSup)
	{
		// createButtonPanel,helpID
		super(argSup.getFrame(), Getting_Started_Dlg, false, null);
		
		// check the user preference, if the user does not want this displayed, dispose it
		if (shouldBeDisplayed() == false)
		{
			 // shouldBeDisplayed calls gsGetPrefName during construction, before subclass fields
			 // are assigned, so it must not depend on them. When the dialog is disposed here,
			 // initialize never runs and the buttons and check box stay null.
			 dispose();
			 return;
		}		
	
		initialize();
		addListeners();
		// Built and shown inside the constructor, so creating the object is enough to open the
		// dialog.
		setVisible(true);
	}
	
	private void addListeners()
	{
		ButtonListener buttonListener = new ButtonListener();
		super.addActionListener(buttonListener);
		m_btnClose.addActionListener(buttonListener);
		m_btnHelp.addActionListener(buttonListener);
        
        // Closing the window disposes the dialog without saving. Only the Close button stores the
        // check box state.
        this.addWindowListener(new WindowAdapter()
		{
		    public void windowClosing(WindowEvent e)
		    {
		        dispose();
		    }
		});

	}
	
	private void initialize()
	{
	    getContentPane().setLayout(new BorderLayout());
	    
	    
	    JPanel mainPanel = new JPanel(new BorderLayout());
	    mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

	    //top panel
	    JPanel panel = new JPanel(new GridBagLayout());

	    CommonLabel image = new CommonLabel();
	    image.setIcon(new ImageIcon(URL_GF_warning));
	    
	    MultilineLabel gs_1 = new MultilineLabel(3, 1);
	    gs_1.setText(LBL_Getting_Started1);
	    MultilineLabel gs_2 = new MultilineLabel(3, 1);
	    gs_2.setText(LBL_Getting_Started2);
	    
	    //Place Top Panel components into a the panel
	    GUIHelper.addTo(panel, image, 0, 0, 18, 2, new Insets(15,20,0,10), 0.1, 1, 1, 1);
	    GUIHelper.addTo(panel, gs_1,  1, 0, 18, 2, new Insets(10,5,0, 20),  1,  1, 1, 1);
	    GUIHelper.addTo(panel, gs_2,  0, 1, 18, 2, new Insets(10,5,0,5),  1,  1, 2, 1);

	    //Center panel
	    JPanel centerPanel = new JPanel(new GridBagLayout());

	   
	    //COL HEADER + TEXT
	    JVLabel gs_12  = new JVLabel(LBL_Getting_Started12);
	    JVLabel gs_7a = new loweredLabel(LBL_Getting_Started7);
	    JVLabel gs_9a = new paddedLabel(LBL_Getting_Started9);
	    JVLabel gs_13 = new loweredLabel(LBL_Getting_Started13);

	    //COL HEADER + TEXT
	    JVLabel gs_10 = new JVLabel(LBL_Getting_Started10);
	    JVLabel gs_3 =  new paddedLabel(LBL_Getting_Started3);
	    JVLabel gs_5 = new loweredLabel(LBL_Getting_Started5);
	    // The same text appears in three rows. Each row needs its own label because a Swing
	    // component can belong to only one container.
	    JVLabel gs_9b = new paddedLabel(LBL_Getting_Started9);
	    JVLabel gs_6 = new loweredLabel(LBL_Getting_Started6);
	    
	    //COL HEADER + TEXT
	    JVLabel gs_4  = new paddedLabel(LBL_Getting_Started4);
        JVLabel gs_7c = new loweredLabel(LBL_Getting_Started7);
        JVLabel gs_9c = new paddedLabel(LBL_Getting_Started9);
	    JVLabel gs_8 = new loweredLabel(LBL_Getting_Started8);


	    
	    GUIHelper.addTo(centerPanel, gs_12,  0, 0, 18, 0,  new Insets(10,5,5,5),  1,   1, 4, 1);
	    GUIHelper.addTo(centerPanel, gs_7a,  1, 1, 18, 2,  new Insets(5,15,0,0), 1,   1, 1, 1);
	    GUIHelper.addTo(centerPanel, gs_9a,  2, 1, 10, 0,  new Insets(5,10,0,0),  1,   1, 1, 1);
	    GUIHelper.addTo(centerPanel, gs_13,  3, 1, 18, 2,  new Insets(5,10,0, 5), 1,   1, 1, 1);
	    
	    
	    GUIHelper.addTo(centerPanel, gs_10,  0, 2, 18, 0,   new Insets(10,5,5,5),  1,   1, 4, 1);
	    GUIHelper.addTo(centerPanel, gs_3,   0, 3, 18, 2,   new Insets(5,15,0,0), 0.1,   1, 1, 1);
	    GUIHelper.addTo(centerPanel, gs_5,   1, 3, 18, 2,   new Insets(5,15,0,0),   1,   1, 1, 1);
	    GUIHelper.addTo(centerPanel, gs_9b,  2, 3, 10, 0,   new Insets(5,10,0,0),   1,   1, 1, 1);
	    GUIHelper.addTo(centerPanel, gs_6,   3, 3, 18, 2,   new Insets(5,10,0,5),   1,   1, 1, 1);
	    
	    
	    GUIHelper.addTo(centerPanel, gs_4,   0, 4, 18, 2,   new Insets(5,15,10,0), 0.1,   1, 1, 1);
	    GUIHelper.addTo(centerPanel, gs_7c,  1, 4, 18, 2,   new Insets(5,15,10,0),   1,   1, 1, 1);
	    GUIHelper.addTo(centerPanel, gs_9c,  2, 4, 10, 0,   new Insets(5,10,10,0),   1,   1, 1, 1);    
	    GUIHelper.addTo(centerPanel, gs_8,   3, 4, 18, 2,   new Insets(5,10,10,5),  1,   1, 1, 1);
	    


	    //Bottom panel
	    JPanel buttonPanel = new JPanel(new GridBagLayout());

	    // Do Not Show Again
	    // Close button
	    // Help button

	    //CheckBox "Do Not Show Again"
	    chkDoShowAgain = new JVCheckBox(LBL_Getting_Started14);

	    //Buttons
        JPanel rightBottom = new JPanel(new GridLayout(1,0,5,5));

        m_btnClose = new CommonImageButton(BT_Close);
        m_btnHelp =  new CommonImageButton(BT_Help);
        rightBottom.add(m_btnClose);
        rightBottom.add(m_btnHelp);
	    
	    GUIHelper.addTo(buttonPanel, chkDoShowAgain, 0, 0, 17, 0,  new Insets(10,5,0,0),  0.1,   1, 1, 1);
	    GUIHelper.addTo(buttonPanel, rightBottom,    1, 1, 13, 0,  new Insets(0,0,0,0),  0.1,   1, 1, 1);

	    //all together
	    mainPanel.add(panel, BorderLayout.NORTH);
	    mainPanel.add(centerPanel, BorderLayout.CENTER);
	    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
	    
	    // In NORTH the panel keeps its preferred height, and any extra height from resizing stays
	    // empty below it.
	    getContentPane().add(mainPanel,BorderLayout.NORTH);

	    setDefaultButton(m_btnClose);
	    m_btnClose.requestFocus();
	    
	    // Pack runs before positioning, so the centring uses the final size.
	    pack();
	    setLocationRelativeTo(getParent());
	}
	
	public void helpButton_clicked() 
	{ 
		final String SEAppID = "Main";  //Call it master (main) help for now
	    super.helpTopicInfo = new HelpTopicInfo(SEAppID, gsGetHelpID());
	    super.helpButton_clicked();
	}	
	

    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object src = e.getSource();
            if (src == m_btnClose)
            {
                // The dialog is hidden, not disposed, and the preference is saved afterwards.
                setVisible(false);
                prefs.saveOptions();
            }
            else if (src == m_btnHelp)
            {
                helpButton_clicked();
            }
        }
    }

	
	/**
	 * Concrete implementation for the user preferences related to this Getting Started page
	 */
	class GettingStartedPreference extends AppOptions
	{
		/**
		 * No application name is used for these preferences
		 */
		public String getAppName()
		{
			return null;
		}
			
		/**
		 * Returns the application ID supplied by the subclass
		 */		
		public String getAppID()
		{
			return gsGetAppID();
		}
		
		/**
		 * Saves whether the Getting Started page should be shown again
		 */
		public void saveOptions()
		{
		    // Stored inverted. A ticked "do not show again" box stores false, which means do not
		    // show.
		    putBoolean(gsGetPrefName(), !chkDoShowAgain.isSelected());
		}

		public void applyOptions()
		{

		}

		public void restoreOptions()
		{
		    // The default of true shows the page when no preference exists.
		    showGettingStarted = getBoolean(gsGetPrefName(), true);
		}

	    /**
	     * Return the JPanel that contains all the options that must
	     * be saved or imported with this software module.
	     *
	     * This may be null if there are no options to be saved for
	     * this software module
	     */
	    public JPanel getOptionsDisplayPanel()
	    {
	        return null;
	    }

	}
	

	/**
	 * Call this method to determine if the getting started page must shown.
	 * 
	 * @return true if this dialog should be shown, otherwise false
	 */
	public boolean shouldBeDisplayed()
	{
		// The stored value is read again on every call, not cached.
		prefs.restoreOptions();
		return this.showGettingStarted;
	}
	
}
