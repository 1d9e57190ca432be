/*
 * A bottom sheet that asks for a reason before leaving a course. A text watcher enables the leave
 * button only while the field holds non-blank text. A submit passes that text to showError on the
 * course view, locks both buttons and shows the spinner. That view is the constructor argument or,
 * when the sheet was recreated without one, the host activity. Outside code closes the sheet
 * through dismissDialog and reaches its views through getBinding; both work only after
 * onCreateView has run.
 */
package com.jallerio.presention.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.learningcurve_plp.R
import com.jallerio.databinding.LeaveCourseBinding
import com.jallerio.domain.controllers.callbacks.CourseDetailsView

class CourseBottomSheetFragment(private val courseActivity: CourseDetailsView?) :
    BottomSheetDialogFragment() {

    /** For the system, which recreates the sheet over its course screen after a rotation or restore. */
    constructor() : this(null)

    /**
     * Set in onCreateView; reading it earlier, e.g. through getBinding, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LeaveCourseBinding


    /*
*
*
* Inflates the leave-course sheet. The leave button is enabled only while a
* reason is entered; the cancel button closes the sheet.
*
*
* */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_leave_course, container, false)

        binding.leaveReasonEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // isBlank treats whitespace-only text such as "   " as empty, so the button stays
                // disabled for it.
                binding.leaveCourseButton.isEnabled =
                    editable != null && !(editable.isBlank())
            }

        })

        binding.leaveCourseButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The reason is passed as the showError argument. When no view was given, the host
                // activity is cast to CourseDetailsView, which throws ClassCastException if the
                // activity has another type.
                if (binding.leaveReasonEditText.text.toString() != "") {
                    (courseActivity ?: activity as CourseDetailsView).showError(binding.leaveReasonEditText.text.toString())
                    // Locking both buttons blocks a second submit or a cancel while the spinner
                    // shows; editing the reason afterwards re-enables the leave button through the
                    // watcher.
                    binding.leaveCourseButton.isEnabled = false
                    binding.cancelButton.isEnabled = false
                    binding.loadingProgressBar.visibility=View.VISIBLE

                } else {
                    // Reached only when the field is exactly empty; the message is shown as an
                    // error on the text field itself.
                    binding.leaveReasonEditText.error = getString(R.string.no_reason_specified)
                }

            }
        })

        binding.cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        return binding.root
    }

    /**
     * Lets the caller change the sheet's views, e.g. to hide the spinner after showError.
     */
    fun getBinding(): LeaveCourseBinding {
        return binding
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
