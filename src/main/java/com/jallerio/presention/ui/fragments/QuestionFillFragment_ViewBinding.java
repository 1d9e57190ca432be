/*
 * Fills the fragment's own view fields by id after the base class binding has run. Each lookup is
 * required, so a missing id or a view of the wrong type fails with an exception naming the quoted
 * field.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class QuestionFillFragment_ViewBinding extends QuestionBaseFragment_ViewBinding {
    public QuestionFillFragment_ViewBinding(QuestionFillFragment target, View source) {
        // Base class fields are bound first, then the fields declared by QuestionFillFragment.
        super(target, source);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_fill, "field 'recyclerView'", RecyclerView.class);
        // The title id must match the id in
        // the inflated layout.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.questionTypeTextView = Utils.findRequiredViewAsType(source, R.id.questionTypeTextView, "field 'questionTypeTextView'", TextView.class);
        target.textViewScore = Utils.findRequiredViewAsType(source, R.id.textViewScore, "field 'textViewScore'", TextView.class);
        target.textViewQNo = Utils.findRequiredViewAsType(source, R.id.textViewQNo, "field 'textViewQNo'", TextView.class);
    }
}
