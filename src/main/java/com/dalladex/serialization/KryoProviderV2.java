/*
 * Builds the Kryo instance used to serialize snapshot data: SnapshotMeta, the database entity
 * classes and ImageVariants. Every class except SnapshotMeta gets a FieldSerializer set not to
 * copy transient fields. The shared INSTANCE keeps no state, and create returns a new Kryo each
 * call, which suits Kryo because one instance is not thread-safe.
 */
package com.dalladex.serialization;

import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.db.ArtistEntity;
import com.dalladex.db.CategoryEntity;
import com.dalladex.db.ConcertArtistEntity;
import com.dalladex.db.ConcertCategoryEntity;
import com.dalladex.db.ConcertEntity;
import com.dalladex.db.ConcertSeasonEntity;
import com.dalladex.db.CountryEntity;
import com.dalladex.db.CuePointEntity;
import com.dalladex.db.EpochEntity;
import com.dalladex.db.FeaturedContentEntity;
import com.dalladex.db.FilmArtistEntity;
import com.dalladex.db.FilmCategoryEntity;
import com.dalladex.db.FilmEntity;
import com.dalladex.db.InterviewArtistEntity;
import com.dalladex.db.InterviewCategoryEntity;
import com.dalladex.db.InterviewEntity;
import com.dalladex.db.ListArtistEntity;
import com.dalladex.db.LiveBroadcastEntity;
import com.dalladex.db.PlaylistEntity;
import com.dalladex.db.PlaylistWorkEntity;
import com.dalladex.db.SeasonEntity;
import com.dalladex.db.SnapshotMeta;
import com.dalladex.db.StateEntity;
import com.dalladex.db.TextEntity;
import com.dalladex.db.VideoEntity;
import com.dalladex.db.WorkArtistEntity;
import com.dalladex.db.WorkEntity;
import com.dalladex.db.WorkEpochEntity;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.serializers.FieldSerializer;

public final class KryoProviderV2 {
   public static final KryoProviderV2 INSTANCE = new KryoProviderV2();

   private KryoProviderV2() {
   }

   /**
    * Registers the class with an explicit FieldSerializer; setCopyTransient(false) makes kryo.copy
    * leave transient fields out of copies, while SnapshotMeta keeps Kryo's default serializer.
    */
   private final <T> void registerNotTransient(Kryo kryo, Class<T> T) {
      FieldSerializer serializer = new FieldSerializer<>(kryo, T);
      serializer.setCopyTransient(false);
      kryo.register(T, serializer);
   }

   /**
    * Kryo gives each class registered without an explicit id the next sequential id, so this call
    * order is part of the data format. Inserting, removing or reordering a line shifts the ids of
    * every later class, and data written under the old order would then read back as the wrong
    * classes; new classes belong at the end.
    */
   public final Kryo create() {
      Kryo kryo = new Kryo();
      kryo.register(SnapshotMeta.class);
      this.registerNotTransient(kryo, CuePointEntity.class);
      this.registerNotTransient(kryo, VideoEntity.class);
      this.registerNotTransient(kryo, WorkEntity.class);
      this.registerNotTransient(kryo, InterviewEntity.class);
      this.registerNotTransient(kryo, FilmEntity.class);
      this.registerNotTransient(kryo, ConcertEntity.class);
      this.registerNotTransient(kryo, LiveBroadcastEntity.class);
      this.registerNotTransient(kryo, ArtistEntity.class);
      this.registerNotTransient(kryo, ListArtistEntity.class);
      this.registerNotTransient(kryo, ConcertArtistEntity.class);
      this.registerNotTransient(kryo, FilmArtistEntity.class);
      this.registerNotTransient(kryo, WorkArtistEntity.class);
      this.registerNotTransient(kryo, InterviewArtistEntity.class);
      this.registerNotTransient(kryo, SeasonEntity.class);
      this.registerNotTransient(kryo, ConcertSeasonEntity.class);
      this.registerNotTransient(kryo, CategoryEntity.class);
      this.registerNotTransient(kryo, ConcertCategoryEntity.class);
      this.registerNotTransient(kryo, FilmCategoryEntity.class);
      this.registerNotTransient(kryo, InterviewCategoryEntity.class);
      this.registerNotTransient(kryo, EpochEntity.class);
      this.registerNotTransient(kryo, WorkEpochEntity.class);
      this.registerNotTransient(kryo, PlaylistEntity.class);
      this.registerNotTransient(kryo, PlaylistWorkEntity.class);
      this.registerNotTransient(kryo, CountryEntity.class);
      this.registerNotTransient(kryo, StateEntity.class);
      this.registerNotTransient(kryo, TextEntity.class);
      this.registerNotTransient(kryo, ImageVariants.class);
      this.registerNotTransient(kryo, FeaturedContentEntity.class);
      return kryo;
   }
}
