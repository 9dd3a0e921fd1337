/*
 * Builds the app-wide objects for a Dagger graph: system services, the "DCH" SharedPreferences
 * file, user preferences, language, time zone, an Algolia client, repositories and use cases. The
 * providers feed one another. SharedPreferences backs both UserPreferences and the device UUID,
 * and UserPreferences yields the Language. Language then reaches the search client, the date-time
 * formatter and the widget updater. All methods except the formatter are @Singleton, so each runs
 * at most once per component, and a null argument fails at its getClass() call with
 * NullPointerException.
 */
package com.dalladex.base.dagger;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.base.AdjustTracker;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.FilmManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.db.WorkManager;
import com.dalladex.search.AlgoliaSearchIndex;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource;
import com.dalladex.session.resumeplayback.DefaultPlaybackHistoryRepo;
import com.dalladex.session.resumeplayback.PlaybackHistoryRepo;
import com.dalladex.session.resumeplayback.RemotePlaybackHistoryDataSource;
import com.dalladex.session.usecase.DefaultPollForMailVerificationUseCase;
import com.dalladex.util.AndroidUtils;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;
import com.dalladex.widget.WidgetUpdater;

import dagger.Module;
import dagger.Provides;

import java.util.TimeZone;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.Gson;
import com.algolia.search.saas.Client;

@Module
public final class AppModule {
	/**
	 * Name of the one preferences file that every injected SharedPreferences points at; renaming
	 * it leaves values written under the old name unread.
	 */
	private static final String GLOBAL_DCH_PREFS = "DCH";

	public static final Companion Companion = new Companion(null);

	public static final int $stable = 0;

	/**
	 * The getClass() on the lookup result throws if the system returns no service, and the cast
	 * relies on ACTIVITY_SERVICE yielding an ActivityManager.
	 */
	@Provides
	@Singleton
	public final ActivityManager provideActivityManager(Application app) {
		app.getClass();
		Object systemService = app.getSystemService(Context.ACTIVITY_SERVICE);
		systemService.getClass();
		return (ActivityManager) systemService;
	}

	/**
	 * Built once for the language current at that moment; because the loop covers every
	 * AlgoliaSearchIndex constant, a new constant gets a cached index with no change here.
	 */
	@Provides
	@Singleton
	public final Client provideAlgoliaClient(Language language, Endpoint endpoint) {
		language.getClass();
		endpoint.getClass();
		// The search cache (120 s, 64 requests) is enabled on every index built from AlgoliaSearchIndex
		// entries for the given language and endpoint.
		Client searchClient = Endpoint.searchHosts() == null ? new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY") : new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY", Endpoint.searchHosts());
		for (AlgoliaSearchIndex searchIndex : AlgoliaSearchIndex.values()) {
			searchClient.initIndex(searchIndex.indexName(language, endpoint)).enableSearchCache(120, 64);
		}
		return searchClient;
	}

	/**
	 * Unscoped: each injection gets a new DCHDateTimeFormat, though its Language and TimeZone are
	 * the shared singletons.
	 */
	@Provides
	public final DCHDateTimeFormat provideDCHDateTimeFormat(Language language, TimeZone userTimeZone) {
		language.getClass();
		userTimeZone.getClass();
		return new DCHDateTimeFormat(language, userTimeZone);
	}

	@Provides
	@Singleton
	@Named("deviceUUID")
	public final String provideDeviceUUID(SharedPreferences sharedPreferences) {
		sharedPreferences.getClass();
		return AndroidUtils.INSTANCE.getDeviceUUID(sharedPreferences);
	}

	/**
	 * The language is read once, so a later change in UserPreferences does not reach this value or
	 * the Algolia client and widget updater built from it.
	 */
	@Provides
	@Singleton
	public final Language provideLanguage(Application application, UserPreferences userPreferences) {
		application.getClass();
		userPreferences.getClass();
		return userPreferences.getAppLanguage(application);
	}

	@Provides
	@Singleton
	public final PlaybackHistoryRepo providePlaybackHistoryRepo(RemotePlaybackHistoryDataSource playbackHistoryDataSource, PersistedPositionLogDataSource persistedPositionLogDataSource, ConcertManager concertManager, WorkManager workManager, FilmManager filmManager, InterviewManager interviewManager, PlaylistManager playlistManager) {
		playbackHistoryDataSource.getClass();
		persistedPositionLogDataSource.getClass();
		concertManager.getClass();
		workManager.getClass();
		filmManager.getClass();
		interviewManager.getClass();
		playlistManager.getClass();
		// Kotlin default-arguments constructor: mask 128 leaves the eighth parameter at its default
		return new DefaultPlaybackHistoryRepo(playbackHistoryDataSource, persistedPositionLogDataSource, concertManager, workManager, filmManager, interviewManager, playlistManager, null, 128, null);
	}

	@Provides
	@Singleton
	public final DefaultPollForMailVerificationUseCase providePollForMailVerificationUseCase(DCHSessionV2 session, SessionManager sessionManager, AdjustTracker adjustTracker, UsageLogService usageLogService) {
		session.getClass();
		sessionManager.getClass();
		adjustTracker.getClass();
		usageLogService.getClass();
		// Kotlin default-arguments constructor: mask 8 leaves the fourth parameter at its default
		return new DefaultPollForMailVerificationUseCase(session, usageLogService, sessionManager, null, adjustTracker, 8, null);
	}

	@Provides
	@Singleton
	public final SharedPreferences provideSharedPreferences(Application application) {
		application.getClass();
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		SharedPreferences sharedPreferences = application.getSharedPreferences(GLOBAL_DCH_PREFS, 0);
		sharedPreferences.getClass();
		return sharedPreferences;
	}

	@Provides
	@Singleton
	public final UserPreferences provideUserPreferences(SharedPreferences sharedPreferences, Gson gson) {
		sharedPreferences.getClass();
		gson.getClass();
		return new UserPreferences(sharedPreferences, gson);
	}

	@Provides
	@Singleton
	public final TimeZone provideUserTimeZone() {
		// Read once, when the singleton is first requested; a later device time-zone change is not
		// seen by this instance or the formatters using it.
		TimeZone timeZone = TimeZone.getDefault();
		timeZone.getClass();
		return timeZone;
	}

	/**
	 * Since the formatter binding is unscoped, this singleton keeps the one formatter it received
	 * at creation.
	 */
	@Provides
	@Singleton
	public final WidgetUpdater provideWidgetUpdater(DCHContentReader dchContentReader, DCHSessionV2 dchSession, ImageSelector imageSelector, Language language, DCHDateTimeFormat dateTimeFormat) {
		dchContentReader.getClass();
		dchSession.getClass();
		imageSelector.getClass();
		language.getClass();
		dateTimeFormat.getClass();
		return new WidgetUpdater(dchContentReader, dchSession, imageSelector, language, dateTimeFormat);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
