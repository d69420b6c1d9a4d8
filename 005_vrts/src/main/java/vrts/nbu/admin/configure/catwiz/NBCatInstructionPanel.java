package vrts.nbu.admin.configure.catwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonImageButton;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.shared.utilities.Debug;

/**
 * This is the base class for all CyviRa catalog instruction panels.
 */



abstract class NBCatInstructionPanel extends JPanel
                                    implements NBCatalogConfigStrings,
                                               LocalizedConstants, vrts.nbu.admin.common.LocalizedConstants,
                                               vrts.nbu.admin.mediamgmt2.LocalizedConstants
{
    /**
     * optional button that receives the listeners passed to addActionListener
     */
    CommonImageButton appButton = null;

    /**
     * application launcher
     */
    NBUApplicationLauncher launch;

    /**
     * width supplied by the creator
     */
    int wwWidth;

    /**
     * where the server info will be obtained from
     */
    ServerInfo serverInfo;

    /**
     * preferred size
     */
    static int preferredWidth = 400;
    /**
     * Shared by all instruction panels because these fields are static.
     */
    static int preferredHeight = 200;

    /**
     * scroll pane
     */
    private JScrollPane scrollPane;

    /**
     *
     * @param launch - NBUApplicationLauncher
     * @param serverInfo - ServerInfo
     * @param wwWidth - int
     */
    public NBCatInstructionPanel(NBUApplicationLauncher launch,
        ServerInfo serverInfo,
        int wwWidth)
    {
        this.launch = launch;
        // wwWidth is only stored here.
        this.wwWidth = wwWidth;
        this.serverInfo = serverInfo;
    }

    /**
     * Initialize the panel by creating a scroll panel for the textPanel.
     *
     * @param textPanel Supplies the text to be displayed in the panel
     */
	void init(JPanel textPanel)
	{
        // With a null text panel no layout or scroll pane is set up, and the panel stays empty.
        if (null == textPanel)
        {
            errorPrintln("init(): ERROR - null text panel");
            return;
        }
		//setup to use grid bag layout
		setLayout(new GridBagLayout());

		//setup to handle scroll pane
		scrollPane = new JScrollPane(
			textPanel,
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        // Starts the view at the top-left corner of the text.
        scrollPane.getViewport().setViewPosition(new Point(0, 0));

		//put the scrollpane in our panel.
		constrain(this, scrollPane,
					   1, 1, GridBagConstraints.NORTHWEST,
					   new Insets(0, 0, 0, 0),
					   GridBagConstraints.BOTH,
					   1.0, 1.0
		);
	}

	/**
     * GridBag constraint object
     */
	GridBagConstraints gbc = new GridBagConstraints();

	/**
     * Adds a component to a Container using the given constraints
     */
	void constrain(Container parent, Component component,
				   int gridx, int gridy, int anchor,
				   Insets insets, int fill)
	{
		// These shorter forms default the weights and internal padding to 0, so the component
		// takes no extra space.
		constrain(parent, component, gridx, gridy,
				  anchor, insets, fill,
				  0.0, 0.0,
				  0, 0
		);
	}

	/**
     * Adds a component to a Container using the given constraints
     */
	void constrain(Container parent, Component component,
				   int gridx, int gridy, int anchor,
				   Insets insets, int fill,
				   int ipadx, int ipady)
	{
		constrain(parent, component, gridx, gridy, anchor,
				  insets, fill, 0.0, 0.0, ipadx, ipady);
	}

	/**
     * Adds a component to a Container using the given constraints
     */
	void constrain(Container parent, Component component,
				   int gridx, int gridy, int anchor,
				   Insets insets, int fill,
				   double weightx, double weighty)
	{
		constrain(parent, component, gridx, gridy, anchor,
				  insets, fill, weightx, weighty, 0, 0);
	}

	/**
	 * Adds a component to a Container using the given constraints
     * Parameters
     * parent - the Container contains the component
     * component - the component will be added in this container
     * gridx - the x position of this component in the grid
     * gridy - the y position of this component in the grid
     * anchor - the alignment for this component
     * insets - the insets around this component
     * fill - the way this component is filled
     * weightx - the weight of the X direction
     * weighty - the weight of the y direction
	 * ipadx - the INTERNAL pad of the X direction
     * ipady - the internal pad of the Y direction
	 */
	void constrain(Container parent, Component component,
				   int gridx, int gridy, int anchor,
				   Insets insets, int fill,
				   double weightx, double weighty, int ipadx, int ipady)
	{
		// One shared gbc is reused for every call. This works because GridBagLayout.setConstraints
		// stores a copy. The parent's layout must be a GridBagLayout, or the cast throws.
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.anchor = anchor;
		gbc.insets = insets;
		gbc.fill = fill;
		((GridBagLayout)parent.getLayout()).setConstraints(component, gbc);
		parent.add(component);
	}

	/**
     * Adds a listener to the application button, if there is one
     */
	public void addActionListener(ActionListener listener)
	{
		// A listener passed while appButton is still null is dropped, not kept for later.
		if (null != appButton)
			appButton.addActionListener(listener);
	}

    private void errorPrintln(String s)
    {
        Debug.println(this, -1, s);
    }
} /* abstract class NBCatInstructionPanel extends JPanel */
