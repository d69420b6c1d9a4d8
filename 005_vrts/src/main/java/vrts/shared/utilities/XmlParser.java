package vrts.shared.utilities;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Parses XML text from command output. The instance form reads a UTF-8 buffer into a JDOM
 * document; the static getDocument(String) gives a W3C DOM document. External entities are not
 * resolved.
 */
public class XmlParser {

    private Document document;

    private Element element;

    /**
     * Parses the first bufLength bytes of buffer (UTF-8); text that is not well-formed XML throws
     * JDOMException.
     */
    public XmlParser(byte[] buffer, int bufLength) throws JDOMException {
        SAXBuilder builder = new SAXBuilder(SharedUtil.getDefaultSAXParserClassName());
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            document = builder.build(new StringReader(new String(buffer, 0, bufLength, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new JDOMException("Unable to read XML", e);
        }
        element = document.getRootElement();
    }

    /** The parsed document. */
    public Document getDocument() {
        return document;
    }

    /** The root element of the parsed document. */
    public Element getElement() {
        return element;
    }

    /** The text of element, or null for a missing element. */
    public String copyNodeValueToString(Element element) {
        return element == null ? null : element.getText();
    }

    /** The text of element as an int; 0 for a missing element, NumberFormatException for bad text. */
    public int copyNodeValueToint(Element element) {
        return element == null || element.getText() == null ? 0 : Integer.parseInt(element.getText().trim());
    }

    /** The text of element as a long; 0 for a missing element, NumberFormatException for bad text. */
    public long copyNodeValueTolong(Element element) {
        return element == null || element.getText() == null ? 0L : Long.parseLong(element.getText().trim());
    }

    /** The value of attribute as a long; 0 for a missing attribute, NumberFormatException for bad text. */
    public long copyNodeValueTolong(Attribute attribute) {
        return attribute == null || attribute.getValue() == null ? 0L : Long.parseLong(attribute.getValue().trim());
    }

    /** Parses XML text into a W3C DOM document; document type declarations are refused. */
    public static org.w3c.dom.Document getDocument(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        f.setExpandEntityReferences(false);
        DocumentBuilder b = f.newDocumentBuilder();
        return b.parse(new InputSource(new StringReader(xml)));
    }
}
