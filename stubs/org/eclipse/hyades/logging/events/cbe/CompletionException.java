/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: thrown when a content handler cannot complete an event.
 */
package org.eclipse.hyades.logging.events.cbe;

public class CompletionException extends Exception
{
	private static final long serialVersionUID = 1L;
}
