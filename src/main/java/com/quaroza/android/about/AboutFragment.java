/*
 * Shows the About menu with three rows. A tap on any row asks the host activity, through
 * AboutViewListener, to replace this fragment with an AboutDetailFragment labelled by a fixed
 * string. That string must match a case in AboutDetailFragment's switch, or the detail page
 * reveals nothing extra. onResume resets the toolbar title to the about string each time this page
 * comes back to the front.
 */
package com.quaroza.android.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaroza.android.R;

public class AboutFragment extends Fragment
{
    private AboutViewListener listener;

    @BindView(R.id.tvPrivatePolicy)
    LinearLayout tvPrivatePolicy;

    @BindView(R.id.tvCookie)
    LinearLayout tvcookie;

    @BindView(R.id.tvTerms)
    LinearLayout tvTerms;

    private View view = null;

    public static AboutFragment getInstance()
    {
        return new AboutFragment();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        listener = (AboutViewListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // The view is cached, so returning from a detail page reuses it and ButterKnife binds only
        // once.
        if (view == null)
        {
            view = inflater.inflate(R.layout.about_fragment, container, false);
            ButterKnife.bind(this, view);
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        listener.setToolbarName(getActivity().getString(R.string.about));
    }

    @OnClick(R.id.tvTerms)
    public void onTermsClicked()
    {
        // The label both selects the detail page's content and becomes its toolbar title.
        listener.replaceFragment(AboutDetailFragment.getInstance("Terms and conditions"));
    }

    @OnClick(R.id.tvPrivatePolicy)
    public void onPrivatePolicyClicked()
    {
        listener.replaceFragment(AboutDetailFragment.getInstance("Privacy policy"));
    }

    @OnClick(R.id.tvCookie)
    public void onCookieClicked()
    {
        listener.replaceFragment(AboutDetailFragment.getInstance("Cookies use"));
    }
}
