/*
 * Holds one row of the BmrDba.BMR_ConfigKey table and moves it to and from XML. The c_ constants
 * give qualified column names, and the setter for ConfigId marks the object dirty. writeXml adds
 * one ConfigKey element under the parser's current element, and readXml copies that element's
 * children back into the fields. Most fields are inherited from KeyBase; only ConfigId and the two
 * flags are declared here.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigKey extends KeyBase
	implements IDbId
{	
	/**
	 * Qualified table name; each c_ constant appends a column to it, so c_Id is
	 * "BmrDba.BMR_ConfigKey.Id".
	 */
	public static final String m_TableName = "BmrDba.BMR_ConfigKey";
	
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Product = m_TableName + ".Product";
	public static final String c_KeyValue = m_TableName + ".KeyValue";
	public static final String c_Description = m_TableName + ".Description";
	public static final String c_Version = m_TableName + ".Version";
	public static final String c_Identifier = m_TableName + ".Identifier";
	public static final String c_ConfigId = m_TableName + ".ConfigId";
	
        public long getConfigId() { return m_ConfigId;}
        /**
         * Marks the object dirty; readXml assigns m_ConfigId directly and leaves m_dirty as it
         * was.
         */
        public void setConfigId(long aConfigId) {
		m_ConfigId = aConfigId;
		m_dirty = true;
	}
        protected long m_ConfigId;
		
	protected boolean m_idFromDB = false;	protected boolean m_dirty = false;
	
	/**
	 * Adds seven children in the order Id, Product, KeyValue, Description, Version, Identifier,
	 * ConfigId, and returns 0 in every case.
	 */
	protected int writeXml (XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement (xmlParser.getElement(), new String ("ConfigKey"));
		xmlParser.appendValue (newElement, new String ("Id"), m_Id);
		// Product is held as an int and written as its PRODUCT_TYPE text; readXml turns it back
		// into an int with PRODUCT_TYPE.getIntVal.
		xmlParser.appendValue (newElement, new String ("Product"), PRODUCT_TYPE.getStringVal(m_Product));
		xmlParser.appendValue (newElement, new String ("KeyValue"), m_KeyValue);
		xmlParser.appendValue (newElement, new String ("Description"), m_Description);
		xmlParser.appendValue (newElement, new String ("Version"), m_Version);
		xmlParser.appendValue (newElement, new String ("Identifier"), m_Identifier);
		xmlParser.appendValue (newElement, new String ("ConfigId"), m_ConfigId);
					
		return 0;
	}
	
	/**
	 * Reads children in whatever order they come, and a repeated child overwrites the earlier
	 * value. A null node leaves all fields untouched, and the method returns 0 in every case.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {        
        Element curNode = null;        
        java.util.List children = null;        
        if(null != node) {            
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext()) {                
                curNode = (Element)i.next();
                if(curNode.getName() == "Id") {                    
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if(curNode.getName() == "Product") {
                    m_Product = PRODUCT_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
					continue;
                }
                if(curNode.getName() == "KeyValue") {                    
                    m_KeyValue = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "Description") {                    
                    m_Description = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "Version") {                    
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "Identifier") {                    
                    m_Identifier = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if(curNode.getName() == "ConfigId") {                    
                    m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                // Reached only when none of the name tests above held; the child is reported on
                // standard error and otherwise skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
	}
}
