/*
 * Defines a fragment for the client stock screen that inflates clients_stockchild and returns it.
 * Its initView and onClick bodies are empty, so the fragment itself sets up no view state and
 * reacts to no clicks.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnora.phone.R;
import com.zendavel.sdk.fragment.SuperFragment;

    /**
     * 客户库存
     */
    @SuppressLint("ValidFragment")
    public class StockClientFragment extends SuperFragment implements View.OnClickListener {
        /**
         * Both fields are only stored by the constructors below; nothing else in this class reads
         * them.
         */
        private Context context;
        private String fragmentBz = "";
        /**
         * The lint check is suppressed because two constructors take arguments; fragmentBz
         * defaults to "" when the Context or no-argument constructor is used.
         */
        public StockClientFragment() {
        }
        public StockClientFragment(Context context) {
            this.context = context;
        }
        public StockClientFragment(String fragmentBz) {
            this.fragmentBz = fragmentBz;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated with attachToRoot false, because the fragment manager attaches the returned
            // view itself.
            View rootView = inflater.inflate(R.layout.clients_stockchild, container, false);
            initView(rootView);
            return rootView;
        }
        private void initView(View rootView){

        }
        @Override
        public void onClick(View v) {
            // The switch has only a default branch, so every click falls through with no effect.
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }
