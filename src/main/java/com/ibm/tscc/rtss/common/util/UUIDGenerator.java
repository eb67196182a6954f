package com.ibm.tscc.rtss.common.util;

import java.util.UUID;

/**
 * Creates the identifiers that tell one audit event from every other.
 */
public class UUIDGenerator
{
	/**
	 * @return a new random UUID in its 36-character text form
	 */
	public static String generateUUID()
	{
		return UUID.randomUUID().toString();
	}
}
