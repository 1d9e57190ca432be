// Stand-in for the QuickBlox SDK class QBEntity: base of server entities that carry a numeric id.
package com.quickblox.core.model;

public class QBEntity {

    private Integer id;

    public Integer getId() {
        return id;
    }

    /** Set by the in-memory store when it hands out an entity. */
    public void setId(Integer id) {
        this.id = id;
    }
}
