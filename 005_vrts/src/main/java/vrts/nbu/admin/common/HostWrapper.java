/*
 * Wraps one HostInfo so it can be shown and acted on as a BaseWrapper item. The item shows the
 * host's name and an icon that every instance shares. Its popup menu, refresh and selection events
 * all go through fields inherited from BaseWrapper. It handles only action 1 and only refreshes
 * when the displayed component changed.
 */
package vrts.nbu.admin.common;

import java.util.BitSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.shared.utilities.SharedUtil;

public class HostWrapper extends BaseWrapper
        implements Troubleshooter.NotSupported {
    private HostInfo host_ = null;
    /**
     * The icon is loaded once, when the class is initialised, and every wrapper returns this same
     * object.
     */
    private static ImageIcon imageIcon_ = new ImageIcon(
            SharedUtil.getURL(LocalizedConstants.GFs_Device_Host));

    public HostWrapper(HostInfo deviceHost) {
        super();
        host_ = deviceHost;
    }

    public String getDisplayName() {
        return host_.getHostname();
    }

    public HostInfo getHostInfo() {
        return host_;
    }

    public void setHostInfo(HostInfo host) {
        host_ = host;
    }

    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popupMenu = null;
        // Without a device management interface there is no menu, and callers get null.
        if (deviceMgmtInf_ != null) {
    	    	popupMenu = deviceMgmtInf_.getPopupMenu(5);
        }
        return popupMenu; 
    }
    
    public void doAction(int action) {
        // Any action other than 1 is ignored; the event fired for action 1 carries both this
        // wrapper and its host.
        if (action == 1) {
            if (baseInfoListener_ != null) {
        	    baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this,
        	    												host_));
	        }
    	}
    }

    public void activate(boolean displayComponentChanged) {
        if (displayComponentChanged) {
            // Only bit 1 of the set is turned on before it is passed to refreshDisplay.
            BitSet bitset = new BitSet(10);
            bitset.set(1);
            deviceMgmtInf_.refreshDisplay(bitset, false, false);
        }
    }

    public void deactivate(boolean displayComponentChanged) {
        // Deactivation is always handed to the parent, whatever the flag says.
        parent_.deactivate(displayComponentChanged);
    }

    public Icon getIcon() {
        return getImageIcon();
    }
    
    public ImageIcon getImageIcon() {
        return imageIcon_;
    }

    public boolean isExportable() {
        return true;
    }

}
