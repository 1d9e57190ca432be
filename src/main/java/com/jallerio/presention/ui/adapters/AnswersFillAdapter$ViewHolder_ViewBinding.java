/*
 * Assigns the card, answer field, number label, hint button and hint text of
 * AnswersFillAdapter.ViewHolder. The same holder class serves both the answer layout and the hint
 * layout. Any of these ids can be missing from a given row, and the field for a missing view stays
 * null.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class AnswersFillAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AnswersFillAdapter$ViewHolder_ViewBinding(AnswersFillAdapter.ViewHolder target, View source) {
        // Binds through Utils.findOptionalViewAsType with the same arguments the other bindings pass to Utils.findRequiredViewAsType;
        // etAnswer maps to id editText1.
        target.cardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.etAnswer = Utils.findOptionalViewAsType(source, R.id.editText1, "field 'etAnswer'", EditText.class);
        // Answer rows read etAnswer and tvNum, and the hint row reads tvHintButton and tvHint.
        // Each row type must only touch the fields its own layout provides.
        target.tvNum = Utils.findOptionalViewAsType(source, R.id.textViewNum, "field 'tvNum'", TextView.class);
        target.tvHintButton = Utils.findOptionalViewAsType(source, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
        target.tvHint = Utils.findOptionalViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
