/*
 * Runs a background Android service that asks the survey server for changes every 300 seconds,
 * downloads the images the response lists and saves the response through SurveyDBContentProvider.
 * Each request carries the timestamp stored for the active guid/location. A single-thread
 * scheduled executor created in onCreate drives UpdateSurveysRunnable, so passes never overlap;
 * restart reschedules it and onDestroy stops it. Clients bind through UpdateSurveysServiceBinder
 * and register UpdateSurveysServiceCallback listeners, which are called on the executor thread
 * with the outcome of each pass. The callback list is guarded by the service's monitor, which the
 * register, unregister and notify methods all share.
 */
package pl.selvario.echeckme.service.update_surveys;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.Statistics;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Serwis cyklicznie pobierajacy z serwera zmiany ankiet i obrazow
 */
public class UpdateSurveysService extends Service implements IUpdateSurveysService {

	private static final String TAG = UpdateSurveysService.class.getSimpleName();

	/**
	 * One worker thread, so a pass must end, or notice its interruption, before the next or a
	 * restarted pass can start.
	 */
	private ScheduledExecutorService executorService;
	/**
	 * Handle of the current periodic schedule; cancelling it with true interrupts a pass in
	 * progress, which the interruption checks in run rely on.
	 */
	private ScheduledFuture<?> scheduledFuture;

	/**
	 * Returned from onBind; gives clients a direct reference to this service object.
	 */
	private IBinder binder = new UpdateSurveysServiceBinder();
	/**
	 * Listeners in registration order, read and changed only inside synchronized methods, so
	 * callbacks run on the executor thread while the service's lock is held.
	 */
	private List<UpdateSurveysServiceCallback> callbacks = new LinkedList<UpdateSurveysServiceCallback>();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v(TAG, "onCreate, creating");

		// uruchamiamy executor
		executorService = Executors.newSingleThreadScheduledExecutor();
		// The first pass runs at once, then one starts every 300 seconds measured from each start.
		// If a pass ever throws out of run, ScheduledExecutorService suppresses every later pass,
		// which is why run catches errors around the network work.
		scheduledFuture = executorService.scheduleAtFixedRate(new UpdateSurveysRunnable(), 0L, 300L, TimeUnit.SECONDS);

		Log.v(TAG, "onCreate, created");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.v(TAG, "onDestroy, stopping");

		if (scheduledFuture != null) {
			scheduledFuture.cancel(true);
			scheduledFuture = null;
		}

		if (executorService != null) {
			// shutdownNow interrupts a running pass and drops queued ones; nulling the fields lets
			// both objects be released.
			executorService.shutdownNow();
			executorService = null;
		}

		Log.v(TAG, "onDestroy, stopped");
	}

	@Override
	public void restart(long delay) {
		Log.v(TAG, "restart, starting");

		// Needs onCreate to have run, since executorService is set only there. Cancelling with
		// true interrupts a running pass; because the executor has one thread, the new task waits
		// until that pass notices the interrupt and returns. Example: restart(0) starts a fresh
		// pass as soon as the thread is free, then repeats every 300 seconds.
		if (scheduledFuture != null) {
			scheduledFuture.cancel(true);
		}
		scheduledFuture = executorService.scheduleAtFixedRate(new UpdateSurveysRunnable(), delay, 300L, TimeUnit.SECONDS);

		Log.v(TAG, "restart, started");
	}

	@Override
	public synchronized void addCallback(UpdateSurveysServiceCallback callback) {
		// contains uses equals, so a listener registered twice is still called once per event.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
			Log.v(TAG, "addCallback, callback registered");
		} else {
			Log.v(TAG, "addCallback, callback already registered!");
		}
	}

	@Override
	public synchronized void removeCallback(UpdateSurveysServiceCallback callback) {
		// Removes the first equal element; removed is false when the listener was not registered.
		boolean removed = callbacks.remove(callback);
		Log.v(TAG, "removeCallback, callback removed:" + removed);
	}

	private synchronized void callbacksOnNoChange(long date) {
		// The monitor is reentrant, so a listener that calls addCallback or removeCallback from
		// inside its callback changes the list while this loop is indexing it.
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onUpdateNoChange(date);
		}
	}

	private synchronized void callbacksOnSurveysUpdated(long date) {
		// notified ends true only if at least one listener was called, and the saved flag is its
		// negation. Example: with no listeners the flag is saved as true, so the next successful
		// pass reports an update through the check in run even if nothing changed; with one
		// listener the flag is cleared.
		boolean notified = false;
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onSurveysUpdated(date);
			notified = true;
		}
		// bez zarejestrowanych odbiorcow zmiana czeka na kolejne sprawdzenie
		SharedPrefsUtils.saveSurveysChanged(getApplicationContext(), !notified);
	}

	/**
	 * Used for status 1000, for a missing status, for a missing response and for any exception in
	 * the network phase of run.
	 */
	private synchronized void callbacksOnUpdateSurveysError(long date) {
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onUpdateSurveysError(date);
		}
	}

	private synchronized void callbacksOnLicenseNumberLimitReached() {
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onUpdateLicenseNumberLimitReached();
		}
	}

	private synchronized void callbackOnDeviceNotFound() {
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onUpdateDeviceNotFound();
		}
	}

	private synchronized void callbacksOnDeviceDetachedFromLocation() {
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onUpdateDeviceDetachedFromLocation();
		}
	}

	private synchronized void callbacksOnAdminPasswordExpired() {
		for (int i = 0; i < callbacks.size(); i++) {
			callbacks.get(i).onUpdateAdminPasswordExpired();
		}
	}

	/**
	 * One update pass; onCreate and each restart schedule a new instance. It reads all its inputs
	 * (host, serial number, location id, screen size) from SharedPrefsUtils at run time, so
	 * changed preferences take effect on the next pass.
	 */
	private class UpdateSurveysRunnable implements Runnable {

		private String TAG = UpdateSurveysRunnable.class.getSimpleName();

		@Override
		public void run() {
			Log.v(TAG, "run, start");

			ContentResolver contentResolver = getContentResolver();
			ContentProviderClient contentProviderClient = null;

			// The outer try exists to release the provider client on every exit, including the
			// early returns below.
			try {
				//sprawdzamy codzienne haslo
				checkAdminPassword();

				// pobieramy dostawce
				contentProviderClient = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
				// getLocalContentProvider returns the provider object only when it runs in this
				// process; the cast expects it to be SurveyDBContentProvider.
				SurveyDBContentProvider surveyDBContentProvider = (SurveyDBContentProvider) contentProviderClient.getLocalContentProvider();

				// pobieramy id guid'a i lokacji
				long guidLocationDbIdBefore = surveyDBContentProvider.getActiveGuidLocationDbId();

				// Timestamp stored for the active guid/location, passed to both tray-data calls.
				long timestamp = surveyDBContentProvider.getTimestamp(guidLocationDbIdBefore);

				// klient ankiet
				ISeeSurveyClient surveyClient = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(getApplicationContext()));

				// Checked before the network call, so a cancelled or restarted pass stops without
				// contacting the server.
				if (Thread.currentThread().isInterrupted()) {
					Log.v(TAG, "interrupted");
					return;
				}

				// czas urzadzenia w chwili rozpoczecia aktualizacji
				long actualDate = DateUtils.getCurrentDeviceTime();

				// Every failure inside this try, from the mode lookup through image saving, is
				// recorded in Crashlytics and reported as an update error with actualDate.
				try {
					// w trybie dynamicznym wywolujemy inna metode serwera
					final boolean dynamicMode = surveyDBContentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getApplicationContext()));
					GetTrayDataResponse response;

					// Both variants get the same serial number and timestamp; the choice also
					// decides which status field is read below.
					if (dynamicMode) {
						response = surveyClient.getTrayDataDynamic(SharedPrefsUtils.readSerialNo(getApplicationContext()), timestamp, null);
					} else {
						response = surveyClient.getTrayData2(SharedPrefsUtils.readSerialNo(getApplicationContext()), timestamp, null);
					}

					// pobieramy id guid'a i lokacji, pobrane po wywolaniu serwisu
					// jesli nie sa takie same to kończymy wykonywanie obecnego kodu, bo user zmienił guid/location
					long guidLocationDbIdAfter = surveyDBContentProvider.getActiveGuidLocationDbId();
					// A changed id means the response belongs to the previous guid/location, so it
					// is dropped without saving or notifying anyone; from here on Before and After
					// are equal.
					if (guidLocationDbIdBefore != guidLocationDbIdAfter) {
						Log.e(TAG, "użytkownik zmienił guid lub lokację!");
						return;
					}

					// Second check, placed after the network call and before any database write.
					if (Thread.currentThread().isInterrupted()) {
						Log.v(TAG, "interrupted");
						return;
					}

					if (response != null) {
						// A null from either getter leads to the error branch below.
						Integer resultStatus = dynamicMode ? response.getStatusId() : response.getStatus();
						if (resultStatus != null) {
							// Status 1 saves data and 1000 to 1003 only notify; any other value
							// ends the pass with no callback at all.
							switch (resultStatus) {
								case 1: {// success
									long serverTime = DateUtils.transformCurrentLocalTimeString(response.getLocalCurrentTimeString());
									// Clock offset of the device against the server: a device 30
									// seconds ahead of the server gives a positive delta of 30 s
									// in the units DateUtils uses, and a device that is behind
									// gives a negative one.
									long delta = DateUtils.getCurrentDeviceTime() - serverTime;

									// zapisujemy deltę czasową
									Statistics stats = surveyDBContentProvider.getStatistics(guidLocationDbIdBefore);
									// Stored in the statistics row before any image download, so
									// it is kept even if a later step throws.
									stats.setDelta(delta);
									surveyDBContentProvider.saveStatistics(stats);

									// szerokość i wysokość ekranu
									int width = SharedPrefsUtils.readWidth(getApplicationContext());
									int height = SharedPrefsUtils.readHeight(getApplicationContext());

									// The longest screen side caps image size: 1080x1920 gives
									// 1920, and if both values read as 0, maxsize is 0.
									int maxsize = Math.max(width, height);

									// result starts false. Each saver returns true once any of its
									// downloads succeeds and otherwise passes the incoming value
									// through, so result ends true if at least one image was
									// fetched in this pass.
									boolean result = saveBeforeAfterImages(surveyClient, response, false, maxsize);

									result = saveEmenuImages(surveyClient, response, result, maxsize);

									result = saveMultipleSurveysImages(surveyClient, response, result, maxsize);

									// tla bez ograniczenia rozmiaru, jesli rozmiar ekranu nie jest znany
									Integer backgroundMaxSize = (maxsize < 1) ? null : maxsize;

									// The three calls above receive 0 when the size is unknown;
									// background images get null instead.
									result = saveBackgroundImages(surveyClient, response, result, backgroundMaxSize);

									if (Thread.currentThread().isInterrupted()) {
										Log.v(TAG, "interrupted");
										return;
									}

									result = saveAnswersImages(surveyDBContentProvider, surveyClient, response, result);

									if (Thread.currentThread().isInterrupted()) {
										Log.v(TAG, "interrupted");
										return;
									}

									// zapisujemy
									response.setGuidLocationDbId(guidLocationDbIdBefore);
									// The response is tagged with the guid/location id read before
									// the call, and the returned flag counts as a change on its
									// own.
									boolean responseSaved = surveyDBContentProvider.saveGetTrayDataResponse(response);

									// dokladamy ankiety korzystajace z tabel walidacji, jesli tabele sie zmienily
									Set<Integer> surveyIds = response.getSurveysIds();
									ValidationTables validationTables = response.getValidationTables();
									if (validationTables != null && validationTables.isModified()) {
										List<Integer> surveysIdsByValidationTables = surveyDBContentProvider.getSurveysIdsByValidationTablesFromGuidLocation(guidLocationDbIdAfter);
										// The ids are added into a set, so ids already in the
										// response are not duplicated in promptsSurveysIds.
										surveyIds.addAll(surveysIdsByValidationTables);
									}
									List<Integer> promptsSurveysIds = new ArrayList<>(surveyIds);

									// Uses the id read after the call, which at this point equals
									// the earlier one.
									result = savePromptImages(surveyDBContentProvider, surveyClient, guidLocationDbIdAfter, result, promptsSurveysIds);

									// ładujemy promptbackimages, wymagają width i height
									result = saveBackNextBackgroundImages(surveyClient, response, result, width, height);

									// An update is reported for any downloaded image, a saved
									// response, or a change left unreported by an earlier pass
									// that had no listeners. All listeners get actualDate, the
									// device time taken before the request.
									if (result || responseSaved || SharedPrefsUtils.readSurveysChanged(getApplicationContext())) {
										callbacksOnSurveysUpdated(actualDate);
										Log.v(TAG, "saveGetTrayDataResponse, callbacksOnSurveysUpdated");
									} else {
										callbacksOnNoChange(actualDate);
										Log.v(TAG, "saveGetTrayDataResponse, no change");
									}
									break;
								}

								case 1002: {// urzadzenie nie znalezione
									Log.e(TAG, "device not found");
									callbackOnDeviceNotFound();
									break;
								}

								case 1003: {// limit licencji
									Log.e(TAG, "licence number limit reached");
									callbacksOnLicenseNumberLimitReached();
									break;
								}

								case 1000: {// blad serwera
									// The exception is created only to log a stack trace; it is
									// not thrown.
									NetworkConnectionException e = new NetworkConnectionException("internal server error");
									Log.e(TAG, e.getMessage(), e);
									callbacksOnUpdateSurveysError(actualDate);
									break;
								}

								case 1001: {// urzadzenie odlaczone
									Log.e(TAG, "device detached from location");
									callbacksOnDeviceDetachedFromLocation();
									break;
								}

								// An unknown status changes nothing: no callback and no flag
								// update.
								default: {
									break;
								}
							}
						} else {
							// nie otrzymano resultstatus
							Log.e(TAG, "cannot read response status!");
							callbacksOnUpdateSurveysError(actualDate);
						}
					} else {
						// brak odpowiedzi serwera
						Log.e(TAG, "nie otrzymano odpowiedzi z serwera!");
						callbacksOnUpdateSurveysError(actualDate);
					}

				} catch (Exception e) {
					FirebaseCrashlytics.getInstance().recordException(e);
					Log.e(TAG, e.getMessage(), e);
					callbacksOnUpdateSurveysError(actualDate);
				}
			} finally {
				// Runs on every exit path, including the early returns for interruption and for a
				// guid/location change.
				if (contentProviderClient != null) {
					contentProviderClient.release();
				}
			}
			Log.v(TAG, "run, end");
		}

		/**
		 * Called at the start of every pass, before the provider is acquired; it only notifies
		 * listeners and never stops the pass.
		 */
		private void checkAdminPassword() {
			final Context context = getApplicationContext();
			if (context != null) {

				final String login = SharedPrefsUtils.readUserLogin(context);

				// Only these two logins are checked; other users skip the daily password
				// comparison.
				if ("iseeadmin".equals(login) || "service".equals(login)) {
					try {
						String password = SystemUtils.getPasswordForToday();

						String presentPassword = SharedPrefsUtils.readUserPassword(context);
						// StringUtils.equalsIgnoreCase treats two nulls as equal and null against
						// a non-null value as different. A stored password that does not match
						// fires the expired callback again on every pass, every 300 seconds.
						if (!StringUtils.equalsIgnoreCase(presentPassword, password)) {
							callbacksOnAdminPasswordExpired();
						}
					} catch (Exception e) {
						// Failures are only logged, so the update pass continues.
						FirebaseCrashlytics.getInstance().recordException(e);
						Log.e(TAG, e.getMessage(), e);
					}
				}
			} else {
				Log.e(TAG, "checkAdminPassword, context == null!");
			}
		}

		/**
		 * Downloads only the answer images the provider does not already have. A failure is logged
		 * and the loop goes on with the next name. The entry value picks image type 3 when true
		 * and 2 when false.
		 */
		private boolean saveAnswersImages(final SurveyDBContentProvider surveyDBContentProvider, final ISeeSurveyClient surveyClient, final GetTrayDataResponse response, boolean result) {
			for (Map.Entry<String, Boolean> entry : response.getAnswersImages().entrySet()) {
				String imageName = entry.getKey();

				// jesli obrazka nie posiadamy
				boolean hasImage = surveyDBContentProvider.hasImage(imageName);

				if (!hasImage) {
					// ustalamy czy to zwykly itemimage czy itemsvimage
					boolean isSvImage = entry.getValue();

					int imageType = 2;
					if (isSvImage) {
						imageType = 3;
					}

					try {
						surveyClient.getAndSaveImage(
								getApplicationContext(),
								imageName,
								imageType,
								null,
								null);

						result = true;
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
			return result;
		}

		/**
		 * Downloads prompt images for the given surveys at a width scaled from the percentage
		 * stored for each image. There is no hasImage check, so every listed image is passed to
		 * getAndSaveImage on each pass that reaches this step.
		 */
		private boolean savePromptImages(SurveyDBContentProvider surveyDBContentProvider, ISeeSurveyClient surveyClient, long guidLocationAfter, boolean promptChanged, List<Integer> promptsSurveysIds) {
			// ladowanie promptow
			if (Utils.isNotEmpty(promptsSurveysIds)) {

				int width = SharedPrefsUtils.readWidth(getApplicationContext());
				// fw and sw are pixel sizes of dimension resources, subtracted from the saved
				// screen width.
				int fw = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.sv_prompts_margin_leftt);
				int sw = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.btn_start_survey_margin_right);
				// szerokosc promptu podawana jest w procentach dostepnej szerokosci (width - fw - sw)
				width = width - fw - sw;

				Map<String, Integer> promptImages = surveyDBContentProvider.getPromptImagesWithDesiredWidth(guidLocationAfter, promptsSurveysIds);

				for (Map.Entry<String, Integer> entry : promptImages.entrySet()) {
					String image = entry.getKey();

					try {

						// desiredWidth ustawiamy
						Integer value = entry.getValue();
						// Percent to pixels: a width of 1920 minus 40 and 60 gives 1820, and a
						// value of 50 becomes (int) 910.0 = 910. A null value stays null and is
						// passed as null.
						if (value != null) {
							value = (int) (width * value * 1.0f / 100);
						}

						surveyClient.getAndSaveImage(
								getApplicationContext(),
								image,
								1,
								value,
								null);
						promptChanged = true;
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
						Log.e(TAG, "błąd podczas pobierania obrazka: " + image + "!");
					}
				}
			}

			return promptChanged;
		}

		/**
		 * Receives null maxsize when the screen size is unknown; every listed background is
		 * downloaded with type 0.
		 */
		private boolean saveBackgroundImages(final ISeeSurveyClient surveyClient, final GetTrayDataResponse response, boolean result, Integer maxsize) {
			Set<String> backgroundImagesSet = response.getBackgroundImagesList();

			if (Utils.isNotEmpty(backgroundImagesSet)) {
				for (String backgroundImage : backgroundImagesSet) {

					try {
						surveyClient.getAndSaveImage(
								getApplicationContext(),
								backgroundImage,
								0,
								maxsize,
								null);

						result = true;
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}

			return result;
		}

		// ladowanie obrazow tla przyciskow wstecz/dalej
		private boolean saveBackNextBackgroundImages(final ISeeSurveyClient surveyClient, final GetTrayDataResponse response, boolean result, int width, int height) {
			final Map<String, Integer> backgroundImagesSet = response.getBackNextBackgroundImages(width, height);

			for (Map.Entry<String, Integer> entry : backgroundImagesSet.entrySet()) {
				String image = entry.getKey();
				try {
					surveyClient.getAndSaveImage(
							getApplicationContext(),
							image,
							4,
							entry.getValue(),
							null);

					result = true;
				} catch (NetworkConnectionException e) {
					FirebaseCrashlytics.getInstance().recordException(e);
					Log.e(TAG, e.getMessage(), e);
				}
			}

			return result;
		}

		// obrazy before after menu
		private boolean saveBeforeAfterImages(final ISeeSurveyClient surveyClient, final GetTrayDataResponse response, boolean result, Integer maxsize) {
			Set<String> beforeAfterImages = response.getBeforeAfterImages();

			if (Utils.isNotEmpty(beforeAfterImages)) {
				for (String baImage : beforeAfterImages) {

					try {
						surveyClient.getAndSaveImage(
								getApplicationContext(),
								baImage,
								5,
								maxsize,
								null);

						result = true;
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}

			return result;
		}

		// zapisuje obrazy e-menu
		private boolean saveEmenuImages(final ISeeSurveyClient surveyClient, final GetTrayDataResponse response, boolean result, Integer maxsize) {
			Set<String> emenuImages = response.getEmenuImages();

			if (Utils.isNotEmpty(emenuImages)) {
				for (String baImage : emenuImages) {

					try {
						surveyClient.getAndSaveImage(
								getApplicationContext(),
								baImage,
								6,
								maxsize,
								null);

						result = true;
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}

			return result;
		}

		// zapisuje multiplesurveysimages
		private boolean saveMultipleSurveysImages(final ISeeSurveyClient surveyClient, final GetTrayDataResponse response, boolean result, Integer maxsize) {
			Set<String> multipleSurveysImages = response.getMultipleSurveysImages();

			if (Utils.isNotEmpty(multipleSurveysImages)) {
				for (String msImage : multipleSurveysImages) {
					try {
						surveyClient.getAndSaveImage(
								getApplicationContext(),
								msImage,
								7,
								maxsize,
								msImage);

						result = true;
					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
			return result;
		}
	}

	/**
	 * Explicit intent targeting this service class, for starting or binding it.
	 */
	public static class UpdateSurveysServiceIntent extends Intent {

		public UpdateSurveysServiceIntent(Context context) {
			super(context, UpdateSurveysService.class);
		}
	}

	/**
	 * getService returns the service object itself, so this binder serves only clients in the same
	 * process.
	 */
	public class UpdateSurveysServiceBinder extends Binder {

		public UpdateSurveysService getService() {
			return UpdateSurveysService.this;
		}
	}

	/**
	 * Hands the bound service to the given callback once the connection is established.
	 */
	public static class UpdateSurveysServiceConnection implements ServiceConnection {
		private static final String TAG = UpdateSurveysServiceConnection.class.getSimpleName();

		private SurveyServiceConnectionCallback callback;

		public UpdateSurveysServiceConnection(SurveyServiceConnectionCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder binder) {
			// The cast holds only for binders returned by this service's onBind.
			callback.onUpdateSurveysServiceConnected(((UpdateSurveysService.UpdateSurveysServiceBinder) binder).getService());
			Log.i(TAG, "onServiceConnected: " + className);
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			callback = null;
			Log.i(TAG, "onServiceDisconnected: " + className);
		}

		public interface SurveyServiceConnectionCallback {

			void onUpdateSurveysServiceConnected(UpdateSurveysService service);
		}
	}
}
