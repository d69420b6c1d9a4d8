/*
 * Holds one row of the BmrDba.BMR_ConfigPackage table as an object and converts it to and from
 * XML. Each setter stores its value and sets m_dirty, so callers can tell that a field changed
 * since the flag was last cleared. writeXml emits a ConfigPackage element with one child per
 * column under the parser's current element. readXml fills the fields from a given element's
 * children without touching the dirty flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigPackage
	implements IDbId
{	
	/**
	 * Base for the column constants, so c_SkipTextMode is "BmrDba.BMR_ConfigPackage.SkipTextMode".
	 */
	public static final String m_TableName = "BmrDba.BMR_ConfigPackage";
	
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_SkipTextMode = m_TableName + ".SkipTextMode";
	public static final String c_UseBmrDiscovered = m_TableName + ".UseBmrDiscovered";
	public static final String c_ConfigId = m_TableName + ".ConfigId";
	public static final String c_PackageId = m_TableName + ".PackageId";
	
	public long getId() { return m_Id;}
	/**
	 * Like every setter in this class, it marks the object dirty after storing the value.
	 */
	public void setId(long aId) {
		m_Id = aId;
		m_dirty = true;
	}
	protected long m_Id;
        /**
         * Defaults to false until set or read from XML.
         */
        public boolean getSkipTextMode() { return m_SkipTextMode;}
        public void setSkipTextMode(boolean aSkipTextMode) {
		m_SkipTextMode = aSkipTextMode;
		m_dirty = true;
	}
        protected boolean m_SkipTextMode;
        public boolean getUseBmrDiscovered() { return m_UseBmrDiscovered;}
        public void setUseBmrDiscovered(boolean aUseBmrDiscovered) {
		m_UseBmrDiscovered = aUseBmrDiscovered;
		m_dirty = true;
	}
        protected boolean m_UseBmrDiscovered;
        public long getConfigId() { return m_ConfigId;}
        public void setConfigId(long aConfigId) {
		m_ConfigId = aConfigId;
		m_dirty = true;
	}
        protected long m_ConfigId;
        public long getPackageId() { return m_PackageId;}
        public void setPackageId(long aPackageId) {
		m_PackageId = aPackageId;
		m_dirty = true;
	}
        protected long m_PackageId;
	
	protected boolean m_idFromDB = false;	protected boolean m_dirty = false;
	
	/**
	 * Appends a ConfigPackage element with children Id, SkipTextMode, UseBmrDiscovered, ConfigId
	 * and PackageId, in that order. The two boolean fields go through the boolean overload of
	 * appendValue, and the method always returns 0.
	 */
	protected int writeXml (XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement (xmlParser.getElement(), new String ("ConfigPackage"));
		xmlParser.appendValue (newElement, new String ("Id"), m_Id);
		xmlParser.appendValue (newElement, new String ("SkipTextMode"), m_SkipTextMode);
		xmlParser.appendValue (newElement, new String ("UseBmrDiscovered"), m_UseBmrDiscovered);
		xmlParser.appendValue (newElement, new String ("ConfigId"), m_ConfigId);
		xmlParser.appendValue (newElement, new String ("PackageId"), m_PackageId);
					
		return 0;
	}
	
	/**
	 * Copies child values into the fields in document order, so a later duplicate wins. A null
	 * node changes nothing, and the method returns 0 whatever it finds.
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
                if(curNode.getName() == "SkipTextMode") {                    
                    // Boolean children are read with copyNodeValueToboolean, matching the boolean
                    // overload used in writeXml.
                    m_SkipTextMode = xmlParser.copyNodeValueToboolean(curNode);
                    continue;
                }
                if(curNode.getName() == "UseBmrDiscovered") {                    
                    m_UseBmrDiscovered = xmlParser.copyNodeValueToboolean(curNode);
                    continue;
                }
                if(curNode.getName() == "ConfigId") {                    
                    m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if(curNode.getName() == "PackageId") {                    
                    m_PackageId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                // Only a child that failed every name test above gets here; it is printed to
                // standard error and then skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
	}
}
