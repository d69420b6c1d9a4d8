/*
 * Holds one row of an SrtKey table, keeping the table and qualified column names as constants.
 * Most of its fields, Id, Product, KeyValue, Description, Version and Identifier, are inherited
 * from KeyBase, and the class adds only the SrtId link. writeXml appends an SrtKey element under
 * the parser's current element, sending Product through PRODUCT_TYPE.getStringVal. readXml
 * reverses that with PRODUCT_TYPE.getIntVal and reads Identifier as an int. Setters declared here
 * raise this class's m_dirty, while readXml assigns fields directly and leaves it unchanged.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The key fields that writeXml and readXml use, apart from SrtId, come from KeyBase; only the
 * SrtId column and its accessors are declared in this class.
 */
public class SrtKey extends KeyBase implements IDbId {
      
    /**
     * Objects of this type map to DB objects in the DB table: BMR_SrtKey
     */ 
    public static final String m_TableName = "BmrDba.BMR_SrtKey";
      
    /**
     * Column mapping for field Id
     */ 
    public static final String c_Id = "BmrDba.BMR_SrtKey.Id";
      
    /**
     * Column mapping for field Product
     */ 
    public static final String c_Product = "BmrDba.BMR_SrtKey.Product";
      
    /**
     * Column mapping for field KeyValue
     */ 
    public static final String c_KeyValue = "BmrDba.BMR_SrtKey.KeyValue";
      
    /**
     * Column mapping for field Description
     */ 
    public static final String c_Description = "BmrDba.BMR_SrtKey.Description";
      
    /**
     * Column mapping for field Version
     */ 
    public static final String c_Version = "BmrDba.BMR_SrtKey.Version";
      
    /**
     * Column mapping for field Identifier
     */ 
    public static final String c_Identifier = "BmrDba.BMR_SrtKey.Identifier";
      
    /**
     * Column mapping for field SrtId
     */ 
    public static final String c_SrtId = "BmrDba.BMR_SrtKey.SrtId";
      
    /**
     * Object Definition -- Members
     */ 
    protected long m_SrtId;
      
    /**
     * Accessor functions for all class fields.
     */ 
    public long getSrtId() { return m_SrtId; }
    /**
     * Setting SrtId raises the m_dirty declared in this class, even when the value does not
     * change.
     */
    public void setSrtId(long aSrtId) { m_SrtId = aSrtId; m_dirty = true; }
      
    /**
     * State flags
     */ 
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
      
    /**
     * Read and write to xml built in
     */ 
    protected int writeXml(XmlParser xmlParser) {
        // The element lands under the parser's current element, and the inherited fields are
        // written before SrtId.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SrtKey"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        // Product goes out in the form PRODUCT_TYPE.getStringVal gives for the stored int, and
        // readXml must map it back with getIntVal.
        xmlParser.appendValue(newElement, new String("Product"), PRODUCT_TYPE.getStringVal(m_Product));
        xmlParser.appendValue(newElement, new String("KeyValue"), m_KeyValue);
        xmlParser.appendValue(newElement, new String("Description"), m_Description);
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        xmlParser.appendValue(newElement, new String("Identifier"), m_Identifier);
        xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);
        // The result is always 0.
        return 0;
    }
        
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children =  null;

        // A null node is ignored: nothing is read and 0 is returned.
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element)i.next();
                // Each child is matched by name and its text copied into the inherited or local
                // field; a repeated child overwrites, and a missing one leaves that field as it
                // was.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Product") {
                    // The node text is read as a string and mapped to the int product code by
                    // PRODUCT_TYPE.getIntVal.
                    m_Product = PRODUCT_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "KeyValue") {
                    m_KeyValue = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Description") {
                    m_Description = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Version") {
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Identifier") {
                    // Identifier is the one field here read with the int conversion rather than
                    // long or string.
                    m_Identifier = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "SrtId") {
                    m_SrtId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // An unrecognised child name is printed to standard error and skipped, and the
                    // loop moves on to the next one.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
    
    
}
