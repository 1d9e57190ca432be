// Stand-in for the QuickBlox SDK class QBPagedRequestBuilder: page size and 1-based page number.
package com.quickblox.core.request;

public class QBPagedRequestBuilder {

    private final int perPage;
    private final int page;

    public QBPagedRequestBuilder(int perPage, int page) {
        this.perPage = perPage;
        this.page = page;
    }

    // Read by the in-memory store.
    public int getPerPage() {
        return perPage;
    }

    public int getPage() {
        return page;
    }
}
