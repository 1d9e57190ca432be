// Stands in for com.xiaofeng.flowlayoutmanager.Alignment (FlowLayoutManager).
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    /** Items flow from the left edge to the right. */
    LEFT,
    /** Items flow from the right edge to the left (right-to-left reading order). */
    RIGHT
}
