package vrts.nbu.admin.icache.mediadevices.parser;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerRequestPacket;

public class VmPoolCommandParser extends AbstractCommandParser implements VMConstants {


	/**
	 * Parses the output from nbemmcmd command for the scratch check option.
	 * 
	 * Here is an example of a nbemmcmd output line.
	 * <pre>
	 * 	 Parses the scratch string output from server
	 * 	
	 *         nbemmcmd -scratchpool &lt;server_name&gt;
	 *         The scratch pool is: CyviraCatalogBackupScratchPool
	 * </pre>    
	 * @param pools
	 * @param scrPacket
	 *            - Output from the nbemmcmd.
	 * 
	 */
	public static void parseScratchCommandOutput(VolumePoolInfo[] pools, ServerRequestPacket scrPacket) {
		// Needs a zero status and at least three lines; the third line, trimmed, must equal a pool
		// name exactly.
		if (scrPacket == null || scrPacket.statusCode!= 0 || scrPacket.dataFromServer.length <= 2)
			return;
		String scratchPool = scrPacket.dataFromServer[2].trim();
		for (int i = 0; i < pools.length; i++) {
			// Only the first pool with that name is flagged as scratch.
			if (pools[i].getVolumePoolName().equals(scratchPool)) {
				pools[i].setScratchPool(true);
				break;
			}
		}
	}

	/**
	 * Parses the output from catalog backup command for the catalog backup 
	 * option.
	 * 
	 * Here is an example of a nbemmcmd output line.
	 * <pre>
     *         nbemmcmd -backupidslist &lt;server_name&gt;
     *         Dumping the backup ID's list
	 *         ===========================
	 *         CyviraCatalogBackupScratchPool
	 *         ===========================
	 *         This is a list of pools that contains 
	 *         catalog backup image files.
	 * </pre>    
	 * 
	 * 
	 * @param pools
	 * @param scrPacket
	 */
	public static void parseCatalogBackupCommandOutput(VolumePoolInfo[] pools, ServerRequestPacket scrPacket) {
		if (scrPacket == null || scrPacket.statusCode != 0 || scrPacket.dataFromServer.length <= 2)
			return;

		// Every line from the third on is a candidate pool name; each flags at most the first pool
		// with that exact name.
		for (int j = 2; j < scrPacket.dataFromServer.length; j++) {
			String catalogPool = scrPacket.dataFromServer[j].trim();
			for (int i = 0; i < pools.length; i++) {
				if (pools[i].getVolumePoolName().equals(catalogPool)) {
					pools[i].setCatalogPool(true);
					break;
				}
			}
		}
	}
}
