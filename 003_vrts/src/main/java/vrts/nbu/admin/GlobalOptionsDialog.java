package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.amtr2.OptionsPanel;

/**
 *  Allows the Administrator to view/modify the global options.
 */
public class GlobalOptionsDialog extends BaseDialog
{
	/**
	 *  The tabbed pane holding the options pages of the applications
	 */
	private JTabbedPane jtab = null;

	private GlobalOptions globalOptions = null; 

	/**
	 *  buttonPanel holds the dialog buttons created in the superclass
	 */
	private JPanel		buttonPanel = null;

	/**
	 *  Use this constructor to construct the dialog. Then call <code>setVisible(true)</code> to display it.
	 *
	 *  @param  go                  The global options object.
	 *
	 *  @see    vrts.common.utilities.framework.BaseDialog
	 */
	public GlobalOptionsDialog(
		GlobalOptions go)
	{
		// go must not be null, because getFrame() is called on it before anything else.
		super(go.getFrame(), vrts.nbu.admin.common.LocalizedConstants.LB_Options);

		globalOptions = go;
		
		// Must run before setAllAppOptions, because addAppOptions adds pages to jtab, which is
		// created here.
		initGUI();
		
		// Add all of the pages to list.
		setAllAppOptions(globalOptions.getAllAppOptions());
		// Packs after all tabs are added so the dialog is sized to the largest page.
		pack();
		setLocationRelativeTo(getParent());		
	}

	private void initGUI()
	{
		JPanel	content = new JPanel();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(5, 5, 5, 5));

		jtab = new JTabbedPane();
		content.add("Center", jtab);

		buttonPanel = createButtonPanel(true, false);
		buttonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.add(buttonPanel, "South");
		
		setDefaultButton(getButton("OK"));

		setContentPane(content);
	}

	@Override
	public void dispose()
	{
		globalOptions = null;
		if( jtab != null )
		{
			jtab.removeAll();
			jtab = null;
		}			
		super.dispose();
	}

	/** 
	 *  Add all of the pages to the tabbed list.
	 *
	 *  @param  aos                 The Application options list.
	 */
	private void setAllAppOptions(
		AppOptions[]		aos)
	{
		if( aos == null )
		{
			return;
		}

		for( int i = 0; i < aos.length; i++)
		{
			addAppOptions(aos[i]);
		}
	}

	/** 
	 *  Add an options page to the tabbed list.
	 *
	 *  @param  aOptions            The application options object.
	 */
	private void addAppOptions(
		AppOptions			aOptions)
	{
		// A null entry in the options array throws here. getAppID() must also be non-null for the
		// check below.
		String displayName = aOptions.getAppName();

		JPanel displayPanel = aOptions.getOptionsDisplayPanel();

		// The Administrative Options get no tab here
		if( !aOptions.getAppID().equals("AdministrativeOptions") )
		{
			if( displayPanel != null )
			{
				displayPanel.setName(displayName);

				// non visual AppOptions have no displayPanel
				jtab.add(displayPanel);
			}	
		}
		displayName = null;
		displayPanel = null;
	}

	//show dialog with the given component shown or the first one if shownComp
	//is null
	void show (Component shownComp)
	{	
		// shownComp must already be one of the tabs, or Swing throws IllegalArgumentException.
		// Null keeps the current selection, which is the first tab on a fresh dialog.
		if (shownComp != null)
			jtab.setSelectedComponent(shownComp);
			
		show();
	}
	
	/* ---------------------- Methods to handle the button clicks --------------*/
	
	/**
	 * Called when they press OK. Hides the dialog (vs disposing) unless an
	 * options panel reports an error.
	 */
	@Override
	public void okButton_clicked()
	{		
		// The global handler always runs first. The dialog then stays open if any OptionsPanel
		// reports an error afterwards.
		globalOptions.okButtonClickedInDialog();
		boolean status = true;
		AppOptions[ ] alloptions = globalOptions.getAllAppOptions();
		if ( alloptions != null ) {
			for ( AppOptions app : alloptions) {
				if ( app.getOptionsDisplayPanel() instanceof OptionsPanel ) {
					if (((OptionsPanel)app.getOptionsDisplayPanel()).isError())
						status = false;
				}
			}
		}
		if (status )
			hide();	
	}
	
	public void applyButton_clicked()
	{
		globalOptions.applyButtonClickedInDialog();
	}
	
	public void resetButton_clicked()
	{
		globalOptions.resetButtonClickedInDialog();
	}

	/**
	 * Called when they press Cancel to close the dialog
	 */
	@Override
	public void cancelButton_clicked()
	{
		super.cancelButton_clicked();
		globalOptions.cancelButtonClickedInDialog();
	}
	
	/**
	 * Called when they press HELP on the dialog
	 */
	@Override
	public void helpButton_clicked()
	{
		globalOptions.helpButtonClickedInDialog();
	}
}
