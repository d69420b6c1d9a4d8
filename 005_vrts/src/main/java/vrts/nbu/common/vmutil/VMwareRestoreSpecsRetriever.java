/*
 * Fetches a restore specification as JSON text through NbrestorevmDelegate and maps it onto
 * VMwareRestoreSpecs with a new ObjectMapper. Any failure to parse or map the text comes back as a
 * PortalException carrying code 11 and the Jackson message, so callers handle only one exception
 * type.
 */
package vrts.nbu.common.vmutil;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.nbrestorevm.NbrestorevmDelegate;
import vrts.shared.utilities.SharedUtil;

public class VMwareRestoreSpecsRetriever {
	
	public static VMwareRestoreSpecs retrieve(Subject subject, String serverName,
			String clientName, String masterServer, String startDate,
			String endDate, boolean targetIsPC) throws PortalException {

		VMwareRestoreSpecs restorespecs = null;

		NbrestorevmDelegate nbrestorevmDelegate = new NbrestorevmDelegate(subject, serverName);
		
		// The client name passes through SharedUtil.encodePercentageChar first, with targetIsPC
		// handed along; the other arguments go through unchanged.
		String jsonData = nbrestorevmDelegate.getRestoreSpec(
				SharedUtil.encodePercentageChar(clientName, targetIsPC), 
				40, masterServer, startDate, endDate);				
					
		ObjectMapper objectMapper;
		try {
			objectMapper = new ObjectMapper();
			restorespecs = objectMapper.readValue(jsonData, VMwareRestoreSpecs.class);
		} catch (JsonParseException e) {
			throw new PortalException(11, e.getMessage());
		} catch (JsonMappingException e) {
			throw new PortalException(11, e.getMessage());
		} catch (IOException e) {
			throw new PortalException(11, e.getMessage());
		}

		return restorespecs;
	}
}
