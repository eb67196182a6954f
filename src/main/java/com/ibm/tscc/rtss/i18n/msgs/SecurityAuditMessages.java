/*
 * Supplies the English texts of the audit messages to ResourceBundle lookups by this class's name.
 * MsgUtil.getString fetches a text by key and fills its placeholders through MessageFormat, and a
 * key absent here comes back as the key itself.
 */
package com.ibm.tscc.rtss.i18n.msgs;

import java.util.ListResourceBundle;

/**
 * Messages of the audit service, in English. {0} and {1} stand for the arguments that the caller
 * passes.
 */
public class SecurityAuditMessages extends ListResourceBundle
{
	/**
	 * Each row is a key and its text. The texts pass through MessageFormat, so a single quote
	 * added to one would start quoted text and hide the placeholders after it unless doubled.
	 */
	private static final Object[][] _contents =
	{
		{ "audit_admin_command", "Administrative command {0} was run." },
		{ "audit_unauthenticated_authorization_request", "An unauthenticated user asked for access to resource {0}." },
		{ "audit_authorization_request", "User {0} asked for access to resource {1}." },
		{ "audit_group_authorization_request", "Group {0} asked for access to resource {1}." },
		{ "audit_policy_remove_notification", "Notice received that the policy for resource {0} was removed." },
		{ "audit_policy_update_notification", "Notice received that the policy for resource {0} was updated." },
		{ "audit_policy_update", "The policy for resource {0} was updated." },
		{ "audit_event", "Audit event: {0}" },
		{ "audit_event_create_failure", "The audit event could not be queued for logging." },
		{ "audit_file_logging_incorrect_config_value_int", "The audit setting {0} is not a whole number in its allowed range." },
		{ "audit_file_logging_directory_create_failure", "The audit log directory could not be created, or its path names a file." },
		{ "audit_file_logging_handler_create_failure", "The audit log file could not be opened." },
		{ "audit_file_logging_handler_exception", "Writing to or closing the audit log file failed." },
		{ "audit_file_logging_disabled", "Audit file logging is off because its settings are wrong." },
		{ "audit_file_logging_disabled_in_config", "Audit file logging is turned off in the settings." },
		{ "audit_file_logging_missing_config_parameter", "The audit setting {0} is missing, so its default value is used." },
	};

	@Override
	protected Object[][] getContents()
	{
		// Returns the array itself, not a copy; ListResourceBundle reads it when it builds its key
		// table.
		return _contents;
	}
}
