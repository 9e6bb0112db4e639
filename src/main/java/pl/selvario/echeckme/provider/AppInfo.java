/*
 * Plain holder for status figures: the location date, which is boxed and can be null, the unsent
 * image count, and an array of today's collected and cancelled statistics.
 */
package pl.selvario.echeckme.provider;

public class AppInfo {
	private Long locationDate;
	private int unsentImages;
	/**
	 * Package-private, unlike the other fields; the setter stores this array and the getter
	 * returns that same reference.
	 */
	int[] statisticsCollectedCancelledToday;
	
	public Long getLocationDate() {
		return locationDate;
	}
	public void setLocationDate(Long locationDate) {
		this.locationDate = locationDate;
	}
	public int[] getStatisticsCollectedCancelledToday() {
		return statisticsCollectedCancelledToday;
	}
	public void setStatisticsCollectedCancelledToday(
			int[] statisticsCollectedCancelledToday) {
		this.statisticsCollectedCancelledToday = statisticsCollectedCancelledToday;
	}
	public int getUnsentImages() {
		return unsentImages;
	}
	public void setUnsentImages(int unsentImages) {
		this.unsentImages = unsentImages;
	}
	
	
	
}
