/*
 * Holds one row of the BmrDba.BMR_CustomFloppyFile table and converts it to and from XML. It adds
 * SrtId, ConfigName, ClientName and DosNicDriverName to the Id, Path and FileContentId fields
 * inherited from FileBase. Setters here store a value and raise m_dirty, while readXml assigns
 * fields directly without raising it. writeXml places a CustomFloppyFile element under the
 * parser's current element, and readXml restores all seven fields from a given element's children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class CustomFloppyFile extends FileBase
	implements IDbId
{	
	/**
	 * Base for every c_ constant; c_DosNicDriverName, for example, is
	 * "BmrDba.BMR_CustomFloppyFile.DosNicDriverName".
	 */
	public static final String m_TableName = "BmrDba.BMR_CustomFloppyFile";
	
	/**
	 * Constants cover the inherited columns Id, Path and FileContentId as well as the ones
	 * declared in this class.
	 */
	public static final String c_SrtId = m_TableName + ".SrtId";
	public static final String c_ConfigName = m_TableName + ".ConfigName";
	public static final String c_ClientName = m_TableName + ".ClientName";
	public static final String c_DosNicDriverName = m_TableName + ".DosNicDriverName";
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Path = m_TableName + ".Path";
	public static final String c_FileContentId = m_TableName + ".FileContentId";
	
        public long getSrtId() { return m_SrtId;}
        /**
         * Each setter in this class follows the same pattern: assign, then mark dirty.
         */
        public void setSrtId(long aSrtId) {
		m_SrtId = aSrtId;
		m_dirty = true;
	}
        protected long m_SrtId;
        public String getConfigName() { return m_ConfigName;}
        public void setConfigName(String aConfigName) {
		m_ConfigName = aConfigName;
		m_dirty = true;
	}
        protected String m_ConfigName;
        /**
         * String fields are null until set or read from XML.
         */
        public String getClientName() { return m_ClientName;}
        public void setClientName(String aClientName) {
		m_ClientName = aClientName;
		m_dirty = true;
	}
        protected String m_ClientName;
        public String getDosNicDriverName() { return m_DosNicDriverName;}
        public void setDosNicDriverName(String aDosNicDriverName) {
		m_DosNicDriverName = aDosNicDriverName;
		m_dirty = true;
	}
        protected String m_DosNicDriverName;
		
	protected boolean m_idFromDB = false;	protected boolean m_dirty = false;
	
	/**
	 * Writes this class's four fields first and then the inherited Id, Path and FileContentId,
	 * giving seven children in all. It always returns 0.
	 */
	protected int writeXml (XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement (xmlParser.getElement(), new String ("CustomFloppyFile"));
		xmlParser.appendValue (newElement, new String ("SrtId"), m_SrtId);
		xmlParser.appendValue (newElement, new String ("ConfigName"), m_ConfigName);
		xmlParser.appendValue (newElement, new String ("ClientName"), m_ClientName);
		xmlParser.appendValue (newElement, new String ("DosNicDriverName"), m_DosNicDriverName);
		// m_Id, m_Path and m_FileContentId are inherited rather than declared here, yet they are
		// serialized alongside the local fields.
		xmlParser.appendValue (newElement, new String ("Id"), m_Id);
		xmlParser.appendValue (newElement, new String ("Path"), m_Path);
		xmlParser.appendValue (newElement, new String ("FileContentId"), m_FileContentId);
					
		return 0;
	}
	
	/**
	 * Reads all seven children in whatever order they appear, including the inherited fields. A
	 * later duplicate overwrites an earlier value, a null node changes nothing, and the return is
	 * always 0.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {        
        Element curNode = null;        
        java.util.List children = null;        
        if(null != node) {            
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext()) {                
                curNode = (Element)i.next();
                if(curNode.getName() == "SrtId") {                    
                    m_SrtId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if(curNode.getName() == "ConfigName") {                    
                    m_ConfigName = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "ClientName") {                    
                    m_ClientName = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "DosNicDriverName") {                    
                    m_DosNicDriverName = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "Id") {                    
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if(curNode.getName() == "Path") {                    
                    m_Path = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "FileContentId") {                    
                    m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                // Only a child that passed none of the seven tests reaches this line; it is logged
                // and skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
	}
}
