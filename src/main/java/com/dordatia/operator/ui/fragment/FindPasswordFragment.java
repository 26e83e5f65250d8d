/*
 * Shows a phone number passed in through newInstance in an editable field. Taps on its next and
 * back buttons go to a single OnMyClickListener, with index 0 for next and 1 for back. The host
 * reads the possibly edited number back through getPhoneNumber.
 */
package com.dordatia.operator.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.listener.OnMyClickListener;
import com.dordatia.operator.smart_link.ui.BaseFragment;
import com.dordatia.operator.ui.widget.MyTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.j1adong.library.utils.TextUtil;

public class FindPasswordFragment extends BaseFragment {

    @BindView(R.id.et_phone_number)
    TextInputEditText mEtPhoneNumber;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.btn_next)
    MyTextView mBtnNext;
    @BindView(R.id.btn_back)
    MyTextView mBtnBack;

    /**
     * The arguments key under which newInstance stores the number and onViewCreated reads it.
     */
    private static String PHONE_NUMBER = "PHONE_NUMBER";
    private String phoneNumber;

    public FindPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Set by the host; while it is null, button taps do nothing.
     */
    OnMyClickListener onMyClickListener = null;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    /**
     * The only way to supply arguments. onViewCreated reads them without a null check, so an
     * instance made with the bare constructor throws NullPointerException there.
     */
    public static FindPasswordFragment newInstance(String phoneNumber) {
        FindPasswordFragment fragment = new FindPasswordFragment();
        Bundle args = new Bundle();
        args.putString(PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_password, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNumber = getArguments().getString(PHONE_NUMBER);
        mEtPhoneNumber.setText(phoneNumber);
        // The focus flag b is ignored, so this runs both when the field gains focus and when it
        // loses it.
        mEtPhoneNumber.setOnFocusChangeListener((view1, b) -> TextUtil.selectionToEnd(mEtPhoneNumber));

        mBtnNext.setOnClickListener((view1) -> {
            if (onMyClickListener != null) {
                // Both buttons share one callback, and the second argument tells them apart: 0
                // here, 1 for back.
                onMyClickListener.onMyClick(view1, 0);
            }
        });

        mBtnBack.setOnClickListener((view1) -> {
            if (onMyClickListener != null) {
                onMyClickListener.onMyClick(view1, 1);
            }
        });
    }

    /**
     * Returns the field's current text rather than the original argument, so edits are included.
     * It is only valid while the views are bound; before binding or after unbind the field is
     * null.
     */
    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString();
    }

}
