/*
 * Settings screen fragment that inflates the fragment_player layout and adds no setup once its
 * view is created.
 */
package com.sollazo.nbascore.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollazo.nbascore.R;

public class SettingsFragment extends Fragment  implements View.OnClickListener{

    public EditText editTextName,editTextEmail,editTextSchool,editTextCurrentPassword,editTextNewPassword;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);

        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
