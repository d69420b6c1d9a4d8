package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.nbu.admin.icache.misc.dto.GlobalInfo;

/** Object which contains info about a particular host, specifically
 * the devices managed by that host.
 * LOCKING: globalInfo_ must be locked so that only one thread reads/writes to the member
 * at a time.
 */
public class DeviceHostInfo {

	private String hostname_;

	private GlobalInfo globalInfo_;

	// lock object guarding globalInfo_
	private Object globalInfoLock_;

	/** Constructs an empty object. */
	public DeviceHostInfo(String hostname ) {
		globalInfoLock_ = new Object();
		hostname_ = hostname;
		init();
	}


	private void init() {
		globalInfo_ = null;
	}


	public String getHostname() {
		return hostname_;
	}


	public GlobalInfo getGlobalInfo() {
		GlobalInfo globalInfo;
		// The lock makes each read or replacement of the reference visible across threads. The
		// returned GlobalInfo itself is not guarded once it leaves here.
		synchronized  ( globalInfoLock_ ) {
			globalInfo = globalInfo_;
		}
		return (globalInfo);
	}
	
	public void setGlobalInfo( GlobalInfo globalInfo ) {
		synchronized ( globalInfoLock_ ) {
			globalInfo_ = globalInfo;
		}
	}

}
