/*
 * Shows one job applicant per RecyclerView row: a photo or placeholder, capitalised name and
 * location, the applied date, a status spinner, a call button and a tappable card.
 * onBindViewHolder reads the applicant at the position and wires each control to it. Changing the
 * spinner reports the applicant key and the new status to the listener set by setOnClick. The call
 * button opens the dialer, and the card opens the applicant's profile. statusSpinner,
 * statusAdapter, selectedStatus and selectedApplicantKey are shared across rows and hold whatever
 * the latest bind or selection left.
 */
package com.quaroza.android.jobs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JobApplicantsAdapter extends RecyclerView.Adapter<JobApplicantsAdapter.JobApplicantsViewHolder> {

    private final Context context;
    private final List<JobApplicant> applicants;
    /**
     * Fixed order of status labels; a status from the data must equal one of these exactly to show
     * as selected.
     */
    private final ArrayList<String> statuses;
    private  JobApplicantsAdapter.OnItemClicked listener;
    /**
     * Overwritten on every bind, so it points at the most recently bound row's spinner, not at any
     * particular row.
     */
    private Spinner statusSpinner;
    private MyHelper helper = new MyHelper();
    private ArrayAdapter<String> statusAdapter;
    private String selectedStatus;
    private String selectedApplicantKey;

    public JobApplicantsAdapter(Context context, List<JobApplicant> applicants) {
        this.context = context;
        this.applicants = applicants;

        statuses =  new ArrayList<>();
        statuses.add("Awaiting Review");
        statuses.add("Reviewed");
        statuses.add("Phone Screened");
        statuses.add("Interviewed");
        statuses.add("Offer Made");
        statuses.add("Rejected");
        statuses.add("Hired");

    }

    @Override
    public int getItemCount() {
        return applicants.size();
    }

    public void setOnClick(OnItemClicked listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull JobApplicantsViewHolder holder, int position) {

        final JobApplicant applicant = applicants.get(position);
        String mPicUrl = applicants.get(position).getImage() == null ? "" : String.valueOf(applicants.get(position).getImage());
        // A null image is treated as an empty string, so it takes the
        // placeholder branch.
        if (mPicUrl.matches( "" )) {
            holder.candidatePic.setBackgroundResource(R.drawable.ic_hospital);
        } else {
            MyHelper.glideImageGroupIcon(context, mPicUrl, holder.candidatePic);
        }

        holder.candidateName.setText(helper.capitalize(applicant.getName()));
        holder.candidateLocation.setText(helper.capitalize(applicant.getLocation()));
        holder.appliedDate.setText(applicant.getAppliedDate());

        // findViewById on a view returns that view itself when its own id matches, so this is
        // simply holder.candidateStatus.
        statusSpinner = holder.candidateStatus.findViewById(R.id.applicant_status_spinner);


        // A fresh adapter per row over the shared status list. Both overrides give the collapsed
        // view and each dropdown row the same font and grey text. The casts hold because the two
        // framework layouts used here have a TextView root.
        statusAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item,
                statuses) {

            @Override
            public View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {
                View dropdownView = super.getDropDownView(position, convertView, parent);
                Typeface externalFont = ResourcesCompat.getFont(context, R.font.nunito_regular);
                ((TextView) dropdownView).setTypeface(externalFont);
                ((TextView) dropdownView).setTextColor(Color.parseColor("#989898"));
                return dropdownView;
            }

            @Override
            @NotNull
            public View getView(int position, View convertView, @NotNull ViewGroup parent) {
                View spinnerSelectedView = super.getView(position, convertView, parent);
                Typeface externalFont = ResourcesCompat.getFont(context, R.font.nunito_regular);
                ((TextView) spinnerSelectedView).setTypeface(externalFont);
                ((TextView) spinnerSelectedView).setTextColor(Color.parseColor("#989898"));
                return spinnerSelectedView;
            }

        };
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        if (applicant.getStatus() != null) {
            // getPosition compares with equals and returns -1 for a status not in the list; for
            // example, "Interviewed" gives 3.
            int spinnerPosition = statusAdapter.getPosition(applicant.getStatus());
            statusSpinner.setSelection(spinnerPosition);
        }

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each bind creates a new listener, so the counter restarts at 0. Trace: the spinner's
            // initial selection fires once (count 1, ignored); the user then picks "Hired" (count
            // 2), and the applicant's key and "Hired" go to the listener. setOnClick must have
            // been called before a user selection, since listener is used without a check.
            int selectionCount = 0;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // the first selection comes from the initial setup, not from the user
                selectionCount++;
                if (selectionCount > 1) {
                    selectedStatus = adapterView.getItemAtPosition(i).toString();
                    selectedApplicantKey = applicant.getApiKey();
                    listener.onItemClick(selectedApplicantKey,selectedStatus );
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // ACTION_DIAL with a tel URI opens the dialer with the number filled in; it does not place
        // the call.
        holder.callCandidateButton.setOnClickListener(v -> dialCandidate(applicant.getContactNumber()));

        // select particular applicant and move to applicant profile page
        holder.container.setOnClickListener(view -> {

            // The profile screen receives the applicant's key and name, plus "from" set to
            // "Applicants" to mark where it was opened from.
            Intent intent = new Intent(context, NewProfileActivity.class);
            intent.putExtra("memberApiKey", applicant.getApiKey());
            intent.putExtra("memberName", applicant.getName());
            intent.putExtra("from", "Applicants" );
            context.startActivity(intent);

        });

    }

    @NonNull
    @Override
    public JobApplicantsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_applicant_list, parent, false);
        return new JobApplicantsViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so a holder is
        // never reused for another position and each row is inflated once by onCreateViewHolder.
        return position;
    }

    /**
     * Receives the applicant key and the newly chosen status label after a user change.
     */
    public interface OnItemClicked {
        void onItemClick(String applicantKey, String status);
    }

    public class JobApplicantsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.applicant_pic)
        ImageView candidatePic;
        @BindView(R.id.applicant_name)
        TextView candidateName;
        @BindView(R.id.applicant_location)
        TextView candidateLocation;
        @BindView(R.id.applicant_status_spinner)
        Spinner candidateStatus;
        @BindView(R.id.applied_date)
        TextView appliedDate;
        @BindView(R.id.btn_call_candidate)
        Button callCandidateButton;
        @BindView(R.id.constraintItem)
        CardView container;

        JobApplicantsViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }

    private void dialCandidate(String phone) {
        // Uri.fromParts encodes the phone string as the scheme-specific part of the tel URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",phone,null));
        context.startActivity(intent);
    }
}
