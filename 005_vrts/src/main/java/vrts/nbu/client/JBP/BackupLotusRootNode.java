package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.VectorSorter;

/**
 * Root of the Lotus Notes backup tree. It cannot be selected itself. Its children are a
 * Transaction Logs entry, always first, followed by drives on a PC or by Lotus items otherwise.
 */
public class BackupLotusRootNode extends BackupLotusTreeNode
{
  // Fixed disk displayed in left pane
  private static final int FIXED_DRIVE = 3;
  protected static ImageIcon image = null;
  protected BRTreeNodeArgSupplier argSupplier = null;

  static {
    // A failed load is ignored, and getImage then returns null.
    try {
      image = new ImageIcon(URL_TR_DIR_LOTUS_NOTES);
    } catch (Exception e) {
    }
  };

  /**
   * CONSTRUCTOR Creates new BackupLotusRootNode
   * 
   * @param nodePath full path to the node.
   */
  public BackupLotusRootNode(String nodePath, int status, BRTreeNodeArgSupplier supplier) {
    super(nodePath, status, supplier);
    this.argSupplier = supplier;
    setSelectable(false);
  }

  /**
   * For Lotus the directory path is set to "/"
   * 
   * @return String Pathname specification
   */
  public String getPath() {
    return "/";
  }

  public String getPath(String separator) {
    return "/";
  }

  /**
   * Returns an ImageIcon for display in the selectable table.
   * 
   * @return ImageIcon for the Lotus Notes root
   */
  public ImageIcon getImage() {
    return image;
  }

  public String getBackupType() {
    return LAB_LOTUS_NOTES;
  }

  public String doBackup(Vector selObjects, int backupDevIndex) {
    return doBackup(selObjects, false, 25, backupDevIndex,
        LAB_LOTUS_NOTES);
  }

  protected int createNodeSTOArray(Object[] dataVector) {
    //
    // Add the transaction logs dir.
    //
    BackupDirectoryObject logsBDO = new BackupDirectoryObject("", "Transaction Logs");
    logsBDO.m_rawModified = new Long(-1);
    logsBDO.m_fileSize = new Long(0);
    logsBDO.setImage(new ImageIcon(URL_TR_DIR_TRANS_LOGS));

    // On a PC the data are the fixed drive names from loadData, so the array must be a String[].
    boolean isPC = argSupplier.isPC();
    if (isPC) {
      Vector v = new Vector(dataVector.length);
      String[] drives = (String[]) dataVector;
      BackupDriveObject backupDrive;

      for (int count = 0; count < drives.length; count++) {
        backupDrive = new BackupDriveObject("", drives[count]);

        // Invalid drives are dropped; the rest are inserted in sorted order.
        if (backupDrive.m_valid == true) {
          VectorSorter.addSortedElementByKey(v, backupDrive, true, true);
        }
      }
      v.trimToSize();
      stoArray = new SelectableTableObject[v.size()];
      v.copyInto(stoArray);
    } else {
      super.createNodeSTOArray(dataVector);
    }
    //
    // Put the "Transactions" log one the top of list.
    //
    SelectableTableObject newData[] = new SelectableTableObject[stoArray.length + 1];
    newData[0] = logsBDO;
    System.arraycopy(stoArray, 0, newData, 1, stoArray.length);
    stoArray = newData;

    return (stoArray == null) ? 0 : stoArray.length;
  }

  /**
   * Default Load for Directory Directories.
   * 
   * @param request Server name
   * @param objectToBeLoaded Unused.
   * @return Child nodes of selected node.
   */
  protected ServerRequestPacket loadData(String request, Object objectToBeLoaded) {
    ServerRequestPacket retValue = null;
    boolean isPC = argSupplier.isPC();
    // On a PC there is no server request: the drive list comes from the supplier with status 0.
    if (isPC) {
      retValue = new ServerRequestPacket();
      retValue.dataFromServer = argSupplier.getFixedDrives();
      retValue.statusCode = 0;
    } else {
      retValue = super.loadData(request, objectToBeLoaded);
    }

    return retValue;
  }

  /**
   * Creates children for backup tree directory components under selected node.
   * 
   * @param sto The table object to create the node for.
   */
  protected SelectableTreeNode createChildNode(SelectableTableObject sto) {

    BRTreeNode childTreeNode;
    // Drives become PC root nodes of the fixed-drive type. The logs entry is found by its display
    // name, which must match the name given in createNodeSTOArray.
    if (sto instanceof BackupDriveObject) {
      childTreeNode = new BackupPCRootNode(sto.getDisplayName(), FIXED_DRIVE, -1, argSupplier);
    } else {
      if (sto.getDisplayName().equals("Transaction Logs")) {
        childTreeNode = new BRLotusTransLogs("Transaction Logs", -1, argSupplier);
      } else {
        // Safe cast, since the Lotus tree node builds only BackupLotusTreeNode children.
        childTreeNode = (BackupLotusTreeNode) super.createChildNode(sto);
      }
    }

    return (SelectableTreeNode) childTreeNode;
  }

  /**
   * Recursively adds all objects in this branch of the tree which are selected
   * Children are added depth first.
   * 
   * @param v Reference to the vector holding the objects that have been
   *        selected
   */
  public void getSelectedObjects(Vector v) {
    int selectionState;
    BRTreeNode treeNodeRef;
    String sep;
    boolean directory;
    StringBuilder pathName;

    // Fully selected entries (state 2) are added whole: a directory by its node path, a file as
    // separator plus name. Other directories are searched recursively, and unselected files are
    // skipped.
    for (int i = 0; i < stoArray.length; i++) {
      selectionState = stoArray[i].getSelectionState();
      treeNodeRef = null;
      directory = false;
      if (stoArray[i].isContainer()) {
        directory = true;
        treeNodeRef = (BRTreeNode) stoArray[i].getTreeNode();
      }
      if (selectionState == 2) {
        if (directory == true) {
          v.addElement(treeNodeRef.getPath());
        } else {
          pathName = new StringBuilder();
          // The return value is not used; the separator comes from the static JBPConfig call.
          argSupplier.getJBPConfig();
          sep = JBPConfig.getFileSeparator();

          v.addElement(pathName.append(sep).append(stoArray[i].getDisplayName()).toString());
        }
      } else {
        if (directory == true) {
          treeNodeRef.getSelectedObjects(v);
        }
      }
    } // for
  } // getSelectedObjects
}
