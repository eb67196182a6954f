/*
 * Carries one audit event as asynchronous work; run passes it to the shared
 * WebSphereCBEAuditServiceImpl instance through lockableLogEvent. Any exception from that call is
 * logged as a warning, not rethrown.
 */
package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.websphere.asynchbeans.Work;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingWorker implements Work {
    final String LoggingWorker_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $"; //$NON-NLS-1$
    public final static String LoggingWorker_java_copyright = "Licensed Materials - Property of IBM\n" + "5724-S24\n" + "(C) Copyright IBM Corporation 2008. All Rights Reserved.\n"
 + "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
 + "restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

    public final static Logger _logger = Logger.getLogger(LoggingWorker.class.getName());
    private IAuditEvent _event;

    public LoggingWorker(IAuditEvent event) {
        this._event = event;
    }

    /**
     * Does nothing, because run has no loop or wait that would need to be interrupted.
     */
    public void release() {}

    public void run() {
        WebSphereCBEAuditServiceImpl auditService = WebSphereCBEAuditServiceImpl.getInstance();
        // A null event makes run do nothing.
        if (_event != null) {
        	try {
        		auditService.lockableLogEvent(_event);
        	} catch (Exception e) {
        		// The warning goes to a logger named after the event's source class, so
        		// getSourceClass must return non-null.
        		Logger logr = Logger.getLogger(this._event.getSourceClass().getName());
        		logr.log(Level.WARNING, e.getMessage(), e);
        	}
        }
    }
}
