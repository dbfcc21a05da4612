/*
 * Shows a list of certificate names, one text row per TextHolder, with text taken as is from
 * getText. The list is held by reference and read on every count and bind call, so changes to it
 * appear only once the owner notifies the adapter. Rows carry no click handling or icons.
 */
package com.quaroza.android.NewProfile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;

import java.util.List;

public class ProfileRegCertificateAdapter extends RecyclerView.Adapter<ProfileRegCertificateAdapter.MyViewHolder> {

    private final String tag = ProfileRegCertificateAdapter.class.getSimpleName();
    private final List<TextHolder> certificates;

    public ProfileRegCertificateAdapter(Context context, List<TextHolder> certificates) {
        this.certificates = certificates;
    }

    @Override
    public int getItemCount() {
        return this.certificates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileRegCertificateAdapter.MyViewHolder holder, int position) {
        TextHolder certificate = certificates.get(position);
        // Writes each row's text on every bind, so a recycled holder never keeps the previous
        // row's name.
        holder.certificateMediaName.setText(certificate.getText());
        Log.d(tag, "setting certificate media name");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_reg_certificate, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_item_media_name)
        TextView certificateMediaName;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so each holder is reused only for its own
        // position; onCreateViewHolder inflates the same layout regardless.
        return position;
    }
}
