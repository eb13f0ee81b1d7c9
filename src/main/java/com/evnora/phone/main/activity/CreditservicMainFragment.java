/*
 * Fragment that shows a grid of LoginGril items: the list arrives as the serializable argument
 * loginGrilList, is read in onCreate, and is handed to a GridViewAdapter when onCreateView builds
 * the view.
 */
package com.evnora.phone.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evnora.phone.R;
import com.evnora.phone.main.adapter.GridViewAdapter;
import com.evnora.phone.main.model.LoginGril;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CreditservicMainFragment extends Fragment {


    private Context context;
    private GridViewAdapter adapter;
    private GridView main_gridview;
    private ArrayList<LoginGril> loginGrilList;

    /**
     * The public no-argument constructor lets the system recreate the fragment, so data travels
     * through arguments rather than constructor parameters.
     */
    public CreditservicMainFragment() {
        Log.i("CreditservicMainFragment", "Fragment的重新构造");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the list stays null and the adapter receives null.
        if (args != null) {
            loginGrilList = (ArrayList<LoginGril>) args.getSerializable("loginGrilList");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view, since the fragment manager
        // adds the returned root itself.
        View rootView = inflater.inflate(R.layout.main_grilview, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        main_gridview = (GridView) rootView.findViewById(R.id.main_gridview);

        adapter = new GridViewAdapter(getActivity(), loginGrilList);
        main_gridview.setAdapter(adapter);
    }
}
