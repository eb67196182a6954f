/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: the situation of an event, here always a report situation.
 */
package org.eclipse.hyades.logging.events.cbe;

public class Situation
{
	private String _categoryName;
	private String _reasoningScope;
	private String _reportCategory;

	public void setCategoryName( String categoryName )
	{
		_categoryName = categoryName;
	}

	public void setReportSituation( String reasoningScope, String reportCategory )
	{
		_reasoningScope = reasoningScope;
		_reportCategory = reportCategory;
	}

	public String getCategoryName()
	{
		return _categoryName;
	}

	public String getReasoningScope()
	{
		return _reasoningScope;
	}

	public String getReportCategory()
	{
		return _reportCategory;
	}
}
