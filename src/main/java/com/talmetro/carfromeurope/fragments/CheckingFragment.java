package com.talmetro.carfromeurope.fragments;

import androidx.fragment.app.Fragment;

import com.talmetro.carfromeurope.R;

/**
 * The "Перевірка авто" step: shows its layout.
 */
public class CheckingFragment extends Fragment {

    public CheckingFragment() {
        super(R.layout.fragment_checking);
    }
}
