/*
 * Lists options by title in a RecyclerView and highlights the row whose position equals
 * selectedPosition. That index is taken from the constructor's startColor argument. Taps go to the
 * SelectionListener as the holder's current adapter position, and the adapter itself never changes
 * selectedPosition.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.assessments.Option;

import java.util.List;

public class OptionsSheetAdapter extends RecyclerView.Adapter<OptionsSheetAdapter.ViewHolder> {

	private List<Option> options;
	private final SelectionListener listener;
	/**
	 * Only assigned in the constructor, so the highlight marks that index whatever the user taps.
	 */
	private int selectedPosition;

	public OptionsSheetAdapter(Context context, List<Option> assessment, int startColor,
	                           SelectionListener listener) {
		this.options = assessment;
		selectedPosition = startColor;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		Option assessment = options.get(position);

		holder.textView.setText(assessment.getTitle());
		// Only the selected row gets the highlight colour; other rows get the layout's original
		// text colours back, so a recycled holder does not keep the highlight.
		if(selectedPosition == position)
			holder.textView.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.colorMatching));
		else
			holder.textView.setTextColor(holder.defaultTextColors);

		// A new listener is set on each bind. getAdapterPosition is read at tap time and can be
		// RecyclerView.NO_POSITION (-1) while the row is being removed.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(listener != null)
					listener.onItemSelected(holder.getAdapterPosition());
			}
		});
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext())
		                       .inflate(R.layout.option_clickable_sheet, parent, false);

		return new ViewHolder(v);
	}

	@Override
	public int getItemCount() {

		// There is no null check here, so options must be non-null.
		return options.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.textview_title)
		TextView textView;
		@BindView(R.id.relativeLayoutStatusContainer)
		RelativeLayout relativeLayout;
		final View rootView;
		/**
		 * Captured in the constructor before any bind recolours the text, so it holds the layout's
		 * own colour list for non-selected rows.
		 */
		final ColorStateList defaultTextColors;

		public ViewHolder(View v) {

			super(v);
			rootView = v;
			// itemView is the same view as v, which super(v) stored.
			ButterKnife.bind(this, itemView);
			defaultTextColors = textView.getTextColors();
		}

	}

}
