/*
 * Shows one registration role per fragment instance, chosen by an integer index stored in the
 * fragment's arguments, and starts that role's info screen when its button is tapped.
 * onViewCreated binds the views, reads the index back from the arguments, and sets the title, the
 * description and which of the four shaped profile images is visible. The click handler uses the
 * same index to pick the role name and the target activity, and passes the role as an extra.
 */
package com.quaroza.android.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaroza.android.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * The suppressed lint check flags fragments that have constructors other than the empty one. The
 * index still travels through the arguments, so it survives recreation.
 */
@SuppressLint("ValidFragment")
public class FragmentChooseYourRole extends Fragment {
    @BindView(R.id.btn_register_choose_role_fragment)
    Button chooseRoleButton;
    @BindView(R.id.tv_fragment_choose_your_name)
    TextView tvName;
    @BindView(R.id.tv_fragment_choose_role_description)
    TextView tvDescription;
    @BindView(R.id.iv_home_profile_picture_circular)
    CircularImageView ivProfilePictureCircular;
    @BindView(R.id.iv_home_profile_picture_rounded)
    RoundedImageView ivProfilePictureRounded;
    @BindView(R.id.iv_home_profile_picture_hexagon)
    HexagonImageView ivProfilePictureHexagon;
    @BindView(R.id.iv_home_profile_picture_octagon)
    OctogonImageView ivProfilePictureOctagon;
    /**
     * Set only by the click handler and sent as the role extra. The four names set there are what
     * the later screens receive.
     */
    private String role = "";
    private final String logTag = FragmentChooseYourRole.class.getSimpleName();

    /**
     * Loaded from the arguments in onViewCreated, before any tap on the role button can reach the
     * click handler.
     */
    private int roleIndex;

    /**
     * Used when the system recreates the fragment. roleIndex then comes back from the arguments.
     */
    public FragmentChooseYourRole() {
    }

    /**
     * Putting the index in the arguments bundle lets the framework restore it when it rebuilds the
     * fragment through the empty constructor.
     */
    public FragmentChooseYourRole(int roleIndex) {
        Bundle arguments = new Bundle();
        arguments.putInt("roleIndex", roleIndex);
        setArguments(arguments);
    }

    @OnClick(R.id.btn_register_choose_role_fragment)
    void onBtnRegisterStepOneConfirmClick() {

        Log.d(logTag, "fragment role postition is-->" + roleIndex);
        // Indices 0 to 3 map to Student, Academician, Dental Practitioner and Dental Associate,
        // each with its own info screen; any other index does nothing.
        switch (roleIndex) {

            case 0:
                Log.d(logTag, "student role setted");

                role = "Student";
                Intent studentIntent = new Intent(getActivity(), StudentInfoActivity.class);
                studentIntent.putExtra("role", role);
                startActivity(studentIntent);
                break;

            case 1:
                role = "Academician";
                Intent academicianIntent = new Intent(getActivity(), AcademicianInfoActivity.class);
                academicianIntent.putExtra("role", role);
                startActivity(academicianIntent);
                break;

            case 2:
                role = "Dental Practitioner";
                Intent dentalPractitionerIntent = new Intent(getActivity(), DentalPractitionerInfo.class);
                dentalPractitionerIntent.putExtra("role", role);
                startActivity(dentalPractitionerIntent);
                break;

            case 3:
                role = "Dental Associate";
                Intent dentalAssociateIntent = new Intent(getActivity(), DentalAssociateInfoActivity.class);
                dentalAssociateIntent.putExtra("role", role);
                startActivity(dentalAssociateIntent);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_your_role, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before the switch below touches them.
        ButterKnife.bind(this, view);
        // requireArguments throws IllegalStateException if no arguments were set. A bundle without
        // this key yields 0, which is the student case.
        roleIndex = requireArguments().getInt("roleIndex");

        // Cases 0 to 2 set both texts and show exactly one of the four images; any other index
        // leaves the layout's own texts and visibility.
        switch (roleIndex) {

            case 0:
                tvName.setText(getResources().getString(R.string.student_text));
                tvDescription.setText(getResources().getString(R.string.student));

                // Index 0 shows the circular image, index 1 the hexagon and index 2 the rounded
                // one; the octagon is hidden in all three.
                ivProfilePictureCircular.setVisibility(View.VISIBLE);
                ivProfilePictureRounded.setVisibility(View.GONE);
                ivProfilePictureHexagon.setVisibility(View.GONE);
                ivProfilePictureOctagon.setVisibility(View.GONE);
                break;

            case 1:
                tvName.setText(getResources().getString(R.string.academician_text));
                tvDescription.setText(getResources().getString(R.string.academician));

                ivProfilePictureCircular.setVisibility(View.GONE);
                ivProfilePictureRounded.setVisibility(View.GONE);
                ivProfilePictureHexagon.setVisibility(View.VISIBLE);
                ivProfilePictureOctagon.setVisibility(View.GONE);
                break;

            case 2:
                tvName.setText(getResources().getString(R.string.dental_practitioner_text));
                tvDescription.setText(getResources().getString(R.string.dental_practitioner));

                ivProfilePictureCircular.setVisibility(View.GONE);
                ivProfilePictureRounded.setVisibility(View.VISIBLE);
                ivProfilePictureHexagon.setVisibility(View.GONE);
                ivProfilePictureOctagon.setVisibility(View.GONE);
                break;

        }
    }
}
