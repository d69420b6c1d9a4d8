/*
 * Holds one key record (id, product code, key value, description, version, identifier) and copies
 * it to and from XML via an XmlParser. Setters store a value and set the dirty flag. readXml fills
 * the fields directly from child elements and leaves that flag alone. writeXml adds a KeyBase
 * element under the parser's current element with one child per field. The product code travels as
 * text in both directions through PRODUCT_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class KeyBase implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_KeyBase";
    
    /**
     * Each column constant is the table name plus a dot and the column name, and these suffixes
     * match the element names used in XML.
     */
    public static final String c_Id = "BmrDba.BMR_KeyBase.Id";
    public static final String c_Product = "BmrDba.BMR_KeyBase.Product";
    public static final String c_KeyValue = "BmrDba.BMR_KeyBase.KeyValue";
    public static final String c_Description = "BmrDba.BMR_KeyBase.Description";
    public static final String c_Version = "BmrDba.BMR_KeyBase.Version";
    public static final String c_Identifier = "BmrDba.BMR_KeyBase.Identifier";
    
    protected long m_Id;
    public long getId() {
        return m_Id;
    }
    
    /**
     * Implements IDbId. Like every other setter here, assigning the id marks the object dirty.
     */
    public void setId(long aId) {
        m_Id = aId;
        m_dirty = true;
    }
    
    
    /**
     * Kept as an int code but exchanged in XML as the string PRODUCT_TYPE.getStringVal returns for
     * it, and converted back with PRODUCT_TYPE.getIntVal when read.
     */
    protected int m_Product;
    public int getProduct() {
        return m_Product;
    }
    
    public void setProduct(int aProduct) {
        m_Product = aProduct;
        m_dirty = true;
    }
    
    
    protected String m_KeyValue;
    public String getKeyValue() {
        return m_KeyValue;
    }
    
    public void setKeyValue(String aKeyValue) {
        m_KeyValue = aKeyValue;
        m_dirty = true;
    }
    
    
    protected String m_Description;
    public String getDescription() {
        return m_Description;
    }
    
    public void setDescription(String aDescription) {
        m_Description = aDescription;
        m_dirty = true;
    }
    
    
    protected String m_Version;
    public String getVersion() {
        return m_Version;
    }
    
    public void setVersion(String aVersion) {
        m_Version = aVersion;
        m_dirty = true;
    }
    
    
    protected int m_Identifier;
    public int getIdentifier() {
        return m_Identifier;
    }
    
    public void setIdentifier(int aIdentifier) {
        m_Identifier = aIdentifier;
        m_dirty = true;
    }
    
    
    protected boolean m_idFromDB = false;
    /**
     * Raised by every setter and never lowered in this class. Values loaded by readXml do not
     * affect it.
     */
    protected boolean m_dirty = false;
    
    /*
     * write the contents of this object as a new element below the
     * parser's current element.
     * 
     * @param xmlParser
     * @return 0
     */
    protected int writeXml(XmlParser xmlParser) {
        // The new element is appended under the parser's current element, so the caller positions
        // the parser first. The method returns 0 whatever the appends do.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("KeyBase"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        // The int code is converted to text before writing. readXml must apply the reverse
        // conversion to restore the same code.
        xmlParser.appendValue(newElement, new String("Product"), PRODUCT_TYPE.getStringVal(m_Product));
        xmlParser.appendValue(newElement, new String("KeyValue"), m_KeyValue);
        xmlParser.appendValue(newElement, new String("Description"), m_Description);
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        xmlParser.appendValue(newElement, new String("Identifier"), m_Identifier);
        
        return 0;
    }
    

    /*
     * read the child elements of the given node into this object
     * 
     * @param node
     * @param xmlParser
     * @return 0
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        // With a null node nothing is read and 0 is returned. A missing child leaves its field
        // unchanged, and a repeated child overwrites its field with the later value.
        if (null != node) {
            children = node.getChildren();
            
            for (Iterator i = children.listIterator(); i.hasNext(); )
            {
                curNode = (Element) i.next();
                
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Product") {
                    m_Product = PRODUCT_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }
                else if (curNode.getName() == "KeyValue") {
                    m_KeyValue = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Description") {
                    m_Description = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Version") {
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Identifier") {
                    m_Identifier = xmlParser.copyNodeValueToint(curNode);
                }
                else {
                    // An unknown child is printed to standard error and skipped without stopping
                    // the loop.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        return 0;
    }
}
