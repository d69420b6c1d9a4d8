/*
 * Holds one storage provider row: its id, an integer type, descriptive strings, and the id of a
 * volume info row it refers to. It also carries the table and column names that queries use.
 * Setters raise m_dirty so that edits made after loading can be detected. writeXml serialises all
 * eight fields as one child of the parser's current element, and readXml reads them back from the
 * children of a given element using an int, long or String converter to suit each field.
 */
package vrts.nbu.admin.bmr.db;

/* 
 * Definition of Database class and methods for BMR_WindowsStorageProvider
*/
public class WindowsStorageProvider  implements IDbId 
{
    /**
     * Schema-qualified table name; the column constants repeat it with a dot and the column added,
     * for example c_Name ends in ".Name".
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsStorageProvider";
    public static final String c_Id = "BmrDba.BMR_WindowsStorageProvider.Id";
    public static final String c_Type = "BmrDba.BMR_WindowsStorageProvider.Type";
    public static final String c_Name = "BmrDba.BMR_WindowsStorageProvider.Name";
    public static final String c_Manufacturer = "BmrDba.BMR_WindowsStorageProvider.Manufacturer";
    public static final String c_Version = "BmrDba.BMR_WindowsStorageProvider.Version";
    public static final String c_CimServerName = "BmrDba.BMR_WindowsStorageProvider.CimServerName";
    public static final String c_SecurityDescriptor = "BmrDba.BMR_WindowsStorageProvider.SecurityDescriptor";
    public static final String c_VolumeInfoId = "BmrDba.BMR_WindowsStorageProvider.VolumeInfoId";

    protected long m_Id;

    /**
     * Gets the m_Id attribute of the WindowsStorageProvider object
     * 
     * @return The m_Id attribute
     */
    @Override
    public long getId()                        
    {
        return m_Id;
    }

    /**
     * Sets the m_Id attribute of the WindowsStorageProvider object
     * 
     * @param aId The new m_Id value
     */
    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }
                   
    /**
     * Read with copyNodeValueToint rather than the long converter, so this is the only numeric
     * field here that is held as an int.
     */
    protected int m_Type;           
    public int getType()                                { return m_Type; }
    public void setType(int aType)                      { m_Type = aType; m_dirty = true; }

    protected String m_Name;                   
    public String getName()                             { return m_Name; }
    /**
     * The display text is the bare name, so an object whose name was never set or read prints as
     * null when joined into a string.
     */
    @Override
    public String toString() {return m_Name; }
    public void setName(String aName)                   { m_Name = aName; m_dirty = true; }

    protected String m_Manufacturer;
    public String getManufacturer()                     { return m_Manufacturer; }
    public void setManufacturer(String aManufacturer)   { m_Manufacturer = aManufacturer; m_dirty = true; }

    protected String m_Version;
    public String getVersion()                          { return m_Version; }
    public void setVersion(String aVersion)             { m_Version = aVersion; m_dirty = true; }

    protected String m_CimServerName;
    public String getCimServerName()                    { return m_CimServerName; }
    public void setCimServerName(String aCimServerName) { m_CimServerName = aCimServerName;    m_dirty = true; }

    protected String m_SecurityDescriptor;
    public String getSecurityDescriptor()               { return m_SecurityDescriptor; }
    public void setSecurityDescriptor(String aSecurityDescriptor)       { m_SecurityDescriptor = aSecurityDescriptor; m_dirty = true; }

    /**
     * Holds the id of a volume info row, not an object reference; readXml fills it with the long
     * converter.
     */
    protected long  m_VolumeInfoId;
    public long getVolumeInfoId()                       { return m_VolumeInfoId; }
    public void setVolumeInfoId(long aVolumeInfoId)     { m_VolumeInfoId = aVolumeInfoId; m_dirty = true; }
    
    protected boolean m_idFromDB = false;
    /**
     * Set by each setter; readXml writes the fields without going through the setters, so an
     * object filled from XML keeps the flag it already had.
     */
    protected boolean m_dirty = false;
    
    /**
     * Writes the fields under a new element in table column order, from Id through VolumeInfoId.
     * String fields go to appendValue as they are, even when they were never set, and the method
     * always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsStorageProvider"));

        xmlParser.appendValue(newElement,new String("Id"),m_Id);
        xmlParser.appendValue(newElement,new String("Type"),m_Type);
        xmlParser.appendValue(newElement,new String("Name"),m_Name);
        xmlParser.appendValue(newElement,new String("Manufacturer"),m_Manufacturer);
        xmlParser.appendValue(newElement,new String("Version"),m_Version);
        xmlParser.appendValue(newElement,new String("CimServerName"),m_CimServerName);
        xmlParser.appendValue(newElement,new String("SecurityDescriptor"),m_SecurityDescriptor);
        xmlParser.appendValue(newElement,new String("VolumeInfoId"),m_VolumeInfoId);
 
        return 0;
    }

    /**
     * Walks the direct children of node once, in document order. With a null node the fields stay
     * as they were; a field whose child is absent keeps its old value, and a repeated child
     * overwrites the earlier one.
     */
    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        java.util.List children = null;
        if(null != node)
        {
            children = node.getChildren();
            java.util.Iterator i = children.listIterator();
            
            while(i.hasNext())
            {
                curNode = (org.jdom.Element)i.next();
                
                // Each branch picks the converter that matches the field type: long for the two
                // ids, int for Type, and String for the rest; any other name is written to
                // standard error and skipped.
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "Type")
                    m_Type = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "Name")
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "Manufacturer")
                    m_Manufacturer = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "Version")
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "CimServerName")
                    m_CimServerName = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "SecurityDescriptor")
                    m_SecurityDescriptor = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "VolumeInfoId")
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
 
        return 0;
    }

}
