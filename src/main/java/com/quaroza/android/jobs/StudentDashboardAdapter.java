/*
 * Shows a list of AppliedJobItem entries as dashboard rows. onCreateViewHolder inflates
 * item_student_dashboard and JobHolder binds its views. onBindViewHolder copies one item's text
 * fields into those views, loads the item's icon through MyHelper when a URL is present, and sends
 * a tap on the row to the OnItemClicked listener. The item list is shared by reference with the
 * caller, so getItemCount and each bind read whatever the list holds at that moment.
 */
package com.quaroza.android.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import java.util.List;

public class StudentDashboardAdapter extends RecyclerView.Adapter<StudentDashboardAdapter.JobHolder> {

    /**
     * Stored as given rather than copied, so the caller's later changes to the list are seen here.
     */
    private final List<AppliedJobItem> jobs;
    private final Context context;
    /**
     * Null until setOnClick is called, so tapping a row before that throws a NullPointerException.
     */
    private OnItemClicked clickListener;

    StudentDashboardAdapter(List<AppliedJobItem> jobs, Context context) {
        this.jobs = jobs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    //interface to get the onclicked view and setter
    public interface OnItemClicked {
        void onItemClick(String jobId,String category, String hospitalName, String iconUrl, String jobType, String salary,
                         String location, String status, String description, String postedBy, String applicantCount);
    }

    public void setOnClick(OnItemClicked clickListener){
        this.clickListener = clickListener;
    }

    //view holder for recycler view
    static class JobHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{

        @BindView(R.id.job_location) TextView joblocation;
        @BindView(R.id.job_position) TextView jobposition;
        @BindView(R.id.tv_hospital_name) TextView hospitalName;
        @BindView(R.id.job_type) TextView jobtype;
        @BindView(R.id.jobIcon) ImageView jobicon;
        @BindView(R.id.job_salary) TextView jobsalary;
        @BindView(R.id.student_dashboard_status) TextView status;
        @BindView(R.id.constraint_item)
        ConstraintLayout constraintItem;

        JobHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    //helper method for populating jobs objects to recycler view
    @Override
    public void onBindViewHolder(@NonNull final JobHolder holder, final int position) {
        holder.joblocation.setText(jobs.get(position).jobLocation);
        holder.jobposition.setText(jobs.get(position).jobPosition);
        holder.jobtype.setText(jobs.get(position).jobType);
        holder.jobsalary.setText(jobs.get(position).jobSalary);
        holder.hospitalName.setText(jobs.get(position).hospitalName);
        holder.status.setText(jobs.get(position).status);

        // String.matches("") is a whole-string regex match, so only an empty URL skips the load. A
        // null iconUrl would throw at this point.
        if(!jobs.get(position).iconUrl.matches("")){
          MyHelper.glideImageGroupIcon(context, jobs.get(position).iconUrl,holder.jobicon);
        }

        // The lambda captures the bind-time position and reads the list again when the row is
        // tapped, so it reports whichever item sits at that index at that time.
        holder.constraintItem.setOnClickListener(view ->

                //we are using this interface so that the clicked view of the recycler view can be populated to the main activity
                clickListener.onItemClick(jobs.get(position).jobPositionId,jobs.get(position).jobPosition,jobs.get(position).hospitalName,jobs.get(position).iconUrl, jobs.get(position).jobType,
                        jobs.get(position).jobSalary,jobs.get(position).jobLocation, jobs.get(position).status,
                        jobs.get(position).companyId, jobs.get(position).description, jobs.get(position).salary));
    }


    @NonNull
    @Override
    public JobHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_student_dashboard, parent,false);
        return new JobHolder(view);
    }
    /**
     * Returning the position makes every row its own view type, so a holder created for one
     * position is never recycled into another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
