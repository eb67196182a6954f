/*
 * Replacement for the Eclipse Hyades Common Base Event (CBE 1.0.1) library, which no registry here
 * serves: completes an event, such as from a template, before it is written.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface ContentHandler
{
	public void completeEvent( CommonBaseEvent event ) throws CompletionException;
}
