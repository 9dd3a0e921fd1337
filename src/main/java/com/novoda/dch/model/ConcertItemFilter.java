/*
 * Contract for a filter choice: a label to show and a numeric id.
 */
package com.novoda.dch.model;

import java.io.Serializable;

public interface ConcertItemFilter extends Serializable {

    String getDisplayName();

    long getId();

}
