package vrts.nbu.admin.icache.common.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.admin.NBSyncData;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

public class BpsyncinfoCommandParser {

    /**
     * Parse the sync data returned from the server & convert the packet into an NBSyncData object.
     */
    public static NBSyncData processSyncData(String serverName, ServerRequestPacket srp) {
        NBSyncData nbSyncData = new NBSyncData(serverName);

        nbSyncData.copyPacket(srp);

        boolean s1IDWasValid = true;
        boolean s2IDWasValid = true;

        // Marked retrieved before the status is checked. The flag is cleared only for a nonzero
        // status, so an early return below leaves it set.
        nbSyncData.setSyncDataRetrieved(true);
        nbSyncData.statusCode = nbSyncData.getTempStatusCode();
        nbSyncData.statusString = nbSyncData.getTempStatusString();

        // A nonzero status skips all parsing and returns the object with only the status fields
        // filled in.
        if (nbSyncData.statusCode != 0) {
            nbSyncData.setSyncDataRetrieved(false);
        } else {
            StringTokenizer st = new StringTokenizer(nbSyncData.getDataFromServer()[0]);
            int index;

            // first line 'SYNC 3 1 3'
            for (index = 0; index < 4 && st.hasMoreTokens(); index++) {
                String currentToken = st.nextToken();

                // first token must be the string 'SYNC'
                if (0 == index && currentToken.compareTo("SYNC") != 0) {
                    // somehow we have lost sync with the protocol!
                    Debug.println("BUG: getSyncData(): SYNC token missing!");
                    // Returns the object as it stands, with no include paths set.
                    return nbSyncData;
                }

                // third token is BackupWhen
                if (2 == index) {
                    nbSyncData.setBackupWhen(Integer.parseInt(currentToken));
                }

                // fourth token is jobPriority

                if (3 == index) {
                    nbSyncData.setJobPriority(Integer.parseInt(currentToken));
                }
            }

            // second line starts with SYNCSERV

            st = new StringTokenizer(nbSyncData.getDataFromServer()[1]);

            index = 0;

            // Counts the raw space-separated tokens of the whole line before any quoted field is
            // joined. It is used below to decide whether include paths follow.
            int tokenCount = st.countTokens();

            // Only fields 0 to 20 are read. Fields 8, 9 and 15 to 20 fall through to default and
            // are ignored. For a quoted multiword field, index still advances by one.
            for (; index < 21 && st.hasMoreTokens(); index++) {
                String currentToken = st.nextToken();

                switch (index) {
                case 0:
                    if (currentToken.compareTo("SYNCSERV") != 0) {
                        return nbSyncData;
                    }

                    break;

                case 1: // media server

                    nbSyncData.setMediaServer(currentToken);
                    nbSyncData.setOriginalMediaServer(nbSyncData.getMediaServer());

                    break;

                case 2: // last id
                    // *NULL* means no value

                    if (currentToken.compareTo("*NULL*") == 0) {
                        currentToken = LocalizedConstants.MEDIA_NONE_TEXT;

                    }
                    // handle the case of multiword format "a b", comes out with
                    // the whole string in quotes
                    else if (currentToken.startsWith("\"")) {
                        // get rid of the leading quote
                        currentToken = currentToken.substring(1);

                        // if its the whole string between quotes, chop the last quote
                        if (!currentToken.endsWith("\"")) {
                            // format is "a b", we are at a)
                            currentToken = currentToken + st.nextToken("\""); // get b
                            // nextToken with a delimiter changes the tokenizer's delimiter set for
                            // every later call. Here it returns the rest up to the closing quote.
                            // For "a b c", after a it yields " b c", so the field becomes "a b c".
                            // This call switches back to spaces and consumes the closing quote.
                            st.nextToken(" "); // discard the last quote
                        } else {
                            // chop the trailing quote
                            currentToken = currentToken.substring(0, currentToken.length() - 1);
                        }
                    }

                    nbSyncData.setLastID(currentToken);

                    break;

                case 3: // catalog_array->s1ID

                    // *NULL* means no value
                    if (currentToken.compareTo("*NULL*") == 0) {
                        currentToken = "";
                        // Cleared so the type below is not bumped when it is 0 or 1.
                        s1IDWasValid = false; // set so that can fix s1Type appropriately
                    }
                    // handle the case of multiword format "a b", comes out with
                    // the whole string in quotes
                    else if (currentToken.startsWith("\"")) {
                        // get rid of the leading quote
                        currentToken = currentToken.substring(1);

                        // if its the whole string between quotes, chop the last quote
                        if (!currentToken.endsWith("\"")) {
                            // format is "a b", we are at a)
                            currentToken = currentToken + st.nextToken("\""); // get b
                            st.nextToken(" "); // discard the last quote
                        } else {
                            // chop the trailing quote
                            currentToken = currentToken.substring(0, currentToken.length() - 1);
                        }
                    }

                    nbSyncData.setS1ID(currentToken);
                    nbSyncData.setS1OriginalID(nbSyncData.getS1ID());

                    break;

                case 4: // catalog_array->s1Type
                    nbSyncData.setS1MediaType(Integer.parseInt(currentToken));

                    // bump values below 2 (only if the id is valid) and -1 up by one
                    if (nbSyncData.getS1MediaType() < 2 && s1IDWasValid || nbSyncData.getS1MediaType() == -1) {
                        nbSyncData.setS1MediaType(nbSyncData.getS1MediaType() + 1);
                    }

                    // Recorded after the bump, so the original matches the adjusted value.
                    nbSyncData.setS1OriginalMediaType(nbSyncData.getS1MediaType());

                    break;

                case 5: // catalog_array->s1Density
                    nbSyncData.setS1Density(Integer.parseInt(currentToken));

                    break;

                case 6: // catalog_array->s1TimeStamp
                    nbSyncData.setS1TimeStamp(Integer.parseInt(currentToken));

                    break;

                case 7: // catalog_array->s1TimeAlloc
                    nbSyncData.setS1TimeAllocated(Integer.parseInt(currentToken));

                    break;

                case 10: // catalog_array->s2ID
                    // *NULL* means no value
                    if (currentToken.compareTo("*NULL*") == 0) {
                        currentToken = "";
                        // Cleared so the s2 type below is not bumped when it is 0 or 1.
                        s2IDWasValid = false; // set so that can fix s2Type appropriately
                    }
                    // handle the case of multiword format "a b", comes out with
                    // the whole string in quotes
                    else if (currentToken.startsWith("\"")) {
                        // get rid of the leading quote
                        currentToken = currentToken.substring(1);

                        // if its the whole string between quotes, chop the last quote
                        if (!currentToken.endsWith("\"")) {
                            // format is "a b", we are at a)
                            currentToken = currentToken + st.nextToken("\""); // get b
                            st.nextToken(" "); // discard the last quote
                        } else {
                            // chop the trailing quote
                            currentToken = currentToken.substring(0, currentToken.length() - 1);
                        }
                    }

                    nbSyncData.setS2ID(currentToken);
                    nbSyncData.setS2OriginalID(nbSyncData.getS2ID());

                    break;

                case 11: // catalog_array->s2Type
                    nbSyncData.setS2MediaType(Integer.parseInt(currentToken));

                    // bump values below 2 (only if the id is valid) and -1 up by one
                    if (nbSyncData.getS2MediaType() < 2 && s2IDWasValid || nbSyncData.getS2MediaType() == -1) {
                        nbSyncData.setS2MediaType(nbSyncData.getS2MediaType() + 1);
                    }

                    nbSyncData.setS2OriginalMediaType(nbSyncData.getS2MediaType());

                    break;

                case 12: // catalog_array->s2Density
                    nbSyncData.setS2Density(Integer.parseInt(currentToken));

                    break;

                case 13: // catalog_array->s2TimeStamp
                    nbSyncData.setS2TimeStamp(Integer.parseInt(currentToken));

                    break;

                case 14: // catalog_array->s2TimeAlloc
                    nbSyncData.setS2TimeAllocated(Integer.parseInt(currentToken));

                    break;

                default:
                    break;
                }
            }

            // we have still more to parse, its the catalog_array->includePaths[]
            // items
            if (tokenCount > 21 && st.hasMoreTokens()) {
                // An empty delimiter set returns the entire rest of the line, including its
                // leading space.
                String incPathStr = st.nextToken("");

                // create new tokenizer to handle quoted items

                st = new StringTokenizer(incPathStr, " ", true);

                // tokenCount - 21 only sets the starting capacity.
                Vector incPaths = new Vector(tokenCount - 21);
                index = 0;

                boolean lookingForQuote = false;
                StringBuffer fullPath = null;

                while (st.hasMoreTokens()) {
                    String filePath = st.nextToken();

                    // start of a quoted path
                    if (filePath.startsWith("\"")) {
                        fullPath = new StringBuffer(256);

                        // Example: "/my dir" /x arrives as "/my, " ", dir", " ", /x and yields the
                        // paths /my dir and /x.
                        if (filePath.endsWith("\"")) // this may be a single word quoted in its own right
                        {
                            fullPath.append(filePath.substring(1, filePath.length() - 1)); // chop the quotes

                            lookingForQuote = false;
                            incPaths.addElement(fullPath.toString());

                            index++;

                            continue;
                        } else {
                            // otherwise we commence looking for the trailing quote
                            lookingForQuote = true;
                            fullPath.append(filePath.substring(1));

                            continue;
                        }
                    }

                    if (lookingForQuote) {
                        if (filePath.endsWith("\"")) {
                            lookingForQuote = false;
                            fullPath.append(filePath.substring(0, filePath.length() - 1)); // drop the trailing quote

                            incPaths.addElement(fullPath.toString());

                            index++;

                            Debug.println(16, "setting includePaths[" + (index - 1) + "] to " + fullPath.toString());
                        } else {
                            // This also appends the space tokens, so inner spaces are kept.
                            fullPath.append(filePath);
                        }
                    } else {
                        if (!filePath.equals(" ")) {
                            incPaths.addElement(filePath);

                            index++;

                            Debug.println(16, "setting includePaths[" + (index - 1) + "] to " + filePath);
                        }
                    }
                }

                incPaths.trimToSize();

                nbSyncData.setIncludePaths(new String[incPaths.size()]);
                incPaths.copyInto(nbSyncData.getIncludePaths());
            } else {
                // With 21 or fewer tokens, the result is an empty array rather than no array.
                nbSyncData.setIncludePaths(new String[0]);
            }
        }

        return nbSyncData;
    }

    /**
     * Returns the include paths parsed from the sync info output.
     */
    public static String[] parseCatalogPathOutput(String serverName, ServerRequestPacket srp) {
        NBSyncData nbSyncData = processSyncData(serverName, srp);

        String[] paths = nbSyncData.getIncludePaths();

        return paths;
    }
}
