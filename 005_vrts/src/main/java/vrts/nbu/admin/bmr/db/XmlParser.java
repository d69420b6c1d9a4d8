package vrts.nbu.admin.bmr.db;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import vrts.shared.utilities.SharedUtil;

/**
 * Provides simplified interface to handle BMR XML data 
 *
 */
public class XmlParser {
    // Handle to the main document
    private Document m_Doc = null;

    // Current element to manipulate
    private Element m_Element = null;

    // Output buffer while writing out XML
    private ByteArrayOutputStream m_Output = null;

    /**
     * Creates an empty document for appending to
     */
    public XmlParser() {
        DOMBuilder builder = new DOMBuilder();

        // A new request starts with a BMRRequest root, which becomes the append target.
        m_Doc = new Document(new Element("BMRRequest"));
        m_Element = m_Doc.getRootElement();
        m_Output = new ByteArrayOutputStream();

        // Serializing now lets getBuffer() return the empty request right after construction.
        write();
    }

    /**
     * Constructor takes in a buffer of XML data
     * @param buffer - point to XML data
     * @param bufLength - length of buffer 
     */
    public XmlParser(byte[] buffer, int bufLength) {
        // buffer must not be null here: m_Output is created afterwards, so parse has no serialized
        // copy to fall back on.
        parse(buffer, bufLength);

        m_Output = new ByteArrayOutputStream();

        write();
    }

    /**
     * Retrieves the current document element being manipulated
     * @return current document element 
     */
    public org.jdom.Element getElement() {
        return m_Element;
    }

    /**
     * Retrieves the reference to the document
     * @return document reference
     */
    public org.jdom.Document getDocument() {
        return m_Doc;
    }

    /**
     * Gets the buffer reference to the parsed data
     * @return reference to the byte array of the parsed XML data
     */
    public byte[] getBuffer() {
        // Reflects the last write(), not later edits to the document.
        return m_Output.toByteArray();
    }

    /**
     * Retrieves the size of the XML data buffer
     * @return length of the document buffer
     */
    public int getBufferLen() {
        return m_Output.size();
    }

    /**
     * Parses the XML buffer specified, or parses the document buffer if no buffer is specified
     * @param buffer - pointer to XML document
     * @param bufLength - length of document
     */
    public void parse(byte[] buffer, int bufLength) {
        // Parse document buffer
        if (null == buffer) {
            // Re-reading the last serialization drops any edits made since the last write().
            buffer = m_Output.toByteArray();
            bufLength = m_Output.size();
        }

        // External general and parameter entities are switched off, so a DOCTYPE cannot make the
        // parser load content from outside the buffer.
        SAXBuilder builder = new SAXBuilder(
                SharedUtil.getDefaultSAXParserClassName());
        // Do not resolve external entities
        builder.setFeature(
                "http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature(
                "http://xml.org/sax/features/external-parameter-entities", false);

        try {
            // Bytes are decoded as UTF-8 whatever encoding the XML declaration names. On any
            // failure the exception is printed, and m_Doc and m_Element keep their previous
            // values. From the byte-array constructor those values are null.
            m_Doc = builder
                    .build(new StringReader(new String(buffer, "UTF-8")));
            // Later appends through getElement() target the newly parsed root.
            m_Element = m_Doc.getRootElement();
        }
        catch (Exception e) {
            java.lang.System.out.println("Exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Writes document buffer for current document
     * @return int return status of write command.
     */
    public int write() {
        XMLOutputter writer = new XMLOutputter();

        // Cleared first so the buffer holds only this serialization. On failure this returns -1
        // and the buffer may be partly written.
        m_Output.reset();

        try {
            writer.output(m_Doc, m_Output);
        }
        catch (Exception e) {
            return -1;
        }

        return 0;
    }

    /**
     * Appends an empty node to the specified parent node
     * @param cfgNode - parent node
     * @param tag - tag name
     * @return - returns child node element for future manipulation
     */
    public Element appendElement(Element cfgNode, String tag) {
        Element element;

        // Returns null instead of throwing when the parent or tag is missing, so callers chaining
        // appends must check for null.
        if (null == cfgNode) {
            java.lang.System.err
                    .println("document must be initialized to append a node");
            return null;
        }

        if (null == tag) {
            java.lang.System.err
                    .println("unexpected null value in AppendElement");
            return null;
        }

        element = new Element(tag);
        cfgNode.addContent(element);

        return element;
    }

    /**
     * Appends a new element and text value to the specified tag and
     *  parent node
     * @param node reference to the parent node
     * @param tag  character tag id
     * @param value  character string value
     * @return returns the added element child for future manipulation
     */
    public Element appendValue(Element node, String tag, String value) {
        Element element;

        // Only the document is checked here, not node. A null tag or value adds nothing and
        // returns null.
        if (null == m_Doc) {
            java.lang.System.err
                    .println("document must be initialized to append a node");
            return null;
        }

        if (null == tag || null == value) {
            java.lang.System.err
                    .println("Unexpected null value in appendValue");
            java.lang.System.err.println("tag is " + tag);

            return null;
        }

        element = new Element(tag);
        node.addContent(element);
        element.addContent(value);

        return element;
    }

    /**
     * Appends char data type to specified node
     */
    public Element appendValue(Element node, String tag, char value) {
        // The primitive overloads store the toString form, e.g. int 42 as "42" and char 'A' as
        // "A".
        Character temp = new Character(value);

        return appendValue(node, tag, temp.toString());
    }

    /**
     * Appends a short data type to the specified node
     */
    public Element appendValue(Element node, String tag, short value) {
        Short temp = new Short(value);

        return appendValue(node, tag, temp.toString());
    }

    /**
     * Appends an int data type to the specificed node
     */
    public Element appendValue(Element node, String tag, int value) {
        Integer temp = new Integer(value);

        return appendValue(node, tag, temp.toString());
    }

    /**
     * Appends a long data type to the specified node
     */
    public Element appendValue(Element node, String tag, long value) {
        Long temp = new Long(value);

        return appendValue(node, tag, temp.toString());
    }

    /**
     * Appends a boolean data type to the specified node
     */
    public Element appendValue(Element node, String tag, boolean value) {
        // Stores "true" or "false". copyNodeValueToboolean parses an integer, so it raises
        // NumberFormatException on this text.
        Boolean temp = new Boolean(value);

        return appendValue(node, tag, temp.toString());
    }

    /**
     * Copies the value for an element to declared type from its string representation.
     */
    public String copyNodeValueToString(Element element) {
        // Returns null only for a null element. An element with no text gives "".
        String retVal = null;

        if (null != element && null != element.getText())
            retVal = element.getText();

        return retVal;
    }

    /**
     * Copies the value for an element to declared type from its string representation.
     */
    public short copyNodeValueToshort(Element element) {
        short retVal = 0;

        // Only a missing element gives 0. Empty, non-numeric or out-of-range text throws
        // NumberFormatException, e.g. "40000" for a short.
        if (null != element && null != element.getText()) {
            Short temp = new Short(element.getText());
            retVal = temp.shortValue();
        }

        return retVal;
    }

    /**
     * Copies the value for an element to declared type from its string representation.
     */
    public int copyNodeValueToint(Element element) {
        int retVal = 0;

        // Same rules as the short form, within the int range.
        if (null != element && null != element.getText()) {
            Integer temp = new Integer(element.getText());
            retVal = temp.intValue();
        }

        return retVal;
    }

    /**
     * Copies the value for an element to declared type from its string representation.
     */
    public long copyNodeValueTolong(Element element) {
        long retVal = 0;

        if (null != element && null != element.getText()) {
            Long temp = new Long(element.getText());
            retVal = temp.longValue();
        }

        return retVal;
    }

    /**
     * Copies the value for an element to declared type from its string representation.
     */
    public boolean copyNodeValueToboolean(Element element) {
        // A missing element or empty text gives false. Otherwise the text must be an integer: "0"
        // is false, "1" or "-3" is true, and "true" throws NumberFormatException.
        if (null != element && null != element.getText()
                && element.getText().length() > 0) {
            Integer temp = new Integer(element.getText());
            return !(0 == temp.intValue());
        }

        return false;
    }
}
