/*
 * Adapts the shared iterator to server records: nextFTServerInfo casts each result of next(), so
 * an element of another type throws ClassCastException.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.AbstractIterator;

public class FTServerIterator extends AbstractIterator {
	public FTServerIterator() {
		super();
	}

	public FTServerIterator(java.util.ArrayList list) {
		super(list);
	}

	public FTServerIterator(Object[] array) {
		super(array);
	}

	public FTServerInfo nextFTServerInfo() {

		return (FTServerInfo) next();
	}
}
