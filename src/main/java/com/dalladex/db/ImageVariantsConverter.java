/*
 * Converts ImageVariants to and from JSON text through a shared Gson instance for storage in a
 * text column. Null text reads back as null.
 */
package com.dalladex.db;

import com.dalladex.api.concert.responses.ImageVariants;

public final class ImageVariantsConverter {

	public String convertToDatabaseValue(ImageVariants entityProperty) {
		return StaticGsonInstance.INSTANCE.getGson().toJson(entityProperty);
	}

	public ImageVariants convertToEntityProperty(String databaseValue) {
		if (databaseValue != null) {
			return (ImageVariants) StaticGsonInstance.INSTANCE.getGson().fromJson(databaseValue, ImageVariants.class);
		} else {
			return null;
		}
	}

	/**
	 * Object-typed overloads cast and delegate, so a value of the wrong type fails with
	 * ClassCastException.
	 */
	public Object convertToDatabaseValue(Object entityProperty) {
		return convertToDatabaseValue((ImageVariants) entityProperty);
	}

	public Object convertToEntityProperty(Object databaseValue) {
		return convertToEntityProperty((String) databaseValue);
	}

}
