/*
 * Reads the FIREWALL_IN option once when constructed and splits it into parallel arrays of source
 * and destination host:port strings, which every profile selection then uses. selectProfile
 * returns the first PBXIOP-tagged profile that patchHostPortTuples changes, otherwise the first
 * profile, or null for an empty list.
 */
package vrts.nbu.admin.icache;

import com.ociweb.pbxiop2.PBXIOPProfile;

import java.util.List;
import java.util.StringTokenizer;

import org.jacorb.orb.ProfileSelector;
import org.jacorb.orb.giop.ClientConnectionManager;
import org.omg.ETF.Profile;

import vrts.shared.NbjConfig;

/**
 *  Profile Selector applying the FIREWALL_IN setting of nbj.conf
 *
 */
public class NBGUIProfileSelector implements ProfileSelector{

	private String[] sources;
	private String[] destinations;
	
	public NBGUIProfileSelector() {
		init();
	}

	private void init() {
		String fireWallInSettings = NbjConfig
				.getOptionValue("FIREWALL_IN");
		// A missing option leaves both arrays empty, so selectProfile skips patching and returns
		// the first profile.
		if (fireWallInSettings != null) {
			debugPrint("Found entry in nbj.conf : FIREWALL_IN="
					+ fireWallInSettings);
			StringTokenizer strTok = new StringTokenizer(fireWallInSettings, ";");
			// Both arrays are sized from one token count, so index count pairs each source with
			// its destination; an entry without '=' makes indexOf return -1 and substring throw.
			sources = new String[strTok.countTokens()];
			destinations = new String[strTok.countTokens()];
			int count = 0;
			while (strTok.hasMoreTokens()) {
				String curTok = strTok.nextToken();
				// get left side of =
				sources[count] = curTok.substring(0,curTok.indexOf("="));
				// get right side of =
				destinations[count] = curTok.substring(curTok.indexOf("=")+1);
				debugPrint("Source :" + sources[count] + " Dest :"
								+ destinations[count]);
				count++;
			}
		} else {
			sources = new String[0];
			destinations = new String[0];
			debugPrint("Firewall In setting not found.");
		}

	}
	
	/**
	 * Selects the profile based on sources and destinations
	 */
	public org.omg.ETF.Profile selectProfile(List profiles,
			ClientConnectionManager ccm) {
		if (sources.length > 0) {
			for(int i=0; i < profiles.size(); i++) {
				Profile curProfile = (Profile)profiles.get(i);
				if ( curProfile.tag() == 1329809665 ) {
					System.out.println("Found a profile matching  TAG_PBX_IOP.value(1329809665)");
					PBXIOPProfile pbxProfile = (PBXIOPProfile)curProfile;
					int retval = pbxProfile.patchHostPortTuples(sources, destinations);
					// A positive count means at least one tuple was rewritten; a profile left
					// unchanged is passed over.
					if ( retval > 0)
						return curProfile;
				}
			}
		}
		// If we cannot find a profile under the above conditions, return
		// the first
		if (profiles.size() > 0 )
			return (Profile)(profiles.get(0));
		else
			return null;
	}


	private void debugPrint(String message) {
		System.out.println(message);
	}
}
