/*
 * Builds a new Kryo instance on each call, with all eleven storage entity classes registered up
 * front, so each class is written under a registered id instead of its class name. Four of them
 * (concerts, pieces, piece epochs and piece genres) get their own FieldSerializer whose copy step
 * skips transient fields. The other seven use Kryo's default serializer.
 */
package com.novoda.dch.serialization;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.serializers.FieldSerializer;
import com.novoda.dch.db.ArtistEntity;
import com.novoda.dch.db.ConcertArtistEntity;
import com.novoda.dch.db.ConcertEntity;
import com.novoda.dch.db.CuePointEntity;
import com.novoda.dch.db.EpochEntity;
import com.novoda.dch.db.GenreEntity;
import com.novoda.dch.db.PieceArtistEntity;
import com.novoda.dch.db.PieceEntity;
import com.novoda.dch.db.PieceEpochEntity;
import com.novoda.dch.db.PieceGenreEntity;
import com.novoda.dch.db.SeasonEntity;

public class KryoProvider {

    public static Kryo create() {
        Kryo kryo = new Kryo();

        FieldSerializer concertEntitySerializer = new FieldSerializer<ConcertEntity>(kryo, ConcertEntity.class);
        // setCopyTransient(false) affects only Kryo.copy: transient fields are not carried into
        // copies made by this serializer.
        concertEntitySerializer.setCopyTransient(false);

        FieldSerializer pieceEntitySerializer = new FieldSerializer<PieceEntity>(kryo, PieceEntity.class);
        pieceEntitySerializer.setCopyTransient(false);

        FieldSerializer pieceEpochEntitySerializer = new FieldSerializer<PieceEpochEntity>(kryo, PieceEpochEntity.class);
        pieceEpochEntitySerializer.setCopyTransient(false);

        FieldSerializer pieceGenreEntitySerializer = new FieldSerializer<PieceGenreEntity>(kryo, PieceGenreEntity.class);
        pieceGenreEntitySerializer.setCopyTransient(false);

        // Kryo hands out registration ids in call order, so reading data needs the same sequence
        // used when it was written. Inserting, removing or reordering a line here changes the ids.
        kryo.register(ArtistEntity.class);
        kryo.register(ConcertArtistEntity.class);
        kryo.register(ConcertEntity.class, concertEntitySerializer);
        kryo.register(CuePointEntity.class);
        kryo.register(EpochEntity.class);
        kryo.register(GenreEntity.class);
        kryo.register(PieceArtistEntity.class);
        kryo.register(PieceEpochEntity.class, pieceEpochEntitySerializer);
        kryo.register(PieceGenreEntity.class, pieceGenreEntitySerializer);
        kryo.register(PieceEntity.class, pieceEntitySerializer);
        kryo.register(SeasonEntity.class);

        return kryo;
    }
}
