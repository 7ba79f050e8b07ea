package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Вибір авто" step: shows its layout.
 */
public class ChooseFragment extends Fragment {

    public ChooseFragment() {
        super(R.layout.fragment_choose);
    }
}
