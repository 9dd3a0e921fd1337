/*
 * Maps a ConcertType to its stored string via getType, and reads it back through
 * ConcertType.Companion.of.
 */
package com.dalladex.db;

import com.dalladex.model.common.ConcertType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class ConcertTypeConverter implements PropertyConverter<ConcertType, String> {

  @Override
  public ConcertType convertToEntityProperty(String databaseValue) {
    return ConcertType.Companion.of(databaseValue);
  }

  @Override
  public String convertToDatabaseValue(ConcertType entityProperty) {
    return entityProperty.getType();
  }
}
