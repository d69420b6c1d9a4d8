/*
 * Holds one frozen image parameter as four public strings: key, type, alias and value. The copy
 * constructor shares the four references, which is enough because strings are immutable. Both
 * equals overloads apply the same rule: two parameters are equal when their key and type match,
 * whatever their alias and value. For example, key "size" with type "int" compares equal whether
 * the value is "1" or "2".
 */
package vrts.nbu.admin.icache;

import vrts.shared.utilities.framework.BaseInfo;

public class FrozenImageParameter extends BaseInfo 
{
	public String key   = null;
	public String type  = null;
	public String alias = null;
	public String value = null;
	
	public FrozenImageParameter( String key, String type, String alias, String value )
	{
		this.key = key;
		this.type = type;
		this.alias = alias;
		this.value = value;
	}
	
	public FrozenImageParameter( FrozenImageParameter p )
	{
		this.key = p.key;
		this.type = p.type;
		this.alias = p.alias;
		this.value = p.value;
	}
	
	public String getKey()
	{
		return null;
	}
	
	public boolean equals( BaseInfo baseInfo )
	{
		if (this == baseInfo)
			return true;

		if (!(baseInfo instanceof FrozenImageParameter))
			return false;

		FrozenImageParameter other = (FrozenImageParameter)baseInfo;

		// Evaluate the key and type member variables to determine equality.
		return this.key.equals( other.key) && this.type.equals( other.type );
	}

	public boolean equals( Object that )
	{
		if( this == that )
		{
			return true;
		}

		if( !( that instanceof FrozenImageParameter ) )
		{
			return false;
		}

		FrozenImageParameter other = (FrozenImageParameter)that;
		
		// Evaluate the key and type member variables to determine equality.
		return this.key.equals( other.key) && this.type.equals( other.type );	
	}
	
}
