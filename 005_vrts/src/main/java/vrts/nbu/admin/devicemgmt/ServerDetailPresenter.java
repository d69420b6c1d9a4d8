/*
 * Opens a server detail dialog for one ServerGroupServerInfo and splits its comma-separated group
 * and group-type strings into one table row per group. The constructor creates the dialog, fills
 * its fields and rows, and only then calls packAndShow, so everything is in place before the
 * window appears.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class ServerDetailPresenter implements LocalizedConstants {
	 /**
	  * This is the record whose name, type and packed group lists are shown, and it is set before
	  * initView runs.
	  */
	 ServerGroupServerInfo m_ServerGroupServerInfo = null;  

	private ServerDetailDialog view; 
	
	public ServerDetailPresenter(Frame parent, ServerGroupServerInfo serverGroupServerInfo_) {
	    view = new ServerDetailDialog( parent );
	    m_ServerGroupServerInfo = serverGroupServerInfo_;
	    initView();
	    view.packAndShow();
	}
	
	private void initView(){
	    refreshListData();
	}
	
	private void refreshListData(){
	    view.setServerDetails(serverDetails());
	    view.setServerName(m_ServerGroupServerInfo.getServerName());
	    // The server type is turned into its display string for the read-only type field.
	    view.setServerType(m_ServerGroupServerInfo.getServerType().getServerGroupDisplayString());
	}
	
	private ServerGroupServerInfo[] serverDetails(){
	    ServerGroupServerInfo[] infoArray = null;
	    
	    infoArray = createInfo();
	    return infoArray;
	}
	
	/**
	 * 
	 * @return 
	 * create and return ServersGroupServerInfo array in which we will have server name,
	 * server group and server group type. This will be display in table on details dialog.
	 */
	private ServerGroupServerInfo[] createInfo(){
	    String groups = m_ServerGroupServerInfo.getServerGroup();
	    String types = m_ServerGroupServerInfo.getServerGroupType();
	    
	    // StringTokenizer skips empty tokens, so "A,,B" yields two groups, and any spaces around a
	    // name are kept.
	    StringTokenizer groupToken = new StringTokenizer(groups, ",");
	    ArrayList groupList = new ArrayList();
	    while(groupToken.hasMoreElements()){
	        groupList.add(groupToken.nextElement());
	    }
	    
	    StringTokenizer typeToken = new StringTokenizer(types, ",");
	    ArrayList typeList = new ArrayList();
	    while(typeToken.hasMoreElements()){
	        typeList.add(typeToken.nextElement());
	    }
	    
	    // There is one row per group, and entries are paired by position. For example, groups
	    // "A,B" with types "t1,t2" give the rows (A,t1) and (B,t2), each carrying the same server
	    // name.
	    ServerGroupServerInfo[] infos = new ServerGroupServerInfo[groupList.size()];
	    for(int i=0; i< infos.length;i++){
	        infos[i] = ServerGroupServerInfo.createEmpty();
	        infos[i].setServerName(m_ServerGroupServerInfo.getServerName());
	        infos[i].setServerGroup((String)groupList.get(i));
	        infos[i].setServerGroupType((String)typeList.get(i));
	    }
	    
	    return infos;
	}
	
}
