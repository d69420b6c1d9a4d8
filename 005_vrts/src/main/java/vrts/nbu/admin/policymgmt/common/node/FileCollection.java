/*
 * Backup-selections tab node whose children are file nodes. It serves those children to the
 * details table as rows, imports dragged file selections as new nodes and exports the children as
 * a text list. Table access reads the child vector by reference and treats a missing vector as
 * empty. The Exchange helpers look for two fixed Exchange paths among the children, and
 * useExchangeFileDialog decides whether a dedicated dialog should collect them. Add, refresh and
 * browse commands are forwarded to an OperationDelegate.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.common.utilities.framework.AbstractListTransferable;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class FileCollection extends BackupPolicyTabPanelNode implements DetailPanelTableSelector, PolicyTableRowCollection {

    private static final String nodeName = TREE_HEADER_SELECTIONS;

    public static Image smallImage = SharedUtil.getImage(URL_Gs_Files);
    static Image largeImage = SharedUtil.getImage(URL_Gl_Files);
    static Icon icon = new ImageIcon(smallImage);
    static Icon largeIcon = new ImageIcon(largeImage);
    private static Icon disabledIcon = null;

    private static final boolean USE_EXCHANGE_FILE_DIALOG = false;
    private Transferable fileListTransferable;

    public FileCollection(){
	super(nodeName);
    }

    public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView detailsPanel){
	opDelegate.addNewChildNode(this, detailsPanel);
    }
    public void refresh(OperationDelegate opDelegate, BackupPoliciesView detailsPanel){
	opDelegate.refreshNode(this, detailsPanel);
    }
    public void browseNAddNewChild(OperationDelegate opDelegate, BackupPoliciesView detailsPanel){
	opDelegate.browseAddNewChildNode(this, detailsPanel);
    }
    public Image getSmallImage(){
	return smallImage;
    }
    public Image getLargeImage(){
	return largeImage;
    }
    public Icon getSmallIcon(){
	return icon;
    }
    public Icon getLargeIcon(){
	return largeIcon;
    }
    /**
     * Created on the first call from the small image and then reused by every instance.
     */
    static Icon getDisabledIcon() {
	if (disabledIcon == null){
	    disabledIcon = createDisabledIcon(smallImage);
	}
	return disabledIcon;
    }

    /**
     * getSize, getRow and contains read the live child vector without copying it; a null vector
     * gives 0, null and false. getRow throws for an index outside 0 to size-1.
     */
    public int getSize(){
	int size = 0;
	Vector childVector = getChildVectorRef();
	if (childVector != null){
	    size = childVector.size();
	}
	return size;
    }

    public PolicyTableRow getRow(int row){
	PolicyTableRow tableRow = null;
	Vector childVector = getChildVectorRef();
	if (childVector != null){
	    tableRow = (PolicyTableRow)childVector.elementAt(row);
	}
	return tableRow;
    }

    public boolean contains(PolicyTableRow tableRow){
	boolean contains = false;
	Vector childVector = getChildVectorRef();
	if (childVector != null){
	    contains = childVector.contains(tableRow);
	}
	return contains;
    }

    /**
     * SELECTIONS_TABLE_TITLE is filled with the total count, the class name and the selected
     * count, in that argument order.
     */
    public String getTableTitle(int elementTotal, int elementSelected){
	return format(SELECTIONS_TABLE_TITLE,
		      new Object[]{new Integer(elementTotal), getClassName(), new Integer(elementSelected)});
    }

    public boolean isMultipleSelectionAllowed(){
	return true;
    }

    /**
     * Returns whether a special file selection dialog for exchange
     * should be used to get the exchange components (information
     * store and directory) for the client
     *
     * @return boolean	true if a special file selection dialog should
     * be used, false if not
     */
    public boolean useExchangeFileDialog() {
	boolean useExchangeDialog = false;
	int classType = getClassType();
	// The dedicated dialog is chosen only when getClassType() returns 16 and either the resources
	// hold no list under "server.templates.list" or that list has no file templates for this type;
	// every other case returns false.
	if (classType == 16) {
	    // See if any files templates exist for the given type
	    TemplatesList templatesList =
		(TemplatesList)(getPolicyResources().get("server.templates.list"));
	    if (templatesList == null || !templatesList.fileTemplatesExist(classType)) {
		useExchangeDialog = true;
	    }
	}
	return useExchangeDialog;
    }

    public FileNode getExchangeInformationStoreNode() {
	String tempInfoStoreString;
	tempInfoStoreString = "Microsoft Exchange Server:\\Information Store";

	return getExchangeFileNode(tempInfoStoreString);
    }
    public FileNode getExchangeDirectoryNode() {
	String tempDirectoryString;
	tempDirectoryString = "Microsoft Exchange Server:\\Directory";

	return getExchangeFileNode(tempDirectoryString);
    }

    /**
     * pathName and each child's name both get a trailing backslash if it is missing, then are
     * compared ignoring case. So a child named "microsoft exchange server:\directory" matches the
     * Directory path. The first match is cast to FileNode and returned; with no match the result
     * is null.
     */
    private FileNode getExchangeFileNode(String pathName) {
	FileNode exchangeFile = null;
	String myNodeName = null;
	BackupPolicyNode[] nodes = getChildren();

	if (!pathName.endsWith("\\")) {
	    pathName = pathName + "\\";
	}

	// Loop through file nodes looking for the given path
	for (int i = 0; i < nodes.length; i++) {
	    myNodeName = nodes[i].toString();
	    if (!myNodeName.endsWith("\\")) {
		myNodeName = myNodeName + "\\";
	    }
	    if (myNodeName.equalsIgnoreCase(pathName)) {
		exchangeFile = (FileNode)nodes[i];
		break;
	    }
	}

	return exchangeFile;
    }

    public PolicyTableKey getPolicyTableToShow(){
	return PolicyTableKey.BACKUP_SELECTIONS_TABLE;
    }



    public int getTabType(){
	return 1;
    }


    /**
     * Created once and cached, so repeated drags reuse the same transferable; each getTransferData
     * reads the current children.
     */
    Transferable getChildListTransferable(){
	if (fileListTransferable == null){
	    fileListTransferable = new FileListTransferable();
	}
	return fileListTransferable;
    }

    /**
     * Children that aren't FileNodes are skipped. Each FileNode's model is cast to
     * FileNodeInfoModel to read its selection name, in child order.
     */
    public ArrayList<String> getSelectedFiles() {
        ArrayList<String> v = new ArrayList<String>();
	BackupPolicyNode[] children = this.getChildren();
        FileNode tempFileNode = null;
	for (int i = 0; i < children.length; i++) {
	    tempFileNode = null;
	    if (children[i] instanceof FileNode) {
		tempFileNode = (FileNode)children[i];
                v.add(((FileNodeInfoModel)tempFileNode.getModel()).getSelectionName());
	    }
	}
        v.trimToSize();
	return v;
    }

    public DataFlavor[] getSupportedDataFlavorsForImport(){
	return new DataFlavor[]{FileNode.fileDataFlavor};
    }
    /**
     * Every item must be a FileNodeTransferObject or the cast throws. The whole batch yields one
     * result, given to each item.
     */
    public boolean[] importTransferable(OperationDelegate opDelegate, BackupPoliciesView detailsView, TransferObject importData[]){
	FileNode[] newNodes = new FileNode[importData.length];
	for (int i =0; i < importData.length; i++){

	    FileNode.FileNodeTransferObject o = (FileNode.FileNodeTransferObject)importData[i];
	    // Only the selection name is carried over: each dropped item becomes a new FileNode, and
	    // the whole array goes to processPasteFileNodes in one call.
	    FileNode newNode = new FileNode(o.selectionName);
	    newNodes[i] = newNode;
	}
	boolean[] results = new boolean[importData.length];
	java.util.Arrays.fill(results, opDelegate.processPasteFileNodes(this, newNodes, detailsView));
	return results;
    }




    /**
     * files points at the live child vector only while super.getTransferData runs and is set back
     * to null afterwards, so getSize and getStringElementAt see the children only during that
     * call.
     */
    class FileListTransferable extends AbstractListTransferable{
	Vector files;
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException{
	    files = FileCollection.this.getChildVectorRef();

	    Object data = super.getTransferData(flavor);
	    files = null;
	    return data;
	}
	public JComponent getFilterEditorComponent(){
	    return null;
	}
	/**
	 * getSize here is this inner class's own method, which counts files. When it is 0, two line
	 * separators and an indented none-defined label follow the heading.
	 */
	public String getTitle(){
	    StringBuilder title = new StringBuilder(SharedUtil.format(LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_SELECTIONS));
	    if(getSize() == 0){
		title.append(System.lineSeparator()).append(System.lineSeparator()).append("  ").append(LocalizedString.NONE_DEFINED_LABEL);
	    }
	    return title.toString();
	}
	public int getSize(){
	    if(files != null){
		return files.size();
	    }else{
		return 0;
	    }
	}
	public String getStringElementAt(int index){
	    return files.elementAt(index).toString();
	}
	public int[] getSelectedIndices(){
	    return null;
	}
    }
}
