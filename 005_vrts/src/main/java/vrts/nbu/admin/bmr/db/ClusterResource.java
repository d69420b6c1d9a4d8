/*
 * Holds one cluster resource record as plain fields and converts it to and from XML through an
 * XmlParser. Each setter stores its value and sets the dirty flag. readXml writes the fields
 * directly and leaves that flag alone. writeXml emits a ClusterResource element with one value per
 * field. readXml reads the children of a given element back into the fields.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ClusterResource implements IDbId {
	/**
	 * Dotted table name. Each c_ constant repeats it as a prefix for one column; for example, the
	 * ParentId column is BmrDba.BMR_ClusterResource.ParentId.
	 */
	public static final String m_TableName = "BmrDba.BMR_ClusterResource";
    public static final String c_Id = "BmrDba.BMR_ClusterResource.Id";
    public static final String c_ParentId = "BmrDba.BMR_ClusterResource.ParentId";
    public static final String c_ChildId = "BmrDba.BMR_ClusterResource.ChildId";
    public static final String c_Name = "BmrDba.BMR_ClusterResource.Name";
    public static final String c_ID2 = "BmrDba.BMR_ClusterResource.ID2";
    public static final String c_Type = "BmrDba.BMR_ClusterResource.Type";
    public static final String c_ClusterGroupId = "BmrDba.BMR_ClusterResource.ClusterGroupId";

	/**
	 * This and the other long ids default to 0 until set or read.
	 */
	protected long m_Id;
    public long getId()
    {
        return m_Id;
    }
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }
    protected long m_ParentId;
    public long getParentId()
    {
        return m_ParentId;
    }
    public void setParentId(long aParentId)
    {
        m_ParentId = aParentId;
        m_dirty = true;
    }
    protected long m_ChildId;
    public long getChildId()
    {
        return m_ChildId;
    }
    public void setChildId(long aChildId)
    {
        m_ChildId = aChildId;
        m_dirty = true;
    }
    protected String m_Name;
    public String getName()
    {
        return m_Name;
    }
    /**
     * Returns m_Name unchanged, so a resource without a name yields null here.
     */
    public String toString() {
        return m_Name;
    }
    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }
    protected String m_ID2;
    public String getID2()
    {
        return m_ID2;
    }
    public void setID2(String aID2)
    {
        m_ID2 = aID2;
        m_dirty = true;
    }
    protected String m_Type;
    public String getType()
    {
        return m_Type;
    }
    public void setType(String aType)
    {
        m_Type = aType;
        m_dirty = true;
    }
    protected long m_ClusterGroupId;
    public long getClusterGroupId()
    {
        return m_ClusterGroupId;
    }
    public void setClusterGroupId(long aClusterGroupId)
    {
        m_ClusterGroupId = aClusterGroupId;
        m_dirty = true;
    }
	protected boolean m_idFromDB = false;
    /**
     * Every setter raises this flag and nothing in this class lowers it. Values loaded by readXml
     * do not raise it.
     */
    protected boolean m_dirty = false;

	/**
	 * Appends a ClusterResource element under the parser's current element. It then writes the
	 * seven fields as child values in declaration order and always returns 0.
	 */
	protected int writeXml(XmlParser xmlParser) {
	    Element newElement =  xmlParser.appendElement(xmlParser.getElement(), new String("ClusterResource"));
	    xmlParser.appendValue(newElement, new String("Id"), m_Id);
	    xmlParser.appendValue(newElement, new String("ParentId"), m_ParentId);
	    xmlParser.appendValue(newElement, new String("ChildId"), m_ChildId);
	    xmlParser.appendValue(newElement, new String("Name"), m_Name);
	    xmlParser.appendValue(newElement, new String("ID2"), m_ID2);
	    xmlParser.appendValue(newElement, new String("Type"), m_Type);
	    xmlParser.appendValue(newElement, new String("ClusterGroupId"), m_ClusterGroupId);
	    return 0;
	}

	/**
	 * Dispatches on each child element's name and stores the converted value. Long fields go
	 * through copyNodeValueTolong and text fields through copyNodeValueToString. A null node
	 * leaves every field unchanged, and tags that are not present leave their fields at their
	 * previous values.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
	    Element curNode = null;
	    List children = null;
	    if (null != node) {
	        children = node.getChildren();
	        for (Iterator i = children.listIterator(); i.hasNext();) {
	            curNode = (Element)i.next();
	            if (curNode.getName() == "Id") {
	                m_Id = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "ParentId") {
	                m_ParentId = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "ChildId") {
	                m_ChildId = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "Name") {
	                m_Name = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "ID2") {
	                m_ID2 = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "Type") {
	                m_Type = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "ClusterGroupId") {
	                m_ClusterGroupId = xmlParser.copyNodeValueTolong(curNode);
	            } else {
	                // An unexpected child is logged to standard error and ignored rather than
	                // stopping the read.
	                java.lang.System.err.println("Unknown node type " + curNode.getName());
	            }
	        }
	    }
	    return 0;
	}

}
