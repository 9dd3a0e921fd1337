/*
 * Contract for String-keyed API-updated entities exposing name and position.
 */
package com.dalladex.db;

public interface FilterEntity extends UpdateFromApiEntity<String> {

	String getName();

	int getPosition();

}
