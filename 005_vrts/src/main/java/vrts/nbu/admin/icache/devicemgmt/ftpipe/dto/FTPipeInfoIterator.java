/*
 * Adapts the shared iterator to pipe records: nextFTPipeInfo casts each result of next(), so an
 * element of another type throws ClassCastException.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.AbstractIterator;

public class FTPipeInfoIterator extends AbstractIterator {
	public FTPipeInfoIterator() {
		super();
	}

	public FTPipeInfoIterator(java.util.ArrayList list) {
		super(list);
	}

	public FTPipeInfoIterator(Object[] array) {
		super(array);
	}

	public FTPipeInfo nextFTPipeInfo() {

		return (FTPipeInfo) next();
	}
}
