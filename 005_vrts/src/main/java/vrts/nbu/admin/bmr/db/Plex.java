package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A Plex mirror/column definitions.
 *
 */
public class Plex implements IDbId {

    /**
     * Fully qualified table name, used as the prefix of each column constant below.
     */
    static final public String m_TableName = "BmrDba.BMR_Plex";

    /** Id Column name **/
    static final public String c_Id = "BmrDba.BMR_Plex.Id";

    /** Name Column name **/
    static final public String c_Name = "BmrDba.BMR_Plex.Name";

    /** Layout of the Plex column name **/
    static final public String c_Layout = "BmrDba.BMR_Plex.Layout";

    /** Type of the Plex column name **/
    static final public String c_Type = "BmrDba.BMR_Plex.Type";

    /** StripeWidth of the Plex column name **/
    static final public String c_StripeWidth = "BmrDba.BMR_Plex.StripeWidth";

    /** Columns of the Plex column name **/
    static final public String c_Columns = "BmrDba.BMR_Plex.Columns";

    /**
     * Constructor
     */
    public Plex() {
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
        // Setters mark the record dirty, while readXml assigns fields without touching the flag.
        m_dirty = true;
    }

    /** Name property **/
    protected String m_Name;

    public String getName() {
        return m_Name;
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public String toString() {
        // Gives the bare name, which is null until setName or readXml assigns one.
        return m_Name;
    }

    public void setName(String aName) {
        m_Name = aName;
        m_dirty = true;
    }

    /** Layout property **/
    protected int m_Layout;

    public int getLayout() {
        return m_Layout;
    }

    public void setLayout(int aLayout) {
        m_Layout = aLayout;
        m_dirty = true;
    }

    /** Type property **/
    protected int m_Type;

    public int getType() {
        return m_Type;
    }

    public void setType(int aType) {
        m_Type = aType;
        m_dirty = true;
    }

    /** StripeWidth property **/
    protected int m_StripeWidth;

    public int getStripeWidth() {
        return m_StripeWidth;
    }

    public void setStripeWidth(int aStripeWidth) {
        m_StripeWidth = aStripeWidth;
        m_dirty = true;
    }

    /** Columns property **/
    protected int m_Columns;

    public int getColumns() {
        return m_Columns;
    }

    public void setColumns(int aColumns) {
        m_Columns = aColumns;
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
        // The Plex element is appended under the parser's current element.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
            new String("Plex"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("Name"), m_Name);

        // Layout and Type are both ints in memory but are written as text, through VOLUME_LAYOUT
        // and PLEX_TYPE respectively. readXml must use the same table for each field, or a value
        // turns into a different one on reading.
        xmlParser.appendValue(newElement, new String("Layout"),
            VOLUME_LAYOUT.getStringVal(m_Layout));

        xmlParser.appendValue(newElement, new String("Type"), PLEX_TYPE.getStringVal(m_Type));

        // StripeWidth and Columns go out as raw numbers, unlike Layout and Type.
        xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);

        xmlParser.appendValue(newElement, new String("Columns"), m_Columns);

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

        // A null node leaves all fields unchanged and returns 0.
        if (null != node) {
            children = node.getChildren();

            Iterator i = children.listIterator();

            // Order-independent. Absent children keep the old value, and repeated ones keep the
            // last.
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id") {

                    m_Id = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "Name") {

                    m_Name = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "Layout") {

                    m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));

                } else if (curNode.getName() == "Type") {

                    m_Type = PLEX_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));

                } else if (curNode.getName() == "StripeWidth") {

                    m_StripeWidth = xmlParser.copyNodeValueToint(curNode);

                } else if (curNode.getName() == "Columns") {

                    m_Columns = xmlParser.copyNodeValueToint(curNode);

                } else {
                    // Unrecognised children are logged to stderr and ignored.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        return 0;
    }

}
