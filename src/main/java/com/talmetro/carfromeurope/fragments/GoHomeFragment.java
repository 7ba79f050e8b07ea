package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Дорога додому" step: shows its layout.
 */
public class GoHomeFragment extends Fragment {

    public GoHomeFragment() {
        super(R.layout.fragment_gohome);
    }
}
