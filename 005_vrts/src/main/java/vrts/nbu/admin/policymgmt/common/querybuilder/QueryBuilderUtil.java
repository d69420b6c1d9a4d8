/*
 * Percent-encodes and decodes the text after a separator in URI strings, and inserts a testquery
 * segment into URIs. encodeURI and decodeURI both cut the input into pieces, copy the first piece
 * verbatim, pass the rest through encode or URLDecoder with UTF-8, and return the input unchanged
 * when it has no separator. Only the ten characters set in needEncoding are escaped; all other
 * characters pass through. The static initializer fills needEncoding before any method can run.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.BitSet;
import java.util.HashMap;

public class QueryBuilderUtil {

    static HashMap toHex = new HashMap();

    /**
     * The gap between lower- and upper-case ASCII letters (32); subtracting it turns the
     * lower-case hex digits from Character.forDigit into upper case.
     */
    static final int caseDiff = ('a' - 'A');

    static BitSet needEncoding = new BitSet(16);

    static {

        needEncoding.set(':');
        needEncoding.set('%');
        needEncoding.set('/');
        needEncoding.set('?');
        needEncoding.set('#');
        needEncoding.set('[');
        needEncoding.set(']');
        needEncoding.set('@');
        needEncoding.set('+');
        needEncoding.set('\\');
    }

    /**
     * Returns an decoded URI string.
     */
    public static String decodeURI(String uri) {

        // Splits at every '=', keeps the first piece, and decodes and rejoins the rest with '='.
        // For example, "a=b%20c" builds "a=" + "b c" + "=", and the trailing '=' is then dropped,
        // giving "a=b c". Input without '=' comes back unchanged.
        if (uri != null && uri.length() > 0) {
            String[] pieces = uri.split("=");
            if (pieces != null && pieces.length > 1) {
                try {
                    StringBuffer buff = new StringBuffer();  
                    buff.append(pieces[0]);
                    buff.append("=");
                    for (int i = 1; i < pieces.length; i++) {
                        // '+' decodes to a space, and a malformed % escape makes URLDecoder throw
                        // IllegalArgumentException, which reaches the caller.
                        String decodedURI = URLDecoder.decode(pieces[i], "UTF-8");
                        buff.append(decodedURI);
                        if(pieces.length > 1)
                            buff.append("=");                        
                    }
                    if(pieces.length > 1 && buff.charAt(buff.length() -1 ) == '='){
                        buff.deleteCharAt(buff.length() -1);
                    }
                    return buff.toString();
                }
                catch (UnsupportedEncodingException e) {
                    return uri;
                }
            }
        }
        return uri;
    }
    
    /**
     * Returns an encoded URI string.
     */
    public static String encodeURI(String uri) {

        if (uri != null && uri.length() > 0) {
            // The regex matches the literal text ":/?", and the limit of 2 splits only at its
            // first occurrence, so all the text after it is encoded as one piece. For example,
            // "h:/?a/b" becomes "h:/?a%2Fb".
            String[] pieces = uri.split("\\:\\/\\?", 2);
            if (pieces != null && pieces.length > 1) {
                try {
                    StringBuffer buff = new StringBuffer();  
                    buff.append(pieces[0]);
                    buff.append(":/?");
                    for (int i = 1; i < pieces.length; i++) {
                        buff.append(encode(pieces[i]));
                        if(pieces.length > 1)
                            buff.append("=");                        
                    }
                    if(pieces.length > 1 && buff.charAt(buff.length() -1 ) == '='){
                        buff.deleteCharAt(buff.length() -1);
                    }
                    return buff.toString();
                }
                catch (UnsupportedEncodingException e) {
                    return uri;
                }
            }
        }
        return uri;
    }

    /**
     * This method does the actual encoding: characters in needEncoding are
     * written as upper-case %XX escapes of their UTF-8 bytes.
     * @throws UnsupportedEncodingException
     */
    private static String encode(String s)
            throws UnsupportedEncodingException {

        int i;

        StringBuffer out = new StringBuffer(s.length());

        for (i = 0; i < s.length(); i++) {

            int c = s.charAt(i);

            // get returns false for any index never set, so every character outside the ten set
            // bits is copied as is.
            if (needEncoding.get(c)) {

                String str = new String(new char[] { (char) c });

                // Every character in needEncoding is ASCII, so this yields a single byte.
                byte[] ba = str.getBytes("UTF-8");

                for (int j = 0; j < ba.length; j++) {

                    out.append('%');

                    // Writes the high nibble, then the low one. For example, ':' is byte 0x3A:
                    // forDigit gives '3' and 'a', the letter is shifted to 'A', and the result is
                    // "%3A".
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);

                    if (Character.isLetter(ch)) {

                        ch -= caseDiff;
                    }

                    out.append(ch);

                    ch = Character.forDigit(ba[j] & 0xF, 16);

                    if (Character.isLetter(ch)) {

                        ch -= caseDiff;
                    }

                    out.append(ch);
                }
            }
            else {
                out.append((char) c);
            }
        }

        return out.toString();
    }

    /**
     * This method adds the testquery attribute to the passed URI.
     */
    public static String addTestQueryAttributeToUri(String uri){
        
        boolean firstTime = true;
        StringBuilder finalUri = new StringBuilder(); 

        // Each line is handled separately, and the results are rejoined with newlines; firstTime
        // keeps a separator off the front. A null uri throws NullPointerException.
        for(String oneUri : uri.split("\n")) {
            // The part before "?filter=" (or the whole line) gets '/' if it ends in neither '/'
            // nor contains ';', then ';' unless one is already last, then "testquery" plus the
            // filter part. For example, "h/p?filter=x" becomes "h/p/;testquery?filter=x" and
            // "h/p;a" becomes "h/p;a;testquery".
            int filter = oneUri.indexOf("?filter=");
            if (-1 == filter) {
                filter = oneUri.length();
            }
            StringBuilder tmp = new StringBuilder(oneUri.substring(0, filter));
            // An empty line, or one starting with "?filter=", leaves tmp empty, and charAt(-1)
            // then throws StringIndexOutOfBoundsException.
            if (tmp.charAt(tmp.length() - 1) != '/' && tmp.indexOf(";") == -1) {
                tmp.append("/");
            }
            if (tmp.charAt(tmp.length() - 1) != ';') {
                tmp.append(";");
            }
            tmp.append("testquery" + oneUri.substring(filter, oneUri.length()));
            if(! firstTime)
                finalUri.append("\n");
            firstTime = false;
            finalUri.append(tmp);
        }
        return finalUri.toString();            
    }
    
    /**
     * Prints a test string in encoded form and the decoded form of that
     * encoding.
     */
    public static void main(String[] args){

        // The sample includes "%3F", so the output shows '%' itself being escaped to "%253F" and
        // decoded back to "%3F".
        String strToEncode = "~!@#$%3F^&*()_+`1234567890-=[]{}\\|:\";',./<>?':/?#[]@\\";
        try {
            System.out.println("Encoded String" + QueryBuilderUtil.encode(strToEncode));
            System.out.println("Decoded String" + URLDecoder.decode(QueryBuilderUtil.encode(strToEncode), "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
           e.printStackTrace();
        }
    }
}
