/*
 * Carries the fields of an events query, set once in the constructor and never changed afterwards.
 */
package com.jallerio.domain.models.spaces;

public class GetEventsRequest {
    private String EndDate;
    private String StartDate;
    private String ContextId;
    private int ContextTypeId;
    private boolean GetFutureEvents;

    /**
     * Argument order differs from field order: endDate comes before getFutureEvents, and startDate
     * is last.
     */
    public GetEventsRequest(String contextId, int contextTypeId, String endDate, boolean getFutureEvents, String startDate) {
        EndDate = endDate;
        StartDate = startDate;
        GetFutureEvents = getFutureEvents;
        ContextId = contextId;
        ContextTypeId = contextTypeId;
    }
}
