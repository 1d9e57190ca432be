/*
 * Shows one catalogue course round, with a preview area on top that plays or previews a material
 * and a two-tab pager below holding the sessions list and the course info. The presenter drives
 * the screen through callbacks. onCreate requests a join, onJoinRequested and onDetailsLoaded
 * update the cached courseCatalog and end in refreshUi, and onCriteriaLoaded adds final-assessment
 * and feedback entries to the adapter. Two CellSelection fields track position: currentCell is the
 * item being opened or advanced, and expandedCell is the copy reported by getSelectedItem, updated
 * by syncExpandedCell. hideProgress steps currentCell through materials, sessions and units, then
 * through the negative final-assessment and feedback positions.
 */
package com.jallerio.presention.ui.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.learningcurve_plp.R
import com.jallerio.SessionManager
import com.jallerio.chat.view.CourseDetailsCallbacks
import com.jallerio.databinding.CoursePreviewBinding
import com.jallerio.domain.controllers.callbacks.CourseDetailsView
import com.jallerio.domain.controllers.callbacks.SimpleActionListener
import com.jallerio.domain.models.assessments.AssessmentResponse
import com.jallerio.domain.models.courseFeedback.CourseFeedBack
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse
import com.jallerio.domain.models.course_catalogue.CourseDetails.CoursePreview
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseResponse
import com.jallerio.domain.models.materials.Material
import com.jallerio.presention.ui.adapters.SessionsCatalogueAdapter
import com.jallerio.presention.ui.custom.ConfirmDialog
import com.jallerio.presention.ui.custom.SecondLevelExpandableListView.CellSelection
import com.jallerio.presention.ui.dialog.LoadingDialogFragment
import com.jallerio.presention.ui.fragments.BrightcoveFragment
import com.jallerio.presention.ui.fragments.CourseInfoFragment
import com.jallerio.presention.ui.fragments.MaterialPreviewFragment
import com.jallerio.presention.ui.fragments.SessionsFragment
import com.jallerio.presention.ui.fragments.VideoFragment
import com.jallerio.ui.coursecatalogue.CourseCataloguePresenter
import com.jallerio.ui.coursecatalogue.CourseCataloguePresenterImpl
import com.jallerio.util.Utils
import kotlinx.android.synthetic.main.activity_course_details_catalog.*
import java.util.Locale

class CourseDetailsCatalogActivity : BaseSwipeActivity(), CourseDetailsCallbacks, CourseDetailsView {


    /**
     * Stays null until the first onDetailsLoaded. onDetailsLoaded tests for null to tell the first
     * load from later ones, and that decides whether the pager is built.
     */
    var courseCatalog: CourseCatalogueDetailsResponse? = null
        private set
    /**
     * Set by showMessage and cleared by the next onDetailsLoaded. While it is set, that load only
     * advances or completes the current item and skips the full rebuild.
     */
    private var isInitialRound = false
    lateinit var binding: CoursePreviewBinding


    /**
     * Written only through setLoading and read back by isCompleted. refreshUi stores true, while
     * updateMaterial and the preview branch of openMaterial store false.
     */
    private var pagerEnabled = true

    lateinit var adapter: SessionsCatalogueAdapter

    lateinit var presenter: CourseCataloguePresenter
    /**
     * Filled in onCreate from the COURSE_ID extra, or "" if the extra is missing, and replaced by
     * showMessage. It is passed to every presenter call and to each preview fragment.
     */
    lateinit var roundId: String

    /**
     * The item being opened or advanced. A groupPosition of NO_SELECTION, FINAL_ASSESSMENT or
     * COURSE_FEEDBACK means it is not a unit.
     */
    private var currentCell = CellSelection(0)
    /**
     * Kept as a field-by-field copy of currentCell by syncExpandedCell, so in-place increments on
     * currentCell do not reach it until the next sync.
     */
    private var expandedCell = CellSelection(0)

    /**
     * Null until details are loaded.
     */
    val coursePreview: CoursePreview? get() = courseCatalog?.coursePreview
    /**
     * Returns the first CourseInfoFragment held by the fragment manager, or null while the info
     * tab has not been created.
     */
    private fun findCourseInfoFragment(): CourseInfoFragment? {
        return supportFragmentManager.fragments.firstOrNull { it is CourseInfoFragment } as CourseInfoFragment?
    }

    /**
     * Walks down the negative positions until it finds one the adapter shows. Each absent position
     * recurses with one less. For example, with neither a final assessment nor feedback, -2 goes
     * to -3, then -4, and -4 falls to the last branch, giving NO_SELECTION. Any value other than
     * the two special ones ends as NO_SELECTION.
     */
    private fun moveCellUp(optionPosition: Int) {
        currentCell = CellSelection(optionPosition)
        if (optionPosition == FINAL_ASSESSMENT) {
            if (adapter.finalAssessmentPosition == NO_SELECTION) {
                moveCellUp(optionPosition - 1)
            }
        } else if (optionPosition == COURSE_FEEDBACK) {
            if (adapter.feedbackPosition == NO_SELECTION) {
                moveCellUp(optionPosition - 1)
            }
        } else {
            currentCell = CellSelection(NO_SELECTION)
        }
    }


    /**
     * Members see no button. A pending request shows a disabled gray "pending" button with no
     * listener. Everyone else gets an enabled button whose click runs the checks below.
     */
    private fun updateEnrollButton() {
        if (courseCatalog?.coursePreview?.isIsMember == true) {
            btn_enrollement.visibility = View.GONE
            return
        }
        btn_enrollement.visibility = View.VISIBLE

        // pending enrollment
        if (courseCatalog?.coursePreview?.isIsRequested == true) {
            btn_enrollement.setBackgroundColor(
                    ResourcesCompat.getColor(
                            resources, R.color.lightGray, theme
                    )
            )
            btn_enrollement.isEnabled = false
            btn_enrollement.text = getString(R.string.pending_approval)
            btn_enrollement.setOnClickListener(null)
        } else {
            btn_enrollement.isEnabled = true
            btn_enrollement.text = getString(R.string.label_enroll)

            btn_enrollement.setOnClickListener {
                // A null learnersCount counts as 0 and a null maxCapacity as no limit. For
                // example, 20 learners with a capacity of 20 fails this check and shows the seats
                // message.
                if ((courseCatalog?.coursePreview?.learnersCount
                                ?: 0) < (courseCatalog?.coursePreview?.maxCapacity ?: Int.MAX_VALUE)
                ) {
                    // A joiningSettings of 2 blocks joining once the start date has passed, and 1
                    // blocks it once the end date has passed. Any other value, including null,
                    // goes straight to loading the course criteria.
                    val joiningSettings = courseCatalog?.coursePreview?.joiningSettings ?: 0

                    if ((joiningSettings == 2 &&
                                            Utils.isDateBeforeNow(courseCatalog?.coursePreview?.startDate))) {
                        showMessageSnackbar(getString(R.string.cant_enroll_already_started))

                    } else if ((joiningSettings == 1 &&
                                            Utils.isDateBeforeNow(courseCatalog?.coursePreview?.endDate))) {
                        showMessageSnackbar(getString(R.string.cant_enroll_already_ended))
                    } else {
                        presenter.loadCourseCriteria(roundId)
                    }

                } else {
                    showMessageSnackbar(getString(R.string.cant_enroll_seats))
                }
            }
        }
    }

    /**
     * Called only on the first details load, from onDetailsLoaded. The sessions tab shares this
     * activity's adapter, so later data changes reach it through refreshList and do not need a new
     * pager.
     */
    private fun setupViewPager() {
        tab_layout.setupWithViewPager(view_pager, false)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed.
        val mPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> getString(R.string.label_sessions)
                    else -> getString(R.string.label_info)

                }
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    // Position 0 is the sessions list, and every other position is the info tab.
                    0 -> SessionsFragment.create(adapter)
                    else -> CourseInfoFragment.newInstance(this@CourseDetailsCatalogActivity)
                }
            }
        }

        view_pager.adapter = mPagerAdapter
        view_pager.addOnPageChangeListener(NoOpPageChangeListener())
        // Members open on the sessions tab, and everyone else on the info tab.
        tab_layout.selectTab(tab_layout.getTabAt(if (courseCatalog?.coursePreview?.isIsMember == true) 0 else 1))
    }

    companion object {
        /**
         * Cell positions below zero. hideProgress and moveCellUp step from FINAL_ASSESSMENT to
         * COURSE_FEEDBACK by subtracting 1, so these values must stay consecutive and below
         * NO_SELECTION.
         */
        val NO_SELECTION = -1
        val FINAL_ASSESSMENT = -2
        val COURSE_FEEDBACK = -3
        val UNIT_LEVEL = 1
        /**
         * Compared with courseGroupPreview.completionCriteria.
         */
        val SESSION_LEVEL = 2
    }

    /**
     * Casts appBarLayout to Toolbar, so that binding must be a Toolbar. A null title shows as
     * empty.
     */
    private fun setupToolbar(title: String?) {
        val textViewTitle = binding.appBarLayout.findViewById<TextView>(R.id.textViewToolTitle)
        textViewTitle.text = title ?: ""
        (binding.appBarLayout as Toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Stores the flag that isCompleted returns.
     */
    override fun setLoading(loading: Boolean) {
        pagerEnabled = loading
    }


    override fun getContext(): Context = this

    /**
     * The reason falls back to the PARENT_ID extra when no course group has been loaded.
     */
    override fun showError(s: String) {

        // The leave sheet passes the typed reason, which goes with the leave request for the
        // course, using the group id or, if none is loaded, the PARENT_ID extra.
        presenter.updateCourseProgress(courseCatalog?.courseGroupPreview?.id?.toString() ?: intent.getStringExtra("PARENT_ID"), roundId, s)
    }

    override fun getCompletionCriteria(): CompletionCriterias? = adapter.completionCriterias

    /**
     * The adapter reads both cells. The selected one is the synced copy, and the pending one is
     * the live cell being advanced.
     */
    override fun getSelectedItem(): CellSelection = expandedCell
    override fun getPendingItem(): CellSelection = currentCell


    override fun isCompleted(): Boolean = pagerEnabled

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * currentCell takes the caller's object itself, not a copy. Later in-place increments in
     * hideProgress therefore change that same object.
     */
    override fun updateMaterial(cell: CellSelection, material: Material?) {

        currentCell = cell
        setLoading(false)
        openMaterial(material)

        syncExpandedCell()

    }

    /**
     * Copies the fields one at a time instead of sharing the reference, then redraws the list.
     */
    fun syncExpandedCell() {
        expandedCell.groupPosition = currentCell.groupPosition
        expandedCell.childPosition = currentCell.childPosition
        expandedCell.materialPosition = currentCell.materialPosition
        refreshList()
    }

    override fun refreshView() {
        // Expects a loaded preview and an expandedCell that points at an existing unit and
        // session. Otherwise the !! or the list indexing throws.
        presenter.loadCourseDetails(roundId, courseCatalog?.coursePreview!!.unitsPreview[expandedCell.groupPosition].sessions[expandedCell.childPosition].id)
    }

    override fun refreshList() {
        adapter.notifyDataSetChanged()
    }


    /**
     * Every path replaces whatever sits in frameLayoutPreview. A groupPosition of -1 or more,
     * meaning a unit or no selection, can get video. Lower positions always get a static preview.
     */
    override fun openMaterial(material: Material?) {
        textViewMaterialTitle.text = material?.title ?: ""

        if (currentCell.groupPosition >= NO_SELECTION) {
            // Video plays for a member's video material, or for the course cover video when no
            // material is given and a cover URL exists. materialType is compared with elvis first,
            // so a null type counts as "".
            if ((courseCatalog?.coursePreview?.isIsMember == true
                            && material?.materialType ?: "" == "video")
                    || (material == null
                            && courseCatalog?.courseGroupPreview?.videoCoverUrl?.isNotBlank() == true)
            ) {


                // A Brightcove URL in either url or downloadUrl picks the Brightcove player. The
                // video branches that commit allowing state loss do not throw if the activity
                // state has already been saved, but plain commit does.
                if (material?.url?.contains("brightcove") == true || material?.downloadUrl?.contains("brightcove") == true) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.frameLayoutPreview, BrightcoveFragment.newInstance(material, roundId, this))
                    ft.commitAllowingStateLoss()

                } else if (material == null && courseCatalog?.courseGroupPreview?.videoCoverUrl?.contains("brightcove") == true) {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.frameLayoutPreview, BrightcoveFragment.newInstanceWithVideoId(courseCatalog?.courseGroupPreview?.videoCoverUrl, roundId, this))
                    ft.commitAllowingStateLoss()
                } else {
                    if (material != null) {
                        val ft = supportFragmentManager.beginTransaction()
                        ft.replace(R.id.frameLayoutPreview, VideoFragment.newInstanceForMaterial(material, roundId, this))
                        ft.commitAllowingStateLoss()

                    } else {
                        val ft = supportFragmentManager.beginTransaction()
                        ft.replace(R.id.frameLayoutPreview, VideoFragment.newInstanceForUrl(courseCatalog?.courseGroupPreview?.videoCoverUrl, roundId, this))
                        ft.commit()


                    }
                }
            } else {
                val ft = supportFragmentManager.beginTransaction()
                // Non-members never get the material, only the course image. The session id uses
                // getOrNull, so with no selection (-1) it is null.
                ft.replace(R.id.frameLayoutPreview, MaterialPreviewFragment.newInstance(if (courseCatalog?.coursePreview?.isIsMember == true)
                    material else null,
                        courseCatalog?.courseGroupPreview?.courseImageUrl,
                        courseCatalog?.coursePreview?.unitsPreview?.getOrNull(currentCell.groupPosition)?.sessions?.getOrNull(currentCell.childPosition)?.id, this))
                ft.commit()

                setLoading(false)


            }
        } else {
            // FINAL_ASSESSMENT and COURSE_FEEDBACK replace the material title with their own
            // labels. Any other negative value keeps the title set above.
            when (currentCell.groupPosition) {
                FINAL_ASSESSMENT -> {
                    textViewMaterialTitle.text = getString(R.string.label_final_assessment)
                }
                COURSE_FEEDBACK -> {
                    textViewMaterialTitle.text = getString(R.string.label_course_feedback)
                }
            }

            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.frameLayoutPreview, MaterialPreviewFragment.newInstance(null,
                    courseCatalog?.courseGroupPreview?.courseImageUrl, null, this))
            ft.commit()

        }

    }

    /**
     * The current session is marked expanded before and after moving, so both the old and the new
     * session stay open in the list.
     */
    override fun hideProgress() {
        courseCatalog?.coursePreview?.unitsPreview?.getOrNull(currentCell.groupPosition)?.expandedChildren?.add(currentCell.childPosition)

        // A cell with any coordinate at NO_SELECTION is not advanced, only synced.
        if (currentCell.groupPosition != NO_SELECTION && currentCell.childPosition != NO_SELECTION && currentCell.materialPosition != NO_SELECTION) {
            // From FINAL_ASSESSMENT this moves on to COURSE_FEEDBACK, or to NO_SELECTION if there
            // is no feedback. From COURSE_FEEDBACK it ends at NO_SELECTION.
            if (currentCell.groupPosition < NO_SELECTION) {
                moveCellUp(currentCell.groupPosition - 1)
            } else {
                // advance to the next material, then session, then unit, then the completion criteria
                if ((currentCell.materialPosition + 1) <
                        (courseCatalog?.coursePreview?.unitsPreview?.getOrNull(currentCell.groupPosition)?.sessions?.getOrNull(currentCell.childPosition)?.materials?.size
                                ?: 0)) {
                    // For example, with 3 materials in the session, index 1 becomes 2. Index 2
                    // moves to material 0 of the next session instead.
                    currentCell.materialPosition++
                } else if ((currentCell.childPosition + 1) <
                        (courseCatalog?.coursePreview?.unitsPreview?.getOrNull(currentCell.groupPosition)?.sessions?.size ?: 0)) {
                    currentCell.materialPosition = 0
                    currentCell.childPosition++
                } else if ((currentCell.groupPosition + 1) <
                        (courseCatalog?.coursePreview?.unitsPreview?.size ?: 0)) {
                    currentCell.materialPosition = 0
                    currentCell.childPosition = 0
                    currentCell.groupPosition++
                } else {
                    // After the last material of the last unit, the cell moves to the final
                    // assessment or whichever later position exists.
                    moveCellUp(FINAL_ASSESSMENT)
                }
            }

            courseCatalog?.coursePreview?.unitsPreview?.getOrNull(currentCell.groupPosition)?.expandedChildren?.add(currentCell.childPosition)
            // Negative positions are not list groups, so no group is expanded for them.
            if (currentCell.groupPosition > NO_SELECTION) {
                if (findViewById<ExpandableListView?>(R.id.expandableList)?.isGroupExpanded(currentCell.groupPosition) != true) {
                    findViewById<ExpandableListView?>(R.id.expandableList)?.expandGroup(currentCell.groupPosition)
                }

            }
            // The getOrNull calls give null for negative or out-of-range positions, and
            // openMaterial then shows the cover or the assessment or feedback preview.
            openMaterial(courseCatalog?.coursePreview?.unitsPreview?.getOrNull(currentCell.groupPosition)?.sessions?.getOrNull(currentCell.childPosition)?.materials?.getOrNull(currentCell.materialPosition))
        }

        syncExpandedCell()
    }

    override fun onDetailsStart() {
        LoadingDialogFragment.show(supportFragmentManager)
    }


    override fun onDetailsEmpty() {
        LoadingDialogFragment.dismissLoading(supportFragmentManager)
    }


    /**
     * Resets the preview to the course cover and the loading flag to true, then brings the button,
     * the info tab and the list's selectability in line with the current membership.
     */
    fun refreshUi() {

        openMaterial(null)
        setLoading(true)


        updateEnrollButton()
        findCourseInfoFragment()?.bindMembershipInfo()

        // A member who still owes the level-2 pre-assessment, when surveys are on, gets a notice
        // and a list that cannot be selected. The !! is reached only after the member and level-2
        // checks pass.
        if (courseCatalog?.coursePreview?.isIsMember == true && courseCatalog?.coursePreview?.isEnableEffectivenessLevel2 == true && !courseCatalog?.coursePreview?.isCompleteEffectivinessLevel2PreAssessment!! && SessionManager.getCachedUserInfo().isEffectivenessSurveysEnabled) {

            ConfirmDialog(this, R.string.title_account_locked, R.string.dialog_msg_incomplete_course, NoOpDialogCallback()).show()

            adapter.isSelectable = false
        } else {
            // Only members can select items.
            adapter.isSelectable = courseCatalog?.coursePreview?.isIsMember == true
        }
    }

    /**
     * The round and flag are stored before the request, so the callbacks that follow use the new
     * round.
     */
    override fun showMessage(round: String, isInitialRound: Boolean) {
        this.roundId = round
        this.isInitialRound = isInitialRound

        presenter.requestJoinCourse(courseCatalog?.courseGroupPreview?.id?.toString() ?: intent.getStringExtra("PARENT_ID"), roundId)
    }

    /**
     * A null response makes both flags false. Membership counts when the user was added to the
     * group or the response is valid. While courseCatalog is still null, none of the assignments
     * take effect, and the snackbar condition holds, so the response's errorMsg is shown.
     */
    override fun onJoinRequested(response: RequestToJoinCourseResponse?) {

        courseCatalog?.coursePreview?.isIsRequested = response?.isIsRequested ?: false
        courseCatalog?.coursePreview?.isIsMember = (response?.isAddedToCourseGroup ?: false) || response?.isIsValid ?: false


        if ((!(courseCatalog != null && courseCatalog?.coursePreview?.isIsRequested == true)) && (!(courseCatalog != null && courseCatalog?.coursePreview?.isIsMember == true))) {
            showMessageSnackbar(response?.errorMsg)
        }

        if (courseCatalog?.coursePreview?.isIsMember == true) {
            // The member who just joined is counted; a null count becomes 1.
            courseCatalog?.coursePreview?.learnersCount = (courseCatalog?.coursePreview?.learnersCount
                    ?: 0) + 1

        }


        // Reached only right after the user becomes a member, when the group's completion
        // criterion is 2.
        if (courseCatalog?.coursePreview?.isIsMember == true && courseCatalog?.courseGroupPreview != null && courseCatalog
                        ?.courseGroupPreview?.completionCriteria == 2 //level session
        ) {
            presenter.markCourseComplete(courseCatalog?.courseGroupPreview?.id?.toString() ?: intent.getStringExtra("PARENT_ID"), roundId)
        }

        refreshUi()


    }

    override fun getCourseId(): String = roundId

    override fun getCourseDetails(): CourseCatalogueDetailsResponse? = courseCatalog

    /**
     * initialLoad is taken before courseCatalog is replaced; it decides whether the pager is
     * built.
     */
    override fun onDetailsLoaded(response: CourseCatalogueDetailsResponse?) {

        // Taken before the assignment below, which would otherwise make every load look like a
        // later one.
        val initialLoad = this.courseCatalog == null
        this.courseCatalog = response


        if (isInitialRound) {
            isInitialRound = false

            // Feedback that was just sent is marked as answered before the course is marked
            // complete.
            if (currentCell.groupPosition == COURSE_FEEDBACK) {
                adapter.completionCriterias?.feedBack?.isUserReposndedToCourseFeedback = true
                presenter.markCourseComplete(courseCatalog?.courseGroupPreview?.id?.toString() ?: intent.getStringExtra("PARENT_ID"), roundId)

            }


            val courseCompleted = this.courseCatalog?.coursePreview?.isCourseCompleted ?: false

            if (courseCompleted) {
                currentCell = CellSelection(NO_SELECTION)
                refreshList()
                openMaterial(null)
                showCourseCompletedDialog()

            } else {
                // If the course is not complete, hideProgress moves on to the next item. The early
                // return then skips the title, adapter and pager rebuild.
                hideProgress()
            }
            return
        }


        val textViewTitle = binding.appBarLayout.findViewById<TextView>(R.id.textViewToolTitle)
        textViewTitle.text = courseCatalog?.courseGroupPreview?.name ?: ""

        // A member counts here only if level-2 effectiveness is off or its pre-assessment is done.
        // The !! is evaluated only when the member check passes.
        var isMember = courseCatalog?.coursePreview?.isIsMember == true && (!courseCatalog?.coursePreview?.isEnableEffectivenessLevel2!! || courseCatalog?.coursePreview?.isCompleteEffectivinessLevel2PreAssessment == true)


        if (initialLoad) {
            setupViewPager()
        }
        // An info tab the system recreated is already in place on the first load.
        findCourseInfoFragment()?.refreshCourseDetails()

        // The presenter is told to mark the course complete for session-level courses, or, when
        // surveys are on, when level 1 is enabled or no preview is loaded.
        if (courseCatalog?.courseGroupPreview?.completionCriteria == SESSION_LEVEL ||
                (!(courseCatalog?.coursePreview != null && !courseCatalog?.coursePreview?.isEnableEffectivenessLevel1!!)
                        && SessionManager.getCachedUserInfo().isEffectivenessSurveysEnabled)) {

            presenter.markCourseComplete(courseCatalog?.courseGroupPreview?.id?.toString() ?: intent.getStringExtra("PARENT_ID"), roundId)
        }

        // Throws if the response has no preview.
        adapter.setUnitsPreview(courseCatalog!!.coursePreview.unitsPreview, isMember)

        // resume from the last watched material for members
        val cellLastPosition = if (isMember && courseCatalog?.coursePreview?.lastUnit ?: -1 >= 0) {
            expandedCell = CellSelection(courseCatalog?.coursePreview?.lastUnit ?: 0, courseCatalog?.coursePreview?.lastSession
                    ?: 0, courseCatalog?.coursePreview?.lastMaterial ?: 0)
            CellSelection(courseCatalog?.coursePreview?.lastUnit ?: 0, courseCatalog?.coursePreview?.lastSession
                    ?: 0, courseCatalog?.coursePreview?.lastMaterial ?: 0)
        } else {

            // Non-members start with the first unit open and nothing pending.
            expandedCell = CellSelection(0)

            CellSelection(NO_SELECTION)
        }

        currentCell = cellLastPosition
        courseCatalog?.coursePreview?.unitsPreview?.getOrNull(expandedCell.groupPosition)?.expandedChildren?.add(expandedCell.childPosition)
        // Expands with animation, after the adapter has its units.
        findViewById<ExpandableListView?>(R.id.expandableList)?.expandGroup(expandedCell.groupPosition, true)


        refreshUi()

    }


    override fun onCriteriaLoaded(criterias: CompletionCriterias?) {
        // A null result becomes empty criteria. A non-null result is changed in place.
        val completionCriterias = criterias ?: CompletionCriterias()

        // Session-level courses always get a final-assessment entry, even an empty one.
        if (courseCatalog?.courseGroupPreview?.completionCriteria == SESSION_LEVEL && criterias?.finalAssessment == null) {
            completionCriterias.finalAssessment = AssessmentResponse()
        }


        // When surveys are off, the feedback entry is removed. When they are on and level 1 is
        // enabled, or no preview is loaded, an empty feedback entry is added if none came back.
        if (!SessionManager.getCachedUserInfo().isEffectivenessSurveysEnabled) {
            completionCriterias.feedBack = null
        } else if (!(courseCatalog?.coursePreview != null && !courseCatalog?.coursePreview?.isEnableEffectivenessLevel1!!)) {
            if (criterias?.feedBack == null) {
                completionCriterias.feedBack = CourseFeedBack()
            }
        }

        this@CourseDetailsCatalogActivity.adapter.updateCompletionCriterias(completionCriterias)

    }


    /**
     * Registered on the pager and reacts to no page events.
     */
    internal class NoOpPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Closing the incomplete-pre-assessment notice does nothing further.
     */
    private class NoOpDialogCallback : SimpleActionListener {
        override fun onAction() {
            //nothing..
        }
    }

    private class CompletionDialogCallback : SimpleActionListener {
        override fun onAction() {
        }
    }

    /**
     * The OK result is set before the dialog, so the caller receives it whenever the activity
     * finishes.
     */
    private fun showCourseCompletedDialog() {
        setResult(Activity.RESULT_OK)
        ConfirmDialog(this, R.string.congratulations, String.format(Locale.getDefault(), getString(R.string.course_completed_msg), courseCatalog?.courseGroupPreview?.name
                ?: ""), CompletionDialogCallback()).show()
    }


    /**
     * Throws on a null flag. When the flag is true, the user is no longer a member and the count
     * drops by one, and a null count gives 0. Requires the info tab to exist, since its bottom
     * sheet is dismissed through !!.
     */
    override fun onEnrolmentChanged(b: Boolean?) {
        if (b!!) {
            coursePreview?.isIsMember = false
            courseCatalog?.coursePreview?.learnersCount = (courseCatalog?.coursePreview?.learnersCount ?: 1) - 1
        }
        findCourseInfoFragment()!!.bottomSheetFragment.dismissDialog()
        refreshUi()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_details_catalog)
        // The adapter is created with an empty list before any presenter call, because the
        // callbacks use it.
        adapter = SessionsCatalogueAdapter(ArrayList(), false, this, this)
        // Initialize the presenter and load the course details

        presenter = CourseCataloguePresenterImpl(this)
        val courseName = intent.getStringExtra("COURSE_NAME")
        val courseId = intent.getStringExtra("COURSE_ID")


        roundId = courseId ?: ""
        // courseCatalog is still null here, so the group id always comes from the PARENT_ID extra.
        presenter.requestJoinCourse(courseCatalog?.courseGroupPreview?.id?.toString() ?: intent.getStringExtra("PARENT_ID"), roundId)

        // Set up the toolbar and its click listener
        setupToolbar(courseName)
    }

    override fun onMaterialsLoaded(materials: MutableList<Material>?) {
        // Throws on a null list.
        adapter.updateMaterials(materials!!)
    }

    override fun getSnackbarAnchor(): View = binding.contentLayout.rootView

    override fun onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.onDestroy()
        super.onDestroy()
    }
}
