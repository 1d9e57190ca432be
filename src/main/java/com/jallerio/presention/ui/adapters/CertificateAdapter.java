/*
 * Shows a list of certificates, one row each, with the certificate's name as the row's title. The
 * list is stored as passed, so the row count and contents follow it, but the RecyclerView only
 * redraws after it is notified of a change. Every position uses the same row layout.
 */
package com.jallerio.presention.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;

import java.util.ArrayList;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.ViewHolder> {

    /**
     * Package-private and held by reference, so classes in this package can reach the same list
     * the adapter shows.
     */
    ArrayList<Certificate> certificates;

    public CertificateAdapter(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }

    @Override
    public void onBindViewHolder(CertificateAdapter.ViewHolder holder, int position) {

        Certificate certificate = certificates.get(position);

        holder.certificateTitle.setText(certificate.name);
    }

    @Override
    public CertificateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.certificate_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return certificates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.certificate_image)
        ImageView certificateImage;
        @BindView(R.id.certificate_title)
        TextView certificateTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
