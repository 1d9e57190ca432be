/*
 * Feeds a two-level course outline to an ExpandableListView: one group row per unit, a placeholder
 * row when there are no units, and optional final-assessment and feedback rows appended after the
 * units. Each unit group has a single child that hosts a nested SecondLevelExpandableListView,
 * driven by MaterialExpandableListAdapter, listing that unit's sessions. getGroupCount recomputes
 * where the special rows sit, and both view builders compare positions against those values, so
 * they rely on it having run after each data change. Selection is shared with the
 * CourseDetailsView callback through its selectedItem and pendingItem cells, which this adapter
 * reads and rewrites on clicks, expansions and material updates.
 */
package com.jallerio.presention.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.learningcurve_plp.R
import com.jallerio.ViewIds
import com.jallerio.domain.controllers.callbacks.CourseDetailsView
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias
import com.jallerio.domain.models.course_catalogue.CourseDetails.UnitsPreviewItem
import com.jallerio.domain.models.materials.Material
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity
import com.jallerio.presention.ui.custom.SecondLevelExpandableListView
import java.util.Locale

class SessionsCatalogueAdapter(unitsPreview: List<UnitsPreviewItem>,
                               selectable: Boolean,
                               private val context: Context, val callBack: CourseDetailsView) :
    BaseExpandableListAdapter() {

    /**
     * Group index of the final-assessment row, or NO_SELECTION when there is none; -1 until
     * getGroupCount first runs, since only that method assigns it.
     */
    var finalAssessmentPosition = -1
        private set

    /**
     * The constructor value is stored directly, so this setter runs only on later assignments,
     * including the one in setUnitsPreview.
     */
    var isSelectable: Boolean = selectable
        set(value) {
            field = value
            // Turning selection off moves the selected cell to group 0, child 0 rather than to
            // NO_SELECTION.
            if (!value) {
                callBack.selectedItem.childPosition = 0
                callBack.selectedItem.groupPosition = 0
            }
            // Redrawing hands the new flag to every nested MaterialExpandableListAdapter, because
            // each child view builds a fresh one from isSelectable.
            notifyDataSetChanged()
        }

    /**
     * Replaced only through setUnitsPreview; each item's expandedChildren list is where the
     * session expansion state survives view rebuilds.
     */
    var unitsPreview: List<UnitsPreviewItem> = unitsPreview
        private set

    /**
     * Index of the "no materials" placeholder: 0 when unitsPreview is empty, otherwise
     * NO_SELECTION.
     */
    private var emptyPosition = -1

    var feedbackPosition = -1
        private set

    var completionCriterias: CompletionCriterias? = null
        private set

    /**
     * New criteria can add or remove the tail rows, and the redraw makes getGroupCount recompute
     * their positions.
     */
    fun updateCompletionCriterias(completionCriterias: CompletionCriterias) {
        this.completionCriterias = completionCriterias
        notifyDataSetChanged()
    }

    /**
     * Requires the unit's sessions to be non-null; a null list throws.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return unitsPreview[groupPosition].sessions!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int,
                              childPosition: Int,
                              isLastChild: Boolean,
                              convertView: View?,
                              parent: ViewGroup?): View {

        // The tail rows and the placeholder still get a child slot because getChildrenCount
        // reports one child for every group, so they receive an empty View.
        if ((groupPosition == feedbackPosition || groupPosition == finalAssessmentPosition)
            || groupPosition == emptyPosition) {
            return View(parent!!.context)
        }

        return getChildSessionsExpandableList(groupPosition, childPosition, convertView, parent)

    }

    /**
     * Every group has exactly one child when any unit exists, the nested session list, and none
     * otherwise.
     */
    override fun getChildrenCount(groupPosition: Int): Int {

        return if (unitsPreview.isEmpty()) {
            0
        } else
            1
    }

    override fun getGroup(groupPosition: Int): Any {
        return unitsPreview[groupPosition]
    }

    /**
     * Besides counting, assigns emptyPosition, feedbackPosition and finalAssessmentPosition.
     * Example: 3 units with both criteria gives count 5, units at 0 to 2, final assessment at 3
     * and feedback at 4; with no units and only feedback, count is 2, the placeholder sits at 0
     * and feedback at 1.
     */
    override fun getGroupCount(): Int {
        var count = 0
        emptyPosition = if (unitsPreview.isEmpty()) {
            count++
            0
        } else {
            CourseDetailsCatalogActivity.NO_SELECTION
        }

        count += unitsPreview.size

        count += if (completionCriterias?.finalAssessment == null) {
            0
        } else
            1

        count += if (completionCriterias?.feedBack != null) {
            1
        } else
            0

        feedbackPosition = if (completionCriterias?.feedBack != null) {
            count - 1
        } else
            CourseDetailsCatalogActivity.NO_SELECTION

        // The final assessment sits just before the feedback row, or last when there is no feedback
        finalAssessmentPosition = if (completionCriterias?.finalAssessment != null) {
            count - 1 - (if (completionCriterias?.feedBack != null) 1 else 0)
        } else
            CourseDetailsCatalogActivity.NO_SELECTION

        return count
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int,
                              isExpanded: Boolean,
                              convertView: View?,
                              parent: ViewGroup?): View {

        val view: View

        // Branches are tried in order, so the feedback position is matched before the
        // final-assessment one.
        when (groupPosition) {
            feedbackPosition -> {
                view =
                    LayoutInflater.from(parent!!.context).inflate(R.layout.item_final_assessment, parent, false)

                view.findViewById<TextView>(ViewIds.textViewUnit).text =
                    context.getString(R.string.label_course_feedback)

                // Only an explicit true marks the feedback as finished; a missing flag or missing
                // feedback shows the unfinished icon.
                if (completionCriterias?.feedBack?.isUserReposndedToCourseFeedback == true) {
                    view.findViewById<ImageView>(ViewIds.imageViewState)
                        .setImageResource(R.drawable.ic_finished_final_assessment)
                } else
                    view.findViewById<ImageView>(ViewIds.imageViewState)
                        .setImageResource(R.drawable.ic_unfinished_final_assessment)


                // The tail rows are highlighted by comparing pendingItem.groupPosition with a
                // marker constant, not with this row's index.
                view.setBackgroundResource(
                    if (callBack.pendingItem.groupPosition ==
                        CourseDetailsCatalogActivity.COURSE_FEEDBACK
                    ) R.color.lightGray
                    else R.color.white
                )

                // While selection is disabled the click is swallowed; otherwise the callback gets
                // a cell carrying the COURSE_FEEDBACK marker and no material.
                view.setOnClickListener {
                    if (!isSelectable) {
                        return@setOnClickListener
                    }

                    callBack.updateMaterial(
                        SecondLevelExpandableListView.CellSelection(
                            CourseDetailsCatalogActivity.COURSE_FEEDBACK
                        ), null)

                }
            }

            finalAssessmentPosition -> {
                view =
                    LayoutInflater.from(parent!!.context).inflate(R.layout.item_final_assessment, parent, false)



                // The status counts as finished when its lowercased text contains "submitted", for
                // example "Submitted"; any null along the chain yields the unfinished icon.
                if (completionCriterias?.finalAssessment?.assessment?.submissionStatus?.lowercase()?.contains("submitted") == true) {
                    view.findViewById<ImageView>(ViewIds.imageViewState)
                        .setImageResource(R.drawable.ic_finished_final_assessment)
                } else
                    view.findViewById<ImageView>(ViewIds.imageViewState)
                        .setImageResource(R.drawable.ic_unfinished_final_assessment)

                view.setBackgroundResource(
                    if (callBack.pendingItem.groupPosition ==
                        CourseDetailsCatalogActivity.FINAL_ASSESSMENT
                    ) R.color.lightGray
                    else R.color.white
                )

                // Same gating as the feedback row, but the cell carries the FINAL_ASSESSMENT
                // marker.
                view.setOnClickListener {
                    if (!isSelectable) {
                        return@setOnClickListener
                    }

                    callBack.updateMaterial(
                        SecondLevelExpandableListView.CellSelection(
                                CourseDetailsCatalogActivity.FINAL_ASSESSMENT
                        ), null)
                }


            }

            else -> {

                view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_unit, parent, false)

                // The placeholder reuses the unit layout and returns early, so no unit data is
                // read for it.
                if (groupPosition == emptyPosition) {
                    view.findViewById<TextView>(ViewIds.textViewLessons).text =
                        context.getString(R.string.no_materials)

                    return view
                }

                view.findViewById<TextView>(ViewIds.textViewUnit).text = unitsPreview[groupPosition].title ?: ""

                // Example: a unit with 3 sessions shows "3 " followed by the plural label chosen
                // for 3; sessions must be non-null here.
                view.findViewById<TextView>(ViewIds.textViewLessons).text = String.format(
                    Locale.getDefault(),
                    "%d %s",
                    unitsPreview[groupPosition].sessions!!.size,
                    context.resources.getQuantityString(
                        R.plurals.label_sessions_count, unitsPreview[groupPosition].sessions!!.size
                    )
                )

            }
        }


        return view

    }

    /**
     * Builds the nested session list for one unit; convertView is not reused, so a new list and
     * adapter are created on every call.
     */
    private fun getChildSessionsExpandableList(groupPosition: Int,
                                               childPosition: Int, convertView: View?,
                                               parent: ViewGroup?): View {

        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.expandable_lessons, parent, false)

        view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList).setAdapter(
            MaterialExpandableListAdapter(
                groupPosition,
                unitsPreview[groupPosition].sessions, isSelectable, context, callBack

            )
        )

        // Takes over group clicks on the nested list so expansion, the model's expandedChildren
        // and callBack.selectedItem change together.
        view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
            .setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                override fun onGroupClick(parent: ExpandableListView,
                                          v: View,
                                          groupPositionChild: Int,
                                          id: Long): Boolean {

                    // An expanded session that is also the pending one cannot be collapsed; the
                    // click is consumed and nothing changes.
                    if (view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
                            .isGroupExpanded(groupPositionChild) &&
                        groupPositionChild == callBack.pendingItem.childPosition &&
                        groupPosition == callBack.pendingItem.groupPosition) {

                            return true

                    }

                    if (view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
                            .isGroupExpanded(groupPositionChild)) {

                        view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
                            .collapseGroup(groupPositionChild)

                        // Removes every occurrence, so a session index added more than once is
                        // fully forgotten.
                        unitsPreview[groupPosition].expandedChildren.removeAll { it == groupPositionChild }

                        // Collapsing the selected session clears both selection coordinates.
                        if (groupPositionChild == callBack.selectedItem.childPosition &&
                            groupPosition == callBack.selectedItem.groupPosition) {

                            callBack.selectedItem.childPosition = CourseDetailsCatalogActivity.NO_SELECTION
                            callBack.selectedItem.groupPosition = CourseDetailsCatalogActivity.NO_SELECTION

                        }

                    } else {

                        // Expanding makes this session the selected one and records it so later
                        // rebuilds reopen it.
                        unitsPreview[groupPosition].expandedChildren.add(groupPositionChild)

                        callBack.selectedItem.groupPosition = groupPosition

                        callBack.selectedItem.childPosition = groupPositionChild

                        view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
                            .expandGroup(groupPositionChild, true)
                    }

                    // Returning true stops the list's own toggle, which would otherwise undo the
                    // explicit expand or collapse above.
                    return true

                }
            })

        // Fires for both user and programmatic expansion, but acts only when the expanded session
        // is the selected one.
        view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
            .setOnGroupExpandListener { subLesGroupPosition ->

                if (subLesGroupPosition == callBack.selectedItem.childPosition &&
                    groupPosition == callBack.selectedItem.groupPosition) {

                    // When the selected session has materials but its first has no materialId, and
                    // selection is enabled, the callback is asked to refresh.
                    if (unitsPreview.getOrNull(callBack.selectedItem.groupPosition)?.
                            sessions?.getOrNull(callBack.selectedItem.childPosition)?.materials?.isNotEmpty() == true) {

                        val materialId = unitsPreview.getOrNull(callBack.selectedItem.groupPosition)?.
                            sessions?.getOrNull(callBack.selectedItem.childPosition)?.
                            materials?.getOrNull(0)?.materialId

                        if (materialId == null) {

                            if (isSelectable)
                                callBack.refreshView()

                        }

                    }

                }

            }

        // When this unit and child match the pending item, the pending session is opened without
        // animation, guarded to lie within the nested list's count and not already be expanded.
        if (groupPosition == callBack.pendingItem.groupPosition &&
            childPosition == callBack.pendingItem.childPosition) {

            if (callBack.pendingItem.childPosition > CourseDetailsCatalogActivity.NO_SELECTION &&
                callBack.pendingItem.childPosition <
                view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList).count &&
                !view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList).isGroupExpanded(callBack.pendingItem.childPosition)
            ) {
                view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
                    .expandGroup(callBack.pendingItem.childPosition, false)
            }
        }


        // Reopens every session recorded in the model, since the freshly built nested list starts
        // fully collapsed.
        for (expandedChild in unitsPreview[groupPosition].expandedChildren) {

            if (expandedChild > CourseDetailsCatalogActivity.NO_SELECTION &&
                expandedChild <
                view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList).count &&
                !view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList).isGroupExpanded(expandedChild)) {

                view.findViewById<SecondLevelExpandableListView>(ViewIds.secondExpandableList)
                    .expandGroup(expandedChild, false)
            }
        }

        return view
    }

    /**
     * Ids are plain positions from getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return this.isSelectable
    }

    /**
     * Assigning isSelectable goes through its setter, which calls notifyDataSetChanged, so no
     * separate redraw is needed here.
     */
    fun setUnitsPreview(unitsPreview: List<UnitsPreviewItem>, selectable: Boolean) {
        this.unitsPreview = unitsPreview
        isSelectable = selectable

    }

    /**
     * Attaches newly loaded materials to the currently selected session and, when that cell is
     * also the pending one, opens the pending material.
     */
    fun updateMaterials(materials: List<Material>) {

        // An empty list leaves the session's existing materials untouched and skips the redraw.
        if (materials.isEmpty()) {
            return
        }


        try {
            // Cell positions may be out of range; such failures are ignored

            unitsPreview[callBack.selectedItem.groupPosition].sessions!![callBack
                .selectedItem.childPosition].materials = materials

            // Computed before any reset below, so it reflects whether selection and pending agreed
            // on all three coordinates.
            val isSelected = callBack.pendingItem
                .materialPosition == callBack.selectedItem.materialPosition && callBack.pendingItem.childPosition == callBack.selectedItem.childPosition &&
                    callBack.pendingItem.groupPosition == callBack.selectedItem.groupPosition


            // Example: materialPosition 4 with 3 new materials gives 4 >= 3, so the selection, and
            // the pending one if it matched, drops to NO_SELECTION.
            if (callBack.selectedItem.materialPosition
                >= (unitsPreview[callBack.selectedItem.groupPosition].sessions!![callBack.selectedItem.childPosition].materials!!.size) ) {

                callBack.selectedItem.materialPosition = CourseDetailsCatalogActivity.NO_SELECTION

                if (isSelected)
                    callBack.pendingItem.materialPosition = CourseDetailsCatalogActivity.NO_SELECTION
            }

            // Skipped after the reset above, because the pending material position is then
            // NO_SELECTION.
            if (isSelected &&
                callBack.pendingItem.materialPosition != CourseDetailsCatalogActivity.NO_SELECTION) {

                callBack.openMaterial(
                        unitsPreview[callBack.pendingItem.groupPosition].sessions!![callBack.pendingItem.childPosition].materials!![callBack.pendingItem.materialPosition])


            }
        } catch (e: Exception) { }

        // Outside the try, so the list redraws even when storing or opening the materials failed.
        notifyDataSetChanged()
    }

}
