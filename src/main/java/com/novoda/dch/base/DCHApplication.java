/*
 * Builds the app-wide services once at process start and hands them out through getters; other
 * code reaches this object with get(context). onCreate wires the services in a fixed order:
 * preferences and session manager, logging, the analytics tracker, crash reporting, the language,
 * preference migration, the database managers, then the HTTP client, backend services and database
 * updater, and finally the session. Later steps read fields that earlier steps set. The static
 * helpers forward logs, custom values and non-fatal errors to the crash reporter only when a user
 * preference enabled it; otherwise they just write a log line.
 */
package com.novoda.dch.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.c.a.a_2;
import com.google.android.gms.analytics.c_2;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.g;
import com.novoda.dch.R;
import com.novoda.dch.api.Backend;
import com.novoda.dch.api.Endpoint;
import com.novoda.dch.api.Language;
import com.novoda.dch.api.SessionBackendService;
import com.novoda.dch.db.ApiReader;
import com.novoda.dch.db.CollectionManager;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.db.DCHDatabase;
import com.novoda.dch.db.DatabaseUpdater;
import com.novoda.dch.db.FilterManager;
import com.novoda.dch.db.PieceManager;
import com.novoda.dch.db.PrePopulatedOpenHelper;
import com.novoda.dch.http.HttpClient;
import com.novoda.dch.http.OkHttpClientImpl;
import com.novoda.dch.json.GsonJsonReader;
import com.novoda.dch.json.JsonReader;
import com.novoda.dch.offline.DownloadsInProgress;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.session.CloudMessagingManager;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.session.SessionManager;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Optional;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DCHApplication extends Application {

    private static final String LOG_TAG = "dch";
    /**
     * Formats Date custom values as day.month.year, time and zone offset. The locale is fixed to
     * German, so the output does not follow the device locale.
     */
    private static final SimpleDateFormat LOG_DATE_FORMATTER = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss Z", Locale.GERMANY);
    private static final boolean ENABLE_LEAK_CANARY = false;
    private static final boolean TRACKING_ENABLED = true;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes for the HTTP response cache.
     */
    private static final long MAX_CACHE_SIZE = 10 * 1024 * 1024; // 10 MB
    private static final String GLOBAL_DCH_PREFS = "DCH";
    /**
     * Download metadata lives in its own preferences file, so clearing the main "DCH" file during
     * migration leaves it untouched.
     */
    private static final String OFFLINE_META_PREF_NAME = "DCH_DOWNLOADS";

    /**
     * Stays false until initCrashlytics finds the user preference switched on. Every static
     * reporting helper checks this flag, so calls made before then are only logged.
     */
    private static boolean enableCrashlytics = false;
    private static a_2 refWatcher;

    private DCHSession session;
    private SharedPreferences preferences;
    private SessionManager sessionManager;
    private DCHDatabase database;
    private UserPreferences userPreferences;
    private SessionBackendService sessionBackendService;
    private ConcertManager concertManager;
    private DatabaseUpdater databaseUpdater;
    private ApiReader apiReader;
    private PieceManager pieceManager;
    private CollectionManager collectionManager;
    private Language language;
    private FilterManager filterManager;
    private OfflinePiecesManager offlinePiecesManager;
    private HttpClient httpClient;
    private g tracker;
    private c_2 analytics;

    private JsonReader jsonReader;
    private DownloadsInProgress downloadsInProgress;
    private Scheduler databaseUpdateScheduler;
    private Scheduler downloadScheduler;

    public static void addCustomLogToCrashlytics(String message) {
        if (enableCrashlytics) {
            com.a.a.a_2.a(message);
        } else {
            Log.v("Discarding crashlytics log: " + message);
        }
    }

    public static void addCustomValueToCrashlytics(String key, Object value) {
        if (enableCrashlytics) {
            // Dispatches on the runtime type to the matching overload. A Date is formatted with
            // LOG_DATE_FORMATTER; anything else is turned into a string, and a null value becomes
            // "null".
            if (value instanceof Integer) {
                com.a.a.a_2.a(key, (Integer) value);
            } else if (value instanceof Long) {
                com.a.a.a_2.a(key, (Long) value);
            } else if (value instanceof Float) {
                com.a.a.a_2.a(key, (Float) value);
            } else if (value instanceof Double) {
                com.a.a.a_2.a(key, (Double) value);
            } else if (value instanceof Boolean) {
                com.a.a.a_2.a(key, (Boolean) value);
            } else if (value instanceof String) {
                com.a.a.a_2.a(key, (String) value);
            } else if (value instanceof Date) {
                com.a.a.a_2.a(key, LOG_DATE_FORMATTER.format((Date) value));
            } else {
                com.a.a.a_2.a(key, "" + value);
            }
        } else {
            Log.v("Discarding crashlytics custom value: " + key + " -> " + value);
        }
    }


    private static void adjustCoreLogging() {
        // Sets the root java.util.logging level: FINE when the dch tag is loggable at DEBUG,
        // otherwise WARNING, which hides library messages below warnings.
        Level logLevel = android.util.Log.isLoggable(LOG_TAG, android.util.Log.DEBUG) ? Level.FINE : Level.WARNING;
        Logger.getLogger("").setLevel(logLevel);
    }

    private Backend createBackend(Language language) {
        return new Backend(endPoint(), language, httpClient, jsonReader);
    }

    /**
     * If the cache cannot be set up, the constructor's IOException is reported and a client
     * without a cache is used, so startup goes on either way.
     */
    private OkHttpClientImpl createClient() {
        OkHttpClientImpl result;
        try {
            File httpCacheDir = getHttpCacheDir();
            httpCacheDir.mkdirs();
            result = new OkHttpClientImpl(httpCacheDir, MAX_CACHE_SIZE);
        } catch (IOException e) {
            DCHApplication.reportNonFatalProblemToCrashlytics(
                    new Exception("Failed to initialize cache, using uncached client: " + e.getMessage(), e));
            result = new OkHttpClientImpl();
        }

        return result;
    }

    public static Endpoint endPoint() {
        // The switch selector is a fixed string, so the endpoint is settled when the code is
        // built. "production" matches no case and takes the default, PRODUCTION.
        Endpoint result;
        switch ("production") {
            default:
                result = Endpoint.PRODUCTION;
                break;
            case "development":
                result = Endpoint.DEV_1;
                break;
        }
        return result;
    }

    public static DCHApplication get(Context context) {
        // Casts the application context, so this works from any Context of this app.
        return (DCHApplication) context.getApplicationContext();
    }

    private static Level getDebugLogLevel() {
        Level result = Level.INFO;
        if (android.util.Log.isLoggable(LOG_TAG, android.util.Log.DEBUG)) {
            result = Level.FINE;
        }
        return result;
    }

    private File getHttpCacheDir() {
        // VersionMigrator deletes this same directory when a migration runs.
        return new File(getCacheDir(), "http/");
    }

    private void initCrashlytics() {
        // The flag must be set before the build values below are added; otherwise they would only
        // be logged and discarded.
        if (getUserPreferences().isFabricEnabled()) {
            Log.i("Startup with Crashlytics ENABLED");
            enableCrashlytics = true;
            c.a.a.a.c_2.a(this, new com.a.a.a_2());
        } else {
            Log.i("Startup with Crashlytics DISABLED");
        }

        addCustomValueToCrashlytics("BUILD_TYPE", "release");
        addCustomValueToCrashlytics("BUILD_FLAVOR", "play");
        addCustomValueToCrashlytics("BUILD_TIME", "Mon 10.04.2017 15:07:03 CEST");
        addCustomValueToCrashlytics("BUILD_GIT_BRANCH", "");
        addCustomValueToCrashlytics("BUILD_GIT_SHA", "0faf5fe");
        addCustomValueToCrashlytics("BUILD_HOST", "build-host.example");
        addCustomValueToCrashlytics("BUILD_V_CODE", 2020295);
    }

    private void initDB(Context context, Language language) {
        // All four managers share the one DCHDatabase. The tracker and preferences must already
        // exist, so this runs after initGoogleAnalytics and initPreferences.
        PrePopulatedOpenHelper helper = new PrePopulatedOpenHelper(context, language, preferences, tracker);
        Log.i("Created helper for DB " + helper.getDatabaseName() + " at " + helper.getReadableDatabase().getPath());

        database = new DCHDatabase(helper);
        concertManager = new ConcertManager(database, preferences);
        pieceManager = new PieceManager(database);
        filterManager = new FilterManager(database, tracker);
        collectionManager = new CollectionManager(database);
    }

    private void initGoogleAnalytics() {
        // Initialize Google Analytics
        analytics = c_2.a((Context) this);
        analytics.a(this);
        tracker = analytics.a(R.xml.app_tracker);
        // Needs sessionManager from initPreferences. Only a positive user id is passed to the
        // tracker; an id of 0 or below sends none.
        long userId = sessionManager.getUserId();
        if (userId > 0) {
            tracker.a("&uid", String.valueOf(userId));
        }
        tracker.a(true);
    }

    private void initLanguage() {
        Locale locale = Locale.getDefault();
        language = Language.from(locale);
        // Used only for the log line; for example, a German locale for Germany gives "de_DE".
        String lang = locale.getLanguage() + "_" + locale.getCountry();
        Log.i("System locale: " + lang + " -> using LANG: " + language);
    }

    private void initLeakCanary() {
    }

    private static void initLogging() {
        Log.setShowLogs(false);
        Log.TAG = LOG_TAG;
        adjustCoreLogging();
    }

    /**
     * Creates the manager for the offline pieces meta data (current downloads).
     */
    private OfflinePiecesManager initOflinePiecesMeta() {
        SharedPreferences prefs = getSharedPreferences(OFFLINE_META_PREF_NAME, Context.MODE_PRIVATE);
        return new OfflinePiecesManager(prefs);
    }

    private void initPreferences() {
        // Mode 0 is MODE_PRIVATE. migratePreferences opens this same "DCH" file, so the migration
        // acts on the preferences read here.
        preferences = getSharedPreferences(GLOBAL_DCH_PREFS, 0);
        userPreferences = new UserPreferences(preferences);
        CloudMessagingManager cmManager = new CloudMessagingManager(userPreferences);
        // The session manager is built here because initGoogleAnalytics reads its user id.
        sessionManager = new SessionManager(preferences, userPreferences, cmManager);
    }

    private void initSessionManager() {
        session = new DCHSession(sessionManager, sessionBackendService, userPreferences, tracker);
    }

    private void initSingletons() {
        // The JSON reader must exist before initBackend builds the backend.
        jsonReader = new GsonJsonReader();
        initDB(this, getLanguage());
        offlinePiecesManager = initOflinePiecesMeta();
        downloadsInProgress = new DownloadsInProgress();
    }

    private static void initYoubora() {
        com.b.a.c.e.c_2.a(5);
    }

    public static boolean isTrackingEnabled() {
        return TRACKING_ENABLED;
    }

    private void migratePreferences() {
        SharedPreferences dchPrefs = getSharedPreferences(GLOBAL_DCH_PREFS, 0);
        // The "Arte" file holds the preferences that migrateFromArte copies into the "DCH" file.
        SharedPreferences artePrefs = getSharedPreferences("Arte", 0);

        new VersionMigrator(dchPrefs, artePrefs, getHttpCacheDir()).ensureMigrated();
    }

    public static void reportNonFatalProblemToCrashlytics(Throwable exception) {
        // The warning is logged whether or not reporting is on. When reporting is on, the time in
        // whole seconds (12,345 ms gives 12) and a formatted date are attached before the
        // throwable is sent.
        Log.w(exception, exception.getMessage());
        if (enableCrashlytics) {
            addCustomValueToCrashlytics("error_ts", System.currentTimeMillis() / 1000);
            addCustomValueToCrashlytics("error_date", new Date());
            com.a.a.a_2.a(exception);
        }
    }

    public static boolean useDebugEndpoint() {
        // True only when endPoint resolves to DEV_1.
        return endPoint() == Endpoint.DEV_1;
    }

    public static void watchReference(Object object, String name) {
        // A null object is only logged by name. A non-null one is watched when a watcher is set;
        // otherwise a verbose line is written.
        if (object != null) {
            if (refWatcher != null) {
                refWatcher.a(object, name);
            } else {
                Log.v("LeakCanary disabled, not watching " + name);
            }
        } else {
            Log.v(name + " is null");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public Optional<c_2> getAnalyticsInstance() {
        // analytics is null until initGoogleAnalytics runs, hence the Optional.
        return Optional.fromNullable(analytics);
    }

    public ApiReader getApiReader() {
        return apiReader;
    }

    public CollectionManager getCollectionManager() {
        return collectionManager;
    }

    public ConcertManager getConcertManager() {
        return concertManager;
    }

    public DCHDatabase getDatabase() {
        return database;
    }

    public Scheduler getDatabaseUpdateScheduler() {
        return databaseUpdateScheduler;
    }

    public DatabaseUpdater getDatabaseUpdater() {
        return databaseUpdater;
    }

    public Scheduler getDownloadScheduler() {
        return downloadScheduler;
    }

    public DownloadsInProgress getDownloadsInProgress() {
        return downloadsInProgress;
    }

    public FilterManager getFilterManager() {
        return filterManager;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public Language getLanguage() {
        return language;
    }

    public OfflinePiecesManager getOfflinePiecesManager() {
        return offlinePiecesManager;
    }

    public PieceManager getPieceManager() {
        return pieceManager;
    }

    public DCHSession getSession() {
        return session;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public UserPreferences getUserPreferences() {
        return userPreferences;
    }

    /**
     * Initialize the backend with http client, schedulers and API services.
     */
    public void initBackend() {
        // createBackend reads the httpClient field, so the client is created first. This method
        // also needs database, jsonReader and tracker from earlier onCreate steps.
        httpClient = createClient();
        Backend backend = createBackend(getLanguage());
        Scheduler callbackScheduler = AndroidSchedulers.mainThread();

        // We hold a reference to the database update scheduler because it is passed to the database updater.
        // Database updates run on their own thread pool, off the UI thread.
        databaseUpdateScheduler = Schedulers.from(Executors.newFixedThreadPool(10));

        // Two threads for downloads, handed out through getDownloadScheduler.
        downloadScheduler = Schedulers.from(Executors.newFixedThreadPool(2));

        // The session backend service is given the main-thread scheduler.
        sessionBackendService = new SessionBackendService(backend.getSessionApi(), backend.getPingApi(), callbackScheduler);
        apiReader = new ApiReader(backend.getConcertApi(), preferences, tracker);
        databaseUpdater = new DatabaseUpdater(database.getDaoSession(), concertManager, filterManager,
                collectionManager, apiReader, databaseUpdateScheduler, language, tracker);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters. initPreferences supplies the session manager for analytics and the
        // user preferences for crash reporting. The tracker is used by the database managers, the
        // API reader and the session. initSingletons provides the database for initBackend, and
        // initSessionManager needs the session backend service that initBackend creates.
        initPreferences();
        initLogging();
        initGoogleAnalytics();
        initCrashlytics();
        initLeakCanary();
        initLanguage();
        migratePreferences();
        initSingletons();
        initBackend();
        initSessionManager();
        initYoubora();
    }

    public void trackEvent(String category, String action) {
        // tracker is only set in initGoogleAnalytics, so tracking calls must come after onCreate
        // has run.
        tracker.a(new d_2.a_2(category, action).a());
    }

    public void trackEvent(String category, String action, String label) {
        tracker.a(new d_2.a_2(category, action).c(label).a());
    }

    public void trackScreenView(String path) {
        tracker.a(new d_2.d_3()
                .a("&cd", path) // set screen name
                .a()
        );
    }
}
