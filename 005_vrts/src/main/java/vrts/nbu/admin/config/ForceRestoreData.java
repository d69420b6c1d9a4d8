package vrts.nbu.admin.config;

import java.util.Vector;

import vrts.shared.utilities.CollatableString;

/**
 * ForceRestoreData stores the host names of the servers that will restore files
 * for a given original server.
 *
 */
class ForceRestoreData extends TriStateTableRowObject{

	private Vector hostVector;
	private CollatableString orgBkupServer;
	private PropertyManager pm;
	private CollatableString restoreServer;

	/**
	 * Constructor for the <CODE>ForceRestoreData</CODE>
	 *
	 * @param hpd HostProperties Object
	 */
	public ForceRestoreData(HPD hpd) {
		// The superclass needs the dialog.
		super(hpd);
	}

	public CollatableString getBkpServer() {
		return orgBkupServer;
	}

	public CollatableString  getrestoreServer(){
		return restoreServer;
	}

	/**
	 * Both setters wrap the names in CollatableString, which the table column class expects. The
	 * getters return null until the setters are called.
	 */
	public void setBkpServer(String bkServer) {
		orgBkupServer = new CollatableString(bkServer);
	}

	public void setresServer(String resServer) {
		restoreServer = new CollatableString(resServer);
	}



}
