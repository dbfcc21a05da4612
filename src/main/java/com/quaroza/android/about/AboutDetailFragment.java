/*
 * Shows one of the About text pages, chosen by the TYPE string passed to getInstance. onCreateView
 * makes visible only the text views that match that string. onResume sends the same string back to
 * the host activity as the toolbar title. The host must implement AboutViewListener.
 */
package com.quaroza.android.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.Objects;

public class AboutDetailFragment extends Fragment
{
    private AboutViewListener listener;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.tvPrivate)
    TextView tvPrivate;

    @BindView(R.id.tvTerms)
    TextView tvTerms;

    @BindView(R.id.tvExtraContent)
    TextView tvExtraContent;

    @BindView(R.id.tvXExtraContent)
    TextView tvXExtraContent;

    private View view = null;

    public static AboutDetailFragment getInstance(String tag)
    {
        AboutDetailFragment aboutDetailFragment = new AboutDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("TYPE", tag);
        aboutDetailFragment.setArguments(bundle);

        return aboutDetailFragment;
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // AboutViewListener.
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
        // The inflated view is kept in a field, so returning from the back stack reuses it.
        // Binding and visibility setup therefore run only once per fragment instance.
        if (view == null)
        {
            view = inflater.inflate(R.layout.about_detail_fragment, container, false);
            ButterKnife.bind(this, view);

            String tag = Objects.requireNonNull(getArguments().getString("TYPE"));

            // Each label turns on its own text views. The switch matches exactly, so any other
            // string, or one that differs only in case, changes no visibility.
            switch (tag)
            {
                case "Terms and conditions":
                    tvTerms.setVisibility(View.VISIBLE);
                    tvExtraContent.setVisibility(View.VISIBLE);
                    tvXExtraContent.setVisibility(View.VISIBLE);
                    break;

                case "Privacy policy":
                    tvPrivate.setVisibility(View.VISIBLE);
                    break;

                case "Cookies use":
                    tvContent.setVisibility(View.VISIBLE);
                    break;
            }
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The TYPE label also serves as the toolbar title, for example "Privacy policy".
        listener.setToolbarName(getArguments().getString("TYPE"));
    }
}
