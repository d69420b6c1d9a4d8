/*
 * Adapts the shared iterator to server configuration records: nextFTServerConfInfo casts each
 * result of next(), so an element of another type throws ClassCastException.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.AbstractIterator;

public class FTServerConfigurationIterator extends AbstractIterator {
	public FTServerConfigurationIterator() {
		super();
	}

	public FTServerConfigurationIterator(java.util.ArrayList list) {
		super(list);
	}

	public FTServerConfigurationIterator(Object[] array) {
		super(array);
	}

	public FTServerConfigurationInfo nextFTServerConfInfo() {
		return (FTServerConfigurationInfo) next();
	}
}
