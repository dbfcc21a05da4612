/*
 * Shows a list of job entries as rows in a RecyclerView and routes taps on them.
 * onCreateViewHolder inflates a row and reads the shared preferences instance. onBindViewHolder
 * then fills the row from the JobItem at that position, picks the button label from the current
 * user and the job's state, and wires the click handlers. Taps on the row, and on the button when
 * it holds no owner or applied label, pass the job's fields plus the button text to the
 * OnItemClicked callback set through setOnClick.
 */
package com.quaroza.android.jobs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.JobHolder> {

    private OnItemClicked onClick;
    private final List<JobItem> jobs;
    private final Context context;
    private MyHelper helper = new MyHelper();
    private MySharedPreference preferences;

    /**
     * Receives the full job record as strings, plus the button's current label, so the receiver
     * can tell the job's state for the current user.
     */
    public interface OnItemClicked {
        void onItemClick(String id, String desc, String position, String category, String jsalary,
                         String jlocation, String jicon,String jhospital, String postedBy,
                         String buttonText, String applicantCount);
    }

    public JobListAdapter(List<JobItem> jobitems,Context context) {
        this.jobs = jobitems;
        this.context = context;
    }

    static class JobHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.jobIcon)
        CircleImageView jobicon;
        @BindView(R.id.job_location)
        TextView joblocation;
        @BindView(R.id.job_category)
        TextView jobposition;
        @BindView(R.id.tv_hospital_name)
        TextView hospitalName;
        @BindView(R.id.job_type)
        TextView jobcategory;
        @BindView(R.id.job_salary)
        TextView jobsalary;
        @BindView(R.id.job_apply)
        Button jobapply;
        @BindView(R.id.constraintItem)
        ConstraintLayout container;

        //method to bind views together
        JobHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position and never one that carries another job's button label.
     */
    @Override
    public int getItemViewType(int position){
        return position;
    }

    //method to get clicked item details
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    //method to bind values to view holder
    @Override
    public void onBindViewHolder(@NonNull final JobHolder holder, int position) {
        // matches tests the whole string, so the default drawable is used only when the icon is
        // the bare upload folder URL with no file name; any other value goes to
        // MyHelper.glideImage.
        if (jobs.get(position).icon.matches("https:\\/\\/app.example\\/uploads\\/")){
            holder.jobicon.setBackgroundResource(R.drawable.ic_job_icon);
        }else {
            MyHelper.glideImage(context,jobs.get(position).icon,holder.jobicon);
        }
        holder.joblocation.setText(helper.capitalize(jobs.get(position).location));
        holder.jobposition.setText(jobs.get(position).position);
        holder.jobcategory.setText(jobs.get(position).category);
        holder.jobsalary.setText(jobs.get(position).salary);
        holder.hospitalName.setText(helper.capitalize(jobs.get(position).hospitalName));
        //code to get details of clicked item
        holder.container.setOnClickListener(v -> onClick.onItemClick(jobs.get(position).id,jobs.get(position).description,
                jobs.get(position).position,jobs.get(position).category,jobs.get(position).salary,jobs.get(position).location,jobs.get(position).icon,
                jobs.get(position).hospitalName, jobs.get(position).postedBy, holder.jobapply.getText().toString(),
                jobs.get(position).applicantCount));
        // Both handlers capture position at bind time and call onClick without a null check, so
        // setOnClick must be called before the first tap. The button opens CreateJobActivity on
        // tab "1" for the user's own job and the student dashboard for an applied job. Any other
        // label, including "Expired", behaves like a row tap.
        holder.jobapply.setOnClickListener(v -> {
            if (holder.jobapply.getText().toString().matches("Posted by you")){
                Intent intent = new Intent(context, CreateJobActivity.class);
                intent.putExtra("tabPosition", "1");
                context.startActivity(intent);
            }else if (holder.jobapply.getText().toString().matches("Applied")){
                Intent intent = new Intent(context, StudentDashboardActivity.class);
                context.startActivity(intent);
            }else {
                onClick.onItemClick(jobs.get(position).id,jobs.get(position).description,
                        jobs.get(position).position,jobs.get(position).category,jobs.get(position).salary,jobs.get(position).location,jobs.get(position).icon,
                        jobs.get(position).hospitalName, jobs.get(position).postedBy, holder.jobapply.getText().toString(),
                        jobs.get(position).applicantCount);
            }
        });
        // The three checks run in order and each later match overwrites the label, so a job the
        // user posted, applied to and that has expired shows "Expired". preferences is set in
        // onCreateViewHolder, which RecyclerView calls before binding a new holder.
        if (preferences.getUid().matches(jobs.get(position).ownerUid)){
            holder.jobapply.setText("Posted by you");
            holder.jobapply.setBackgroundResource(R.drawable.button_bg);
        }
        if (jobs.get(position).applied.matches("1")){
            holder.jobapply.setText("Applied");
            holder.jobapply.setBackgroundResource(R.drawable.button_bg);
        }
        if (jobs.get(position).status.matches("expired")){
            holder.jobapply.setText("Expired");
            holder.jobapply.setBackgroundResource(R.drawable.button_bg);
        }
        MyHelper.setFadeAnimation(holder.itemView);
    }

    //method to inflate layout for view holder
    @NonNull
    @Override
    public JobHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        preferences = MySharedPreference.getInstance(context);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_job_list, viewGroup, false);
        return new JobHolder(view);
    }


}
