/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: an event that holds what the audit service maps onto it, for EventFormatter to write.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonBaseEvent
{
	private final String _version = "1.0.1";
	private Long _creationTime;
	private String _extensionName;
	private String _globalInstanceId;
	private String _msg;
	/**
	 * Each context data element is { name, type, value }.
	 */
	private final List<String[]> _contextDataElements = new ArrayList<String[]>();
	private final List<ExtendedDataElement> _extendedDataElements = new ArrayList<ExtendedDataElement>();
	private Map<String, String> _reporterComponentId;
	private Map<String, String> _sourceComponentId;
	private Situation _situation;

	public void setCreationTimeAsLong( long creationTime )
	{
		_creationTime = creationTime;
	}

	public void setExtensionName( String extensionName )
	{
		_extensionName = extensionName;
	}

	public void setGlobalInstanceId( String globalInstanceId )
	{
		_globalInstanceId = globalInstanceId;
	}

	public void setMsg( String msg )
	{
		_msg = msg;
	}

	public void addContextDataElementWithValue( String type, String name, String value )
	{
		_contextDataElements.add( new String[] { name, type, value } );
	}

	/**
	 * Adds an element of type string holding the one value.
	 */
	public void addExtendedDataElement( String name, String value )
	{
		addExtendedDataElement( ExtendedDataElement.createStringElement( name, value ) );
	}

	public void addExtendedDataElement( ExtendedDataElement element )
	{
		_extendedDataElements.add( element );
	}

	public void setReporterComponentId( String application, String component, String subComponent, String componentType, String componentIdType, String location, String locationType )
	{
		_reporterComponentId = componentId( application, component, subComponent, componentType, componentIdType, location, locationType );
	}

	public void setSourceComponentId( String application, String component, String subComponent, String componentType, String componentIdType, String location, String locationType )
	{
		_sourceComponentId = componentId( application, component, subComponent, componentType, componentIdType, location, locationType );
	}

	/**
	 * Setting the situation replaces any situation set before.
	 */
	public void setSituation( Situation situation )
	{
		_situation = situation;
	}

	/**
	 * @return the component id's attributes by name, in name order
	 */
	private static Map<String, String> componentId( String application, String component, String subComponent, String componentType, String componentIdType, String location, String locationType )
	{
		Map<String, String> id = new TreeMap<String, String>();
		id.put( "application", application );
		id.put( "component", component );
		id.put( "subComponent", subComponent );
		id.put( "componentType", componentType );
		id.put( "componentIdType", componentIdType );
		id.put( "location", location );
		id.put( "locationType", locationType );
		return id;
	}

	public String getVersion()
	{
		return _version;
	}

	/**
	 * This stub keeps the creation time as the Long passed to setCreationTimeAsLong, null until it
	 * is set. The Hyades event holds the creation time as an XML Schema dateTime string.
	 */
	public Long getCreationTime()
	{
		return _creationTime;
	}

	public String getExtensionName()
	{
		return _extensionName;
	}

	public String getGlobalInstanceId()
	{
		return _globalInstanceId;
	}

	public String getMsg()
	{
		return _msg;
	}

	public List<String[]> getContextDataElements()
	{
		return _contextDataElements;
	}

	public List<ExtendedDataElement> getExtendedDataElements()
	{
		return _extendedDataElements;
	}

	/**
	 * Here the id is a name-sorted map of the seven strings, whereas Hyades returns a
	 * ComponentIdentification object.
	 */
	public Map<String, String> getReporterComponentId()
	{
		return _reporterComponentId;
	}

	public Map<String, String> getSourceComponentId()
	{
		return _sourceComponentId;
	}

	public Situation getSituation()
	{
		return _situation;
	}
}
