package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BackupPCRootNode extends BackupTreeNode {

  /**
   * Separate from the constructor's driveType argument, which only picks the icon. This stays -1
   * until setDriveType is called.
   */
  private int driveType = -1; // DRIVE_UNKNOWN
  protected ImageIcon driveImage = null;

  public BackupPCRootNode(String drivePath, int driveType, int fileType,
      BRTreeNodeArgSupplier argSupplier) {
    super(drivePath, fileType, argSupplier);
    // Codes 2, 3, 4, 5 and 10 each pick an icon; any other value gets the unknown-drive icon.
    switch (driveType) {
    case 2:// DRIVE_REMOVABLE
      driveImage = new ImageIcon(URL_TR_DIR_FLOPPY);
      break;
    case 3:// DRIVE_FIXED
      driveImage = new ImageIcon(URL_TR_DIR_DRIVE);
      break;
    case 4:// DRIVE_REMOTE
      driveImage = new ImageIcon(URL_TR_DIR_NET_DRIVE);
      break;
    case 5:// DRIVE_CDROM
      driveImage = new ImageIcon(URL_TR_DIR_CDROM);
      break;
    case 10: // Exchange folders
      driveImage = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
      break;
    // DRIVE_UNKNOWN
    default:
      driveImage = new ImageIcon(URL_TR_DIR_UNKNOWN_DRIVE);
    }

  }

  /**
   * For PCs the directory path is set to the drive letter.
   * @return String Pathname specification
   */
  public String getPath() {
    String sep = argSupplier.getJBPConfig().getFileSeparator();
    StringBuffer sb = new StringBuffer();
    // Node text "C" gives the path "C:\".
    sb.append(getText() + ":" + '\\');
    return sb.toString();
  }

  public void setDriveType(int type) {
    driveType = type;
  }

  public int getDriveType() {
    return driveType;
  }

  /**
   * Returns the image associated with the drive type.
   * @return ImageIcon associated with the drive
   */
  public ImageIcon getImage() {
    return driveImage;
  }
}
