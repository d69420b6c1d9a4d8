/*
 * Serves as the tree node that groups OracleInstanceNode children and as the row source for their
 * detail table. Table size, row lookup and membership all read the live child vector and treat a
 * missing vector as empty. Instance info is pulled from each OracleInstanceNode child's model,
 * either as a list or as de-duplicated name-and-host strings. Pasted data in the instance flavor
 * is converted to OracleInstanceInfo and handed to the OperationDelegate. A lazily created
 * transferable exports the children as a text table through the shared column model.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.OracleInstanceAndDatabaseListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.shared.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class OracleInstanceCollection
    extends BackupPolicyTabPanelNode
    implements DetailPanelTableSelector, PolicyTableRowCollection
{
    private static final String nodeName = TREE_HEADER_INSTANCES_AND_DBS;
	public static Image smallImage = SharedUtil.getImage(URL_Oracle_Instance);
	static Image largeImage = SharedUtil.getImage(URL_Oracle_Instance);
	static Icon icon = new ImageIcon(smallImage);
  	static Icon largeIcon = new ImageIcon(largeImage);
    /**
     * Built on first use by getDisabledIcon and, being static, shared by every collection.
     */
    private static Icon disabledIcon = null;

	/**
	 * Created on the first call to getChildListTransferable and reused by this collection
	 * afterwards.
	 */
	private Transferable instanceListTransferable;
	/**
	 * Static column model shared by all transferables; it gives the column count, the headers and
	 * the view-to-model column mapping.
	 */
	private static AbstractColumnModel transferableColumnModel =
		new OracleInstanceAndDatabaseListColumnModel();
	
	public OracleInstanceCollection()
	{
		super(nodeName);
	}

    /**
     * Skips children that are not OracleInstanceNode; each kept node's model is cast to
     * OracleInstanceNodeInfoModel, so a node with another model type throws ClassCastException.
     * The list keeps child order.
     */
    public ArrayList<OracleInstanceInfo> getSelectedInstances()
    {
        ArrayList<OracleInstanceInfo> v = new ArrayList<OracleInstanceInfo>();

        BackupPolicyNode[] children = getChildren();
        OracleInstanceNode tempOraNode = null;
        for (int i = 0; i < children.length; i++)
        {
            tempOraNode = null;
            if (children[i] instanceof OracleInstanceNode)
            {
                tempOraNode = (OracleInstanceNode) children[i];
            }

            if (tempOraNode != null)
            {
                v.add(((OracleInstanceNodeInfoModel) tempOraNode
                    .getModel())
                    .getInfo());
            }
        }//for

        v.trimToSize();
        return v;
    } // getSelectedInstances

    /**
     * Removes only the first child whose info compares equal (compareTo returns 0), and the break
     * stops the loop once the tree has changed. When nothing matches, the children are left
     * untouched.
     */
    public void removeInstance(OracleInstanceInfo instance)
    {
        BackupPolicyNode[] children = getChildren();
        BackupPolicyNode temp = null;
        for (BackupPolicyNode child : children)
        {
            temp = child;
            if (temp instanceof OracleInstanceNode
                && 0 == ((OracleInstanceNode) temp).getModel().getInfo().compareTo(
                        instance))
            {
                remove(temp);
                break;
            }
        }

    } // removeInstance

    /**
     * Builds one "instanceName host" key per instance and keeps only the first occurrence of each.
     * For example, two instances named ORCL on host h1 plus one on h2 give {"ORCL h1", "ORCL h2"}.
     * With no instances the result is an empty array, never null.
     */
    public String[] getInstanceNames()
    {
        ArrayList<OracleInstanceInfo> instances = getSelectedInstances();
        Vector<String> v = new Vector<String>();

        for (OracleInstanceInfo info : instances)
        {
            if (false == v.contains(info.getInstanceName() + " "
                + info.getHost()))
                v.addElement(info.getInstanceName() + " "
                    + info.getHost());
        }//for

        String[] names = new String[0];
        if (v.size() > 0)
        {
            names = new String[v.size()];
            v.copyInto((String[]) names);
        }

        return names;
    } //getInstanceNames

	public void addNewChild(OperationDelegate opDelegate, 
							BackupPoliciesView view)
	{
		opDelegate.addNewChildNode(this, view);
	}

    /**
     * Counts all children, not only instance nodes; a null child vector counts as zero.
     */
    @Override
	public int
	getSize()
	{
		int size = 0;
		Vector childVector = getChildVectorRef();

		if (childVector != null)
		{
			size = childVector.size();
		}

		return(size);
	}

    /**
     * Casts the child at the index to PolicyTableRow. With a null child vector it returns null;
     * otherwise an out-of-range index throws from Vector.elementAt.
     */
    @Override
	public PolicyTableRow
	getRow(int row)
	{
		PolicyTableRow tableRow = null;
		Vector childVector = getChildVectorRef();

		if (childVector != null)
		{
			tableRow = (PolicyTableRow) childVector.elementAt(row);
		}

		return(tableRow);
	}

   	public boolean
	contains(PolicyTableRow tableRow)
	{
		boolean contains = false;
		Vector childVector = getChildVectorRef();

		if (childVector != null)
		{
			contains = childVector.contains(tableRow);
		}

		return(contains);
	}

    @Override
	public String
	getTableTitle(int elementTotal, int elementSelected)
	{
		// The format arguments are the total count, the policy class name and the selected count,
		// in that order.
		return(format(INSTANCES_TABLE_TITLE, new Object[] {new Integer(elementTotal),
				getClassName(), new Integer(elementSelected)}));
	}

  	public boolean isMultipleSelectionAllowed()
	{
		return(true);
	}

  	/**
	 * Returns this PolicyTableRowCollection's policyTableToShow.
	 *
	 * @return The key into the Detail panel's
	 * policy table map for the table this PolicyTableRowCollection needs
	 * to show as its Detail panel.
	 */
    @Override
	public PolicyTableKey getPolicyTableToShow()
	{
		return(PolicyTableKey.ORACLE_INSTANCES_TABLE);
	}

    @Override
	public int getTabType()
	{
		return 4;
	}

    @Override
	public Image getSmallImage()
	{
		return smallImage;
	}

    @Override
	public Image getLargeImage()
	{
		return largeImage;
	}

    @Override
	public Icon getSmallIcon()
	{
		return(icon);
	}

    @Override
	public Icon getLargeIcon()
	{
		return(largeIcon);
	}

    static Icon
	getDisabledIcon()
	{
		if (disabledIcon == null)
		{
			disabledIcon = createDisabledIcon(smallImage);
		}

		return(disabledIcon);
	}


	Transferable
	getChildListTransferable()
	{
		if(instanceListTransferable == null)
		{
			instanceListTransferable = new InstanceListTransferable();
		}

		return(instanceListTransferable);
	}

    class
	InstanceListTransferable
		extends AbstractTableTransferable
	{
		/**
		 * Set only by getRowCount and read by getStringValueAt, so getRowCount must run first or
		 * the lookup fails with a NullPointerException.
		 */
		Vector instances;

    	public String
		getTitle()
		{
			return(SharedUtil.format(LocalizedConstants.FMT_Label, nodeName));
		}

    	public int
		getColumnCount()
		{
			return(transferableColumnModel.getNumberOfColumns());
		}

    	public String
		getColumnName(int columnIndex)
		{
			return(transferableColumnModel.getColumnHeader(columnIndex));
		}

		public int
		getRowCount()
		{
    		int insNumber = 0;
    		instances = OracleInstanceCollection.this.getChildVectorRef();
    		if(instances != null)
			{
				insNumber = instances.size();
			}
    		return(insNumber);
		}

    	public String
		getStringValueAt(int rowIndex, int columnIndex)
		{
			// Maps the view column to the model column before asking the node for its display
			// value, so reordered columns still read the right field.
			int modelIndex = transferableColumnModel.convertViewIndexToModel(columnIndex);
			Object field = ((OracleInstanceNode)instances.elementAt(rowIndex)).getDisplayValueAt(modelIndex);
			// A value that supplies a PolicyTableCellRenderer is turned into text by that
			// renderer; any other value falls back to toString.
			if(field instanceof LazyTableValue)
			{
				TableCellRenderer tcr = ((LazyTableValue)field).getTableCellRenderer(null, false, false,
											rowIndex, modelIndex);
				if(tcr instanceof PolicyTableCellRenderer)
				{
					return(((PolicyTableCellRenderer)tcr).getStringValue(field));
				}
			}
    		return(field.toString());
		}

		public int[]
    	getSelectedRows()
		{
    		return null;
		}
	}// class InstanceListTransferable

    @Override
	public DataFlavor[]
	getSupportedDataFlavorsForImport()
	{
		// Accepts only the instance flavor declared on OracleInstanceNode.
		return(new DataFlavor[] { OracleInstanceNode.instanceDataFlavor });
	}

	public boolean[]
	importTransferable(OperationDelegate opDelegate,
					   BackupPoliciesView view,
					   TransferObject[] importData)
	{
		// Copies the transfer objects into an OracleInstanceInfo array; an element of any other
		// type makes Arrays.copyOf throw ArrayStoreException. The delegate's boolean array is
		// returned unchanged.
		return(opDelegate.processPasteInstanceNodes(this,
					Arrays.copyOf(importData,
						importData.length,
						OracleInstanceInfo[].class), view));
	}

}// class OracleInstanceCollection
