/*
 * Carries a user id and a return-count flag, set through its setters and read back through its
 * getters; unset values stay 0 and false.
 */
package com.jallerio.domain.models.points;

public class AwardingSystemPointsBody {
    private int userId;
    private boolean isReturnCount;

    public int getUserId() {
        return userId;
    }

    public boolean isReturnCount() {
        return isReturnCount;
    }

    public void setReturnCount(boolean returnCount) {
        isReturnCount = returnCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
