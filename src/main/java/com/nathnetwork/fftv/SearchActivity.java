package com.nathnetwork.fftv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui.MainFragment;

/** The search screen: it hosts the search fragment (MainFragment), which closes it when done. */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.search_container, new MainFragment()).commit();
        }
    }
}
