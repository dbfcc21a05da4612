/*
 * Binds the profile details screen of a MyProfileDetailsFragment. The constructor looks up every
 * listed view by id in the source view and stores each one in a fragment field. It also attaches
 * click handlers that forward taps on ten of those views to fragment methods. The view behind each
 * clickable id is kept in a private field here as well, because unbind nulls the fragment's fields
 * before detaching listeners and two clickable ids have no fragment field at all. unbind may
 * follow the constructor only once; it clears every fragment field and then the ten listeners.
 */
package com.quaroza.android.NewProfile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaroza.android.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class MyProfileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; it is non-null from construction until the first unbind sets
   * it to null.
   */
  private MyProfileDetailsFragment target;

  /**
   * Kept so unbind can still reach the education header and remove its listener after the
   * fragment's field for it has been nulled.
   */
  private View educationTvView;

  private View publicationView;

  private View rewardsAndHonorsView;

  private View userBasicInfoEditView;

  private View uploadedDocView;

  private View removeDocumentView;

  private View experienceTvView;

  private View addFriendButtonView;

  /**
   * certification_and_course_tv and memberships_tv are bound only for clicks, so this field and
   * membershipTvView are the only references to those two views.
   */
  private View certificationTvView;

  private View membershipTvView;

  @UiThread
  public MyProfileDetailsFragment_ViewBinding(final MyProfileDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the fragment field,
    // remembered in this class, then given its listener.
    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.educationRecycler = Utils.findRequiredViewAsType(source, R.id.education_recycler, "field 'educationRecycler'", RecyclerView.class);
    target.publicationRecycler = Utils.findRequiredViewAsType(source, R.id.publication_recycler, "field 'publicationRecycler'", RecyclerView.class);
    target.membershipsRecycler = Utils.findRequiredViewAsType(source, R.id.memberships_recycler, "field 'membershipsRecycler'", RecyclerView.class);
    target.awardsRecycler = Utils.findRequiredViewAsType(source, R.id.awards_and_honors_recycler, "field 'awardsRecycler'", RecyclerView.class);
    target.certificationsRecycler = Utils.findRequiredViewAsType(source, R.id.certifications_recycler, "field 'certificationsRecycler'", RecyclerView.class);
    target.recommendationsRecycler = Utils.findRequiredViewAsType(source, R.id.recommendations_recycler, "field 'recommendationsRecycler'", RecyclerView.class);
    // For a clickable id the view is first found untyped, so the same instance can be cast for the
    // field and also hold the listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.education_tv, "field 'educationTvView' and method 'educationSessionClick'");
    // Casting here makes a layout with a different view type at education_tv fail while binding
    // rather than on first use.
    target.educationTvView = Utils.castView(view, R.id.education_tv, "field 'educationTvView'", TextView.class);
    educationTvView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so this call would still
        // reach the fragment after unbind nulls this.target; unbind removes the listener for that
        // reason.
        target.educationSessionClick();
      }
    });
    target.regCertificateRecycler = Utils.findRequiredViewAsType(source, R.id.reg_certificate_recycler, "field 'regCertificateRecycler'", RecyclerView.class);
    // publicationEt is cast to TextView, and the same view forwards taps to publicationTvClick.
    view = Utils.findRequiredView(source, R.id.publication_and_presentation, "field 'publicationEt' and method 'publicationTvClick'");
    target.publicationEt = Utils.castView(view, R.id.publication_and_presentation, "field 'publicationEt'", TextView.class);
    publicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicationTvClick();
      }
    });
    // rewards_and_honors_tv becomes the TextView rewardsAndHonorsTv and forwards taps to
    // rewardsTvClick.
    view = Utils.findRequiredView(source, R.id.rewards_and_honors_tv, "field 'rewardsAndHonorsTv' and method 'rewardsTvClick'");
    target.rewardsAndHonorsTv = Utils.castView(view, R.id.rewards_and_honors_tv, "field 'rewardsAndHonorsTv'", TextView.class);
    rewardsAndHonorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewardsTvClick();
      }
    });
    // The plain fields below get no click handling, so they use the one-step typed lookup and keep
    // no reference in this class.
    target.profileScrollView = Utils.findRequiredViewAsType(source, R.id.profile_scroll_view, "field 'profileScrollView'", ScrollView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.mobilenoTv = Utils.findRequiredViewAsType(source, R.id.mobile_no_tv, "field 'mobilenoTv'", TextView.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'emailId'", TextView.class);
    target.dobTv = Utils.findRequiredViewAsType(source, R.id.dob_tv, "field 'dobTv'", TextView.class);
    target.profileGender = Utils.findRequiredViewAsType(source, R.id.profile_gender, "field 'profileGender'", TextView.class);
    target.profileDescription = Utils.findRequiredViewAsType(source, R.id.profile_description, "field 'profileDescription'", TextView.class);
    target.skillsTv = Utils.findRequiredViewAsType(source, R.id.skills_languages_text, "field 'skillsTv'", TextView.class);
    target.tvRegistrationNo = Utils.findRequiredViewAsType(source, R.id.reg_no, "field 'tvRegistrationNo'", TextView.class);
    target.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summary_title, "field 'summaryTitle'", TextView.class);
    target.imageViewCertificate = Utils.findRequiredViewAsType(source, R.id.imgViewForProCertificate, "field 'imageViewCertificate'", ImageView.class);
    // The field and the handler share the name userBasicInfoEdit: the field holds the ImageView,
    // and the method is what a tap on it calls.
    view = Utils.findRequiredView(source, R.id.user_basic_info_edit, "field 'userBasicInfoEdit' and method 'userBasicInfoEdit'");
    target.userBasicInfoEdit = Utils.castView(view, R.id.user_basic_info_edit, "field 'userBasicInfoEdit'", ImageView.class);
    userBasicInfoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userBasicInfoEdit();
      }
    });
    target.recommendationsEdit = Utils.findRequiredViewAsType(source, R.id.recommendations_edit, "field 'recommendationsEdit'", ImageView.class);
    // The uploaded-document image forwards taps to showDocument.
    view = Utils.findRequiredView(source, R.id.document_uploaded_view, "field 'uploadedDocImage' and method 'showDocument'");
    target.uploadedDocImage = Utils.castView(view, R.id.document_uploaded_view, "field 'uploadedDocImage'", ImageView.class);
    uploadedDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocument();
      }
    });
    // The remove button is cast to Button, and a tap runs removeDocument on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_remove_document, "field 'btnRemoveDocument' and method 'removeDocument'");
    target.btnRemoveDocument = Utils.castView(view, R.id.btn_remove_document, "field 'btnRemoveDocument'", Button.class);
    removeDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeDocument();
      }
    });
    // btnUploadResume gets a field but no click handler from this class, unlike btnRemoveDocument
    // just above.
    target.btnUploadResume = Utils.findRequiredViewAsType(source, R.id.upload_resume, "field 'btnUploadResume'", Button.class);
    target.documentUploadedLayout = Utils.findRequiredViewAsType(source, R.id.document_upload_layout, "field 'documentUploadedLayout'", ConstraintLayout.class);
    // Dividers use findRequiredView, which only checks that the id is present, so any View type is
    // accepted here.
    target.membershipDivider = Utils.findRequiredView(source, R.id.memberships_divider, "field 'membershipDivider'");
    target.profileRole = Utils.findRequiredViewAsType(source, R.id.profile_role, "field 'profileRole'", TextView.class);
    target.resumeDivider = Utils.findRequiredView(source, R.id.resume_divider, "field 'resumeDivider'");
    target.areaOfSpecialityTv = Utils.findRequiredViewAsType(source, R.id.area_of_speciality, "field 'areaOfSpecialityTv'", TextView.class);
    target.areaOfSpeciality = Utils.findRequiredViewAsType(source, R.id.area_of_speciality_value, "field 'areaOfSpeciality'", TextView.class);
    target.currentYearTv = Utils.findRequiredViewAsType(source, R.id.current_year, "field 'currentYearTv'", TextView.class);
    target.currentYearValue = Utils.findRequiredViewAsType(source, R.id.current_year_value, "field 'currentYearValue'", TextView.class);
    // The field is experienceTV and the handler is experienceSessionClick; the find, cast,
    // remember and listen steps match the other headers.
    view = Utils.findRequiredView(source, R.id.experience_tv, "field 'experienceTV' and method 'experienceSessionClick'");
    target.experienceTV = Utils.castView(view, R.id.experience_tv, "field 'experienceTV'", TextView.class);
    experienceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.experienceSessionClick();
      }
    });
    target.otherExperienceTV = Utils.findRequiredViewAsType(source, R.id.other_experience_tv, "field 'otherExperienceTV'", TextView.class);
    target.experienceDivider = Utils.findRequiredView(source, R.id.experience_divider, "field 'experienceDivider'");
    target.otherExperienceDivider = Utils.findRequiredView(source, R.id.other_experience_divider, "field 'otherExperienceDivider'");
    target.experienceRecycler = Utils.findRequiredViewAsType(source, R.id.experience_recycler, "field 'experienceRecycler'", RecyclerView.class);
    target.otherExperienceRecycler = Utils.findRequiredViewAsType(source, R.id.other_experience_recycler, "field 'otherExperienceRecycler'", RecyclerView.class);
    target.profilePost = Utils.findRequiredViewAsType(source, R.id.profile_post, "field 'profilePost'", TextView.class);
    target.profileCase = Utils.findRequiredViewAsType(source, R.id.profile_case, "field 'profileCase'", TextView.class);
    target.profileFriends = Utils.findRequiredViewAsType(source, R.id.profile_friends, "field 'profileFriends'", TextView.class);
    // add_friend_button is held as the Button addFriendBtn, and taps go to addFriendButtonClick.
    view = Utils.findRequiredView(source, R.id.add_friend_button, "field 'addFriendBtn' and method 'addFriendButtonClick'");
    target.addFriendBtn = Utils.castView(view, R.id.add_friend_button, "field 'addFriendBtn'", Button.class);
    addFriendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriendButtonClick();
      }
    });
    // The edit icons for each section are stored as fields only; this class attaches no listener
    // to them.
    target.imgAddEducationFields = Utils.findRequiredViewAsType(source, R.id.education_edit, "field 'imgAddEducationFields'", ImageView.class);
    target.imgAddExperienceFields = Utils.findRequiredViewAsType(source, R.id.experience_edit, "field 'imgAddExperienceFields'", ImageView.class);
    target.imgAddOtherExperienceFields = Utils.findRequiredViewAsType(source, R.id.other_experience_edit, "field 'imgAddOtherExperienceFields'", ImageView.class);
    target.imgAddCertificationFields = Utils.findRequiredViewAsType(source, R.id.certification_and_course_edit, "field 'imgAddCertificationFields'", ImageView.class);
    target.imgAddPublicationFields = Utils.findRequiredViewAsType(source, R.id.publication_and_presentation_edit, "field 'imgAddPublicationFields'", ImageView.class);
    target.imgAddAwardFields = Utils.findRequiredViewAsType(source, R.id.rewards_and_honors_edit, "field 'imgAddAwardFields'", ImageView.class);
    target.imgAddMembershipFields = Utils.findRequiredViewAsType(source, R.id.memberships_edit, "field 'imgAddMembershipFields'", ImageView.class);
    target.imgAddRegistrationCertifFields = Utils.findRequiredViewAsType(source, R.id.edit_reg_details, "field 'imgAddRegistrationCertifFields'", ImageView.class);
    target.imgAddSkillsLangsFields = Utils.findRequiredViewAsType(source, R.id.skills_and_languages_edit, "field 'imgAddSkillsLangsFields'", ImageView.class);
    // iv_verified with tv_verified, and iv_reg_verified with tv_reg_verified, each pair an
    // ImageView with a TextView as plain fields.
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tvVerified'", TextView.class);
    target.ivRegVerified = Utils.findRequiredViewAsType(source, R.id.iv_reg_verified, "field 'ivRegVerified'", ImageView.class);
    target.tvRegVerified = Utils.findRequiredViewAsType(source, R.id.tv_reg_verified, "field 'tvRegVerified'", TextView.class);
    // All four profile picture views are required lookups, so the layout must contain every one of
    // these ids or binding throws.
    target.ivProfilePictureCircular = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_circular, "field 'ivProfilePictureCircular'", CircularImageView.class);
    target.ivProfilePictureRounded = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_rounded, "field 'ivProfilePictureRounded'", RoundedImageView.class);
    target.ivProfilePictureHexagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_hexagon, "field 'ivProfilePictureHexagon'", HexagonImageView.class);
    target.ivProfilePictureOctagon = Utils.findRequiredViewAsType(source, R.id.iv_home_profile_picture_octagon, "field 'ivProfilePictureOctagon'", OctogonImageView.class);
    target.tvRegCertificate = Utils.findRequiredViewAsType(source, R.id.reg_certificate_tv, "field 'tvRegCertificate'", TextView.class);
    target.tvRegNo = Utils.findRequiredViewAsType(source, R.id.reg_no_tv, "field 'tvRegNo'", TextView.class);
    // No fragment field is bound for this header: the view is found only to attach
    // certificationTvClick, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.certification_and_course_tv, "method 'certificationTvClick'");
    certificationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificationTvClick();
      }
    });
    // memberships_tv works like the certification header: it is found only to send taps to
    // membershipTvClick.
    view = Utils.findRequiredView(source, R.id.memberships_tv, "method 'membershipTvClick'");
    membershipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.membershipTvClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is set to
    // null.
    MyProfileDetailsFragment target = this.target;
    // A second unbind sees null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here in the same order, so the fragment
    // stops referring to the views; a field added to the constructor needs a matching line here.
    target.educationRecycler = null;
    target.publicationRecycler = null;
    target.membershipsRecycler = null;
    target.awardsRecycler = null;
    target.certificationsRecycler = null;
    target.recommendationsRecycler = null;
    target.educationTvView = null;
    target.regCertificateRecycler = null;
    target.publicationEt = null;
    target.rewardsAndHonorsTv = null;
    target.profileScrollView = null;
    target.userNameTv = null;
    target.mobilenoTv = null;
    target.emailId = null;
    target.dobTv = null;
    target.profileGender = null;
    target.profileDescription = null;
    target.skillsTv = null;
    target.tvRegistrationNo = null;
    target.summaryTitle = null;
    target.imageViewCertificate = null;
    target.userBasicInfoEdit = null;
    target.recommendationsEdit = null;
    target.uploadedDocImage = null;
    target.btnRemoveDocument = null;
    target.btnUploadResume = null;
    target.documentUploadedLayout = null;
    target.membershipDivider = null;
    target.profileRole = null;
    target.resumeDivider = null;
    target.areaOfSpecialityTv = null;
    target.areaOfSpeciality = null;
    target.currentYearTv = null;
    target.currentYearValue = null;
    target.experienceTV = null;
    target.otherExperienceTV = null;
    target.experienceDivider = null;
    target.otherExperienceDivider = null;
    target.experienceRecycler = null;
    target.otherExperienceRecycler = null;
    target.profilePost = null;
    target.profileCase = null;
    target.profileFriends = null;
    target.addFriendBtn = null;
    target.imgAddEducationFields = null;
    target.imgAddExperienceFields = null;
    target.imgAddOtherExperienceFields = null;
    target.imgAddCertificationFields = null;
    target.imgAddPublicationFields = null;
    target.imgAddAwardFields = null;
    target.imgAddMembershipFields = null;
    target.imgAddRegistrationCertifFields = null;
    target.imgAddSkillsLangsFields = null;
    target.ivVerified = null;
    target.tvVerified = null;
    target.ivRegVerified = null;
    target.tvRegVerified = null;
    target.ivProfilePictureCircular = null;
    target.ivProfilePictureRounded = null;
    target.ivProfilePictureHexagon = null;
    target.ivProfilePictureOctagon = null;
    target.tvRegCertificate = null;
    target.tvRegNo = null;

    // Listeners are removed through the references kept in this class because the fragment fields
    // are already null and two of these views never had one; this stops taps from reaching the
    // fragment through the captured target.
    educationTvView.setOnClickListener(null);
    educationTvView = null;
    publicationView.setOnClickListener(null);
    publicationView = null;
    rewardsAndHonorsView.setOnClickListener(null);
    rewardsAndHonorsView = null;
    userBasicInfoEditView.setOnClickListener(null);
    userBasicInfoEditView = null;
    uploadedDocView.setOnClickListener(null);
    uploadedDocView = null;
    removeDocumentView.setOnClickListener(null);
    removeDocumentView = null;
    experienceTvView.setOnClickListener(null);
    experienceTvView = null;
    addFriendButtonView.setOnClickListener(null);
    addFriendButtonView = null;
    certificationTvView.setOnClickListener(null);
    certificationTvView = null;
    membershipTvView.setOnClickListener(null);
    membershipTvView = null;
  }
}
