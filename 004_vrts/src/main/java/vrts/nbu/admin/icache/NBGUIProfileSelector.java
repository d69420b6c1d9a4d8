/*
 * Chooses an IOR profile using host:port mappings read from the FIREWALL_IN option once, when the
 * selector is constructed. selectProfile returns the first PBXIOP-tagged profile that the mappings
 * actually rewrote, otherwise the first profile, and null for an empty list.
 */
package vrts.nbu.admin.icache;

import com.ociweb.pbxiop2.PBXIOPProfile;

import java.util.List;
import java.util.StringTokenizer;

import org.jacorb.orb.ProfileSelector;
import org.jacorb.orb.giop.ClientConnectionManager;
import org.omg.ETF.Profile;

import vrts.shared.NbjConfig;

public class NBGUIProfileSelector implements ProfileSelector
{
    /**
     * Parallel arrays: index i holds the left and right side of the i-th ';'-separated entry. Both
     * are empty when the option is absent.
     */
    private String[] sources;
    private String[] destinations;

    public NBGUIProfileSelector()
    {
        init();
    }

    private void init()
    {

        // The value is neither trimmed nor format-checked. An entry without '=' makes indexOf
        // return -1, so substring throws from the constructor.
        String fireWallInSettings = NbjConfig.getOptionValue("FIREWALL_IN");
        if (fireWallInSettings != null)
        {
            debugPrint("Found entry in nbj.conf : FIREWALL_IN=" + fireWallInSettings);
            StringTokenizer strTok = new StringTokenizer(fireWallInSettings, ";");
            sources = new String[strTok.countTokens()];
            destinations = new String[strTok.countTokens()];

            int count = 0;
            while (strTok.hasMoreTokens())
            {
                String curTok = strTok.nextToken();
                sources[count] = curTok.substring(0, curTok.indexOf("="));
                destinations[count] = curTok.substring(curTok.indexOf("=") + 1);
                debugPrint("Source :" + sources[count] + " Dest :" + destinations[count]);
                count++;
            }
        }
        else
        {
            sources = new String[0];
            destinations = new String[0];
            debugPrint("Firewall In setting not found.");
        }
    }

    public Profile selectProfile(final List profiles, final ClientConnectionManager ccm) {

        Profile curProfile;

        // With no mappings, the loop is skipped and the first profile is chosen directly.
        if(sources.length > 0) {
            for(int i =0; i < profiles.size(); i++) {
                curProfile = (Profile)profiles.get(i);
                // 1329809665 is TAG_PBX_IOP
                if(curProfile.tag() == 1329809665) {
                    System.out.println("Found a profile matching  TAG_PBX_IOP.value(1329809665)");
                    PBXIOPProfile pbxProfile = (PBXIOPProfile)curProfile;
                    // Rewrites matching tuples inside the profile itself, so a profile that is
                    // checked but not returned may still have been changed.
                    int retval = pbxProfile.patchHostPortTuples(sources, destinations);
                    if(retval > 0) {
                        return curProfile;
                    }
                }
            }
        }

        if(profiles.size() > 0){
            return(Profile)profiles.get(0);
        }
        else{
            return null;
        }
    }

    private void debugPrint(String message)
    {
        System.out.println(message);
    }

    /**
     * Returns null for every input, offering no fallback profile.
     */
    public Profile selectNextProfile(List<Profile> profiles, Profile profile)
    {
        return null;
    }
}
