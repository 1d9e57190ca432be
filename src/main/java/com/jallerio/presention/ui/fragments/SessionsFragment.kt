/*
 * Shows the course's sessions in an expandable list and handles group taps itself, keeping
 * expansion in step with the selection held by the adapter's callback. The adapter comes from
 * create or, after the system recreates the fragment, from the hosting
 * CourseDetailsCatalogActivity. A tap collapses an expanded group and clears its unit's expanded
 * children, or expands a collapsed group and selects it. The child and material positions then
 * reset to -1. The handler always returns true, so the list's own expand and collapse never run.
 */
package com.jallerio.presention.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.learningcurve_plp.R
import com.jallerio.ViewIds
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity
import com.jallerio.presention.ui.adapters.SessionsCatalogueAdapter

class SessionsFragment : BaseFragment() {


    /**
     * Set before onCreateView by create, or inside it; calling getAdapter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SessionsCatalogueAdapter

    companion object Factory {

        /**
         * The adapter is set here; a fragment the system recreates takes the course screen's
         * own in onCreateView.
         */
        fun create(callback: SessionsCatalogueAdapter): SessionsFragment {
            val fragment = SessionsFragment()
            fragment.setAdapter(callback)
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            layoutInflater.inflate(R.layout.fragment_sessions_catalogue, container, false)
        // Recreated by the system: the shared adapter is the course screen's own.
        if (!::adapter.isInitialized) adapter = (activity as CourseDetailsCatalogActivity).adapter

        // Each findViewById below looks up this same list view by ViewIds.expandableList.
        rootView.findViewById<ExpandableListView>(ViewIds.expandableList).setAdapter(adapter)

        rootView.findViewById<ExpandableListView>(
            ViewIds.expandableList
        ).setOnGroupClickListener { parent, clickedView, groupPos, id ->

            if (!adapter.unitsPreview.isEmpty()) {

                // A tap is ignored only when the group is expanded and is the pending item's
                // group. For example, with pending group 2, tapping an expanded group 2 does
                // nothing, while tapping a collapsed group 2 expands it.
                if (!rootView.findViewById<ExpandableListView>(ViewIds.expandableList)
                        .isGroupExpanded(groupPos) ||
                    !(groupPos == adapter.callBack.getPendingItem().getFirst())
                ) {
                    if (rootView.findViewById<ExpandableListView>(ViewIds.expandableList)
                            .isGroupExpanded(groupPos)
                    ) {
                        rootView.findViewById<ExpandableListView>(ViewIds.expandableList)
                            .collapseGroup(groupPos)

                        // The safe calls skip the clear when the course details, its preview or
                        // the units list is null.
                        adapter.callBack.getCourseDetails()?.coursePreview?.unitsPreview?.get(
                            groupPos
                        )?.expandedChildren?.clear()
                        // Collapsing a group other than the selected one leaves the selection untouched
                        if (groupPos != adapter.callBack.getSelectedItem().getFirst()) {
                            return@setOnGroupClickListener true
                        }
                        // Collapsing the selected group clears the group selection.
                        adapter.callBack.getSelectedItem().setFirst(-1)
                    } else {
                        rootView.findViewById<ExpandableListView>(ViewIds.expandableList)
                            .expandGroup(groupPos, true)
                        // Expanding a group makes it the selected one, even when another group
                        // stays expanded.
                        adapter.callBack.getSelectedItem().setFirst(groupPos)
                    }
                    // Both the expand path and the collapse of the selected group arrive here. For
                    // example, selection (3, 1, 0) followed by expanding group 5 becomes (5, -1,
                    // -1).
                    adapter.callBack.getSelectedItem().setSecond(-1)
                    adapter.callBack.getSelectedItem().setThird(-1)
                }
            }
            // Consuming every tap stops ExpandableListView from toggling the group a second time.
            true
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getAdapter(): SessionsCatalogueAdapter {
        return adapter
    }

    fun setAdapter(adapter: SessionsCatalogueAdapter) {
        this.adapter = adapter
    }

    /**
     * Snackbars are anchored to the list; requireView throws when the fragment has no view.
     */
    override fun getSnackbarView(): View {
        return requireView().findViewById<ExpandableListView>(ViewIds.expandableList)
    }
}
