/*
 * Seven string properties, each a getter and setter pair; AuditComponentId keeps them as plain
 * fields, and the same type serves both reporter and source ids.
 */
package com.ibm.tscc.rtss.spif.audit;

/**
 * Identifies a component in an audit event: its application, name, type and where it runs.
 */
public interface IAuditComponentId
{
	public String getComponentAppName();

	public void setComponentAppName( String componentAppName );

	public String getComponent();

	public void setComponent( String component );

	public String getSubComponent();

	public void setSubComponent( String subComponent );

	public String getComponentType();

	public void setComponentType( String componentType );

	/**
	 * A plain string, separate from the EAuditComponentIdType given to the factory.
	 */
	public String getComponentIdType();

	public void setComponentIdType( String componentIdType );

	public String getComponentLocation();

	public void setComponentLocation( String componentLocation );

	public String getComponentLocationType();

	public void setComponentLocationType( String componentLocationType );
}
