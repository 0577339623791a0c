package org.fenberex.dialmyapp.phone;

/**
 * The type of ReportingSubsystem's phoneUtils field, which nothing sets or reads.
 */
public class PhoneUtils {
}
