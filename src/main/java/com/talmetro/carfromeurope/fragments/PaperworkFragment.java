package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Оформлення" step: shows its layout.
 */
public class PaperworkFragment extends Fragment {

    public PaperworkFragment() {
        super(R.layout.fragment_paperwork);
    }
}
