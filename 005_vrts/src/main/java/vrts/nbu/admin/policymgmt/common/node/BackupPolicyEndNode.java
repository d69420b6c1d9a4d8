package vrts.nbu.admin.policymgmt.common.node;

/**
 * Base class for backup policy nodes that end a branch of the tree.
 */
public abstract class BackupPolicyEndNode extends BackupPolicyNode {

  /**
   * Creates the BackupPolicyEndNode using the default label.
   */
  public BackupPolicyEndNode() {
    super();
    initialize();
  }

  /**
   * Creates the BackupPolicyEndNode using the specified label.
   * 
   * @param inLabel
   *            the String to use as the label
   */
  public BackupPolicyEndNode(String inLabel) {
    super(inLabel);
    initialize();
  }

  /**
   * Both constructors call this empty hook after super. Because it is private, subclasses cannot
   * override it.
   */
  private void initialize() {
  }

}
