/*
 * A list view that measures its height against a very large AT_MOST bound, so it reports the full
 * height of its expanded rows instead of a height clipped to its parent. The nested CellSelection
 * holds three int positions: group, child and material. Each can be read or written either through
 * a property or through a get/set method, and both routes use the same field.
 */
package com.jallerio.presention.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ExpandableListView

class SecondLevelExpandableListView(context: Context, attrs: AttributeSet) :
    ExpandableListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(
            999999, MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, expandSpec)
    }




    class CellSelection {
        private var first: Int = 0
        private var second: Int = 0
        private var third: Int = 0

        /**
         * The property and getFirst/setFirst share one field, so a write through either route is
         * seen by the other.
         */
        var groupPosition: Int get() = first; set(value) { first = value }
        var childPosition: Int get() = second; set(value) { second = value }
        var materialPosition: Int get() = third; set(value) { third = value }

        /**
         * Fills all three positions with one value, e.g. CellSelection(-1) gives group -1, child
         * -1 and material -1.
         */
        constructor(first: Int) {
            this.first = first
            this.second = first
            this.third = first
        }

        constructor(first: Int, second: Int, third: Int) {
            this.first = first
            this.second = second
            this.third = third
        }

        fun getSecond(): Int {
            return second
        }

        fun getThird(): Int {
            return third
        }

        fun getFirst(): Int {
            return first
        }


        fun setSecond(second: Int) {
            this.second = second
        }

        fun setThird(third: Int) {
            this.third = third
        }

        fun setFirst(first: Int) {
            this.first = first
        }
    }
}
