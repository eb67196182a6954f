/*
 * Writes each audit event as one log line. audit formats the event's security audit map as
 * key=value text and logs it at INFO level through the audit_event message from
 * SecurityAuditMessages. When the map is null, nothing is logged. One instance is shared through
 * getInstance, because the constructor is private.
 */
package com.ibm.tscc.rtss.audit.spif;

import com.ibm.tscc.rtss.exception.RTSSException;
import com.ibm.tscc.rtss.i18n.msgs.SecurityAuditMessages;
import com.ibm.tscc.rtss.resources.MsgUtil;
import com.ibm.tscc.rtss.spif.audit.IAuditEvent;
import com.ibm.tscc.rtss.spif.audit.IAuditLogService;

import java.util.Iterator;
import java.util.logging.Logger;

public class DefaultAuditLogServiceImpl implements IAuditLogService {
	
	private final static String DefaultAuditLogServiceImpl_java_sourceCodeID = "$Id: %Z%%M%    %I%  %W%  %G%  %U% $"; //$NON-NLS-1$
	public static final String DefaultAuditLogServiceImpl_java_copyright = "Licensed Materials - Property of IBM\n" + "5724-S24\n" + "(C) Copyright IBM Corporation 2008. All Rights Reserved.\n"
 + "U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
 + "restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

	public static final Logger _logger = Logger.getLogger(DefaultAuditLogServiceImpl.class.getName());
	
	/**
	 * Has the same name as _logger, so Logger.getLogger returns the same logger object for both.
	 */
	public static final Logger _auditLogger = Logger.getLogger(DefaultAuditLogServiceImpl.class.getName());

	private static DefaultAuditLogServiceImpl singleton = null;

	public static DefaultAuditLogServiceImpl getInstance() {
		// The instance is created on the first call and then reused by every later call.
		if (singleton == null)
			singleton = new DefaultAuditLogServiceImpl();
		return singleton;
	}

	private DefaultAuditLogServiceImpl() {}


	/**
	 * For example, the map {a=1, b=2} gives "a=1, b=2", with the separator only between entries.
	 * A null map gives null.
	 */
	private String getDefaultFormattedEvent(IAuditEvent event) {
		
		if (event.getSecurityAuditMap() != null) {
			
			// Entries follow the map's key iteration order. Keys are cast to String, so any other
			// key type throws ClassCastException.
			Iterator keysIterator = event.getSecurityAuditMap().keySet().iterator();
			
			StringBuffer buff = new StringBuffer();
			while (keysIterator.hasNext()) {
				String key = (String) keysIterator.next();
				buff.append(key);
				buff.append("=");
				buff.append(event.getSecurityAuditMap().get(key));
				if (keysIterator.hasNext()) {
					buff.append(", ");
				}
			}
			return buff.toString();
		} else {
			return null;
		}
	}
	

	public void destroy() {
	}

	/**
	 * Always reports false, whatever the configuration.
	 */
	public boolean auditingEnabled() {
		return false;
	}


	public void audit(IAuditEvent event) throws RTSSException {
		
		// Add security specific context to the IAuditEvent.
		addSecurityContent(event);
		
		String auditRecordString = getDefaultFormattedEvent(event);
		
		// A null security audit map produces a null string, and then no log entry is written.
		if (auditRecordString != null) {
			String msg = MsgUtil.getString(SecurityAuditMessages.class.getName(),
					"audit_event",
					new Object[]{auditRecordString});
			
			_auditLogger.info(msg);
		}
	}

	private void addSecurityContent(IAuditEvent event) {
	}

}
