/*
 * Integer status codes for a survey headers response: 1 means success and each value from 1000 to
 * 1003 marks a distinct failure.
 */
package pl.selvario.echeckme.enums;

/**
 * Class for defining static values of GetSurveysHeadersStatus
 */
public final class GetSurveysHeadersStatus {

	public static final int STATUS_OK = 1;
	public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
	public static final int STATUS_DEVICE_DETACHED_FROM_LOCATION = 1001;
	public static final int STATUS_DEVICE_NOT_FOUND = 1002;

	public static final int STATUS_LICENSE_NUMBER_LIMIT_REACHED = 1003;
}
