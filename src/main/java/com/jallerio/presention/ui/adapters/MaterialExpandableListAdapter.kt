/*
 * Shows a unit's sessions as expandable groups whose children are that session's materials, each
 * drawn with a type-specific logo and a progress badge. Rows are built straight from the
 * sessionItem list. Selection state is not held here: it is read from and written to the
 * CourseDetailsView callback. A child row is highlighted only when the callback's pending item
 * matches the unit index, the session position and the material position all at once. When
 * selectable is false, titles are gray, clicks do nothing and no row is highlighted.
 */
package com.jallerio.presention.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.learningcurve_plp.R
import com.jallerio.ViewIds
import com.jallerio.domain.controllers.callbacks.CourseDetailsView
import com.jallerio.domain.models.course_catalogue.CourseDetails.SessionsItem
import com.jallerio.domain.models.materials.Material
import com.jallerio.presention.ui.custom.SecondLevelExpandableListView.CellSelection
import com.jallerio.util.formatDateDayMonthYear

import java.util.Locale

/**
 * Adapter for the sessions of one unit: each group is a session, each child is one of its
 * materials. groupIndex is the unit position, matched against the pending item's groupPosition to
 * decide highlighting and sent back on clicks.
 */
class MaterialExpandableListAdapter(
    val groupIndex: Int,
    private var sessionItem: List<SessionsItem>,
    val selectable: Boolean,
    private var context: Context,
    val callBack: CourseDetailsView
) :
    BaseExpandableListAdapter() {


    /**
     * Asserts materials is non-null, so it throws for a session whose materials are null.
     * getChildrenCount reports zero children for such sessions.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return sessionItem[groupPosition].materials!![childPosition]
    }

    /**
     * Child ids are positions within their own session, so the same id appears in every session.
     * BaseExpandableListAdapter combines them with the group id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Fills each row in order: title and title colour, a default seen badge, then a logo and a
     * possibly overridden badge chosen by materialType, and finally the highlight and the click
     * handling.
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // convertView is ignored, so a new item_material view is inflated on every call. parent is
        // asserted non-null because the inflater needs its context.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_material, parent, false)

        val material = sessionItem[groupPosition].materials!![childPosition]

        view.findViewById<TextView>(ViewIds.textViewTitle).text = material.title

        // Gray titles in a non-selectable list go with the click handler below, which does nothing
        // when selectable is false.
        view.findViewById<TextView>(ViewIds.textViewTitle).setTextColor(ContextCompat.getColor(context, if (selectable) R.color.black_light else R.color.gray))

        view.findViewById<TextView>(ViewIds.textViewDate).visibility = View.GONE

        view.findViewById<TextView>(ViewIds.textViewDate).text = material.dueDate.formatDateDayMonthYear()

        view.findViewById<TextView>(ViewIds.textViewDesc).visibility = View.GONE


        // Default badge for every type is the seen icon. The type branches below may swap the icon
        // or hide the badge.
        view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
        // INVISIBLE rather than GONE keeps the badge's space, so titles stay aligned whether the
        // badge shows or not.
        view.findViewById<ImageView>(ViewIds.imageViewState).visibility = if (material.isMaterialSeenByCurrentUser) View.VISIBLE else View.INVISIBLE

        // materialType must equal one of these exact lowercase strings. Any other value, including
        // a different letter case, falls to the else branch. Only video, activity, inclassactivity
        // and quiz change the badge.
        when (material.materialType) {
            "html5" -> {
                Glide.with(context).load(R.drawable.ic_html)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "scorm" -> {
                Glide.with(context).load(R.drawable.ic_scorm)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "video" -> {
                Glide.with(context).load(R.drawable.ic_video)
                    .into(view.findViewById(ViewIds.imageViewLogo))
                // A completed video keeps the seen icon. A seen but unfinished video shows the
                // in-progress icon. An unseen, unfinished video keeps the badge hidden from the
                // default step.
                if (material.isVideoCompleted) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
                } else if (material.isMaterialSeenByCurrentUser) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_in_progress)
                }
            }
            "ltitool" -> {
                Glide.with(context).load(R.drawable.cergo_image)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "file" -> {
                Glide.with(context).load(R.drawable.ic_file)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "activity" -> {
                Glide.with(context).load(R.drawable.ic_activity)
                    .into(view.findViewById(ViewIds.imageViewLogo))
                // Status is lowercased and matched by substring. For example, "Late Submission"
                // becomes "late submission", which contains "late", so the row shows the seen icon
                // even when isAssessmentCompleted is false. A null status skips this branch.
                if (material.submissionStatus?.lowercase()?.contains("submitted") == true ||
                    material.submissionStatus?.lowercase()?.contains("late") == true
                ) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
                } else if (!material.isAssessmentCompleted) {
                    // Reached only when nothing was submitted and the assessment is not completed.
                    // A seen material shows in progress; otherwise the badge stays hidden.
                    if (material.isMaterialSeenByCurrentUser) {
                        view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_in_progress)
                    } else {
                        view.findViewById<ImageView>(ViewIds.imageViewState).visibility = View.INVISIBLE
                    }
                } else {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
                }
            }
            "nafham" -> {
                Glide.with(context).load(R.drawable.ic_nafham)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }

            "discussion" -> {
                Glide.with(context).load(R.drawable.ic_discussion)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "inclassactivity" -> {
                Glide.with(context).load(R.drawable.ic_in_class)
                    .into(view.findViewById(ViewIds.imageViewLogo))
                // Gives the same outcome as the activity branch, written as a flat chain. The
                // order is: submitted or late status, then assessment completed, then seen by the
                // user (in progress), else hidden.
                if (material.submissionStatus?.lowercase()?.contains("submitted") == true ||
                    material.submissionStatus?.lowercase()?.contains("late") == true
                ) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
                } else if (material.isAssessmentCompleted) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
                } else if (material.isMaterialSeenByCurrentUser) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_in_progress)
                } else {
                    view.findViewById<ImageView>(ViewIds.imageViewState).visibility = View.INVISIBLE
                }
            }
            "link" -> {
                Glide.with(context).load(R.drawable.ic_link)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "poll" -> {
                Glide.with(context).load(R.drawable.ic_polls)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "edushare" -> {
                Glide.with(context).load(R.drawable.ic_edushare)
                    .into(view.findViewById(ViewIds.imageViewLogo))

            }
            "ien" -> {
                Glide.with(context).load(R.drawable.ic_ein)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "lor" -> {
                Glide.with(context).load(R.drawable.ic_lor)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "survey" -> {
                Glide.with(context).load(R.drawable.ic_survey)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            "quiz" -> {
                Glide.with(context).load(R.drawable.ic_quiz)
                    .into(view.findViewById(ViewIds.imageViewLogo))
                // Same chain as in-class activities: status first, then completion, then seen for
                // in progress, else the badge is hidden.
                if (material.submissionStatus?.lowercase()?.contains("submitted") == true ||
                    material.submissionStatus?.lowercase()?.contains("late") == true
                ) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
                } else if (material.isAssessmentCompleted) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_seen_material)
                } else if (material.isMaterialSeenByCurrentUser) {
                    view.findViewById<ImageView>(ViewIds.imageViewState).setImageResource(R.drawable.ic_in_progress)
                } else {
                    view.findViewById<ImageView>(ViewIds.imageViewState).visibility = View.INVISIBLE
                }
            }
            "youtube" -> {
                Glide.with(context).load(R.drawable.ic_youtube)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
            else -> {
                // Any unlisted type gets the ic_other logo and keeps the default seen badge.
                Glide.with(context).load(R.drawable.ic_other)
                    .into(view.findViewById(ViewIds.imageViewLogo))
            }
        }
        // highlight the currently selected material
        view.setBackgroundResource(
            if (childPosition == callBack.getPendingItem().materialPosition && groupPosition == callBack.getPendingItem().childPosition &&
                callBack.getPendingItem().groupPosition == groupIndex &&
                selectable
            )
                R.color.lightGray else R.color.white
        )


        // The listener covers the whole row. A click sends CellSelection(groupIndex,
        // groupPosition, childPosition) together with the material. The highlight check above
        // reads the pending item's groupPosition, childPosition and materialPosition against those
        // same three values. For example, with unit 2, session 1 and material 0, the row is gray
        // only when the pending item holds 2, 1 and 0.
        view.setOnClickListener {
            // When selectable is false the click is swallowed: nothing is recorded and
            // updateMaterial is not called.
            if (selectable) {
                // keep the currently selected group expanded in its unit
                callBack.getCourseDetails()?.coursePreview?.unitsPreview?.getOrNull(callBack.getPendingItem().groupPosition)?.expandedChildren?.add(callBack.getPendingItem().childPosition)
                // Runs before updateMaterial, so it uses the pending item as it stood before this
                // click. getOrNull and the safe calls make it do nothing when course details,
                // preview, units or that unit index are missing.
                callBack.updateMaterial(CellSelection(groupIndex, groupPosition, childPosition), material)
            }

        }

        return view
    }


    /**
     * Null materials count as zero children, so such a session expands to nothing.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return sessionItem[groupPosition].materials?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return sessionItem[groupPosition]
    }

    override fun getGroupCount(): Int {
        return sessionItem.size
    }

    /**
     * Group ids equal positions, so they identify a session only while the list order stays the
     * same.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Like the child rows, each header is inflated anew from session_item.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.session_item, parent, false)

        view.findViewById<TextView>(ViewIds.textViewName).text = sessionItem[groupPosition].title

        // Shows the count, then a word from R.plurals.documents chosen by that same count. For
        // example, three materials give "3" followed by the quantity-3 form. Null materials give 0
        // and the form the locale picks for 0. The number is formatted with the device's default
        // locale.
        view.findViewById<TextView>(ViewIds.textViewLessons).text = String.format(
            Locale.getDefault(), "%d %s", sessionItem[groupPosition].materials?.size ?: 0,
            context.resources.getQuantityString(
                R.plurals.documents,
                sessionItem[groupPosition].materials?.size ?: 0
            )
        )

        return view
    }

    /**
     * Declared alongside the position-based ids from getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * One adapter-wide flag applies to every child; the positions are ignored.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return selectable
    }

}
