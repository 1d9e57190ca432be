/*
 * Shows a course's details and membership summary from a CourseCatalogueDetailsResponse that it
 * reads from a CourseDetailsView host. The host is set by newInstance, or on recreation by
 * onCreateView. onCreateView inflates the binding and then runs bindCourseDetails and
 * bindMembershipInfo. The host can later call refreshCourseDetails or bindMembershipInfo, which
 * reread its courseDetails. Picking another round in the spinner passes that course's id to the
 * host, and the leave button opens a CourseBottomSheetFragment tied to the host.
 */
package com.jallerio.presention.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.learningcurve_plp.R
import com.jallerio.databinding.CourseDetailsBinding
import com.jallerio.domain.controllers.callbacks.CourseDetailsView
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse
import com.jallerio.presention.ui.adapters.RoundSpinnerAdapter
import com.jallerio.presention.ui.dialog.CourseBottomSheetFragment
import java.util.Locale

class CourseInfoFragment : Fragment() {
    lateinit var binding: CourseDetailsBinding
    lateinit var courseCatalog: CourseCatalogueDetailsResponse
    lateinit var bottomSheetFragment: CourseBottomSheetFragment
    lateinit var courseActivity: CourseDetailsView
    /**
     * Stays -1 until the spinner reports its first selection. While it is -1, bindCourseDetails
     * builds the spinner and its listener; afterwards refreshes leave the spinner as it is, and
     * each new selection is forwarded to the host.
     */
    var selectedPosition = -1

    private fun bindCourseDetails() {
        binding.courseName.text = courseCatalog.courseGroupPreview?.name
        // Type 0 gives the instructor-led label, and any other value, null included, gives
        // self-paced. A null context makes the !! throw, which the catch turns into an empty
        // label.
        val type = try {
            if (courseCatalog.courseGroupPreview?.type == 0) {
                context?.resources!!.getString(R.string.instructor_led)
            } else {
                context?.resources!!.getString(R.string.self_paced)
            }
        } catch (e: Exception) {
            ""
        }
        val name = courseCatalog.courseGroupPreview?.subject?.name
        val typeCategoryTxt = StringBuilder()
        // For example, a self-paced course with subject "Math" shows "<self paced> | Math", while
        // a null or empty subject shows the type label alone.
        if (name != null && name != "") {
            typeCategoryTxt.append(type).append(" | ").append(name)
        } else {
            typeCategoryTxt.append(type)
        }
        binding.courseTypeCategory.text = typeCategoryTxt

        // A missing value hides its view with GONE. No branch here sets these views back to
        // VISIBLE, so they stay hidden on later refreshes.
        val location = courseCatalog.coursePreview?.location
        if (location != null) {
            val locationTxt = StringBuilder()
            locationTxt.append(context!!.getString(R.string.location_name)).append(" ").append(location)
            binding.courseLocation.text = locationTxt
        } else binding.courseLocation.visibility = View.GONE

        // Only the first grade's name is shown; a null or empty grade list hides the job title.
        val jobTitle = courseCatalog.courseGroupPreview?.courseGrades?.getOrNull(0)?.name
        if (jobTitle != null) binding.courseJobTitle.text =
            jobTitle else binding.courseJobTitle.visibility = View.GONE


        val description = courseCatalog.coursePreview?.about
        if (description != null) binding.courseDescription.text =
            description else binding.courseDescription.visibility = View.GONE

        // Formats the rate to one decimal in the device locale, so a rate of 4 shows as "4.0". The
        // next line requires a non-null rate.
        binding.courseRating.text = String.format(Locale.getDefault(), "%.1f", courseCatalog.coursePreview?.rate)
        binding.courseRatingBar.rating = courseCatalog.coursePreview?.rate!!

        if (courseCatalog.coursePreview?.instructor != null) {
            val instructorEntity = courseCatalog.coursePreview?.instructor
            // Glide shows the inactive-profile drawable while the picture loads and if it fails.
            // An exception, for instance from a null context, is printed, and in that case the
            // instructor name is not set either.
            try {
                Glide.with(context!!)
                    .load(instructorEntity?.profilePictureUrlSmall)
                    .placeholder(R.drawable.ic_profile_inactive)
                    .error(R.drawable.ic_profile_inactive)
                    .into(binding.instructorImage)
                binding.instructorName.text = instructorEntity?.fullName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.instructorLayout.visibility = View.GONE
            binding.separator1.visibility = View.GONE
        }
        if (selectedPosition == -1) {
            // Requires a non-null course list, which serves both as the adapter data and for the
            // id lookup below.
            val spinnerAdapter = RoundSpinnerAdapter(activity, courseCatalog.courseGroupPreview?.courses!!)
            binding.roundsSpinner.adapter = spinnerAdapter
            // Finds the index of the host's current course by comparing ids as strings. For
            // example, ids 10 and 20 with courseId "20" give 1; with no match, id stays -1.
            var id = -1
            var i = 0
            for (course in courseCatalog.courseGroupPreview?.courses!!) {
                if (course.id.toString() == courseActivity.courseId) {
                    id = i
                    break
                }
                i++
            }
            binding.roundsSpinner.setSelection(id)
            val courseCount = courseCatalog.courseGroupPreview?.courses?.size ?: 0
            // INVISIBLE keeps the arrow's layout space while hiding it when there are zero or one
            // rounds.
            if (courseCount <= 1) {
                binding.rightArrowImage.visibility = View.INVISIBLE
            }
            binding.roundsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    onItemSelectedListener: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The first call comes from the initial selection; only later ones switch the round
                    if (selectedPosition != -1) {
                        // Passes the chosen round's course id, as a string, with false to the
                        // host's showMessage.
                        courseActivity.showMessage(
                            courseCatalog.courseGroupPreview?.courses!![i].id.toString(),
                            false
                        )
                    }
                    // This is set on every call, including the first one, so the first automatic
                    // selection only arms forwarding for later choices.
                    selectedPosition = i
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    /**
     * Requires the host's courseDetails to be non-null. The spinner stays unchanged once a
     * selection has been recorded.
     */
    fun refreshCourseDetails() {
        courseCatalog = courseActivity.courseDetails!!
        bindCourseDetails()
    }

    fun bindMembershipInfo() {

        courseCatalog = courseActivity.courseDetails!!

        // The leave button shows only for members whose group is absent or not of type 0, so
        // instructor-led groups never offer leaving here. The call requires isIsMember to be
        // non-null.
        if (courseCatalog.coursePreview?.isIsMember!! && (courseCatalog.courseGroupPreview == null || courseCatalog.courseGroupPreview!!.type != 0)) {
            binding.leaveCourseButton.visibility = View.VISIBLE
        } else binding.leaveCourseButton.visibility = View.GONE

        // Each bind replaces the listener. Each click builds a new sheet for the host and keeps it
        // in bottomSheetFragment.
        binding.leaveCourseButton.setOnClickListener {
            bottomSheetFragment =
                CourseBottomSheetFragment(
                    courseActivity
                )
            bottomSheetFragment.show(
                activity!!.supportFragmentManager,
                bottomSheetFragment.tag
            )
        }

        val membership = StringBuilder()

        // For example, maxCapacity 30 and 12 learners give "18 <available seats> 12 <members>". A
        // null learner count counts as 0.
        if (courseCatalog.coursePreview?.maxCapacity != null) {
            val capacity =
                courseCatalog.coursePreview?.maxCapacity!! - (courseCatalog.coursePreview?.learnersCount ?: 0)
            membership.append(String.format(Locale.getDefault(), "%d", capacity)).append(" ")
                .append(getString(R.string.available_seats)).append(" ").append(String
                    .format(Locale.getDefault(), "%d", courseCatalog.coursePreview?.learnersCount ?: 0)).append(" ").append(
                    getString(R.string.members))
        } else {
            membership.append(String.format(Locale.getDefault(), "%d", courseCatalog.coursePreview?.learnersCount ?: 0)).append(" ").append(
                getString(R.string.members))
        }
        // When present, credit hours are appended after the comma string, as in ", 5 <training
        // hours>".
        if (courseCatalog.coursePreview?.creditHours != null) {
            if (!courseCatalog.coursePreview?.creditHours!!.equals("")) {
                membership.append(getString(R.string.comma)).append(" ").append(
                    String.format(Locale.getDefault(), "%d", courseCatalog.coursePreview?.creditHours ?: 0)
                ).append(" ").append(
                    getString(
                        R.string.training_hours
                    )
                )
            }
        }
        binding.courseAvailableSeats.text = membership
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_course_info,
            container,
            false
        )

        // Recreated by the system: the course screen is the activity, an open leave sheet is
        // restored beside this fragment, and the details bind once the screen has loaded them.
        if (!::courseActivity.isInitialized) {
            // After system recreation the fields set by newInstance are gone, so the host is taken
            // by casting the activity, and a restored leave sheet is picked up again. If the host
            // has no details yet, the root returns unbound and both bind steps are skipped.
            courseActivity = activity as CourseDetailsView
            parentFragmentManager.fragments.filterIsInstance<CourseBottomSheetFragment>().firstOrNull()?.let { bottomSheetFragment = it }
            courseCatalog = courseActivity.courseDetails ?: return binding.root
        }

        bindCourseDetails()
        bindMembershipInfo()


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Requires the host's courseDetails to be non-null. Setting both fields here lets
         * onCreateView skip its recovery branch.
         */
        fun newInstance(activity: CourseDetailsView): CourseInfoFragment {

            val fragment = CourseInfoFragment()
            fragment.courseCatalog = activity.courseDetails!!
            fragment.courseActivity = activity
            return fragment
        }
    }
}
