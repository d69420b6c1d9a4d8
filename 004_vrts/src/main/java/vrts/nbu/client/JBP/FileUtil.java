/*
 * Static helper that loads 24 file-type icons once, at class initialization, and looks them up by
 * type index. It converts between Windows paths and a form that starts with "/", swapping "/" and
 * "\" and dropping the drive colon. It also escapes "~", "/" and "\" in names as two-character "~"
 * sequences. getUnixPath and getPCPath undo each other for drive paths: "C:\dir\a/b" becomes
 * "/C/dir/a\b" and converts back unchanged. The private constructor leaves only the static methods
 * for use.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class FileUtil implements ClientConstants, LocalizedConstants
{
   protected static ImageIcon[] filesIcons =new ImageIcon[24]; 
   static
   {
       filesIcons[0]= new ImageIcon(URL_TR_FILE_DEFAULT);
       filesIcons[1]= new ImageIcon(URL_TR_DOC);
       filesIcons[2]= new ImageIcon(URL_TR_DOC_HTML);
       filesIcons[3]= new ImageIcon(URL_TR_PICT);
       filesIcons[4]= new ImageIcon(URL_TR_DOC_PROG);
       filesIcons[5]= new ImageIcon(URL_TR_NO_READ);
       filesIcons[6]= new ImageIcon(URL_TR_LINK);
       filesIcons[7]= new ImageIcon(URL_TR_DIR_CLOSED);
       filesIcons[8]= new ImageIcon(URL_TR_DIR_EXCHANGE_MESSAGE);
       filesIcons[9]= new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
       filesIcons[10]= new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXSTORE);
       filesIcons[11]= new ImageIcon(URL_TR_DIR_SHARE_POINT_SERVER);
       filesIcons[12]= new ImageIcon(URL_TR_MIGRATED);
       filesIcons[13]= new ImageIcon(URL_TR_DIR_DRIVE);
       filesIcons[14]= new ImageIcon(URL_TR_LINK_DIRECTORY);
       filesIcons[15]= new ImageIcon(URL_TR_DIR_EXCHANGE_DAG);
       filesIcons[16]= new ImageIcon(URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
       filesIcons[17]= new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
       filesIcons[18]= new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXES);
       filesIcons[19]= new ImageIcon(URL_TR_DIR_EXCHANGE_SERVER);
       filesIcons[20]= new ImageIcon(URL_TR_DIR_EXCHANGE_PUBLIC_FOLDER);
       filesIcons[21]= new ImageIcon(URL_TR_DIR_EXCHANGE_2000_SERVER);
       filesIcons[22]= new ImageIcon(URL_TR_DIR_EXCHANGE_INFO);
       filesIcons[23]= new ImageIcon(URL_TR_DIR_EXCHANGE_2K_DB);
   }   

    /**
     *  Default private constructor to make the class non-instantiable 
     */
    private  FileUtil()
    {
    }
    
    /**
     * Maps the fileType to the corresponding imageIcon
     * without creating a FileUtil object.
     */
   public static ImageIcon getImageForFileType(int fileType)
   {
      // The type is the array index, so valid values are 0 to 23; any other value throws
      // ArrayIndexOutOfBoundsException.
      return filesIcons[fileType];
   }

    /**
     * converts a unix style path back to a PC path
     */
    static synchronized String getPCPath(String unixPath)
    {
        // Input without a leading "/" returns null.
        if(unixPath.startsWith("/"))
        {
            StringBuilder strBuf = new StringBuilder(256);
            StringTokenizer st = new StringTokenizer(unixPath,"/\\",true);
                // Drops the leading "/"; the device branch ignores the tokenizer and uses
                // substring.
                st.nextToken();
            // Device paths also start with "/\\", so this test must come before the UNC test, or
            // they would be split into tokens and have their slashes swapped.
            if(unixPath.startsWith("/\\\\.\\"))
            {
                strBuf.append(unixPath.substring(1));
            } 
            else if(unixPath.startsWith("/\\\\"))
            {
                // These two tokens are the two backslashes after the leading "/", so
                // "/\\srv/share" becomes "\\srv\share".
                strBuf.append(st.nextToken());//appends //
                strBuf.append(st.nextToken());//appends \
                while(st.hasMoreTokens())
                {
                    String token = st.nextToken();
                    if(token.equals("/"))
                        strBuf.append("\\");
                    else if(token.equals("\\"))
                        strBuf.append("/");
                    else
                        strBuf.append(token);
                }
            }
            else 
            {
                // The first "/" after the drive letter becomes ":\" and later ones "\". So
                // "/C/dir" gives "C:\dir", while "/C" alone gives "C" with no colon.
                boolean firstSlash = true;
                while(st.hasMoreTokens())
                {
                    String token = st.nextToken();
                    if(token.equals("/"))
                    {
                        if(firstSlash)
                        {
                            firstSlash = false;
                            strBuf.append(":");
                        }
                        strBuf.append("\\");
                    }
                    else if(token.equals("\\"))
                        strBuf.append("/");
                    else
                        strBuf.append(token);
                }
            }
            return strBuf.toString();
        }
        return null;
    }
    
    /**
     * converts PC path to regular unix path with /  and \
     */
    static synchronized String getUnixPath(String PCPath)
    {
        // Device paths such as "\\.\X" are tested first and only get a "/" prefix, so the ":\"
        // test below never sees them.
        if(PCPath.startsWith("\\\\.\\"))
        {
            StringBuilder strBuf = new StringBuilder(256);
            strBuf.append("/");
            strBuf.append(PCPath);
            return strBuf.toString();
        }   
        else if(PCPath.indexOf(":\\") > 0)
        {
            boolean colonFound = false;
            StringBuilder strBuf = new StringBuilder(256);
            StringTokenizer st = new StringTokenizer(PCPath,":\\/",true);
            strBuf.append("/"); // no drives on unix so fake it with a "/"
            while(st.hasMoreTokens())
            {
                String token = st.nextToken();
                if(token.equals(":"))
                {
                    if(colonFound)
                        return null; // we hit invalid path 
                    else
                        colonFound = true;
                }    
                else if(token.equals("/"))
                    strBuf.append("\\");
                else if(token.equals("\\"))
                    strBuf.append("/");
                else
                    strBuf.append(token);
            }
            return strBuf.toString();
        } 
        else if(PCPath.startsWith("\\\\"))
        {
            StringBuilder strBuf = new StringBuilder(256);
            strBuf.append("/\\\\");
            String s = PCPath.substring(2);
            StringTokenizer st = new StringTokenizer(s,"/\\",true);
            while(st.hasMoreTokens())
            {
                String token = st.nextToken();
                if(token.equals("/"))
                    strBuf.append("\\");
                else if(token.equals("\\"))
                    strBuf.append("/");
                else
                    strBuf.append(token);
            }    
            return strBuf.toString();
        }
        return null; // invalid path
    }

    /**
     * converts PC path to regular unix path with /  and \
     */
    static synchronized String getUnixPath(String PCPath,boolean bIgnorecolons)
    {
        // Here the drive test runs before the device test, so a device path containing ":\" takes
        // this branch, unlike in the one-argument overload.
        if(PCPath.indexOf(":\\") > 0)
        {
            boolean colonFound = false;
            StringBuilder strBuf = new StringBuilder(256);
            StringTokenizer st = new StringTokenizer(PCPath,":\\/",true);
            strBuf.append("/"); // no drives on unix so fake it with a "/"
            while(st.hasMoreTokens())
            {
                String token = st.nextToken();
                // With bIgnorecolons true, colons drop to the final else and are copied, the drive
                // colon included, so "C:\a:b" gives "/C:/a:b". With false it acts like the
                // one-argument drive branch.
                if(token.equals(":") && !bIgnorecolons)
                {
                    if(colonFound)
                        return null; // we hit invalid path 
                    else
                        colonFound = true;
                }    
                else if(token.equals("/"))
                    strBuf.append("\\");
                else if(token.equals("\\"))
                    strBuf.append("/");
                else
                    strBuf.append(token);
            }
            return strBuf.toString();
        } 
        else if(PCPath.startsWith("\\\\.\\"))
        {
            StringBuilder strBuf = new StringBuilder(256);
            strBuf.append("/");
            strBuf.append(PCPath);
            return strBuf.toString();
        } 
        else if(PCPath.startsWith("\\\\"))
        {
            StringBuilder strBuf = new StringBuilder(256);
            strBuf.append("/\\\\");
            String s = PCPath.substring(2);
            StringTokenizer st = new StringTokenizer(s,"/\\",true);
            while(st.hasMoreTokens())
            {
                String token = st.nextToken();
                if(token.equals("/"))
                    strBuf.append("\\");
                else if(token.equals("\\"))
                    strBuf.append("/");
                else
                    strBuf.append(token);
            }    
            return strBuf.toString();
        }
        return null; // invalid path
    }

    /**
     * Converts a translated name ( ~#~ sequences ) to standard form.
     */
    static synchronized String ExchangeToUnixName(String s)
    {
        // Walks the "~" markers: "a~1b~0c" gives "a/b~c". A "~" followed by any other character
        // drops both characters.
        int start = 0;
        int index = 0;
        int strLen = s.length();
        StringBuilder retStr = new StringBuilder(strLen);
        while(index >= 0)
        {
            index = s.indexOf("~",start);
            if(index >= 0)
            {
                retStr.append(s.substring(start,index));
                index++;
                // index now points at the character after "~", and start skips past it for the
                // next search and the final copy.
                start = index+1;
                String nextChar = s.substring(index,start);
                if(nextChar.equals("0"))
                    retStr.append("~");
                else if(nextChar.equals("1"))
                    retStr.append("/");
                else if(nextChar.equals("2"))
                    retStr.append("\\");
            }
        }
        // Copies the text after the last marker; when the string ends on a code, start equals
        // strLen and nothing is added.
        if(start < strLen)
            retStr.append(s.substring(start));
        return retStr.toString();        
    } 

    /**
     * Translates the unix name to one acceptable for use on HPUX/Exchange server
     */
    static synchronized String UnixToExchangeName(String s)
    {
        StringBuilder retStr = new StringBuilder(s.length());
        // Splits with delimiters returned, so each "~", "/" and "\" comes back as its own token
        // and is escaped; "a/b~c" gives "a~1b~0c", which ExchangeToUnixName reverses.
        StringTokenizer st = new StringTokenizer(s,"~/\\",true);
        while(st.hasMoreTokens())
        {
            String token = st.nextToken();
            if(token.equals("~"))
                retStr.append("~0");
            else if(token.equals("/"))
                retStr.append("~1");
            else if(token.equals("\\"))
                retStr.append("~2");
            else
                retStr.append(token);
        }    
        return retStr.toString();
    }
        
}
