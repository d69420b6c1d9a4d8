/*
 * Reads and writes the JSON command envelope used for Nutanix restore checks: an object whose
 * "cmdList" array holds entries with a "cmd" name plus "input" or "output" arrays. The parser
 * picks the entries whose cmd matches a given name. It maps each "output" element to a
 * caller-chosen class and each "responseMsgs" element to NutanixResponseMessage, and gathers both
 * into a NutanixBpVmRecResponse. The builder turns NutanixRestoreValidationParams into a single
 * preRecoveryCheck request in that same envelope.
 */
package vrts.nbu.common.NutanixRestore;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vrts.nbu.common.NutanixRestore.dto.NutanixBpVmRecResponse;
import vrts.nbu.common.NutanixRestore.dto.NutanixContainerInfo;
import vrts.nbu.common.NutanixRestore.dto.NutanixResponseMessage;
import vrts.nbu.common.NutanixRestore.dto.NutanixRestoreValidationParams;
import vrts.shared.utilities.JSONException;
import vrts.shared.utilities.JSONUtil;

public class NutanixRestoreVMReqJsonParser {
	/**
	 * If JSONUtil returns no root, the response comes back empty with no cmdName set. The output
	 * list is created once, outside the loop, so two matching entries with two outputs each give
	 * an output of four items. responseMsgs is replaced each time, so only the last matching
	 * entry's messages remain.
	 */
	public static <T> NutanixBpVmRecResponse<T> nutanixRestoreBPVMReqJsonParse(String outputJson, String cmdName, Class<T> clazz) throws JSONException {
		NutanixBpVmRecResponse<T> response = new NutanixBpVmRecResponse<T>();
		List<T> nutanixContainerInfos = new ArrayList<>();
		JsonNode root = JSONUtil.getJSONObject(outputJson);
		if (root != null) {
			ArrayNode cmdListsNode = (ArrayNode) root.get("cmdList");
			Iterator<JsonNode> cmdListIterator = cmdListsNode.elements();
			while (cmdListIterator.hasNext()) {
				JsonNode cmdListNode = cmdListIterator.next();
				// Entries with no "cmd", or whose cmd is not a JSON string (textValue is then
				// null), are skipped instead of failing the match.
				if (cmdListNode.get("cmd") != null && cmdListNode.get("cmd").textValue() != null
						&& cmdListNode.get("cmd").textValue().equals(cmdName)) {
					ArrayNode outputNodes = (ArrayNode) cmdListNode.get("output");
					if (outputNodes != null) {
						Iterator<JsonNode> outputIterator = outputNodes.elements();
						while (outputIterator.hasNext()) {
							JsonNode outputNode = outputIterator.next();
							// Each output element is converted on its own into clazz, so every
							// element must fit that class's shape.
							nutanixContainerInfos.add(JSONUtil.getJSONObject(outputNode, clazz));
						}
						response.setOutput(nutanixContainerInfos);
					}
					
					ArrayNode responseMsgNodes = (ArrayNode) cmdListNode.get("responseMsgs");
					if (responseMsgNodes != null) {
						List<NutanixResponseMessage> respMsgs = new ArrayList<NutanixResponseMessage>();
						Iterator<JsonNode> respMsgItr = responseMsgNodes.elements();
						while (respMsgItr.hasNext()) {
							JsonNode outputNode = respMsgItr.next();
							respMsgs.add(JSONUtil.getJSONObject(outputNode, NutanixResponseMessage.class));
						}
						
						response.setResponseMessage(respMsgs);
					}
				}
			}
			response.setCmdName(cmdName);
		}
		return response;
	}
	
	/**
	 * The flag switches between two request formats. When set, the request gets a top-level "UVM"
	 * field and data_store_* disk keys, and "size" is always written. When clear, the request uses
	 * storage_container_* keys and writes "size" only if the provisioned-size map is not empty.
	 */
	public static String preparePreRecoveryCheckCmdInput(NutanixRestoreValidationParams params, boolean isHMIPreRecoveryCompatibleFlag) throws IOException {

		ObjectMapper mapper = new ObjectMapper();

		ObjectNode node = mapper.getNodeFactory().objectNode();

		ArrayNode cmdList = mapper.getNodeFactory().arrayNode();
		ObjectNode cmd = mapper.getNodeFactory().objectNode();
		ArrayNode input = mapper.getNodeFactory().arrayNode();
		
		//Adding UVM type
		if (isHMIPreRecoveryCompatibleFlag)
		   node.put("UVM", params.getUVMType());
		
		ObjectNode renameEntries = mapper.getNodeFactory().objectNode();
		ArrayNode renameEntryList = mapper.getNodeFactory().arrayNode();
		
		// Each rename map entry becomes one {"from","to"} object, in the map's iteration order.
		for (Map.Entry<String, String> entry : params.getRenameEntries().entrySet()) {
			ObjectNode renameEntry = mapper.getNodeFactory().objectNode();
			renameEntry.put("from", entry.getKey());
			renameEntry.put("to", entry.getValue());
			renameEntryList.add(renameEntry);
		}
		
		renameEntries.set("rename_entries", renameEntryList);

		ObjectNode originalEntries = mapper.getNodeFactory().objectNode();
		originalEntries.put("vm_uuid", params.getVmUuid());
		originalEntries.put("name", params.getVmName());
		ArrayNode vmDisks = mapper.getNodeFactory().arrayNode();
		for (NutanixContainerInfo vmDiskInfo : params.getVmStorageContainers()) {
			ObjectNode vmDisk = mapper.getNodeFactory().objectNode();
			if(isHMIPreRecoveryCompatibleFlag){
				vmDisk.put("data_store_uuid", vmDiskInfo.getStorageContainerUuid());
				vmDisk.put("data_store_name", vmDiskInfo.getName());
				// Both size maps are keyed by the container name, not by its UUID, so their keys
				// must match getName() exactly.
				vmDisk.put("actual_size", params.getDisksActualSize().get(vmDiskInfo.getName()));
				vmDisk.put("size", params.getDisksProvisionedSize().get(vmDiskInfo.getName()));
			}else{
				vmDisk.put("storage_container_uuid", vmDiskInfo.getStorageContainerUuid());
				vmDisk.put("storage_container_name", vmDiskInfo.getName());
				vmDisk.put("actual_size", params.getDisksActualSize().get(vmDiskInfo.getName()));
				if (!params.getDisksProvisionedSize().isEmpty()) {
				vmDisk.put("size", params.getDisksProvisionedSize().get(vmDiskInfo.getName()));
				}
			}
			vmDisks.add(vmDisk);
		}
		originalEntries.set("vm_disks", vmDisks);

		ArrayNode vmNics = mapper.getNodeFactory().arrayNode();
		for (String vmMacAddress : params.getVmNics()) {
			ObjectNode vmNic = mapper.getNodeFactory().objectNode();
			vmNic.put("mac_address", vmMacAddress);
			vmNics.add(vmNic);
		}
		
		originalEntries.set("vm_nics", vmNics);
	
		ArrayNode vmNetworkUUIDS = mapper.getNodeFactory().arrayNode();
		for (String vmNetworkUUID : params.getvmNetworkUUIDS()) {
			ObjectNode vmNetwork = mapper.getNodeFactory().objectNode();
			vmNetwork.put("network_uuid", vmNetworkUUID);
			vmNetworkUUIDS.add(vmNetwork);
		}
		
		originalEntries.set("vm_network_uuids", vmNetworkUUIDS);
		
		ObjectNode originalEntriesObject = mapper.getNodeFactory().objectNode();
		originalEntriesObject.set("original_entries", originalEntries);

		// The order inside "input" is fixed: the rename entries come first, then the original VM
		// entries.
		input.add(renameEntries);
		input.add(originalEntriesObject);
		cmd.put("cmd", "preRecoveryCheck");
		cmd.set("input", input);
		cmdList.add(cmd);
		node.set("cmdList", cmdList);
		// With the flag set, the result looks like
		// {"UVM":..,"cmdList":[{"cmd":"preRecoveryCheck","input":[{"rename_entries":[..]},{"original_entries":{"vm_uuid":..,"name":..,"vm_disks":[..],"vm_nics":[..],"vm_network_uuids":[..]}}]}]}.
		String jsonString = mapper.writeValueAsString(node);
		return jsonString;

	}
}
