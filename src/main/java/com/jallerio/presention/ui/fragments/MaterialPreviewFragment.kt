/*
 * Shows a preview card for one course item (a material, the course feedback or the final
 * assessment) and, when the view button is tapped, opens or downloads that item. The factory sets
 * the fields directly, then onCreateView reads callback.pendingItem.groupPosition to pick a
 * branch, loads the banner and icon with Glide, and wires the button. Material actions either
 * start an activity with the shared request code or go through the MaterialPresenter, which
 * answers through onResultLoaded, onLtiResult, onMaterialResult, onLabelChanged and onItemUpdated.
 * Paths that leave the screen set needsRefresh and disable the button. onResume re-enables the
 * button and, when the flag is set, marks the material seen and refreshes the host's list;
 * onActivityResult may clear the flag and show a completion message instead.
 */
package com.jallerio.presention.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.learningcurve_plp.R
import com.jallerio.ViewIds
import com.jallerio.chat.view.AssessmentResultCallbacks
import com.jallerio.chat.view.PositionCallbacks
import com.jallerio.domain.controllers.callbacks.CourseDetailsView
import com.jallerio.domain.models.assessments.AssessmentResponse
import com.jallerio.domain.models.download.AttachedFile
import com.jallerio.domain.models.materials.Material
import com.jallerio.domain.models.office_mix.LtiRequest
import com.jallerio.handout.presenters.MaterialPresenter
import com.jallerio.handout.presenters.MaterialView
import com.jallerio.presention.ui.activities.BaseActivity
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity
import com.jallerio.presention.ui.activities.FeedbackActivity
import com.jallerio.presention.ui.activities.GroupAsmActivity
import com.jallerio.presention.ui.activities.HandoutActivity
import com.jallerio.presention.ui.activities.QuestionsStartActivity
import com.jallerio.presention.ui.activities.WebBrowserActivity
import com.jallerio.util.AppUtils
import com.jallerio.util.DataCleaner
import com.jallerio.util.FileCache

class MaterialPreviewFragment : FileAttachmentFragment(), AssessmentResultCallbacks,
    PositionCallbacks {

    companion object Factory {
        /**
         * Sets the fields on the new instance rather than in an arguments Bundle. A null imageUrl
         * becomes the string "error", and a failed load shows the same empty_image_rec drawable as
         * the placeholder.
         */
        fun newInstance(
            material: Material?, imageUrl: String?, sessionId: String?, callback: CourseDetailsView
        ): MaterialPreviewFragment = MaterialPreviewFragment().apply {
            this.material = material
            this.imageUrl = imageUrl ?: "error"
            this.callback = callback
            this.sessionId = sessionId
        }
    }

    /**
     * Null means there is no material to show; onCreateView then hides the dimmed overlay and
     * leaves the button without a listener.
     */
    private var material: Material? = null
    private var imageUrl: String? = null
    private var sessionId: String? = null
    /**
     * Created in every onCreateView and released in onDestroyView, so it must not be used before
     * the view exists.
     */
    private lateinit var handoutPresenter: MaterialView
    private lateinit var callback: CourseDetailsView
    /**
     * Set before leaving the screen and consumed once by onResume; onActivityResult can clear it
     * to skip that refresh.
     */
    private var needsRefresh = false
    /**
     * Every startActivityForResult call here uses this one code, so onActivityResult handles every
     * launched screen alike.
     */
    private val requestCode = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_preview_material, container, false)
        // Recreated by the system: the course screen is the activity, which opens its material again.
        if (!::callback.isInitialized) callback = activity as CourseDetailsView
        // A fresh presenter for each view, also handed to the base class through setPresenter.
        handoutPresenter = MaterialPresenter(context, this, this)
        setPresenter(handoutPresenter)

        val request = Glide.with(container!!.context).load(imageUrl)
            .placeholder(R.drawable.empty_image_rec).error(R.drawable.empty_image_rec)
        // Banner image; it stays on empty_image_rec while loading and when imageUrl cannot be
        // loaded.
        request.into(view.findViewById<ImageView>(ViewIds.imageViewCourse))

        // The host's pending group position picks one of three cards: course feedback, final
        // assessment, or an ordinary material.
        if (callback.pendingItem.groupPosition == CourseDetailsCatalogActivity.COURSE_FEEDBACK) {
            Glide.with(container.context).load(R.drawable.ic_feedback)
                .into(view.findViewById<ImageView>(ViewIds.imageViewMaterial))
            view.findViewById<Button>(ViewIds.btn_view).setOnClickListener {
                // With no questionsWithoutAspects on the feedback criteria, the tap does nothing.
                callback.completionCriteria?.feedBack?.questionsWithoutAspects ?: return@setOnClickListener
                val intent = Intent(context, FeedbackActivity::class.java)
                intent.putExtra("COURSE_ID_KEY", callback.courseId)
                intent.putExtra("INTENT_FEEDBACK", callback.completionCriteria?.feedBack)
                intent.putExtra(
                    "INTENT_IS_ANONYMOUS",
                    callback.courseDetails?.coursePreview?.isEffectivenessLevelAnonymous ?: false
                )
                // When this returns RESULT_OK, onActivityResult shows the completion message for
                // the feedback group.
                startActivityForResult(intent, requestCode)
            }
        } else if (callback.pendingItem.groupPosition == CourseDetailsCatalogActivity.FINAL_ASSESSMENT) {
            Glide.with(container.context).load(R.drawable.ic_activity)
                .into(view.findViewById<ImageView>(ViewIds.imageViewMaterial))
            view.findViewById<Button>(ViewIds.btn_view).setOnClickListener {
                val assessment = callback.completionCriteria?.finalAssessment
                val submissionType = assessment?.assessment?.submissionType
                val groupId = callback.courseDetails?.courseGroupPreview?.id
                when {
                    // A missing assessment or submission type cannot be routed, so only an error
                    // toast is shown.
                    assessment == null || submissionType == null -> showToast(getString(R.string.error_unknown_assessment_type))
                    submissionType.equals("File") -> {
                        // A timed assessment (time > 0) opens only when its submissionStatus
                        // contains "submitted", ignoring case. For example, time 30 with
                        // "Submitted" opens HandoutActivity, while "Pending" or null shows the
                        // unsupported toast. onResultLoaded applies the same rule.
                        if (assessment.assessment?.time != null && (assessment.assessment?.time ?: -1) > 0) {
                            if (assessment.assessment?.submissionStatus?.lowercase()?.contains("submitted") != true) {
                                showToast(getString(R.string.msg_error_unsupported_assessment))
                                return@setOnClickListener
                            }
                        }
                        val intent = Intent(context, HandoutActivity::class.java)
                        intent.putExtra("sessionId", sessionId)
                        intent.putExtra("isFinalAsm", true)
                        intent.putExtra("assessment", assessment)
                        intent.putExtra("COURSE_ID_KEY", callback.courseId.toInt())
                        intent.putExtra("COURSE_GROUP_ID_KEY", groupId)
                        startActivityForResult(intent, requestCode)
                    }
                    submissionType.equals("Question") -> {
                        val intent = Intent(context, QuestionsStartActivity::class.java)
                        intent.putExtra("sessionId", sessionId)
                        intent.putExtra("isFinalAsm", true)
                        intent.putExtra("COURSE_ID_KEY", callback.courseId.toInt())
                        intent.putExtra("COURSE_GROUP_ID_KEY", groupId)
                        // Tells the presenter the material was opened only on the first view; a
                        // null seen flag does not count as false.
                        if (material != null && material?.isMaterialSeenByCurrentUser == false) {
                            handoutPresenter.onMaterialDownloaded(material!!)
                        }
                        // Blocks a second tap while the next screen opens; onResume turns it back
                        // on.
                        view.findViewById<Button>(ViewIds.btn_view).isEnabled = false
                        startActivityForResult(intent, requestCode)
                    }
                    else -> showToast(getString(R.string.error_unknown_assessment_type))
                }
            }
        } else {
            // Nothing to preview, so the dimmed overlay is removed and the view is returned with
            // no click handling.
            if (material == null) {
                view.findViewById<LinearLayout>(ViewIds.view_dimmed).visibility = View.GONE
                return view
            }

            // The icon match uses materialType as stored, case-sensitively, so null or unlisted
            // values get ic_other. The click handler below lowercases the type before matching.
            Glide.with(container.context).load(material?.materialType.let {
                when (it) {
                    "activity" -> R.drawable.ic_activity
                    "poll" -> R.drawable.ic_polls
                    "survey" -> R.drawable.ic_survey
                    "file" -> R.drawable.ic_file
                    "quiz" -> R.drawable.ic_quiz
                    "link" -> R.drawable.ic_link
                    "video" -> R.drawable.ic_video
                    "youtube" -> R.drawable.ic_youtube
                    "ien" -> R.drawable.ic_ein
                    "html5" -> R.drawable.ic_html
                    "scorm" -> R.drawable.ic_scorm
                    "nafham" -> R.drawable.ic_nafham
                    "discussion" -> R.drawable.ic_discussion
                    "lor" -> R.drawable.ic_lor
                    "inclassactivity" -> R.drawable.ic_in_class
                    "ltitool" -> R.drawable.cergo_image
                    "edushare" -> R.drawable.ic_edushare
                    else -> R.drawable.ic_other
                }
            }).into(view.findViewById<ImageView>(ViewIds.imageViewMaterial))

            view.findViewById<Button>(ViewIds.btn_view).setOnClickListener {
                // A null type becomes "", which falls through to the unsupported toast.
                when (material?.materialType?.lowercase() ?: "") {
                    "link",
                    "html5",
                    "nafham",
                    "youtube",
                    "scorm" -> {
                        openMaterialInBrowser()
                        return@setOnClickListener
                    }
                    "inclassactivity",
                    "activity",
                    "quiz" -> {
                        when {
                            // File submissions go through the presenter with the course id instead
                            // of starting a screen here.
                            material?.submissionType.equals("File") -> handoutPresenter.onMaterialOpened(
                                callback.courseId.toInt(), material
                            )
                            // Question submissions start the quiz screen directly, passing the
                            // material so that screen knows which item to load.
                            material?.submissionType.equals("Question") -> {
                                val intent =
                                    Intent(context, QuestionsStartActivity::class.java)
                                intent.putExtra("material", material)
                                intent.putExtra("sessionId", sessionId)
                                intent.putExtra("COURSE_ID_KEY", callback.courseId.toInt())
                                if (material != null && material?.isMaterialSeenByCurrentUser == false) {
                                    handoutPresenter.onMaterialDownloaded(material!!)
                                }
                                view.findViewById<Button>(ViewIds.btn_view).isEnabled = false
                                startActivityForResult(intent, requestCode)
                            }

                            else -> showToast(getString(R.string.error_unknown_assessment_type))
                        }
                        return@setOnClickListener
                    }

                    "ltitool" -> handoutPresenter.onMaterialShared(material)

                    "file" -> {
                        // A file without a download URL cannot be opened or fetched, so the else
                        // branch shows an error.
                        if (material != null && !material?.downloadUrl.isNullOrEmpty()) {
                            // A cached file is opened from its local path. needsRefresh is set so
                            // onResume marks it seen after the viewer returns. If no stored file
                            // matches the URL, nothing happens.
                            if (AppUtils.isFileCached(material!!.downloadUrl)) {
                                val myFile = DataCleaner.findMaterialFile(material?.downloadUrl)
                                if (myFile != null) {
                                    needsRefresh = true
                                    FileCache.openFile(
                                        context,
                                        myFile.filePath,
                                        material?.downloadUrl
                                    )
                                }
                            } else {
                                // onItemUpdated shows this bar only for progress 1 to 99, so a
                                // visible bar means a transfer is under way.
                                val pb =
                                    requireView().findViewById<ProgressBar>(ViewIds.pbCourseProgress)
                                // a download is already running
                                if (pb.visibility == View.VISIBLE) {
                                    return@setOnClickListener
                                }
                                // Confirmation comes before the download; the target path is built
                                // from sessionId and materialId.
                                confirmDownload(
                                    AttachedFile(
                                        AppUtils.getFileNameFromUrl(material!!.downloadUrl),
                                        material!!.fileSize,
                                        material!!.downloadUrl,
                                        AppUtils.buildDownloadPath(sessionId, material!!.materialId),
                                        0
                                    )
                                )
                            }
                        } else showToast(getString(R.string.error_unknown_material_type))
                    }
                    else -> showToast(getString(R.string.msg_error_unsupported_assessment))
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        // The presenter is released before the base class tears down the view.
        handoutPresenter.onDestroy()
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // Undoes the disabling done before each launch, so the button works again after returning.
        requireView().findViewById<Button>(ViewIds.btn_view).isEnabled = true

        // The seen flag is set locally after the presenter call, then the host list is redrawn to
        // show it.
        if (needsRefresh) {
            material?.let { handoutPresenter.onMaterialDownloaded(it) }
            material?.isMaterialSeenByCurrentUser = true
            needsRefresh = false
            callback.refreshList()
        }
    }

    /**
     * Values 0 and 100 hide the bar and 1 to 99 show it. For example, 45 shows the bar at 45 and
     * 100 hides it; the progress value is stored either way.
     */
    override fun onItemUpdated(progress: Int) {
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.pbCourseProgress)
        progressBar.visibility = when (progress) {
            in 1..99 -> View.VISIBLE
            else -> View.GONE
        }
        progressBar.progress = progress
    }

    override fun onResultsEmpty() {}
    override fun showProgress() {}
    override fun hideProgress() {}

    override fun onEmpty() {}

    /**
     * Marks the material seen right away and redraws the host list, with no wait for onResume.
     */
    override fun onMaterialResult(material: Material?) {
        material?.isMaterialSeenByCurrentUser = true
        callback.refreshList()
    }

    /**
     * A null result means the assessment could not be resolved, so an error toast is shown.
     */
    override fun onResultLoaded(result: AssessmentResponse?, material: Material?) {
        if (result == null) {
            showToast(getString(R.string.error_unknown_assessment_type))
            return
        }

        val intent = when {
            // Group assignments skip the timed-submission check that applies to the
            // HandoutActivity path.
            result.isGroupAssignees -> Intent(context, GroupAsmActivity::class.java)
            else -> {
                if (result.assessment.time != null && result.assessment.time > 0) {
                    val status = result.assessment.submissionStatus?.lowercase()
                    if (status?.contains("submitted") != true) {
                        showToast(getString(R.string.msg_error_unsupported_assessment))
                        return
                    }
                }
                Intent(context, HandoutActivity::class.java)
            }
        }

        intent.putExtra("sessionId", sessionId)
        intent.putExtra("material", material)
        intent.putExtra("assessment", result)
        intent.putExtra("COURSE_ID_KEY", callback.courseId.toInt())
        // The presenter is told only when the seen flag is exactly false; null skips it.
        if (material != null && material.isMaterialSeenByCurrentUser == false) {
            handoutPresenter.onMaterialDownloaded(material)
        }
        // Uses requireView because this runs from a presenter callback, which needs the view to
        // still exist.
        requireView().findViewById<Button>(ViewIds.btn_view).isEnabled = false
        startActivityForResult(intent, requestCode)
    }

    override fun onRetake() {}

    override fun onSubmit() {}

    /**
     * Only this fragment's request code is handled; any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            this.requestCode -> {
                // Both result codes mark the item as submitted and schedule the onResume refresh,
                // but only RESULT_OK can lead to the completion message.
                if (resultCode == Activity.RESULT_OK || resultCode == -500) {
                    needsRefresh = true
                    if (callback.pendingItem.groupPosition == CourseDetailsCatalogActivity.FINAL_ASSESSMENT) {
                        // The final assessment's status lives on the host's completion criteria,
                        // so it is updated there too.
                        callback.completionCriteria?.finalAssessment?.assessment?.submissionStatus =
                            "submitted"
                    }
                    material?.submissionStatus = "submitted"
                    if (resultCode == Activity.RESULT_OK) {
                        when {
                            // A course already completed gets no message; needsRefresh stays set,
                            // so onResume refreshes.
                            callback.courseDetails?.coursePreview?.isCourseCompleted == true -> {}
                            callback.courseDetails?.courseGroupPreview?.completionCriteria == CourseDetailsCatalogActivity.UNIT_LEVEL
                                    || callback.courseDetails?.courseGroupPreview?.completionCriteria == CourseDetailsCatalogActivity.SESSION_LEVEL
                                    || callback.pendingItem.groupPosition == CourseDetailsCatalogActivity.COURSE_FEEDBACK -> {
                                // The completion message is shown instead of the onResume refresh,
                                // so needsRefresh is cleared to skip the onMaterialDownloaded and
                                // refreshList calls.
                                needsRefresh = false
                                // Passes the course id and true to the host, which shows the
                                // message.
                                callback.showMessage(
                                    callback.courseId,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the URL against the material's download URL and id, then opens it through the host.
     * The host must be a BaseActivity for the cast to succeed.
     */
    override fun onLabelChanged(position: Int, url: String?, label: String?) {
        // Opening the file leaves this screen, so the seen state is refreshed on return.
        needsRefresh = true

        material?.let {
            DataCleaner.cacheMaterial(it.downloadUrl, it.materialId, url, "material")
        }
        (activity as BaseActivity).openFile(url, label)
    }

    override fun showSnackbar(message: String?, func: View.OnClickListener?) {}

    /**
     * Snackbars from the base class anchor to this fragment's container layout.
     */
    override fun getSnackbarView(): View = requireView().findViewById<RelativeLayout>(ViewIds.containerView)

    override fun onLtiResult(ltiRequest: LtiRequest?) {
        // A null request cannot be launched and only shows the unknown-material toast.
        ltiRequest?.let {
            val intent = Intent(context, WebBrowserActivity::class.java)
            intent.putExtra("ltiRequest", it)
            needsRefresh = true
            requireView().findViewById<Button>(ViewIds.btn_view).isEnabled = false
            // Started without a result, so only the onResume refresh runs afterwards, never
            // onActivityResult.
            startActivity(intent)
        } ?: run {
            showToast(getString(R.string.error_unknown_material_type))
        }
    }

    /**
     * Opens link-like materials in an external app, adding a scheme when one is missing.
     */
    private fun openMaterialInBrowser() {
        try {
            var uri = Uri.parse(material!!.url)
            if (material!!.url?.startsWith("http://") != true &&
                material!!.url?.startsWith("https://") != true
            ) {
                uri = Uri.parse("http://${material!!.url}")
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            needsRefresh = true
            requireView().findViewById<Button>(ViewIds.btn_view).isEnabled = false
            startActivity(intent)
        } catch (e: Exception) {
            // Reached when url is null, since Uri.parse rejects null, or when no app can handle
            // ACTION_VIEW.
            showToast(getString(R.string.error_unknown_material_type))
        }
    }
}
