/*
 * Looks up each view that MoreFragment needs in the inflated layout by id, assigns it to the
 * fragment's matching package-private field, and attaches click listeners that forward to the
 * fragment's handler methods. ButterKnife.bind in onCreateView constructs this class, so the
 * fields are filled before setupViews uses them. If an id is missing, Utils.findRequiredView fails
 * and reports the given field or method description. DebouncingOnClickListener drops rapid repeat
 * clicks, so a double tap does not open the picture dialog twice.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.learningcurve_plp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreFragment_ViewBinding implements Unbinder {
    public MoreFragment_ViewBinding(final MoreFragment target, View view) {
        target.containerView = Utils.findRequiredViewAsType(view, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.textViewUserName, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(view, R.id.textViewEmail, "field 'tvEmail'", TextView.class);
        // A view that has both a field and a click handler is looked up once, cast to the field's
        // type, and then given its listener.
        View viewEditProfile = Utils.findRequiredView(view, R.id.imageViewEdit, "field 'ivEditProfile' and method 'showEditName'");
        target.ivEditProfile = Utils.castView(viewEditProfile, R.id.imageViewEdit, "field 'ivEditProfile'", ImageView.class);
        viewEditProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showEditName();
            }
        });

        // Both the edit icon and the avatar lead to the same picture options dialog, because
        // showEditName calls showEditProfilePic.
        View profileView = Utils.findRequiredView(view, R.id.imageViewProfile, "field 'ivProfile' and method 'showEditProfilePic'");
        target.ivProfile = Utils.castView(profileView, R.id.imageViewProfile, "field 'ivProfile'", CircleImageView.class);
        profileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showEditProfilePic();
            }
        });

        target.spinnerRole = Utils.findRequiredViewAsType(view, R.id.spinnerRole, "field 'spinnerRole'", Spinner.class);
        View textPoints = Utils.findRequiredView(view, R.id.textViewPoints, "field 'textViewPoints' and method 'onViewClicked'");
        target.textViewPoints = Utils.castView(textPoints, R.id.textViewPoints, "field 'textViewPoints'", TextView.class);
        textPoints.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.textViewJobTitle = Utils.findRequiredViewAsType(view, R.id.textViewJobTitle, "field 'textViewJobTitle'", TextView.class);
        target.textViewSchool = Utils.findRequiredViewAsType(view, R.id.textViewSchool, "field 'textViewSchool'", TextView.class);
        target.recyclerViewCertificates = Utils.findRequiredViewAsType(view, R.id.recyclerViewCertificates, "field 'recyclerViewCertificates'", RecyclerView.class);
        target.materialCardViewCertificates = Utils.findRequiredViewAsType(view, R.id.materialCardViewCertificates, "field 'materialCardViewCertificates'", MaterialCardView.class);
        target.textViewCertificates = Utils.findRequiredViewAsType(view, R.id.textViewCertificates, "field 'textViewCertificates'", TextView.class);
        // The settings button has no field, only its click handler, which opens the settings
        // screen as request code 7.
        View settings = Utils.findRequiredView(view, R.id.imageBtnSettings, "method 'showSettings'");
        settings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showSettings();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
