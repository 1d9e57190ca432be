// Stand-in for the QuickBlox SDK class StringifyArrayList: a list that prints as comma-separated values.
package com.quickblox.core.helper;

import java.util.ArrayList;

public class StringifyArrayList<T> extends ArrayList<T> {

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (T item : this) {
            if (out.length() > 0) {
                out.append(',');
            }
            out.append(item);
        }
        return out.toString();
    }
}
