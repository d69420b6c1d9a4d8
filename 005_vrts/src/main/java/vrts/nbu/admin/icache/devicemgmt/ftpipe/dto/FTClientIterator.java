/*
 * Adapts the shared iterator to client records: nextFTClientInfo casts whatever next() returns, so
 * an element of another type throws ClassCastException.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.AbstractIterator;

public class FTClientIterator extends AbstractIterator {
	public FTClientIterator() {
		super();
	}

	public FTClientIterator(java.util.ArrayList list) {
		super(list);
	}

	public FTClientIterator(Object[] array) {
		super(array);
	}

	public FTClientInfo nextFTClientInfo() {

		return (FTClientInfo) next();
	}
}
