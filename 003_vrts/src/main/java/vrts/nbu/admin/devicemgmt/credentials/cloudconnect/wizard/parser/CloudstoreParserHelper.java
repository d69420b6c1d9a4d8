/*
 * Converts between cloudstore XML text and the JAXB Cloudstore tree. parseCloudstore builds a DOM
 * with XmlParser and unmarshals it, and marshalCloudstore writes a Cloudstore back to a string.
 * Each call creates a new JAXBContext, and no state is kept between calls.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Document;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.shared.utilities.XmlParser;

public class CloudstoreParserHelper {
    public Cloudstore parseCloudstore (String cloudstoreXML) throws JAXBException{
        Cloudstore cloudStore = null;
        try {
            Document document = XmlParser.getDocument(cloudstoreXML);
            JAXBContext jaxbContext = JAXBContext.newInstance(Cloudstore.class);
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            cloudStore = (Cloudstore) unmarshaller.unmarshal(document);
        } catch(Exception e) {
            // Every failure, including parse errors from XmlParser, reaches the caller as a
            // JAXBException.
            throw new JAXBException(e);
        }
        return cloudStore;

    }
    
    public String marshalCloudstore(Cloudstore cloudstore) throws JAXBException{
        JAXBContext jaxbContext = JAXBContext.newInstance(Cloudstore.class);
        Marshaller marshaller = jaxbContext.createMarshaller();
        // With formatting off, the output has no added line breaks or indentation.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
        StringWriter writer = new StringWriter();
        
        marshaller.marshal(cloudstore, writer);
        return writer.toString();
    }
}
