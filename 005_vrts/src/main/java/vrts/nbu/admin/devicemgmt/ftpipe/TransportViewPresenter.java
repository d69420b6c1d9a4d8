/*
 * Base presenter for a transport view dialog, where each subclass creates the view and supplies
 * getPipeList. initializeView must run before init, since init calls getPipeList and then packs
 * and shows the view that initializeView created.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;

public abstract class TransportViewPresenter implements vrts.nbu.admin.devicemgmt.LocalizedConstants {

	
	protected TransportViewDialog m_View;
	protected FTPipeDelegate m_ftPipePortalAdapter;
	
	
	abstract TransportViewDialog createView(Frame frame);
	
	abstract void getPipeList();

	public TransportViewPresenter(DeviceMgmtInf deviceMgmtInf, FTPipeDelegate ftPipePortalAdapter) {
		m_ftPipePortalAdapter = ftPipePortalAdapter;
	}

	public void initializeView(DeviceMgmtInf deviceMgmtInf) {
		m_View = createView(deviceMgmtInf.getFrame());
	}
	
	public void init(){
		getPipeList();
		// m_View stays null until initializeView has run, so calling init first fails here with a
		// NullPointerException.
		m_View.packAndShow();
	      
	}

	
	 public TransportViewDialog getView() {
		return m_View;
	}

}
