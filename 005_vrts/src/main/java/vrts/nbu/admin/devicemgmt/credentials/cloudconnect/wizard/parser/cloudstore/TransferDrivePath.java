package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Binding of the TransferDrivePath element of a cloud provider or cloud instance alias in the
 * cloud store XML. The element is carried along as it is: its attributes and its content are
 * kept, so that marshalling the cloud store writes it back unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TransferDrivePath")
public class TransferDrivePath {

    /** The attributes of the element, by name. */
    @XmlAnyAttribute
    protected Map<QName, String> attributes = new HashMap<QName, String>();

    /** The content of the element: text and child elements, in order. */
    @XmlMixed
    @XmlAnyElement
    protected List<Object> content = new ArrayList<Object>();

    /**
     * JAXB needs this no-arg constructor to create instances while unmarshalling.
     */
    public TransferDrivePath() {
        super();
    }

    /**
     * Copies the attributes and the content list of another instance; a null argument gives an
     * empty element.
     */
    public TransferDrivePath(TransferDrivePath transferDrivePath) {
        if (transferDrivePath != null) {
            attributes.putAll(transferDrivePath.attributes);
            content.addAll(transferDrivePath.content);
        }
    }
}
