package vrts.nbu.admin.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * MediaManagerPanel is a panel that is displayed in the drive host mapping
 * dialog and other places where one or more Media Mangers are listed.
 */
public class MediaManagerPanel extends JPanel implements LocalizedConstants, MediaManagerConstants {

    private JLabel label_;
    private MediaManagerInfo mediaManagerInfo_ = null;
	
    /* Argument is ignored */
    public MediaManagerPanel(String orientation) {
	this();
    }
	
    public MediaManagerPanel() {
		
	setBorder(new CompoundBorder(new EtchedBorder(),
				     new EmptyBorder(2,2,2,2)));
		
	JLabel label1 =  new JLabel(LBc_Media_Manager_Host);
		
	LightImageCanvas icanvas =  
	    new LightImageCanvas(SharedUtil.getImage(URL_GFs_MediaMgr_Connected), 						 this);
		
	// The spaces give the empty label some width before a host is set.
	label_ = new JLabel("       ");
	label_.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.LOWERED),
					    new EmptyBorder(1,1,1,1)));
		
	setLayout(new GridBagLayout());
	GUIHelper.addTo(this, icanvas,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 8),
			0, 0,
			1, 1); 
	GUIHelper.addTo(this, label1,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 8),
			0, 0,
			1, 1); 
	// Only the host label fills horizontally; the icon and caption keep their natural size.
	GUIHelper.addTo(this, label_,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0),
			1, 0,
			0, 1); 
    }
	
    /**
     * A null argument clears both the shown host and the stored info.
     */
    public void initialize(MediaManagerInfo mediaManager) {
		
	if (mediaManager == null) {
	    label_.setText("     "); // make the label big enough...
	    mediaManagerInfo_ = null;
	} else {
	    mediaManagerInfo_ = mediaManager;
	    label_.setText(mediaManager.getHostname());
	}
    }

    /**
     * for when we do not have a media manager object
     * @param mediaManager Master or Media to use.
     */
    public void initialize(String mediaManager) {
		
	// The stored info is always cleared here, so getSelectedMediaManager returns null after this
	// call.
	mediaManagerInfo_ = null;
		
	if (mediaManager == null) {
	    label_.setText("     "); // make the label big enough...
	} else {
	    label_.setText(mediaManager);
	}
		
    }

    public void initialize(MediaManagerInfo mediaManagers[]) {

	// A null or empty array is handled like a null manager. Only the first element is shown.
	int nMasters = (mediaManagers == null)? 0:mediaManagers.length;
	if (nMasters < 1) {
	    initialize( (MediaManagerInfo) null);
	} else {
	    // display the first one...
	    initialize(mediaManagers[0]);
	}
    }
	
    public MediaManagerInfo getSelectedMediaManager() {
	return mediaManagerInfo_;
    }

    /**
     * Returns the label text, which is blank spaces, not null, when no host is set.
     */
    public String getMediaManagerHostname() {
	return label_.getText();
    }
    
}
