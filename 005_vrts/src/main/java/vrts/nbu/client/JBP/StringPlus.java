package vrts.nbu.client.JBP;

import vrts.common.utilities.SystemStrings;

/*
** One object that handles all of the extra String manipulation functions we need.
**
**
**
** The possible options for stripName are: 
** REM_TRAIL_BS  - remove the trailing slash
** REM_DOUBLE_FS - remove double file separators
** DONT_REM_DOUBLE_FS - don't remove double file separators
** DONT_REM_DOUBLE_EFS - don't remove double extra file separators
**
**
*/

public class StringPlus  {

	public static final int REM_TRAIL_BS 		= 1 ;
	public static final int REM_DOUBLE_FS 		= 16 ;
	public static final int DONT_REM_DOUBLE_FS 	= 32 ;
	public static final int DONT_REM_DOUBLE_EFS = 64 ;

	private String string  ;

	private static String	file_separator = "" ;

	private static final int USE_LEAD_SP = 0 ;
	private static final int USE_LEAD_0  = 1 ;

	private static final int JUST_LEFT  = 0 ;
	private static final int JUST_CENT  = 1 ;
	private static final int JUST_RIGHT = 2 ;

/*
** Default constructor
**
*/

public StringPlus()
{
	string = new String() ;
	setFileSeparator() ;
}

/*
** Create with a String
**
*/
public StringPlus( String str )
{
	string = str ;
	setFileSeparator() ;
}

/*
** Create with an int.
**
*/
public StringPlus( int num )
{
	string = Integer.toString( num ) ;
	setFileSeparator() ;
}


/*
** Create with a long.
**
*/
public StringPlus( long num )
{
	string = Long.toString( num ) ;
	setFileSeparator() ;
}


/*
** Create with a float.
**
*/
public StringPlus( float num )
{
	string = Float.toString( num ) ;
	setFileSeparator() ;
}


/*
** Set the file separator.
**
**
*/

private void setFileSeparator()
{
	// The separator is static and is resolved once, by the first instance constructed. It starts
	// as the literal "", so this reference test holds only until it is set.
	if (file_separator == "")
	{
		SystemStrings SStr = new SystemStrings( false) ;
		if (!SStr.getPC())
			file_separator = "/" ;
		else
			file_separator = "\\" ;
	}
}

/*
** Set the string.
**
*/

public void set ( String str) 
{	
string = str ; 
}

/*
** Set the string.
**
*/

public void set ( int num) 
{	
string = Integer.toString( num ) ; 
}


/*
** Set the string.
**
*/

public void set ( long num) 
{	
string = Long.toString( num ) ; 
}


/*
** Set the string.
**
*/

public void set ( float num) 
{	
string = Float.toString( num ) ; 
}


/*
** Get the length.
**
*/

public int length()
{
	return string.length() ;
}

/*
** Compare two strings.
**
*/
public boolean equals ( String str )
{
	return string.equals( str ) ;
}


/*
** Compare two strings.
**
*/
public boolean regionMatches( boolean ignoreCase, int toffset, String other, int ooffset, int len )
{
	return string.regionMatches( ignoreCase, toffset, other, ooffset, len ) ;
}

/*
** Find the index of a string
**
*/
public int indexOf( String str )
{
	return string.indexOf( str ) ;
}

/*
** Find a substring.
**
*/
public String substring( int begin )
{
	return string.substring( begin ) ;
}

/*
** Find the substring.
**
*/
public String substring( int begin, int end )
{
	return string.substring( begin, end ) ;
}


/*
** get the string.
**
*/
public String val()
{
	return string ;
}

/*
** Set the actual string.
**
*/
public void setText ( String val )
{
	string = val ;
}

/*
** Get the string.
**
*/
public String getText()
{
	return string ;
}

/*
** Overwrite the toString operator.
**
*/
public String toString()
{
	return string ;
}


/*
** Get one of the tokens in this string.
** This is where we get the token from the string.
** The tokens are separated by , by default.
**
*/

public String getToken( int which )
{
	return getToken( which, "," ) ;
}

/**
 * Token 0 is the text before the first separator, and token n is the text between the n-th and
 * (n+1)-th separators. Each character is compared on its own, so only a one-character separator
 * can match. With a longer one, token 0 is the whole string and any other token is empty.
 */
public String getToken( int which, String separator )
{
String		res = "" ;

	if( separator.length() < 1 )
		return string ;

int cur_pos = 0 ;
int len = string.length() ;
String t_str ;
int count = 0 ;
boolean	finished = false ;
boolean	add_it = false ;

	if( which == 0 )
		add_it = true ;

	while( (cur_pos < len) && !finished )
	{
		t_str = string.substring( cur_pos, cur_pos+1 ) ;
		if( t_str.equals( separator ))
		{
			if( count == which )
				finished = true ;
			else if( count == (which - 1) )
				add_it = true ;
			count++ ;
		}
		else if( add_it )
			res += t_str ;
		cur_pos++ ;
	}

	// The code value 97 is REM_TRAIL_BS | DONT_REM_DOUBLE_FS | DONT_REM_DOUBLE_EFS. Because
	// DONT_REM_DOUBLE_EFS returns early, the token only has its leading and trailing spaces
	// trimmed. For example, token 1 of "a, b ,c" is "b".
	return stripName( 97, res ) ;
}

/*
** Format a number.
**
*/
public String format( int length  )
{
	return format( length, USE_LEAD_SP, JUST_LEFT ) ;
}


/*
** Format a number.
**
*/
public String rFormat( int length  )
{
	return format( length, USE_LEAD_SP, JUST_RIGHT ) ;
}

/*
** Format a number.
**
*/
public String cFormat( int length  )
{
	return format( length, USE_LEAD_SP, JUST_CENT ) ;
}



/*
** Format a number.
**
*/
public String format( int length, int how, int justification  )
{
	
	if( how == USE_LEAD_0 )
		return format( length, justification, "0" ) ;


		return format( length, justification, " " ) ;
}


/*
** Format a number.
**
*/
public String format( int length, int justification, String spacer  )
{
String space_str = "" ;
int	space_length = 0 ;

	space_length = length - string.length() ;

	int	or_space_length = length - string.length() ;

	if( justification == JUST_CENT )
		space_length = space_length / 2  ;	
	
	for( int i = 0 ; i < space_length ; i++ )
		space_str += spacer ;


String	result = "" ;

	if( space_length <= 0 )
		result = string ;

	else if( justification == JUST_CENT )
	{
		result = space_str ;
		result += string ;
		if( (space_length * 2) != or_space_length )
			result += spacer ;
		result += space_str ;
	}

	else if( justification == JUST_RIGHT )
		result = space_str + string ;
	else
		result = string + space_str ;

	return result   ;	
} 


/*
** This routine strips one of the special strings from the Name.
**
*/

public String specialString( int which )
{
String	new_name = stripName( REM_TRAIL_BS ) ;
	
	if( (which == 0) || (which == 1) )
	{
	int last_fs = new_name.lastIndexOf( file_separator ) ;

		if( last_fs != -1 )
		{
		String tmp = "" ;
			if( which == 0 )
				tmp = new_name.substring( last_fs + 1, new_name.length() ) ;
			else
				tmp = new_name.substring( 0, last_fs ) ;
			new_name = tmp ;
		}
	}

	return new_name ;
}

/*
** This routine strips out any extra file separators from the file name.
** For example C:\\\\temp\\ would be changed to C:\temp and
** C:\temp\\\Start Menu\\\\\\\\\Programs would be changed to
** C:\temp\Start Menu\Programs
**
**
*/

public String validFilename()
{
	String	new_name = stripName( REM_TRAIL_BS ) ;

	String tmp_fs = "" ;
	String last_str = "" ;
	String this_str = "" ;
	boolean add_it = true ;

	for( int loop = 0 ; loop < new_name.length() ; loop++ )
	{
		this_str = new_name.substring( loop, loop+1 ) ;
		add_it = true ;
		if( (this_str.equals( file_separator )) && this_str.equals( last_str ) )
		{
			add_it = false ;
		}
		if( add_it )
			tmp_fs += this_str ;
		last_str = this_str ;
	}
	return tmp_fs ;
}



/*
** This routine strips the name of the filename in the specified way.
** It can perform multiple operations.
**
**
*/

public String stripName( int how )
{
	return stripName( how, string ) ;
}

/**
 * Trailing spaces are trimmed first, then leading spaces. Flag bits are then tested by mask, and
 * REM_DOUBLE_FS is never tested. A run of leading separators collapses to one unless
 * DONT_REM_DOUBLE_FS is set, so "//a" becomes "/a".
 */
public String stripName( int how, String which )
{
String	new_name = which ;
int		str_len = new_name.length() ;
boolean	finished = false ;

	finished = false ;
	while( !finished && (str_len > 0) )
	{
		if( new_name.substring( str_len - 1, str_len ).equals( " " ) )
		{
			String tmp = new_name.substring( 0, str_len - 1 ) ;
			new_name = tmp ;
			str_len -= 1 ;
		}
		else
			finished = true ;

	}
	finished = false ;
	while( !finished && (str_len > 0) )
	{
		if( new_name.substring( 0, 1 ).equals( " " ) )
		{
			String tmp = new_name.substring( 1, str_len ) ;
			new_name = tmp ;
			str_len -= 1 ;
		}
		else
			finished = true ;

	}
	
	if( (how & DONT_REM_DOUBLE_FS) != DONT_REM_DOUBLE_FS )
	{
		finished = false ;
		while( !finished && (str_len > 1) )
		{
			if( new_name.substring( 0, 1 ).equals( file_separator ) )
			{
				if( new_name.substring( 1, 2 ).equals( file_separator ) )
				{
					String tmp = new_name.substring( 1, str_len ) ;
					new_name = tmp ;
					str_len -= 1 ;
				}
				else
					finished = true ;

			}
			else
				finished = true ;
		}
	}
	// DONT_REM_DOUBLE_EFS returns here, before the trailing-separator step, even when REM_TRAIL_BS
	// is also set.
	if( (how & DONT_REM_DOUBLE_EFS) == DONT_REM_DOUBLE_EFS )
		return new_name ;
	// This equals 1 only because REM_TRAIL_BS is the value 1. It strips every trailing separator,
	// so "/" alone becomes "".
	if( (how & REM_TRAIL_BS) == 1 )
	{
		finished = false ;
		while( !finished && (str_len > 0) )
		{
			if( new_name.substring( str_len - 1, str_len ).equals( file_separator ) )
			{
				String tmp = new_name.substring( 0, str_len - 1 ) ;
				new_name = tmp ;
				str_len -= 1 ;
			}
			else
				finished = true ;

		}
	}
	
	return new_name ;
}

/*
** Do a partial match of the String.
**
**
*/

public boolean findString( String small, boolean ignore_case )
{
	// A pattern of "*" or an empty pattern matches any string, and is checked before the "!"
	// negation.
	if( small.equals( "*" ) )
		return true ;			// This is easy!

	if( small.length() == 0 )
		return true ;

// Handle ignore case.
String	new_small ;
String	new_big ;

	if( ignore_case )
	{
		new_small = small.toUpperCase() ;
		new_big = val().toUpperCase() ;
	}
	else
	{
		new_small = small ;
		new_big = val() ;
	}
	
// Handle ! case.
boolean	not_equal = false ;
	if( new_small.regionMatches( 0, "!", 0, 1 )	)
	{
		not_equal = true ;
		new_small = new_small.substring( 1 ) ;
	}

boolean	found = false ;
int len_big = new_big.length() ;
int len_small = new_small.length() ;
int	start = 0 ;

boolean	wild_card_start = false ;
boolean	wild_card_end   = false ;
	
	for( int x = 0 ; x < len_small ; x++ )			// Find out if any wild cards are used.
	{
		if( new_small.regionMatches( x, "*", 0, 1 ) )
		{
			if( x == 0 )
				wild_card_start = true ;
			else if( x == (len_small - 1) )
				wild_card_end = true ;
			else
			{
				// A "*" in the middle returns false before the "!" negation is applied.
				return false ;		// Must only have * at front or back. 
			}
		}
	}

	if( wild_card_start )
	{
		String tmp = new_small.substring( 1 ) ;
		new_small = tmp ;
		len_small = new_small.length() ;
	}
	
	if( wild_card_end )
	{
		String tmp = new_small.substring( 0, len_small - 1 ) ;
		new_small = tmp ;
		len_small = new_small.length() ;
	}

	if( len_small == 0 )
		found = true ;
		
	if( wild_card_start && wild_card_end )
	{
		while( !found && (start <= (len_big - len_small)) )
		{
			if( new_big.regionMatches( start, new_small, 0, len_small ) )
				found = true ;
			start++ ;
		}
	}
	else if( wild_card_start )
	{
		// When the pattern is longer than the string, the offset is negative and regionMatches
		// returns false.
		if( new_big.regionMatches( len_big - len_small, new_small, 0, len_small ) )
			found = true ;
	}
	else if( wild_card_end )
	{
		if( new_big.regionMatches( 0, new_small, 0, len_small ) )
			found = true ;
	}
	else if( new_big.equals( new_small ) )
		found = true ;

	if( not_equal )
		found = !found ;

	return found ;
}

/*
** Compare two strings...
**
**
*/

public int compare( String str, boolean ignore_case )
{
String	orig = new String( string ) ;
String	comp = new String( str ) ;

	if( ignore_case )
	{
		orig = string.toUpperCase() ;
		comp = str.toUpperCase() ;
	}
	else
	{
		orig = new String( string ) ;
		comp = new String( str ) ;
	}

	return ( orig.compareTo( comp ) ) ;

}

/**
 * Forces a leading backslash, drops a drive colon and turns every backslash into "/". For example,
 * "C:\temp\a" becomes "\C:\temp\a", then "\C\temp\a", then "/C/temp/a". "\\server\share" becomes
 * "//server/share" because the character checked there is a backslash, not a colon.
 */
public static String dosToUnix( String s ) {
    String ss = "";
    if( !s.startsWith("\\") )
		s = "\\" + s;
    // The character before the second backslash may be a drive colon.
    int colonIndex = s.indexOf( '\\', 1 );
    // When there is no second backslash, colonIndex stays -1 and charAt below throws. That
    // exception is caught.
    if( colonIndex > 0 )
		colonIndex--;
    // Drop the drive colon.
    try {
        if( s.charAt(colonIndex) == ':' )  {
            s = s.substring(0, colonIndex) + s.substring(colonIndex+1);
        }
    }
    // No second backslash: nothing to drop.
    catch( StringIndexOutOfBoundsException e ) {
    }
    int from=0, to=0;
    while( (to = s.indexOf( "\\", from )) >= 0 ) {
        ss += s.substring( from, to ) + "/";
	from = to + 1;
    }
    // This appends the text after the last backslash. A trailing backslash leaves nothing to
    // append, so "C:\" becomes "/C/".
    if( from < s.length() )
		ss += s.substring( from );
    return ss;
}

}  /* End of class StringPlus */
