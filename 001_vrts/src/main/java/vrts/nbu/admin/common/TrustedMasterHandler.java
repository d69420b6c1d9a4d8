/*
 * Declares two callbacks: a presence check for a named target master, and a dialog reset.
 */
package vrts.nbu.admin.common;

public interface TrustedMasterHandler {
	public boolean isTargetMasterPresent( String targetMaster );
	public void resetDialog( );
}
