/*
 * Holds one row of the BmrDba.BMR_CurrentVersion table, with name, version, checksum and a long
 * DateTime, and converts it to and from XML. Setters store a value and raise m_dirty, while
 * readXml assigns the fields directly and leaves the flag alone. writeXml adds a CurrentVersion
 * element under the parser's current element. toString returns the name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class CurrentVersion
	implements IDbId
{	
	/**
	 * Qualified table name; for example c_Checksum becomes "BmrDba.BMR_CurrentVersion.Checksum".
	 */
	public static final String m_TableName = "BmrDba.BMR_CurrentVersion";
	
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Name = m_TableName + ".Name";
	public static final String c_Version = m_TableName + ".Version";
	public static final String c_Checksum = m_TableName + ".Checksum";
	public static final String c_DateTime = m_TableName + ".DateTime";
	
	public long getId() { return m_Id;}
	public void setId(long aId) {
		m_Id = aId;
		m_dirty = true;
	}
	protected long m_Id;
        public String getName() { return m_Name;}
	/**
	 * Returns m_Name as is, so it gives null until a name is set or read from XML.
	 */
	public String toString() { return m_Name;}
	
        public void setName(String aName) {
		m_Name = aName;
		m_dirty = true;
	}
        protected String m_Name;
        public String getVersion() { return m_Version;}
        public void setVersion(String aVersion) {
		m_Version = aVersion;
		m_dirty = true;
	}
        protected String m_Version;
        public String getChecksum() { return m_Checksum;}
        public void setChecksum(String aChecksum) {
		m_Checksum = aChecksum;
		m_dirty = true;
	}
        protected String m_Checksum;
        public long getDateTime() { return m_DateTime;}
        /**
         * Stores the long unchanged; no conversion of the value happens in this class.
         */
        public void setDateTime(long aDateTime) {
		m_DateTime = aDateTime;
		m_dirty = true;
	}
        protected long m_DateTime;
	
	protected boolean m_idFromDB = false;	protected boolean m_dirty = false;
	
	/**
	 * Appends children Id, Name, Version, Checksum and DateTime in that order, and always returns
	 * 0. Id and DateTime use the long overload, the rest the String one.
	 */
	protected int writeXml (XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement (xmlParser.getElement(), new String ("CurrentVersion"));
		xmlParser.appendValue (newElement, new String ("Id"), m_Id);
		xmlParser.appendValue (newElement, new String ("Name"), m_Name);
		xmlParser.appendValue (newElement, new String ("Version"), m_Version);
		xmlParser.appendValue (newElement, new String ("Checksum"), m_Checksum);
		xmlParser.appendValue (newElement, new String ("DateTime"), m_DateTime);
					
		return 0;
	}
	
	/**
	 * Walks the node's children in document order, so the last occurrence of a name wins. A null
	 * node reads nothing, and the method returns 0 in every case.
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
                if(curNode.getName() == "Name") {                    
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "Version") {                    
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "Checksum") {                    
                    m_Checksum = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "DateTime") {                    
                    m_DateTime = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                // Children that matched none of the five tests are reported on standard error and
                // skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
	}
}
