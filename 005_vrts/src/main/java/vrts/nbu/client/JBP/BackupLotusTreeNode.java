package vrts.nbu.client.JBP;

import java.util.Vector;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.shared.utilities.VectorSorter;

/**
 * Tree node that lists only containers and files with a Lotus extension.
 */
public class BackupLotusTreeNode extends BackupTreeNode
{
  /**
   * CONSTRUCTOR Creates new BackupLotusTreeNode
   * 
   * @param fullPath Full path to choosen directory
   */
  public BackupLotusTreeNode(String fullPath, int status, BRTreeNodeArgSupplier supplier) {
    super(fullPath, status, supplier);
  }

  /**
   * Builds the table objects for the files and directories of this node.
   * Only containers and files with a Lotus file extension will be included in
   * this list.
   * 
   * @param dataArray
   * @return int
   */
  protected int createNodeSTOArray(Object[] dataArray) {

    // Any exception, such as an array that is not a String[], is swallowed. The method then
    // returns the count of whatever stoArray already held.
    try {
      String[] dataVector = (String[]) dataArray;
      BackupFileObject fileObject;
      String fullPath = getPath();

      // With null data, stoArray keeps its previous contents.
      if (dataVector != null) {
        Vector childVector = new Vector(dataVector.length);
        boolean itemAdded;
        for (int i = 0; i < dataVector.length; i++) {

          fileObject = getBackupFileObject(dataVector[i], fullPath);
          if (fileObject == null) {
            continue;
          }

          itemAdded = false;
          // Containers always pass. Files must end with one of LOTUS_FILE_EXTENSIONS, and the
          // match is case-sensitive.
          for (int j = 0; j < LOTUS_FILE_EXTENSIONS.length; j++) {
            if (fileObject.isContainer() == true
                || fileObject.getDisplayName().endsWith(LOTUS_FILE_EXTENSIONS[j])) {
              itemAdded = true;
              break;
            }
          }
          // Add if valid item and is in correct format.
          if (fileObject.m_valid == true && itemAdded) {
            VectorSorter.addSortedElementByKey(childVector, fileObject, true, true);
          }
        }
        childVector.trimToSize();

        stoArray = new SelectableTableObject[childVector.size()];
        childVector.copyInto(stoArray);
      }
    } catch (Exception e) {
    }
    return (stoArray == null) ? 0 : stoArray.length;
  }

  /**
   * Creates children for backup tree directory components under selected node.
   * 
   * @param sto The table object to create the node for.
   */
  protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
    // The child's display name is passed as its full path.
    return new BackupLotusTreeNode(sto.getDisplayName(), -1, argSupplier);
  }
}
