/*
 * Holds one row of the BmrDba.BMR_ConfigVolume table and converts it to and from XML. Setters
 * store a value and raise m_dirty. writeXml appends a ConfigVolume element under the parser's
 * current element, and readXml reads one back from a given element's children without raising the
 * flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigVolume
	implements IDbId
{	
	/**
	 * Column constants append to this name, e.g. c_VolumeInfoId is
	 * "BmrDba.BMR_ConfigVolume.VolumeInfoId".
	 */
	public static final String m_TableName = "BmrDba.BMR_ConfigVolume";
	
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Type = m_TableName + ".Type";
	public static final String c_VolumeInfoId = m_TableName + ".VolumeInfoId";
	public static final String c_ConfigId = m_TableName + ".ConfigId";
	
	public long getId() { return m_Id;}
	public void setId(long aId) {
		m_Id = aId;
		m_dirty = true;
	}
	protected long m_Id;
        /**
         * Type is plain text, passed through unchanged rather than mapped by a *_TYPE class; it
         * stays null until set or read.
         */
        public String getType() { return m_Type;}
        public void setType(String aType) {
		m_Type = aType;
		m_dirty = true;
	}
        protected String m_Type;
        public long getVolumeInfoId() { return m_VolumeInfoId;}
        public void setVolumeInfoId(long aVolumeInfoId) {
		m_VolumeInfoId = aVolumeInfoId;
		m_dirty = true;
	}
        protected long m_VolumeInfoId;
        public long getConfigId() { return m_ConfigId;}
        public void setConfigId(long aConfigId) {
		m_ConfigId = aConfigId;
		m_dirty = true;
	}
        protected long m_ConfigId;
	
	protected boolean m_idFromDB = false;	protected boolean m_dirty = false;
	
	/**
	 * Writes children Id, Type, VolumeInfoId and ConfigId in that order, and returns 0 in every
	 * case.
	 */
	protected int writeXml (XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement (xmlParser.getElement(), new String ("ConfigVolume"));
		xmlParser.appendValue (newElement, new String ("Id"), m_Id);
		xmlParser.appendValue (newElement, new String ("Type"), m_Type);
		xmlParser.appendValue (newElement, new String ("VolumeInfoId"), m_VolumeInfoId);
		xmlParser.appendValue (newElement, new String ("ConfigId"), m_ConfigId);
					
		return 0;
	}
	
	/**
	 * Child order does not matter, and a later duplicate replaces an earlier one. A null node
	 * leaves the fields as they were, and the method always returns 0.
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
                if(curNode.getName() == "Type") {                    
                    m_Type = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if(curNode.getName() == "VolumeInfoId") {                    
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if(curNode.getName() == "ConfigId") {                    
                    m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                // Any child that passed none of the name tests is logged to standard error and
                // ignored.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
	}
}
