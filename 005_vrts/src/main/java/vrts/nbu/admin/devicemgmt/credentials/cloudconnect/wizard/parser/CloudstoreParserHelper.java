package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Document;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.shared.utilities.XmlParser;

/**
 * The Class CloudstoreParserHelper.
 */
public class CloudstoreParserHelper {
	
	/**
	 * Parses the cloudstore.
	 *
	 * @param cloudstoreXML the cloudstore XML
	 * @return the cloudstore
	 * @throws JAXBException the JAXB exception
	 */
	public Cloudstore parseCloudstore(String cloudstoreXML) throws JAXBException {
		Cloudstore cloudStore = null;
		try {
			Document cloudstoreDoc;
			cloudstoreDoc = XmlParser.getDocument(cloudstoreXML);
			// The context knows only Cloudstore, so the document root must bind to that class; any
			// other root fails at the unmarshal or at the cast.
			JAXBContext context = JAXBContext.newInstance(Cloudstore.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			cloudStore = (Cloudstore) unmarshaller.unmarshal(cloudstoreDoc);
		} catch (Exception e) {
			// Every failure, including a parse error or ClassCastException, reaches the caller as
			// JAXBException with the cause kept.
			throw new JAXBException(e);
		}
		return cloudStore;
	}

	/**
	 * Marshal cloudstore.
	 *
	 * @param cloudstore the cloudstore
	 * @return the string
	 * @throws JAXBException the JAXB exception
	 */
	public String marshalCloudstore(Cloudstore cloudstore) throws JAXBException {
		JAXBContext context = JAXBContext.newInstance(Cloudstore.class);
	    Marshaller m = context.createMarshaller();
	    // Output is indented across lines.
	    m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
	    StringWriter writer = new StringWriter();
	    m.marshal(cloudstore, writer);
	    return writer.toString();
	}
}
