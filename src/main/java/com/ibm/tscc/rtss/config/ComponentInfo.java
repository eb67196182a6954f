package com.ibm.tscc.rtss.config;

/**
 * Names one group of settings in the preferences: component, category and name, such as
 * Audit, Configuration and CBELogger.
 */
public class ComponentInfo
{
	private final String _component;
	private final String _category;
	private final String _name;

	public ComponentInfo( String component, String category, String name )
	{
		_component = component;
		_category = category;
		_name = name;
	}

	public String getComponent()
	{
		return _component;
	}

	public String getCategory()
	{
		return _category;
	}

	public String getName()
	{
		return _name;
	}
}
