/*
 * A contract for entities that expose a string id and a settable integer position.
 */
package com.dalladex.db;

public interface PositionItemEntity {

    public int getPosition();

    public void setPosition(int position);

    public String getId();

}
