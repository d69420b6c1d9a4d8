package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A BMR PackageWinPeCompatibility record. This class allows BMR to testing winPE
 * compatibility for a package. DB table
 *
 */
public class PackageWinPeCompatibility implements IDbId {

    /**
     * Fully qualified table name. Each column constant below repeats it as a prefix, so renaming
     * the table means changing all of them.
     */
    static final public String m_TableName = "BmrDba.BMR_PackageWinPeCompatibility";

    /** Id Column name **/
    static final public String c_Id = "BmrDba.BMR_PackageWinPeCompatibility.Id";

    /** PackageId Column name **/
    static final public String c_PackageId = "BmrDba.BMR_PackageWinPeCompatibility.PackageId";

    /**
     * WinPeOsLevel of the PackageWinPeCompatibility column name
     **/
    static final public String c_WinPeOsLevel = "BmrDba.BMR_PackageWinPeCompatibility.WinPeOsLevel";

    /** IsCompatible Column name **/
    static final public String c_IsCompatible = "BmrDba.BMR_PackageWinPeCompatibility.IsCompatible";

    /**
     * Constructor
     */
    public PackageWinPeCompatibility() {
    }

    /** Id property **/
    protected long m_Id;

    /**
     * {@inheritDoc}
     */
    @Override
    public long getId() {
        return m_Id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Every setter marks the record dirty, even when the value does not change. readXml
        // assigns fields directly and leaves the flag as it was.
        m_dirty = true;
    }

    /** PackageId property **/
    protected long m_PackageId;

    public long getPackageId() {
        return m_PackageId;
    }

    public void setPackageId(long aPackageId) {
        m_PackageId = aPackageId;
        m_dirty = true;
    }

    /** WinPeOsLevel property **/
    protected int m_WinPeOsLevel;

    public int getWinPeOsLevel() {
        return m_WinPeOsLevel;
    }

    public void setWinPeOsLevel(int aWinPeOsLevel) {
        m_WinPeOsLevel = aWinPeOsLevel;
        m_dirty = true;
    }

    /** IsCompatible property **/
    protected boolean m_IsCompatible;

    public boolean getIsCompatible() {
        return m_IsCompatible;
    }

    public void setIsCompatible(boolean aIsCompatible) {
        m_IsCompatible = aIsCompatible;
        m_dirty = true;
    }

    /** Is the id derived from the DB (true) or generated (false) property **/
    protected boolean m_idFromDB = false;

    /** dirty flag filed property **/
    protected boolean m_dirty = false;

    /**
     * Transfer data members to an Element
     * 
     * @parameter xmlParser the parser whose current element receives our sub-tree
     * @returns 0
     */
    protected int writeXml(XmlParser xmlParser) {
        // The record becomes a child of whatever element the parser currently holds, so the caller
        // positions the parser before calling this.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
            new String("PackageWinPeCompatibility"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("PackageId"), m_PackageId);

        // The level is held as an int but written as text through WINPE_VERSION and read back with
        // getIntVal. Both directions must use the same table for the value to round-trip.
        xmlParser.appendValue(newElement, new String("WinPeOsLevel"),
            WINPE_VERSION.getStringVal(m_WinPeOsLevel));

        xmlParser.appendValue(newElement, new String("IsCompatible"), m_IsCompatible);

        return 0;
    }

    /**
     * Transfer data members to an Element and set the contents
     *
     * @parameter node the Element that contains our data
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;

        List children = null;

        // A null node leaves every field unchanged and still returns 0.
        if (null != node) {
            children = node.getChildren();

            Iterator i = children.listIterator();

            // Children may come in any order. A missing child keeps the field's previous value,
            // and for a repeated child the last occurrence wins.
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id") {

                    m_Id = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "PackageId") {

                    m_PackageId = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "WinPeOsLevel") {

                    m_WinPeOsLevel = WINPE_VERSION
                        .getIntVal(xmlParser.copyNodeValueToString(curNode));

                } else if (curNode.getName() == "IsCompatible") {

                    m_IsCompatible = xmlParser.copyNodeValueToboolean(curNode);

                } else {
                    // Unrecognised children are reported on stderr and skipped; the read goes on.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        return 0;
    }

}
