/*
 * Holds one row of the BmrDba.BMR_WindowsPlex table as an object and carries it to and from XML
 * through XmlParser. The c_ constants give table-qualified column names. The setter flags the
 * object in m_dirty. writeXml appends a WindowsPlex element with one child per field. readXml
 * walks an element's children and fills fields by child name. Layout and Type are kept as int
 * codes in memory but travel through XML as strings, mapped by VOLUME_LAYOUT and PLEX_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A plex is a set of one or more subdisks that work together to provide a
 * particular type of volume (mirror, RAID, etc).
 * <p>
 * 
 * @see SubDisk
 */
public class WindowsPlex extends Plex implements IDbId {
    /**
     * Every c_ constant below is this prefix plus a dot and a column name; for example, c_Columns
     * becomes "BmrDba.BMR_WindowsPlex.Columns".
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsPlex";

    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_Layout = m_TableName + ".Layout";
    public static final String c_Type = m_TableName + ".Type";
    public static final String c_StripeWidth = m_TableName + ".StripeWidth";
    public static final String c_Columns = m_TableName + ".Columns";
    public static final String c_WindowsVolumeId = m_TableName + ".WindowsVolumeId";

    /**
     * Links this plex to a Windows volume by id, and travels through XML as the WindowsVolumeId
     * child.
     */
    protected long m_WindowsVolumeId;

    public long getWindowsVolumeId() { return m_WindowsVolumeId; }

    public void setWindowsVolumeId(long aWindowsVolumeId) { 
	// m_dirty is set on every call, even when the new id equals the old one.
	m_dirty = true;
	m_WindowsVolumeId = aWindowsVolumeId; 
    }

    /**
     * Both flags start false, and no code in this class sets m_idFromDB.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    
    @Override
    protected int writeXml(XmlParser xmlParser) {
	// The new element hangs under whatever element the parser currently holds, so the caller must
	// position the parser first. Children are written as Id, Name, Layout, Type, StripeWidth,
	// Columns, WindowsVolumeId.
	Element pElement = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsPlex"));
        xmlParser.appendValue(pElement, new String("Id"), m_Id);
        xmlParser.appendValue(pElement, new String("Name"), m_Name);
        // Layout and Type are written as their string names, not as the int codes, and readXml
        // maps them back with getIntVal.
        xmlParser.appendValue(pElement, new String("Layout"), 
			      vrts.nbu.admin.bmr.db.VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(pElement, new String("Type"), 
			      vrts.nbu.admin.bmr.db.PLEX_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(pElement, new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(pElement, new String("Columns"), m_Columns);
        xmlParser.appendValue(pElement, new String("WindowsVolumeId"), m_WindowsVolumeId);
        return 0;
    }

    @Override
    protected int readXml(Element root, XmlParser xmlParser) {
        Element wElement = null;
        List pList = null;
        // A null root leaves every field untouched and still returns 0.
        if (null != root) {
            pList = root.getChildren();
            Iterator beanIterator = pList.listIterator();
            while(beanIterator.hasNext()) {
                wElement = (Element)beanIterator.next();
                // Children may come in any order. A child that repeats overwrites the earlier
                // value, and a field whose child is absent keeps its current value.
                if (wElement.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(wElement);
                } 
                else if (wElement.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(wElement);
                } 
                else if (wElement.getName() == "Layout") {
                    m_Layout = vrts.nbu.admin.bmr.db.VOLUME_LAYOUT.getIntVal(
				    xmlParser.copyNodeValueToString(wElement));
                } 
                else if (wElement.getName() == "Type") {
                    m_Type = vrts.nbu.admin.bmr.db.PLEX_TYPE.getIntVal(
				    xmlParser.copyNodeValueToString(wElement));
                } 
                else if (wElement.getName() == "StripeWidth") {
                    m_StripeWidth = xmlParser.copyNodeValueToint(wElement);
                } 
                else if (wElement.getName() == "Columns") {
                    m_Columns = xmlParser.copyNodeValueToint(wElement);
                } 
                else if (wElement.getName() == "WindowsVolumeId") {
                    m_WindowsVolumeId = xmlParser.copyNodeValueTolong(wElement);
                } 
                else {
                    // An unrecognised child is only reported on standard error and skipped, so the
                    // method still returns 0.
                    java.lang.System.err.println("Unknown node type " + wElement.getName());
                }
            }
        } // if (null != root)
        return 0;
    }
}
