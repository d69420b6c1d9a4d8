/*
 * Builds a drive entry the same way as a directory, from a path and a name, but shows its own
 * drive icon, which is null if loading failed.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BackupDriveObject extends BackupDirectoryObject implements LocalizedConstants {
	private static ImageIcon fixedDrive = null;

	static {
		try {
			fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
		} catch (Exception ex) {
		}
	}

	public BackupDriveObject(String pathname, String filename) {
		super(pathname, filename);
	}

	public ImageIcon getImage() {
		return fixedDrive;
	}
}
