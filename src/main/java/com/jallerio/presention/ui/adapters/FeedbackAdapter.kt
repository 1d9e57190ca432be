/*
 * Shows a list of feedback questions in a RecyclerView, using one of three row layouts chosen by
 * each question's type code: free text, star rating, or a five-option radio group. Each bind first
 * detaches the row's old listener, restores the stored answer into the widgets, then attaches a
 * new listener that writes user input back into the same FeedBackQuestion objects. Rating and
 * radio changes call verifyAllAnswered, which reports completion to the progress-bar listener. The
 * `enabled` flag is read on every bind, so disable() and setQuestions() take effect by rebinding
 * all rows.
 */
package com.jallerio.presention.ui.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.learningcurve_plp.R
import com.jallerio.ViewIds
import com.jallerio.domain.models.courseFeedback.FeedBackQuestion
import com.jallerio.presention.ui.custom.SegmentedProgressBar

class FeedbackAdapter(
    private var questions: List<FeedBackQuestion>?,
    private val context: Context,
    private val listener: SegmentedProgressBar.SegmentedProgressBarListener,
    private var enabled: Boolean
) : RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {
    /**
     * These codes are compared with FeedBackQuestion.type; 3 and 5 get their own layouts, and
     * every other value falls through to the fixed-choice layout and bind branch.
     */
    private val textQuestionType: Int = 3
    private val fixedQuestionType: Int = 4
    private val rateQuestionType: Int = 5

    /**
     * Returns early at the first non-text question that has neither a selected option nor a rate;
     * text questions never block. Otherwise it calls onCompleted, again on each later rating or
     * radio change once all are answered. It needs `questions` to be non-null.
     */
    private fun verifyAllAnswered() {
        val questions =
            this@FeedbackAdapter.questions!!

        for (question in questions) {
            if (question.selectedOptionId == null && question.type != textQuestionType && question.rate == null) {
                return
            }
        }

        listener.onCompleted()
    }


    /**
     * Replaces the whole list and rebinds every row, so stored answers are redrawn from the new
     * objects.
     */
    fun setQuestions(questions:  List<FeedBackQuestion>) {
        this.questions = questions
        this.notifyDataSetChanged()
    }


    /**
     * Rows are not touched directly; the rebind makes each branch of onBindViewHolder reapply
     * `enabled` to its widgets.
     */
    fun disable() {
        enabled = false
        this.notifyDataSetChanged()
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int {
        return questions?.size ?: 0
    }

    /**
     * A missing question or a null list maps to the fixed type, so onCreateViewHolder still gets a
     * layout it can inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return questions?.getOrNull(position)?.type ?: fixedQuestionType
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        when (holder.itemViewType) {
            textQuestionType -> {
                // Without this, setText below would fire the watcher from the recycled row's
                // previous bind and write this text into that row's question.
                holder.answerWatcher?.let { holder.answerInput?.removeTextChangedListener(it) }
                // A non-blank answer is shown unchanged; a null or blank one becomes "" when
                // enabled and " " when disabled, e.g. answer "  " while disabled shows a single
                // space.
                holder.answerInput?.setText(questions?.getOrNull(position)?.answer?.run { if(isBlank()) (if(enabled) "" else " ") else this } ?: (if(enabled) "" else " "))
                holder.answerInput?.isEnabled = enabled
                holder.titleView?.setTextColor(ResourcesCompat.getColor(context.resources, if (enabled) R.color.tundora_approx else R.color.text_color_medium_grey, context.theme))

                // The previous watcher is removed before the text is set and a new one is added on
                // every bind; the captured position is the one from this bind.
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        questions?.getOrNull(position)?.answer = s?.toString()
                    }
                }
                holder.answerWatcher = watcher
                holder.answerInput?.addTextChangedListener(watcher)
            }

            rateQuestionType -> {
                // Cleared first so that setting the restored rating below does not run a recycled
                // row's listener against another position.
                holder.ratingBar?.setOnRatingBarChangeListener(null)
                // A null rate shows zero stars.
                holder.ratingBar?.rating = questions!![position].rate?.toFloat() ?: 0f
                holder.ratingBar?.isEnabled = enabled

                holder.ratingBar?.setOnRatingBarChangeListener { _, rating, _ ->
                    questions!![position].rate = rating.toDouble()
                    this@FeedbackAdapter.verifyAllAnswered()
                }!!
            }

            else -> {
                holder.titleView?.text = questions!![position].title
                // Detached before check/clearCheck so restoring the selection does not store a
                // value or trigger verifyAllAnswered.
                holder.answerGroup?.setOnCheckedChangeListener(null)
                // Stored ids 1 to 5 select the matching button; null or any other value leaves the
                // group unchecked.
                when (questions!![position].selectedOptionId) {
                    1 -> holder.answerGroup?.check(R.id.radioButton1)
                    2 -> holder.answerGroup?.check(R.id.radioButton2)
                    3 -> holder.answerGroup?.check(R.id.radioButton3)
                    4 -> holder.answerGroup?.check(R.id.radioButton4)
                    5 -> holder.answerGroup?.check(R.id.radioButton5)
                    else -> holder.answerGroup?.clearCheck()
                }

                holder.answerGroup?.isEnabled = enabled
                holder.option1?.isEnabled = enabled
                holder.option2?.isEnabled = enabled
                holder.option3?.isEnabled = enabled
                holder.option4?.isEnabled = enabled
                holder.option5?.isEnabled = enabled

                holder.answerGroup?.setOnCheckedChangeListener { _, checkedId ->
                    val question = questions!![position]
                    question.selectedOptionId =
                        when (checkedId) {
                            // Button ids map back to 1 to 4, and any other checked id is stored as
                            // 5.
                            R.id.radioButton1 -> 1
                            R.id.radioButton2 -> 2
                            R.id.radioButton3 -> 3
                            R.id.radioButton4 -> 4
                            else -> 5
                        }
                    this@FeedbackAdapter.verifyAllAnswered()
                }!!
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        // Text and rate codes get their own layouts; every other view type uses the fixed-question
        // layout.
        val view: View = if (viewType == textQuestionType) LayoutInflater.from(parent.context).inflate(
            R.layout.item_feedback_text_question,
            parent,
            false
        ) else if (viewType == rateQuestionType) LayoutInflater.from(parent.context).inflate(
            R.layout.item_feedback_rate_question,
            parent,
            false
        ) else LayoutInflater.from(parent.context).inflate(
            R.layout.item_feedback_fixed_question,
            parent,
            false
        )
        return FeedbackViewHolder(view)
    }

    class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup may be null because a layout holds only some of these ids; the bind code
         * uses safe calls, so absent views are skipped.
         */
        val titleView: TextView? = itemView.findViewById(ViewIds.textViewTitle)
        val answerGroup: RadioGroup? = itemView.findViewById(ViewIds.radioGroupAnswers)
        val option1: RadioButton? = itemView.findViewById<MaterialRadioButton>(ViewIds.radioButton1)
        val option2: RadioButton? = itemView.findViewById<MaterialRadioButton>(ViewIds.radioButton2)
        val option3: RadioButton? = itemView.findViewById<MaterialRadioButton>(ViewIds.radioButton3)
        val option4: RadioButton? = itemView.findViewById<MaterialRadioButton>(ViewIds.radioButton4)
        val option5: RadioButton? = itemView.findViewById<MaterialRadioButton>(ViewIds.radioButton5)
        val ratingBar: RatingBar? = itemView.findViewById(ViewIds.ratingBar)
        val answerInput: TextInputEditText? = itemView.findViewById(ViewIds.textInputEditText)
        /**
         * Kept so the next bind can remove this exact watcher before attaching a new one.
         */
        var answerWatcher: TextWatcher? = null
    }

    /**
     * Returns the same list the bind listeners write into, so answers typed or chosen are visible
     * through it.
     */
    fun getQuestions(): List<FeedBackQuestion>? {
        return questions
    }
}
