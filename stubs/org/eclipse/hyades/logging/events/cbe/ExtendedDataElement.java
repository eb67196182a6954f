/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: a named, typed element of extended data, holding values and child elements.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.ArrayList;
import java.util.List;

public class ExtendedDataElement
{
	private String _name;
	private String _type;
	private final List<String> _values = new ArrayList<String>();
	private final List<ExtendedDataElement> _children = new ArrayList<ExtendedDataElement>();

	public void setName( String name )
	{
		_name = name;
	}

	public void setType( String type )
	{
		_type = type;
	}

	/**
	 * Replaces the values with the one value; a null value leaves none.
	 */
	public void setValuesAsString( String value )
	{
		_values.clear();
		if ( value != null )
		{
			_values.add( value );
		}
	}

	/**
	 * @return a new element of type string holding the one value
	 */
	static ExtendedDataElement createStringElement( String name, String value )
	{
		ExtendedDataElement element = new ExtendedDataElement();
		element.setName( name );
		element.setType( "string" );
		element.setValuesAsString( value );
		return element;
	}

	/**
	 * Adds a child element of type string holding the one value.
	 */
	public void addChild( String name, String value )
	{
		addChild( createStringElement( name, value ) );
	}

	public void addChild( ExtendedDataElement child )
	{
		_children.add( child );
	}

	public String getName()
	{
		return _name;
	}

	public String getType()
	{
		return _type;
	}

	public List<String> getValues()
	{
		return _values;
	}

	public List<ExtendedDataElement> getChildren()
	{
		return _children;
	}
}
