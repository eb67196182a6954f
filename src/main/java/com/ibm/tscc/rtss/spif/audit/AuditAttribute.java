package com.ibm.tscc.rtss.spif.audit;

/**
 * One named attribute of a resource or an obligation, as it is written to the audit log.
 */
public class AuditAttribute
{
	private final String _attributeId;
	private final Object _value;

	public AuditAttribute( String attributeId, Object value )
	{
		_attributeId = attributeId;
		_value = value;
	}

	public String getAttributeId()
	{
		return _attributeId;
	}

	public Object getValue()
	{
		return _value;
	}
}
