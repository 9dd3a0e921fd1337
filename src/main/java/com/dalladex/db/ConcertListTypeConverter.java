/*
 * Maps a ConcertListType to its stored string via getDbType, and reads it back through
 * ConcertListType.Companion.of.
 */
package com.dalladex.db;

import com.dalladex.model.common.ConcertListType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class ConcertListTypeConverter implements PropertyConverter<ConcertListType, String> {

  @Override
  public ConcertListType convertToEntityProperty(String databaseValue) {
    return ConcertListType.Companion.of(databaseValue);
  }

  @Override
  public String convertToDatabaseValue(ConcertListType entityProperty) {
    return entityProperty.getDbType();
  }
}
