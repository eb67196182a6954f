/*
 * Plain holder behind IAuditComponentId. Seven string fields, each with a getter and setter that
 * store and return the value as given, with no check for null or empty.
 */
package com.ibm.tscc.rtss.spif.audit;

/**
 * A component id whose fields stay null until they are set.
 */
public class AuditComponentId implements IAuditComponentId
{
	/**
	 * The factory sets none of these, so a source id used the way AuditExample uses it carries
	 * only the component name and null in every other field.
	 */
	private String _componentAppName;
	private String _component;
	private String _subComponent;
	private String _componentType;
	/**
	 * Not filled from the EAuditComponentIdType passed to the factory; stays null until a caller
	 * sets it.
	 */
	private String _componentIdType;
	private String _componentLocation;
	private String _componentLocationType;

	public String getComponentAppName()
	{
		return _componentAppName;
	}

	public void setComponentAppName( String componentAppName )
	{
		_componentAppName = componentAppName;
	}

	public String getComponent()
	{
		return _component;
	}

	public void setComponent( String component )
	{
		_component = component;
	}

	public String getSubComponent()
	{
		return _subComponent;
	}

	public void setSubComponent( String subComponent )
	{
		_subComponent = subComponent;
	}

	public String getComponentType()
	{
		return _componentType;
	}

	public void setComponentType( String componentType )
	{
		_componentType = componentType;
	}

	public String getComponentIdType()
	{
		return _componentIdType;
	}

	public void setComponentIdType( String componentIdType )
	{
		_componentIdType = componentIdType;
	}

	public String getComponentLocation()
	{
		return _componentLocation;
	}

	public void setComponentLocation( String componentLocation )
	{
		_componentLocation = componentLocation;
	}

	public String getComponentLocationType()
	{
		return _componentLocationType;
	}

	public void setComponentLocationType( String componentLocationType )
	{
		_componentLocationType = componentLocationType;
	}
}
