/*
 * Maps film records to the FILMS SQLite table through greenDAO. createTable defines 21 columns.
 * bindValues writes an entity into a statement by 1-based position, and the readEntity methods
 * rebuild it from a cursor by 0-based offset, so these methods and Properties must keep one column
 * order. Dates are stored as epoch milliseconds, the flag as 0 or 1, image variants as JSON, and
 * the three string lists through converter instances. The deep methods join each film to its
 * VIDEOS row on VIDEO_ID and need the DAO session that the two-argument constructor stores.
 */
package com.dalladex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.dalladex.api.concert.responses.ImageVariants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.SqlUtils;

public class FilmDao extends AbstractDao<FilmEntity, String> {

	public static final String TABLENAME = "FILMS";

	/**
	 * There is one converter per converted column, and the same instance serves both binding and
	 * reading, so each value round-trips through one converter.
	 */
	private final ImageVariantsConverter imageVariantsConverter = new ImageVariantsConverter();
	private final StringListConverter blockedCountryCodesConverter = new StringListConverter();
	private final StringListConverter hdrFormatsConverter = new StringListConverter();
	private final StringListConverter audioFormatsConverter = new StringListConverter();
	/**
	 * Set only by the two-argument constructor. getSelectDeep, loadCurrentDeep and attachEntity
	 * read it to reach the video DAO or to hand it to entities.
	 */
	private DaoSession daoSession;

	/**
	 * Holds the deep SELECT text, built on the first call to getSelectDeep and reused after that.
	 */
	private String selectDeep;

	public FilmDao(DaoConfig config) {
		super(config);
	}

	public FilmDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/**
	 * The column order here fixes the indices used everywhere else: column n is bound at index n+1
	 * and read at offset+n. NOT NULL columns match the values that bindValues binds
	 * unconditionally; the others may stay NULL.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// When ifNotExists is true, an existing table is left as it is instead of raising an SQL
		// error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"FILMS\" (" + //
				"\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
				"\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoId
				"\"UPDATED_DATE\" INTEGER NOT NULL ," + // 2: updatedDate
				"\"TITLE\" TEXT NOT NULL ," + // 3: title
				"\"DURATION\" INTEGER NOT NULL ," + // 4: duration
				"\"PUBLISHED_DATE\" INTEGER," + // 5: publishedDate
				"\"POSITION\" INTEGER NOT NULL ," + // 6: position
				"\"STREAM_URL\" TEXT," + // 7: streamUrl
				"\"TRAILER_STREAM\" TEXT," + // 8: trailerStream
				"\"DESCRIPTION\" TEXT," + // 9: description
				"\"SHORT_DESCRIPTION\" TEXT," + // 10: shortDescription
				"\"TINY_DESCRIPTION\" TEXT," + // 11: tinyDescription
				"\"YEAR_OF_RELEASE\" INTEGER," + // 12: yearOfRelease
				"\"IS_FREE\" INTEGER NOT NULL ," + // 13: isFree
				"\"DIRECTOR_LIST\" TEXT," + // 14: directorList
				"\"PARTICIPANT_WITH_ROLE_LIST\" TEXT," + // 15: participantWithRoleList
				"\"IMAGE_VARIANTS\" TEXT," + // 16: imageVariants
				"\"BLOCKED_COUNTRY_CODES\" TEXT NOT NULL ," + // 17: blockedCountryCodes
				"\"MAX_RESOLUTION\" TEXT NOT NULL ," + // 18: maxResolution
				"\"HDR_FORMATS\" TEXT NOT NULL ," + // 19: hdrFormats
				"\"AUDIO_FORMATS\" TEXT NOT NULL );"); // 20: audioFormats
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// When ifExists is true, a missing table is ignored instead of raising an SQL error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILMS\"";
		db.execSQL(sql);
	}

	@Override
	public void bindValues(SQLiteStatement stmt, FilmEntity entity) {
		// Clearing first matters because nullable columns are bound only when non-null. Without
		// it, a reused statement would keep the previous entity's value in those slots instead of
		// NULL.
		stmt.clearBindings();

		stmt.bindString(1, entity.getId());
		stmt.bindLong(2, entity.getVideoId());
		// Stored as milliseconds since the epoch. updatedDate must be non-null here, or getTime
		// throws.
		stmt.bindLong(3, entity.getUpdatedDate().getTime());
		stmt.bindString(4, entity.getTitle());
		stmt.bindLong(5, entity.getDuration());

		Date publishedDate = entity.getPublishedDate();
		// A null date leaves index 6 unbound, so SQLite stores NULL, and readEntity maps that back
		// to null.
		if (publishedDate != null) {
			stmt.bindLong(6, publishedDate.getTime());
		}
		stmt.bindLong(7, entity.getPosition());

		String streamUrl = entity.getStreamUrl();
		if (streamUrl != null) {
			stmt.bindString(8, streamUrl);
		}

		String trailerStream = entity.getTrailerStream();
		if (trailerStream != null) {
			stmt.bindString(9, trailerStream);
		}

		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(10, description);
		}

		String shortDescription = entity.getShortDescription();
		if (shortDescription != null) {
			stmt.bindString(11, shortDescription);
		}

		String tinyDescription = entity.getTinyDescription();
		if (tinyDescription != null) {
			stmt.bindString(12, tinyDescription);
		}

		Integer yearOfRelease = entity.getYearOfRelease();
		if (yearOfRelease != null) {
			stmt.bindLong(13, yearOfRelease);
		}
		// Booleans are stored as 1 or 0, and readEntity treats any non-zero value as true.
		stmt.bindLong(14, entity.getIsFree() ? 1L : 0L);

		String directorList = entity.getDirectorList();
		if (directorList != null) {
			stmt.bindString(15, directorList);
		}

		String participantWithRoleList = entity.getParticipantWithRoleList();
		if (participantWithRoleList != null) {
			stmt.bindString(16, participantWithRoleList);
		}

		ImageVariants imageVariants = entity.getImageVariants();
		if (imageVariants != null) {
			// Stored as JSON text through the converter. A null ImageVariants leaves the column
			// NULL.
			stmt.bindString(17, imageVariantsConverter.convertToDatabaseValue(imageVariants));
		}
		// These four columns are NOT NULL and bound unconditionally, so the entity must supply
		// non-null values for all of them.
		stmt.bindString(18, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
		stmt.bindString(19, entity.getMaxResolution());
		stmt.bindString(20, hdrFormatsConverter.convertToDatabaseValue(entity.getHdrFormats()));
		stmt.bindString(21, audioFormatsConverter.convertToDatabaseValue(entity.getAudioFormats()));
	}

	@Override
	public void bindValues(DatabaseStatement stmt, FilmEntity entity) {
		// Same layout as the SQLiteStatement overload, so both must change together when a column
		// is added or reordered.
		stmt.clearBindings();

		stmt.bindString(1, entity.getId());
		stmt.bindLong(2, entity.getVideoId());
		stmt.bindLong(3, entity.getUpdatedDate().getTime());
		stmt.bindString(4, entity.getTitle());
		stmt.bindLong(5, entity.getDuration());

		Date publishedDate = entity.getPublishedDate();
		if (publishedDate != null) {
			stmt.bindLong(6, publishedDate.getTime());
		}
		stmt.bindLong(7, entity.getPosition());

		String streamUrl = entity.getStreamUrl();
		if (streamUrl != null) {
			stmt.bindString(8, streamUrl);
		}

		String trailerStream = entity.getTrailerStream();
		if (trailerStream != null) {
			stmt.bindString(9, trailerStream);
		}

		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(10, description);
		}

		String shortDescription = entity.getShortDescription();
		if (shortDescription != null) {
			stmt.bindString(11, shortDescription);
		}

		String tinyDescription = entity.getTinyDescription();
		if (tinyDescription != null) {
			stmt.bindString(12, tinyDescription);
		}

		Integer yearOfRelease = entity.getYearOfRelease();
		if (yearOfRelease != null) {
			stmt.bindLong(13, yearOfRelease);
		}
		stmt.bindLong(14, entity.getIsFree() ? 1L : 0L);

		String directorList = entity.getDirectorList();
		if (directorList != null) {
			stmt.bindString(15, directorList);
		}

		String participantWithRoleList = entity.getParticipantWithRoleList();
		if (participantWithRoleList != null) {
			stmt.bindString(16, participantWithRoleList);
		}

		ImageVariants imageVariants = entity.getImageVariants();
		if (imageVariants != null) {
			stmt.bindString(17, imageVariantsConverter.convertToDatabaseValue(imageVariants));
		}
		stmt.bindString(18, blockedCountryCodesConverter.convertToDatabaseValue(entity.getBlockedCountryCodes()));
		stmt.bindString(19, entity.getMaxResolution());
		stmt.bindString(20, hdrFormatsConverter.convertToDatabaseValue(entity.getHdrFormats()));
		stmt.bindString(21, audioFormatsConverter.convertToDatabaseValue(entity.getAudioFormats()));
	}

	@Override
	public boolean hasKey(FilmEntity entity) {
	    // An entity without an id counts as having no key. The key is the text ID column, not a
	    // SQLite rowid.
	    return entity.getId() != null;
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// ID is the first selected column, so the key sits at the row's start offset.
		return cursor.getString(offset + 0);
	}

	@Override
	public void readEntity(Cursor cursor, FilmEntity entity, int offset) {
		// Fills an existing instance in place. Offsets mirror the createTable order, for example
		// ID at offset+0 and AUDIO_FORMATS at offset+20.
		entity.setId(cursor.getString(offset + 0));
		entity.setVideoId(cursor.getLong(offset + 1));
		entity.setUpdatedDate(new Date(cursor.getLong(offset + 2)));
		entity.setTitle(cursor.getString(offset + 3));
		entity.setDuration(cursor.getInt(offset + 4));
		// isNull is checked first, so a NULL column yields null instead of a Date built from
		// whatever getLong returns for NULL.
		entity.setPublishedDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
		entity.setPosition(cursor.getInt(offset + 6));
		entity.setStreamUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setTrailerStream(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setShortDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setTinyDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		// Integer rather than int lets a NULL year come back as null.
		entity.setYearOfRelease(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
		entity.setIsFree(cursor.getShort(offset + 13) != 0);
		entity.setDirectorList(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setParticipantWithRoleList(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setImageVariants(cursor.isNull(offset + 16) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
		// There is no null check here because these columns are NOT NULL, so the converters always
		// receive stored text.
		entity.setBlockedCountryCodes(blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 17)));
		entity.setMaxResolution(cursor.getString(offset + 18));
		entity.setHdrFormats(hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
		entity.setAudioFormats(audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
	}

	@Override
	public FilmEntity readEntity(Cursor cursor, int offset) {
		// Builds a new entity through the all-arguments constructor. The argument order must match
		// both the constructor's parameter list and the column offsets.
		FilmEntity entity = new FilmEntity( //
				cursor.getString(offset + 0), // id
				cursor.getLong(offset + 1), // videoId
				new Date(cursor.getLong(offset + 2)), // updatedDate
				cursor.getString(offset + 3), // title
				cursor.getInt(offset + 4), // duration
				cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // publishedDate
				cursor.getInt(offset + 6), // position
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // streamUrl
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // trailerStream
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shortDescription
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tinyDescription
				cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // yearOfRelease
				cursor.getShort(offset + 13) != 0, // isFree
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // directorList
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // participantWithRoleList
				cursor.isNull(offset + 16) ? null : imageVariantsConverter.convertToEntityProperty(cursor.getString(offset + 16)), // imageVariants
				blockedCountryCodesConverter.convertToEntityProperty(cursor.getString(offset + 17)), // blockedCountryCodes
				cursor.getString(offset + 18), // maxResolution
				hdrFormatsConverter.convertToEntityProperty(cursor.getString(offset + 19)), // hdrFormats
				audioFormatsConverter.convertToEntityProperty(cursor.getString(offset + 20)) // audioFormats
		);
		return entity;
	}

	@Override
	public String updateKeyAfterInsert(FilmEntity entity, long rowId) {
		// rowId is ignored because the primary key is the text id set on the entity before insert,
		// and the insert does not change it.
		return entity.getId();
	}

	@Override
	public String getKey(FilmEntity entity) {
		// Tolerates a null entity, unlike hasKey, which dereferences it.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public void attachEntity(FilmEntity entity) {
		// Base registration runs first, then the entity receives the session. With the
		// one-argument constructor, the session handed over is null.
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	public String getSelectDeep() {
		// Built once and cached, since the SQL depends only on the two fixed column sets.
		if (selectDeep == null) {
			StringBuilder builder = new StringBuilder("SELECT ");
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			// Video columns follow all 21 film columns; loadCurrentDeep relies on that offset.
			SqlUtils.appendColumns(builder, "T0", daoSession.getVideoDao().getAllColumns());
			builder.append(" FROM FILMS T");
			// LEFT JOIN keeps films whose VIDEO_ID matches no video, and their T0 columns come
			// back NULL.
			builder.append(" LEFT JOIN VIDEOS T0 ON T.\"VIDEO_ID\"=T0.\"_id\"");
			// The trailing space lets callers append a WHERE clause directly, as loadDeep and
			// queryDeep do.
			builder.append(' ');
			selectDeep = builder.toString();
		}
		return selectDeep;
	}

	public FilmEntity loadCurrentDeep(Cursor cursor, boolean lock) {
		// Film columns start at cursor offset 0, and the lock flag is passed through to
		// loadCurrent.
		FilmEntity entity = loadCurrent(cursor, 0, lock);
		// Video columns begin right after the film columns, at 21 for this table.
		int offset = getAllColumns().length;

		VideoEntity videoEntity = loadCurrentOther(daoSession.getVideoDao(), cursor, offset);
		// When loadCurrentOther yields null, setVideo is skipped and the entity's video is left
		// unchanged.
		if (videoEntity != null) {
			entity.setVideo(videoEntity);
		}

		return entity;
	}

	public FilmEntity loadDeep(Long key) {
		// Requires exactly one primary key column and fails before any query otherwise.
		assertSinglePk();
		if (key == null) {
			return null;
		}

		final StringBuilder builder = new StringBuilder(getSelectDeep());
		builder.append("WHERE ");
		// Appends an equality test on T's primary key column with a placeholder, which keyArray
		// fills.
		SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
		final String sql = builder.toString();

		String[] keyArray = new String[]{key.toString()};
		Cursor cursor = db.rawQuery(sql, keyArray);

		try {
			// Zero rows return null and more than one row throws, so only a unique match is
			// loaded. The finally closes the cursor on every path.
			boolean available = cursor.moveToFirst();
			if (!available) {
				return null;
			} else if (!cursor.isLast()) {
				throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
			}
			// lock is true because no outer identity-scope lock is held on this single-row path.
			return loadCurrentDeep(cursor, true);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Reads all available elements from the given cursor deeply and closes the cursor.
	 */
	public List<FilmEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
		// The finally closes the cursor even when reading throws.
		try {
			return loadAllDeepFromCursor(cursor);
		} finally {
			cursor.close();
		}
	}


	/**
	 * Reads all available elements from the given cursor deeply. Does not close the cursor.
	 */
	public List<FilmEntity> loadAllDeepFromCursor(Cursor cursor) {
		// count sizes the list and reserves identity-scope room up front.
		int count = cursor.getCount();
		List<FilmEntity> list = new ArrayList<FilmEntity>(count);

		// An empty cursor skips locking and returns an empty list.
		if (cursor.moveToFirst()) {
			if (identityScope != null) {
				// The scope lock is held for the whole loop, which is why each row is loaded with
				// lock false. The finally always releases it.
				identityScope.lock();
				identityScope.reserveRoom(count);
			}
			try {
				do {
					list.add(loadCurrentDeep(cursor, false));
				} while (cursor.moveToNext());
			} finally {
				if (identityScope != null) {
					identityScope.unlock();
				}
			}
		}
		return list;
	}


	/**
	 * A raw-style query where you can pass any WHERE clause and arguments.
	 */
	public List<FilmEntity> queryDeep(String where, String... selectionArg) {
		// where is appended verbatim after the select's trailing space, so it must carry its own
		// keyword, for example WHERE with a condition on T columns. Film columns are aliased T and
		// video columns T0.
		Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
		return loadDeepAllAndCloseCursor(cursor);
	}

	/**
	 * Properties of entity Film.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each ordinal matches the column's position in createTable. Only Id is flagged as the
		 * primary key.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
		public final static Property UpdatedDate = new Property(2, Date.class, "updatedDate", false, "UPDATED_DATE");
		public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
		public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
		public final static Property PublishedDate = new Property(5, Date.class, "publishedDate", false, "PUBLISHED_DATE");
		public final static Property Position = new Property(6, int.class, "position", false, "POSITION");
		public final static Property StreamUrl = new Property(7, String.class, "streamUrl", false, "STREAM_URL");
		public final static Property TrailerStream = new Property(8, String.class, "trailerStream", false, "TRAILER_STREAM");
		public final static Property Description = new Property(9, String.class, "description", false, "DESCRIPTION");
		public final static Property ShortDescription = new Property(10, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
		public final static Property TinyDescription = new Property(11, String.class, "tinyDescription", false, "TINY_DESCRIPTION");
		/**
		 * Integer rather than int because YEAR_OF_RELEASE is nullable.
		 */
		public final static Property YearOfRelease = new Property(12, Integer.class, "yearOfRelease", false, "YEAR_OF_RELEASE");
		public final static Property IsFree = new Property(13, boolean.class, "isFree", false, "IS_FREE");
		public final static Property DirectorList = new Property(14, String.class, "directorList", false, "DIRECTOR_LIST");
		public final static Property ParticipantWithRoleList = new Property(15, String.class, "participantWithRoleList", false, "PARTICIPANT_WITH_ROLE_LIST");
		/**
		 * Declared as String because the column holds JSON text, not the ImageVariants object.
		 */
		public final static Property ImageVariants = new Property(16, String.class, "imageVariants", false, "IMAGE_VARIANTS");
		public final static Property BlockedCountryCodes = new Property(17, String.class, "blockedCountryCodes", false, "BLOCKED_COUNTRY_CODES");
		public final static Property MaxResolution = new Property(18, String.class, "maxResolution", false, "MAX_RESOLUTION");
		public final static Property HdrFormats = new Property(19, String.class, "hdrFormats", false, "HDR_FORMATS");
		public final static Property AudioFormats = new Property(20, String.class, "audioFormats", false, "AUDIO_FORMATS");
	}

}
