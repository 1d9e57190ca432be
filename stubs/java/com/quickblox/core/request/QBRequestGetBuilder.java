// Stand-in for the QuickBlox SDK class QBRequestGetBuilder: skip, limit and sort of a list request.
package com.quickblox.core.request;

public class QBRequestGetBuilder {

    private int skip;
    private int limit = 100;
    private String sortField;
    private boolean sortDescending;

    public QBRequestGetBuilder setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public QBRequestGetBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public QBRequestGetBuilder sortDesc(String field) {
        this.sortField = field;
        this.sortDescending = true;
        return this;
    }

    // Read by the in-memory store.
    public int getSkip() {
        return skip;
    }

    public int getLimit() {
        return limit;
    }

    public String getSortField() {
        return sortField;
    }

    public boolean isSortDescending() {
        return sortDescending;
    }
}
