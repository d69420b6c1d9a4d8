package vrts.nbu.admin.mediamgmt2;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.LightImageCanvas;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Shows the media manager icon, a caption and a sunken field holding the host name. All three sit
 * on a single GridBagLayout row.
 */
class MediaManagerPanel extends JPanel 
    implements LocalizedConstants, MediaManagerMgmtConstants 
{

    private JLabel label;
    private MediaManagerInfo mm = null;

    public MediaManagerPanel(String mmInfoOpts) {
	this();
    }


    public MediaManagerPanel() {
	
	setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(2, 2, 2, 2)));

	JLabel mmLabel = new JLabel(LBc_Media_Manager_Host);
	LightImageCanvas icanvas = new LightImageCanvas(SharedUtil.getImage(URL_GFs_MediaMgr_Connected), this);
	
	// The spaces give the field some width before any host name is set.
	label = new JLabel("       "); // Shows the media manager host name
	label.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(1, 1, 1, 1)));

	// constrain() casts the container's layout to GridBagLayout, so the layout must be set before
	// the first constrain() call.
	setLayout(new GridBagLayout());
	// Components are placed left to right in call order. The icon and caption keep their natural
	// size, with an 8-pixel gap on their right.
	constrain(icanvas, this, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0.0, 0.0, 1, 1);
	constrain(mmLabel, this, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0.0, 0.0, 1, 1);
	// REMAINDER ends the row, and weightx 1.0 makes this field the only component that takes extra
	// width.
	constrain(label, this, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
    }


    /**
     * Precondition: the container must already use a GridBagLayout, otherwise the cast below
     * throws ClassCastException.
     */
    protected static void constrain(Component widget, Container container, 
		  int anchor, int fill, Insets insets, double weightx, double weighty, 
		  int gridwidth, int gridheight)
    {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = anchor;
	gbc.fill = fill;
	gbc.insets = insets;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;

	GridBagLayout gridbag = (GridBagLayout) container.getLayout();
	gridbag.setConstraints(widget, gbc);

	container.add(widget);
    } // End of constrain() method



    /**
     * Reset the panel based upon the input MediaManagerInfo instance.  If 
     * the input is a null object, then the panel will be "cleared".
     *
     * @param MediaManagerInfo object containing data for the required
     *             media server.  If the input is null, then the panel
     *             will be cleared/reset.
     */
    public void initialize(MediaManagerInfo mm_arg) 
    {
	if (mm_arg == null)   // Clear the panel
	{
	    // Clearing sets spaces, not an empty string. After a clear, getMediaManagerHostname()
	    // therefore returns blanks rather than null, so callers should test with isBlank or trim.
	    label.setText("     ");
	    mm = null;
	}
        else  // Stash mm_arg object, so we can reference it later
        {
	    mm = mm_arg;
	    label.setText(mm_arg.getHostname());
	}
    } // End of initialize(MediaManagerInfo) method


    /**
     * Reset the panel based upon the input String, which represents a MediaManager
     * name.  If the input is null, then the panel contents will be cleared
     * instead.  Note that if a String argument was passed in, then a
     * MediaManagerInfo object (created from the name) will NOT be maintained 
     * internally.  The only thing available after initialization is the hostname
     * throught the <code>getMediaManagerHostname()</code> method.  This 
     * may be required if the MediaManagerInfo object has not yet been retrieved 
     * from the server after panel creation, but we still want the MediaManager
     * host name.
     *
     * @param String- the MediaManager name.  If the input is null, then
     *                the panel will be "cleared".
     */
    public void initialize(String mm_name)
    {
        // The stored info object is dropped even when a name is given. That is why
        // getSelectedMediaManager() returns null after this call.
        mm = null;
	if (mm_name == null)  // Clear the panel
	    label.setText("     ");
        else	             // MediaManager name is specified.
	    label.setText(mm_name);
    } // End of initialize(String) method


    /**
     * Returns the MediaManager info object that was passed in upon panel
     * initialization.  If this panel was last initialized with a String
     * argument (as opposed to a MediaManagerInfo object), then 
     * this method will return null.
     *
     * @return MediaManagerInfo instance passed to the
     *         <code>initialize()</code> method.
     */
    public MediaManagerInfo getSelectedMediaManager() 
    {  return mm; }



    /**
     * Returns the MediaManager host name that is currently displayed.
     *
     * @return the current MediaManager host name displayed
     */
    public String getMediaManagerHostname() 
    {  return label.getText(); }

} // End of class MediaManagerPanel
