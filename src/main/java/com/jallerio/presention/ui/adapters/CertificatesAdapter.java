/*
 * Lists certificates, each row showing a name and a date that AppUtils.formatDateDayMonthYear
 * turns into text. onCreateViewHolder inflates one row layout for every position. onBindViewHolder
 * copies the certificate at that position into the holder alongside its two text views.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;
import com.jallerio.util.AppUtils;

import java.util.List;

public class CertificatesAdapter extends RecyclerView.Adapter<CertificatesAdapter.ViewHolder> {

    private List<Certificate> certificates;

    public CertificatesAdapter(Context context, List<Certificate> certificates) {
        this.certificates = certificates;
    }

    @Override
    public void onBindViewHolder(final CertificatesAdapter.ViewHolder holder, int position) {
        // Keeps the bound certificate on the holder, so the row can be traced back to its
        // certificate after binding.
        holder.certificate = certificates.get(position);
        holder.tvTitle.setText(certificates.get(position).name);
        holder.tvDate.setText(AppUtils.formatDateDayMonthYear(certificates.get(position).date));

    }

    @Override
    public CertificatesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_certificate, parent, false);

        return new CertificatesAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Follows the list passed to the constructor, which is kept by reference; an empty list
        // gives no rows.
        return certificates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewCertificateTitle)
        TextView tvTitle;

        @BindView(R.id.textViewCertificateDate)
        TextView tvDate;

        Certificate certificate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Appends the title text, which is set only once the holder has been bound.
            return super.toString() + " '" + tvTitle.getText() + "'";
        }
    }

}
