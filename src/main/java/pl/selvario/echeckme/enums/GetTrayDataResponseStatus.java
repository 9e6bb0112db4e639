/*
 * Integer status codes for tray data responses: 1 means success, 1000 to 1003 mark failures,
 * matching the survey headers status values.
 */
package pl.selvario.echeckme.enums;

/**
 * Class for defining static values of GetTrayDataResponse
 */
public final class GetTrayDataResponseStatus {

	public static final int STATUS_OK = 1;
	public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
	public static final int STATUS_DEVICE_DETACHED_FROM_LOCATION = 1001;
	public static final int STATUS_DEVICE_NOT_FOUND = 1002;
	public static final int STATUS_LICENSE_NUMBER_LIMIT_REACHED = 1003;
}
