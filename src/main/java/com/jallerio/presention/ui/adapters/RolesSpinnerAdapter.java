/*
 * Wraps a list of UserRolesSchool in the platform's simple spinner row and swaps each row's text
 * for the role's displayName. The same labelling applies to both the closed spinner and its
 * drop-down.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jallerio.domain.models.user_info.UserRolesSchool;

import java.util.List;

/**
 * Spinner entries for the user's roles, one per role and school, labelled with the display name.
 */
public class RolesSpinnerAdapter extends ArrayAdapter<UserRolesSchool> {

    public RolesSpinnerAdapter(Context context, List<UserRolesSchool> roles) {
        super(context, android.R.layout.simple_spinner_item, roles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindLabel(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindLabel(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Overwrites the text ArrayAdapter set from toString. The cast holds because
     * simple_spinner_item is a single TextView, and the drop-down uses that same layout since no
     * other is set.
     */
    private View bindLabel(int position, View view) {
        ((TextView) view).setText(getItem(position).displayName);
        return view;
    }
}
