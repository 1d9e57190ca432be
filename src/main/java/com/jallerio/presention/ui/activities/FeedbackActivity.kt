/*
 * Runs a course feedback form that shows one page of questions per aspect, plus a final page for
 * the questions that have no aspect. The segmented progress bar holds the current page index. Its
 * selection callback, a horizontal fling over the question list and onCompleted all move that
 * index and then call refreshQuestions, which reloads the adapter for it. The send button appears
 * only once every segment is complete and the user has not responded yet. After a confirmation,
 * the form goes to the presenter, whose callbacks drive the loading dialog and close the screen.
 */
package com.jallerio.presention.ui.activities

import android.os.Bundle
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.learningcurve_plp.R
import com.jallerio.SessionManager
import com.jallerio.chat.view.ScheduleCallbacks
import com.jallerio.domain.controllers.callbacks.PairActionListener
import com.jallerio.domain.models.courseFeedback.CourseFeedBack
import com.jallerio.domain.models.courseFeedback.FeedBackQuestion
import com.jallerio.presention.ui.adapters.FeedbackAdapter
import com.jallerio.presention.ui.custom.ConfirmDialog
import com.jallerio.presention.ui.custom.SegmentedProgressBar
import com.jallerio.presention.ui.dialog.LoadingDialogFragment
import com.jallerio.ui.coursefeedback.CourseFeedbackPresenter
import com.jallerio.ui.coursefeedback.CourseFeedbackPresenterImpl

/**
 * Acts as the progress bar's listener and as the callback target the presenter is built with in
 * onCreate.
 */
class FeedbackActivity : BaseSwipeActivity(), SegmentedProgressBar.SegmentedProgressBarListener,
    ScheduleCallbacks {


    lateinit var roundId: String
    /**
     * Read from the intent in onCreate. It only decides whether the non-anonymous warning is
     * shown.
     */
    private var isAnonymous = false
    lateinit var feedback: CourseFeedBack
    lateinit var presenter: CourseFeedbackPresenter

    private fun setupToolbar() {
        findViewById<View>(R.id.AppBarLayout).findViewById<TextView>(R.id.textViewToolTitle).text =
            getString(R.string.label_course_feedback)
        findViewById<Toolbar>(R.id.AppBarLayout)
            .apply {
                    setNavigationOnClickListener {
                        onBackPressed()
                    }
            }
    }

    private var adapter: FeedbackAdapter? = null

    /**
     * The first call builds the adapter from aspect 0, falling back to the questions without an
     * aspect. Editing is enabled only if the user has not responded yet. Later calls swap in the
     * questions for the bar's current index. The last index is past the aspects list, so getOrNull
     * returns null there. With 3 aspects, index 3 shows the questions without an aspect under the
     * overall rating title.
     */
    private fun refreshQuestions() {
       if(adapter == null){
           adapter = FeedbackAdapter(
               feedback.aspects?.getOrNull(0)?.questions
                   ?: feedback.questionsWithoutAspects,this,this,feedback.isUserReposndedToCourseFeedback.not()
           )
           findViewById<RecyclerView>(R.id.recyclerViewQuestions).adapter = adapter
           // A form that was already answered opens with every segment marked complete.
           if(feedback.isUserReposndedToCourseFeedback){
               findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).completeAll()
           }
       }else {
           adapter?.setQuestions( feedback.aspects?.getOrNull(
                   findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).currentIndex
               )?.questions ?: feedback.questionsWithoutAspects)
       }
        findViewById<TextView>(R.id.textViewAspect).text =
            feedback.aspects?.getOrNull(
                findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).currentIndex
            )?.title ?: getString(R.string.overall_rating)

        findViewById<TextView>(R.id.nonAnonymousFeedbackWarningTV).visibility =
            if (isAnonymous) View.GONE else View.VISIBLE

    }

    override fun onSegmentSelected(index: Int) {
        refreshQuestions()
    }

    /**
     * The send button needs both conditions, so it stays hidden after a submission even if every
     * segment is complete.
     */
    override fun onAllCompletedChanged(allCompleted: Boolean) {
        findViewById<Button>(R.id.buttonSend).visibility =
            if (allCompleted && feedback.isUserReposndedToCourseFeedback.not()) View.VISIBLE else View.GONE
    }

    private lateinit var gestureDetector: GestureDetector

    /**
     * Orders questions by type in descending order, because the arguments are swapped in
     * compareValues.
     */
    class QuestionTypeComparator : Comparator<FeedBackQuestion> {
        override fun compare(o1: FeedBackQuestion, o2: FeedBackQuestion): Int {
            return compareValues(o2.type, o1.type)
        }
    }

    override fun showSnackbar(s: String, listener: View.OnClickListener) {
        showRetrySnackbar(s, listener)
    }

    override fun showProgress() {
        LoadingDialogFragment.show(supportFragmentManager)

    }

    override fun hideProgress() {

        showAuthDialog(this);

    }

    override fun onEmpty() {
        LoadingDialogFragment.dismissLoading(supportFragmentManager)
    }

    /**
     * Handles a finished submission. It records the response, marks every segment complete, hides
     * the send button, disables the adapter and closes the screen with RESULT_OK.
     */
    override fun onScheduleRefreshed() {
        setResult(RESULT_OK)
        feedback.isUserReposndedToCourseFeedback = true
        findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).completeAll()
        onAllCompletedChanged(false)
        adapter?.disable()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_feedback)
        presenter = CourseFeedbackPresenterImpl(this, this)
        // The `!!` throws if the activity was started without this extra.
        feedback = intent.getParcelableExtra<CourseFeedBack>("INTENT_FEEDBACK")!!
        isAnonymous = intent.getBooleanExtra("INTENT_IS_ANONYMOUS", false)
        // The questions are sorted here, before refreshQuestions creates the adapter, so the
        // adapter receives the sorted list.
        feedback.questionsWithoutAspects?.sortWith(QuestionTypeComparator())
        roundId = intent.getStringExtra("COURSE_ID_KEY") ?: ""
        findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).setSegmentedProgressBarListener(
            this
        )
        // There is one segment per aspect plus one for the questions without an aspect. For
        // example, 2 aspects give 3 segments.
        findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).setSegmentCount(
            (feedback.aspects?.size ?: 0) + 1
        )
        setupToolbar()
        // This must run after the feedback is loaded and the segment count is set, because it
        // reads both.
        refreshQuestions()

        gestureDetector =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                // Returning false leaves the down event unconsumed, so the RecyclerView can still
                // scroll.
                override fun onDown(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // A swipe wider than half the layout moves between segments
                    val diffX = Math.abs((e1?.rawX ?: 0f) - (e2?.rawX ?: 0f));
                    // Only a horizontal travel of more than half the layout's width changes the
                    // page. With a width of 1000, a 600-pixel fling moves the page and a 400-pixel
                    // one does not. The signed difference passed to onSwipe is positive when the
                    // finger moves left. A missing event counts as x = 0.
                    if (diffX > findViewById<ConstraintLayout>(R.id.wholeConstraintLayout).width / 2f) {
                        findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).onSwipe(
                            (e1?.rawX ?: 0f) - (e2?.rawX ?: 0f)
                        )
                    }
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
            })
        findViewById<RecyclerView>(R.id.recyclerViewQuestions).setOnTouchListener { v, event ->
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
        findViewById<Button>(R.id.buttonSend).setOnClickListener {
            ConfirmDialog(this,R.string.feedback_confirmation_title,
                getString(R.string.feedback_confirmation_msg),R.string.ok,R.string.cancel,object :
                    PairActionListener{
                    override fun onFirstAction() {

                    }

                    // Only the second dialog action submits. It stamps the cached user's id and
                    // the course id from the intent onto the feedback first.
                    override fun onSecondAction() {
                        feedback.userId = SessionManager.getCachedUserInfo().userId
                        feedback.courseId = roundId
                        presenter.submitFeedback(feedback)
                    }
                }).show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * Marks the current segment done and moves to the next one, then reloads the questions for the
     * new index.
     */
    override fun onCompleted() {
        findViewById<SegmentedProgressBar>(R.id.segmentedProgressBar).completeCurrentAndAdvance()
        refreshQuestions()

    }

    override fun getSnackbarAnchor(): View {
        return findViewById(R.id.wholeConstraintLayout)
    }
}
