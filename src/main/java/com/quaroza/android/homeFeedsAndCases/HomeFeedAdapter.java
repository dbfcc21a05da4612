/*
 * Turns each ModelFeeds in the shared feeds list into one of nine row holders and keeps the rows
 * and the server in step. getItemViewType picks the kind, onCreateViewHolder inflates its layout,
 * and onBindViewHolder casts the holder back and fills it, mostly through bindPost for the poster
 * and text and bindActions for the buttons. Every tap that changes something on the server goes
 * through post(). On success the change is written back onto the same ModelFeeds object, and then
 * into the Room feed cache through updateCache, so the next bind of that row draws the new state.
 * The screens' listeners are read at tap time, not at bind time.
 */
package com.quaroza.android.homeFeedsAndCases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.himangi.imagepreview.PreviewFile;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.SliderClasses.SliderItemView;
import com.quaroza.android.SliderClasses.SliderLayout;
import com.quaroza.android.WebView.ArticleWebViewActivity;
import com.quaroza.android.cases.CaseLikedPeople;
import com.quaroza.android.comments.CommentActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.DocumentViewer;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.quaroza.android.linkPreview.LinkPreview;
import com.quaroza.android.roomDb.DatabaseClient;
import com.quaroza.android.roomDb.FeedDao;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feed list shared by home, cases, units, pages, bookmarks, notifications and profiles. Each
 * row gets one of nine layouts, chosen from the feed's fields: a case, an announcement, a
 * discussion with or without images, then for other posts a YouTube link, a link preview, a
 * document, images, or text alone. Every row offers what its layout has: the poster's profile,
 * like, comment, share and bookmark, the liked people, the media, and the poster's menu (edit,
 * delete) or everyone else's (report).
 * <p>
 * Comment taps go to OnItemClicked for feeds and onCaseItemClicked for cases when the screen set
 * them; otherwise the adapter opens CommentActivity itself for result 2, whose result the hosting
 * activity passes on as the "comment" broadcast. Delete goes to OnDeleteButtonClick when set;
 * otherwise the adapter deletes the post itself and asks onCaseItemClicked to refresh.
 * Event rows (no feedType) show their event and creator, without the post actions.
 */
public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on. They only
     * need to be distinct. TYPE_POST_WITHOUT_MEDIA has no case of its own in that switch, so it
     * reaches the text-only holder through the default branch.
     */
    private static final int TYPE_POST_WITH_MEDIA = 0;
    private static final int TYPE_POST_WITHOUT_MEDIA = 1;
    private static final int TYPE_YOUTUBE = 2;
    private static final int TYPE_LINK_PREVIEW = 3;
    private static final int TYPE_DOCUMENT = 4;
    private static final int TYPE_CASE = 5;
    private static final int TYPE_DISCUSSION_WITH_MEDIA = 6;
    private static final int TYPE_DISCUSSION_WITHOUT_MEDIA = 7;
    private static final int TYPE_ANNOUNCEMENT = 8;

    /**
     * Log tag used by post, openCaseDetail and updateCache.
     */
    private final String tag = HomeFeedAdapter.class.getSimpleName();
    private final Context context;
    /**
     * Read for the user's uid, which every request from this adapter sends as its Authorization
     * header.
     */
    private final MySharedPreference preferences;
    /**
     * The list shown. updateFeeds replaces it whole, and deleteFeed removes from it in place, so a
     * screen still holding the same ArrayList sees the removal too.
     */
    private ArrayList<ModelFeeds> feeds;
    /**
     * Null until setOnClick. While it is null, a feed's comment tap opens CommentActivity from
     * here instead.
     */
    private OnItemClicked onClick;
    /**
     * Also receives refreshData after deleteFeed. When it is a Fragment, editPost starts the edit
     * screen from it so that fragment gets the result.
     */
    private onCaseItemClicked onCaseItemClicked;
    /**
     * When set, confirmDelete hands the delete to the screen and the adapter sends no delete
     * request of its own.
     */
    private OnDeleteButtonClick onDeleteClick;

    public HomeFeedAdapter(Context context, ArrayList<ModelFeeds> feeds) {
        this.context = context;
        this.feeds = feeds;
        this.preferences = MySharedPreference.getInstance(context);
    }

    /**
     * The third argument receives case comment taps and the refresh after a delete, as
     * setOnCaseItemClicked would set it.
     */
    public HomeFeedAdapter(Context context, ArrayList<ModelFeeds> feeds, onCaseItemClicked onCaseItemClicked) {
        // Delegates to the two-argument constructor first, so the context, list and preferences
        // are set before the listener.
        this(context, feeds);
        this.onCaseItemClicked = onCaseItemClicked;
    }

    /**
     * The rows' lambdas read these fields when tapped, not when bound, so a listener set after the
     * rows were bound still takes effect for them.
     */
    public void setOnClick(OnItemClicked onClick) {
        this.onClick = onClick;
    }

    public void setOnCaseItemClicked(onCaseItemClicked onCaseItemClicked) {
        this.onCaseItemClicked = onCaseItemClicked;
    }

    public void setOnDeleteClick(OnDeleteButtonClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    /**
     * Shows another list, such as a search result, in place of the current one.
     */
    public void updateFeeds(ArrayList<ModelFeeds> feeds) {
        this.feeds = feeds;
        // The new list has no known relation to the old one, so every row is rebound rather than
        // diffed.
        notifyDataSetChanged();
    }

    public void updateList(ArrayList<ModelFeeds> feeds) {
        // Same as updateFeeds.
        updateFeeds(feeds);
    }

    /**
     * The feed shown at a position, in the list shown (a search result, if one is shown).
     */
    public ModelFeeds getFeed(int position) {
        // Positions index the list currently shown, so after updateFeeds they may no longer match
        // the screen's own list.
        return feeds.get(position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; nothing here guards against it.
        return feeds.size();
    }

    /**
     * One id per post: a case and a feed with the same number get different ids.
     */
    @Override
    public long getItemId(int position) {
        ModelFeeds feed = feeds.get(position);
        // The key string's int hash, widened to long. For example, a case with caseId "12" hashes
        // "case:12" and a feed with feedId "12" hashes "feed:12", so the two get different ids.
        // Two different key strings can still share a hash.
        return (isCase(feed) ? "case:" : "feed:").concat(String.valueOf(itemId(feed))).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ModelFeeds feed = feeds.get(position);
        // The checks run in this order, and the first match wins. A case with images is still
        // TYPE_CASE. An announcement carrying a YouTube link is still TYPE_ANNOUNCEMENT. A post
        // with both a YouTube URL and a document is TYPE_YOUTUBE.
        if (isCase(feed)) {
            return TYPE_CASE;
        }
        if ("Announcements".equals(feed.getFeedType())) {
            return TYPE_ANNOUNCEMENT;
        }
        if ("Discussions".equals(feed.getFeedType())) {
            return hasImages(feed) ? TYPE_DISCUSSION_WITH_MEDIA : TYPE_DISCUSSION_WITHOUT_MEDIA;
        }
        if (!TextUtils.isEmpty(feed.getYouTubeUrl())) {
            return TYPE_YOUTUBE;
        }
        // Both the flag and the object are required, because bindLinkPreview reads the object
        // without a null check.
        if (feed.isLinkPreviewAvailable() && feed.getLinkPreviewObject() != null) {
            return TYPE_LINK_PREVIEW;
        }
        if (!TextUtils.isEmpty(feed.getDocumentUrl())) {
            return TYPE_DOCUMENT;
        }
        // Event rows (null feedType, no caseId) pass every check above unless they carry media
        // fields, and so usually end here as text-only rows.
        return hasImages(feed) ? TYPE_POST_WITH_MEDIA : TYPE_POST_WITHOUT_MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each case must build the holder class that onBindViewHolder's instanceof chain expects
        // for that type; a mismatch would bind the wrong fields or none.
        switch (viewType) {
            case TYPE_POST_WITH_MEDIA:
                return new ItemPostWithMedia(inflater.inflate(R.layout.item_home_post_with_media, parent, false));
            case TYPE_YOUTUBE:
                return new ItemPostWithYoutubeAndText(inflater.inflate(R.layout.item_home_post_youtube, parent, false));
            case TYPE_LINK_PREVIEW:
                return new ItemPostLinkPreview(inflater.inflate(R.layout.item_home_post_link_preview, parent, false));
            case TYPE_DOCUMENT:
                return new ItemPostDocument(inflater.inflate(R.layout.item_home_post_document, parent, false));
            case TYPE_CASE:
                return new ItemCasesPostWithMedia(inflater.inflate(R.layout.item_home_case_with_media, parent, false));
            case TYPE_DISCUSSION_WITH_MEDIA:
                return new ItemDiscussionWithMedia(inflater.inflate(R.layout.item_home_discussion_with_media, parent, false));
            case TYPE_DISCUSSION_WITHOUT_MEDIA:
                return new ItemDiscussionWithoutMedia(inflater.inflate(R.layout.item_home_discussion_without_media, parent, false));
            case TYPE_ANNOUNCEMENT:
                return new ItemPostForAnnouncement(inflater.inflate(R.layout.item_home_announcement, parent, false));
            default:
                return new ItemPostWithoutMedia(inflater.inflate(R.layout.item_home_post_without_media, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders are recycled, so a row's views keep the listeners and visibility of whatever
        // post they showed before. The branches below therefore set a view in both directions
        // where it can differ, as the thumbnail and moreDocsTv do.
        ModelFeeds feed = feeds.get(position);
        if (viewHolder instanceof ItemPostWithMedia) {
            ItemPostWithMedia holder = (ItemPostWithMedia) viewHolder;
            bindPost(feed, holder.postMediaUserName, holder.designation, holder.postMediaTiming,
                    holder.postMediaTextContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.postMediaLikedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareTextButton, holder.imgShowMore);
            // This layout has case fields that a plain post never fills, so they are hidden on
            // every bind.
            holder.caseTitle.setVisibility(View.GONE);
            holder.caseSpeciality.setVisibility(View.GONE);
            // Clearing first matters: a recycled slider would otherwise keep the previous post's
            // slides and add these after them.
            holder.postSlider.removeAllSliders();
            // Auto-cycling is off, so slides change only when the user swipes.
            holder.postSlider.setAutoCycle(false);
            for (String url : feed.getImageList()) {
                SliderItemView sliderItemView = new SliderItemView(context);
                sliderItemView.setItem(url, 2);
                holder.postSlider.addSlider(sliderItemView);
            }
            // The slider reports the tapped slide's index, and the viewer opens at that same
            // image.
            holder.postSlider.setSliderInterface(index -> openImages(feed, index));
        } else if (viewHolder instanceof ItemPostWithYoutubeAndText) {
            ItemPostWithYoutubeAndText holder = (ItemPostWithYoutubeAndText) viewHolder;
            bindPost(feed, holder.postMediaUserName, holder.designation, holder.postMediaTiming,
                    holder.postMediaTextContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.postMediaLikedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareTextButton, holder.imgShowMore);
            if (TextUtils.isEmpty(feed.getYouTubeThumbnail())) {
                // A plain black fill when there is no thumbnail, so a recycled row never shows
                // another video's picture.
                holder.ivYoutubeVideoThumbnail.setImageResource(R.color.black);
            } else {
                MyHelper.glideImage(context, holder.ivYoutubeVideoThumbnail, feed.getYouTubeThumbnail());
            }
            // Both the thumbnail and the play button start YoutubeActivity with the post's URL.
            View.OnClickListener play = v -> {
                Intent intent = new Intent(context, YoutubeActivity.class);
                intent.putExtra("youtubeUrl", feed.getYouTubeUrl());
                context.startActivity(intent);
            };
            holder.ivYoutubeVideoThumbnail.setOnClickListener(play);
            holder.ivPlayButton.setOnClickListener(play);
        } else if (viewHolder instanceof ItemPostLinkPreview) {
            ItemPostLinkPreview holder = (ItemPostLinkPreview) viewHolder;
            bindPost(feed, holder.postMediaUserName, holder.designation, holder.postMediaTiming,
                    holder.postContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.postMediaLikedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareTextButton, holder.imgShowMore);
            bindLinkPreview(feed, holder);
        } else if (viewHolder instanceof ItemPostDocument) {
            ItemPostDocument holder = (ItemPostDocument) viewHolder;
            bindPost(feed, holder.userName, holder.designation, holder.postTiming,
                    holder.postContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.likedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareTextButton, holder.imgShowMore);
            // The same icon is shown whatever the document's format.
            holder.ivDocument.setImageResource(R.drawable.documents_icon);
            // Falls back to the URL when the document has no name, so the row never shows a blank
            // title.
            holder.tvDocumentName.setText(TextUtils.isEmpty(feed.getDocumentName()) ? feed.getDocumentUrl() : feed.getDocumentName());
            holder.documentContainer.setOnClickListener(v -> {
                Intent intent = new Intent(context, DocumentViewer.class);
                intent.putExtra("docUrl", feed.getDocumentUrl());
                context.startActivity(intent);
            });
        } else if (viewHolder instanceof ItemCasesPostWithMedia) {
            ItemCasesPostWithMedia holder = (ItemCasesPostWithMedia) viewHolder;
            bindPost(feed, holder.postMediaUserName, holder.designation, holder.postMediaTiming,
                    holder.postMediaTextContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.postMediaLikedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareLayout, holder.imgShowMore);
            holder.caseTitle.setText(feed.getCaseTitle());
            holder.caseSpeciality.setText(feed.getCaseSpeciality());
            // No page opens at tap time; openCaseDetail first asks the server for the detail
            // address.
            holder.caseClick.setOnClickListener(v -> openCaseDetail(itemId(feed)));
            bindImageCollection(feed, holder.imageCollectionView);
            // The images button appears only when the case has images, and it opens the viewer at
            // the first one.
            holder.viewImages.setVisibility(hasImages(feed) ? View.VISIBLE : View.GONE);
            holder.viewImages.setOnClickListener(v -> openImages(feed, 0));
        } else if (viewHolder instanceof ItemDiscussionWithMedia) {
            ItemDiscussionWithMedia holder = (ItemDiscussionWithMedia) viewHolder;
            bindPost(feed, holder.postMediaUserName, holder.designation, holder.postMediaTiming,
                    holder.postMediaTextContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.postMediaLikedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareButton, holder.imgShowMore);
            // Discussions have no title or speciality, so these fields stay hidden.
            holder.caseTitle.setVisibility(View.GONE);
            holder.caseSpeciality.setVisibility(View.GONE);
            bindImageCollection(feed, holder.imageCollectionView);
        } else if (viewHolder instanceof ItemDiscussionWithoutMedia) {
            ItemDiscussionWithoutMedia holder = (ItemDiscussionWithoutMedia) viewHolder;
            bindPost(feed, holder.userName, holder.designation, holder.postTiming,
                    holder.postContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.likedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareTextButton, holder.imgShowMore);
            // A discussion's document is listed under it; a tap opens the documents list.
            if (TextUtils.isEmpty(feed.getDocumentUrl())) {
                holder.moreDocsTv.setVisibility(View.GONE);
            } else {
                holder.moreDocsTv.setVisibility(View.VISIBLE);
                holder.moreDocsTv.setText(TextUtils.isEmpty(feed.getDocumentName()) ? feed.getDocumentUrl() : feed.getDocumentName());
                holder.moreDocsTv.setOnClickListener(v -> {
                    ArrayList<String> docUrls = new ArrayList<>();
                    ArrayList<String> docFileNames = new ArrayList<>();
                    docUrls.add(feed.getDocumentUrl());
                    // The name passed on is whatever the row shows: the document's name, or its
                    // URL when it has none.
                    docFileNames.add(holder.moreDocsTv.getText().toString());
                    Intent intent = new Intent(context, DocumentsList.class);
                    intent.putStringArrayListExtra("docUrls", docUrls);
                    intent.putStringArrayListExtra("docFileNames", docFileNames);
                    context.startActivity(intent);
                });
            }
        } else if (viewHolder instanceof ItemPostForAnnouncement) {
            ItemPostForAnnouncement holder = (ItemPostForAnnouncement) viewHolder;
            // The null type label makes bindPost skip the label step, since this holder has no
            // feedTypeTv.
            bindPost(feed, holder.tv_item_home_user_name, holder.designation,
                    holder.tv_item_home_user_post_time, holder.tv_item_home_user_post_content, null,
                    holder.ivProfilePictureCircular, holder.ivProfilePictureRounded,
                    holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            // Announcements get only the bookmark, with no like, comment, share or menu.
            bindBookmark(feed, position, holder, holder.bookmark_button);
            // Only the poster edits or deletes an announcement.
            int ownerOnly = isOwn(feed) ? View.VISIBLE : View.GONE;
            holder.editLayout.setVisibility(ownerOnly);
            holder.deleteLayout.setVisibility(ownerOnly);
            holder.editLayout.setOnClickListener(v -> editPost(feed));
            holder.deleteLayout.setOnClickListener(v -> confirmDelete(feed, position));
        } else if (viewHolder instanceof ItemPostWithoutMedia) {
            ItemPostWithoutMedia holder = (ItemPostWithoutMedia) viewHolder;
            bindPost(feed, holder.userName, holder.designation, holder.postTiming,
                    holder.postContent, holder.feedTypeTv, holder.ivProfilePictureCircular,
                    holder.ivProfilePictureRounded, holder.ivProfilePictureHexagon, holder.ivProfilePictureOctagon);
            bindActions(feed, position, holder, holder.likeButton, holder.likedPeople, holder.commentButton,
                    holder.commentCount, holder.bookMarkButton, holder.shareTextButton, holder.imgShowMore);
        }
    }

    // ROW KINDS AND IDS

    private static boolean isCase(ModelFeeds feed) {
        // Either test makes the row a case everywhere: its view type, its like and report
        // endpoints, its comment target and its bookmark itemType.
        return feed.getCaseId() != null || "Cases".equals(feed.getFeedType());
    }

    private static boolean isEvent(ModelFeeds feed) {
        // A null feedType is the only mark of an event row.
        return feed.getFeedType() == null;
    }

    private static boolean hasImages(ModelFeeds feed) {
        // Null and empty lists both count as no images.
        return feed.getImageList() != null && !feed.getImageList().isEmpty();
    }

    /**
     * The id the server knows the post by: a case's caseId (a case built as a feed keeps it in
     * feedId), a post's feedId, an event's feed id.
     */
    private static String itemId(ModelFeeds feed) {
        if (feed.getCaseId() != null) {
            return feed.getCaseId();
        }
        return isEvent(feed) ? feed.getStrEventFeedId() : feed.getFeedId();
    }

    private static boolean isOwn(ModelFeeds feed) {
        // Status "Admin" is the only test for the poster's own post. It decides the menu in
        // showPostMenu and the edit and delete buttons on announcements.
        return "Admin".equals(feed.getStatus());
    }

    private static int toInt(String value) {
        try {
            // Trims first, so " 7" gives 7. A null value throws a NullPointerException, which is
            // caught, and "7 likes" throws a NumberFormatException, which is caught; both give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    // SHARED PARTS OF A ROW

    /**
     * The poster (name, designation and picture, whose frame shows the role: a circle for
     * students, a hexagon for academicians, a rounded square for dental practitioners and an
     * octagon for dental associates), the time, the text and the kind of post. An event row shows
     * its creator, creation date, name and description instead.
     */
    private void bindPost(ModelFeeds feed, TextView userName, TextView designation, TextView time, TextView content, @Nullable TextView feedTypeTv,
                          CircularImageView circular, RoundedImageView rounded, HexagonImageView hexagon,
                          OctogonImageView octagon) {
        // The role is read from the feed for event rows as well, so an event's frame and
        // designation come from the same fields as a post's.
        String name, picture, text, role = feed.getRole();
        if (isEvent(feed)) {
            name = feed.getStrEventCreatorName();
            picture = feed.getStrEventCreatorPic();
            time.setText(feed.getStrEventCreatedDate());
            // For example, name "Expo" with an empty description gives "Expo", and with
            // description "Hall B" gives "Expo" and "Hall B" on two lines.
            text = TextUtils.isEmpty(feed.getStrEventDescription()) ? feed.getStrEventName()
                    : feed.getStrEventName() + "\n" + feed.getStrEventDescription();
        } else {
            name = feed.getFeedUserName();
            picture = feed.getFeedUserImageUrl();
            time.setText(feed.getFeedPostTime());
            text = feed.getFeedPostContent();
        }
        userName.setText(name);
        content.setText(text);
        // Empty text hides the view, so a post without text leaves no blank gap.
        content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Runs after setText so the web addresses in the text just set become tappable links.
        Linkify.addLinks(content, Linkify.WEB_URLS);
        if (feedTypeTv != null) {
            if (isEvent(feed)) {
                feedTypeTv.setText(R.string.home_feed_type_event);
            } else if ("Page".equals(feed.getFeedType()) && !TextUtils.isEmpty(feed.getPageName())) {
                feedTypeTv.setText(feed.getPageName());
            } else {
                feedTypeTv.setText(feed.getFeedType());
            }
        }

        // Academicians and dental practitioners show their designation, everyone else the role.
        boolean showsDesignation = "Academician".equals(role) || "Dental Practitioner".equals(role);
        // For example, role "Student" shows "Student", while "Academician" shows the feed's
        // designation instead of the role.
        designation.setText(showsDesignation ? feed.getDesignation() : role);
        ImageView shownPicture;
        // equals on the literal handles a null role, which falls through to the circular frame.
        if ("Academician".equals(role)) {
            shownPicture = hexagon;
        } else if ("Dental Practitioner".equals(role)) {
            shownPicture = rounded;
        } else if ("Dental Associate".equals(role)) {
            shownPicture = octagon;
        } else {
            shownPicture = circular;
        }
        // Exactly one of the four frames stays visible. A recycled row may still show a different
        // frame from its last post.
        for (ImageView view : new ImageView[]{circular, rounded, hexagon, octagon}) {
            view.setVisibility(view == shownPicture ? View.VISIBLE : View.GONE);
        }
        if (TextUtils.isEmpty(picture)) {
            // A fixed placeholder when there is no picture URL, so the previous post's picture is
            // not left in place.
            shownPicture.setImageResource(R.drawable.images);
        } else {
            MyHelper.glideImage(context, picture, shownPicture);
        }

        String memberApiKey = feed.getToUid();
        // With no toUid the listener is null, which clears any listener left by a recycled row, so
        // the name and picture are not tappable.
        View.OnClickListener openProfile = memberApiKey == null ? null : v -> {
            Intent intent = new Intent(context, NewProfileActivity.class);
            intent.putExtra("memberApiKey", memberApiKey);
            intent.putExtra("memberName", name);
            intent.putExtra("from", "");
            context.startActivity(intent);
        };
        shownPicture.setOnClickListener(openProfile);
        userName.setOnClickListener(openProfile);
    }

    /**
     * Like, liked people, comments, bookmark, share and the post menu. Event rows have none of
     * them.
     */
    private void bindActions(ModelFeeds feed, int position, RecyclerView.ViewHolder holder, LikeButton likeButton,
                             TextView likedPeople, ImageView commentButton, TextView commentCount,
                             ImageView bookmarkButton, ImageView shareButton, ImageView showMore) {
        // The share button is not in this list, so event rows keep it, and its listener is set
        // before the early return.
        int actions = isEvent(feed) ? View.GONE : View.VISIBLE;
        for (View view : new View[]{likeButton, likedPeople, commentButton, commentCount, bookmarkButton, showMore}) {
            view.setVisibility(actions);
        }
        shareButton.setOnClickListener(v -> share(feed));
        // The tag is set for every row, events included, so a recycled button's tag never points
        // at a feed it no longer shows. sendLike compares against it.
        likeButton.setTag(feed);
        if (isEvent(feed)) {
            return;
        }

        // Re-enabled on every bind, because sendLike disables the button while its request runs
        // and this holder may have been recycled mid-request.
        likeButton.setEnabled(true);
        // Either "1" or "true" counts as liked; any other value, null included, shows the post as
        // not liked.
        likeButton.setLiked("1".equals(feed.getIsLiked()) || "true".equals(feed.getIsLiked()));
        // A negative or unreadable count shows as 0.
        likedPeople.setText(context.getString(R.string.home_feed_likes, Math.max(toInt(feed.getLikes()), 0)));
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                sendLike(feed, 1, likeButton, likedPeople);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                sendLike(feed, 0, likeButton, likedPeople);
            }
        });
        likedPeople.setOnClickListener(v -> {
            // The liked-people screen and its extra key follow the row's kind: caseId for cases,
            // feedId for feeds.
            Intent intent;
            if (isCase(feed)) {
                intent = new Intent(context, CaseLikedPeople.class);
                intent.putExtra("caseId", itemId(feed));
            } else {
                intent = new Intent(context, FeedLikedPeople.class);
                intent.putExtra("feedId", itemId(feed));
            }
            context.startActivity(intent);
        });

        // The server sends either "No Comments" or a number.
        String comments = feed.getCommentedPeople();
        // matches on a pattern with no special characters tests for exactly this whole string. Any
        // other non-null value is shown as a count.
        if (comments == null || comments.matches("No Comments")) {
            commentCount.setText(R.string.home_feed_no_comments);
        } else {
            commentCount.setText(context.getString(R.string.home_feed_comments, comments));
        }
        // Both the button and the count open the comments.
        commentButton.setOnClickListener(v -> openComments(feed, position));
        commentCount.setOnClickListener(v -> openComments(feed, position));

        bindBookmark(feed, position, holder, bookmarkButton);
        showMore.setOnClickListener(v -> showPostMenu(feed, position));
    }

    private void bindBookmark(ModelFeeds feed, int position, RecyclerView.ViewHolder holder, ImageView bookmarkButton) {
        // Only the exact string "true" shows the post as bookmarked; unlike likes, "1" does not.
        boolean bookmarked = "true".equals(feed.getIsBookmarked());
        bookmarkButton.setEnabled(true);
        bookmarkButton.setImageResource(bookmarked ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
        // The listener is built for the next action, removal when bookmarked and adding otherwise.
        // onToggleBookmarkClick swaps it after each success.
        bookmarkButton.setOnClickListener(new HomeFeedClickListener(this, feed,
                bookmarked ? Config.URL_REMOVE_BOOKMARK : Config.URL_BOOKMARK, bookmarkType(feed), position, holder));
    }

    /**
     * The itemType a bookmark is stored under: the post's feedType, "Cases" for a case.
     */
    private static String bookmarkType(ModelFeeds feed) {
        // For an event row this returns null, since it is not a case and its feedType is null.
        return isCase(feed) ? "Cases" : feed.getFeedType();
    }

    private void bindImageCollection(ModelFeeds feed, ImageCollectionView imageCollectionView) {
        // Cleared first, so a recycled row's images do not stay before this post's images.
        imageCollectionView.clearImages();
        if (!hasImages(feed)) {
            imageCollectionView.setVisibility(View.GONE);
            return;
        }
        imageCollectionView.setVisibility(View.VISIBLE);
        for (String url : feed.getImageList()) {
            imageCollectionView.addImage(url);
        }
        imageCollectionView.setOnImageClickListener((index, imageView) -> openImages(feed, index));
    }

    /**
     * Title, description and picture of the linked page from the feed's link_preview object; a
     * tap opens the page. Without a picture the host is shown in its place.
     */
    private void bindLinkPreview(ModelFeeds feed, ItemPostLinkPreview holder) {
        // Non-null here, because only rows with an object get TYPE_LINK_PREVIEW. optString gives
        // "" for a missing key, never null.
        JSONObject object = feed.getLinkPreviewObject();
        LinkPreview linkPreview = new LinkPreview();
        linkPreview.setTitle(object.optString("title"));
        linkPreview.setDescription(object.optString("description"));
        linkPreview.setLink(object.optString("url"));
        linkPreview.setSiteName(object.optString("host"));
        String imageUrl = object.optString("img_url");

        holder.previewTitle.setText(linkPreview.getTitle());
        holder.previewDescription.setText(linkPreview.getDescription());
        // The host text is set even when an image is shown, because the failure path only makes
        // noImageTv visible and does not fill it.
        holder.noImageTv.setText(linkPreview.getSiteName());
        if (TextUtils.isEmpty(imageUrl)) {
            showLinkWithoutImage(holder);
        } else {
            holder.imageCard.setVisibility(View.VISIBLE);
            holder.linkImage.setVisibility(View.VISIBLE);
            holder.noImageTv.setVisibility(View.GONE);
            // The progress bar stays visible until Glide reports the image ready or failed.
            holder.previewProgressBar.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showLinkWithoutImage(holder);
                    // Returning false lets Glide carry on with its normal handling of the result
                    // after this callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.previewProgressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.linkImage);
        }
        // The card, title, description and host text all open the linked page in
        // ArticleWebViewActivity, which takes the address under "caseUrl".
        View.OnClickListener open = v -> {
            Intent intent = new Intent(context, ArticleWebViewActivity.class);
            intent.putExtra("caseUrl", linkPreview.getLink());
            intent.putExtra("toolbarName", linkPreview.getSiteName());
            context.startActivity(intent);
        };
        holder.imageCard.setOnClickListener(open);
        holder.previewTitle.setOnClickListener(open);
        holder.previewDescription.setOnClickListener(open);
        holder.noImageTv.setOnClickListener(open);
    }

    private void showLinkWithoutImage(ItemPostLinkPreview holder) {
        // Used both when there is no image URL and when loading the image fails.
        holder.previewProgressBar.setVisibility(View.GONE);
        holder.linkImage.setVisibility(View.GONE);
        holder.noImageTv.setVisibility(View.VISIBLE);
    }

    // WHAT THE ROWS OPEN

    private void openImages(ModelFeeds feed, int current) {
        ArrayList<PreviewFile> files = new ArrayList<>();
        ArrayList<String> names = feed.getImageNameList();
        for (int i = 0; i < feed.getImageList().size(); i++) {
            // Names are matched to images by index. For example, 3 images with 2 names give the
            // third image an empty name.
            String name = names != null && i < names.size() ? names.get(i) : "";
            files.add(new PreviewFile(feed.getImageList().get(i), name));
        }
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.IMAGE_LIST, files);
        intent.putExtra(ImageViewerActivity.CURRENT_ITEM, current);
        context.startActivity(intent);
    }

    /**
     * The screen's listener opens the comments when it set one; otherwise they open from here,
     * and CommentActivity's result (code 2) reaches the hosting activity.
     */
    private void openComments(ModelFeeds feed, int position) {
        if (isCase(feed) && onCaseItemClicked != null) {
            // The position is passed twice because this adapter shows the screen's list as is.
            onCaseItemClicked.onCaseItemClick(itemId(feed), position, position);
        } else if (!isCase(feed) && onClick != null) {
            onClick.onItemClick(itemId(feed), position, position);
        } else {
            Intent intent = new Intent(context, CommentActivity.class);
            // The "comment" extra tells CommentActivity the kind of item, and the id's key follows
            // the kind.
            intent.putExtra("comment", isCase(feed) ? "case" : "feed");
            intent.putExtra(isCase(feed) ? "CaseID" : "FeedID", itemId(feed));
            intent.putExtra("position", position);
            // A result can only come back when the context is an Activity. From any other context
            // the comments open without one.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 2);
            } else {
                context.startActivity(intent);
            }
        }
    }

    private void share(ModelFeeds feed) {
        StringBuilder text = new StringBuilder();
        // An event row shares its event name rather than post text.
        String content = isEvent(feed) ? feed.getStrEventName() : feed.getFeedPostContent();
        if (!TextUtils.isEmpty(content)) {
            text.append(content);
        }
        for (String link : new String[]{feed.getYouTubeUrl(), feed.getDocumentUrl()}) {
            if (!TextUtils.isEmpty(link)) {
                // A newline is added only between parts. For example, text "Hi" with a YouTube
                // link gives "Hi" and the link on two lines, and a bare link has no leading
                // newline.
                text.append(text.length() > 0 ? "\n" : "").append(link);
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.home_feed_share_via)));
    }

    /**
     * The poster may edit (posts only) or delete; anyone else may report.
     */
    private void showPostMenu(ModelFeeds feed, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (isOwn(feed)) {
            String delete = context.getString(R.string.home_feed_delete);
            // Cases offer delete only; other posts offer edit and delete.
            String[] items = isCase(feed) ? new String[]{delete}
                    : new String[]{context.getString(R.string.home_feed_edit), delete};
            builder.setItems(items, (dialog, which) -> {
                // The tapped item is compared by its label, so the different item counts of the
                // two arrays do not matter.
                if (items[which].equals(delete)) {
                    confirmDelete(feed, position);
                } else {
                    editPost(feed);
                }
            });
        } else {
            // Anyone other than the poster sees a single report item.
            builder.setItems(new String[]{context.getString(R.string.home_feed_report)}, (dialog, which) -> report(feed));
        }
        builder.show();
    }

    /**
     * Edits the post's text through PostFeedActivity's edit mode. A screen that is a fragment gets
     * the result as request code 3, as after posting.
     */
    private void editPost(ModelFeeds feed) {
        Intent intent = new Intent(context, PostFeedActivity.class);
        // This edit type is sent for every kind of post, not only announcements.
        intent.putExtra("type", "editAnnouncement");
        intent.putExtra("feedId", itemId(feed));
        intent.putExtra("content", feed.getFeedPostContent());
        // When the case listener is a Fragment it starts the edit screen and receives request code
        // 3. Otherwise nothing reports the edit back.
        if (onCaseItemClicked instanceof Fragment) {
            ((Fragment) onCaseItemClicked).startActivityForResult(intent, 3);
        } else {
            context.startActivity(intent);
        }
    }

    private void confirmDelete(ModelFeeds feed, int position) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.home_feed_delete_title)
                .setMessage(R.string.home_feed_delete_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The position is the one captured when the row was bound.
                    if (onDeleteClick != null) {
                        onDeleteClick.onDeleteClick(itemId(feed), bookmarkType(feed), position);
                    } else {
                        deleteFeed(feed, position);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Opens the case's detail page, whose address the server gives.
     */
    private void openCaseDetail(String caseId) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("case_id", caseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike post(), this sends a JSON body rather than form fields.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.URL_FETC_CASE_URL, parameters, response -> {
            String caseUrl = response.optString("case_detail_url");
            // A page opens only when error is "false" and the address is not empty; any other
            // answer does nothing.
            if ("false".equals(response.optString("error")) && !caseUrl.isEmpty()) {
                Intent intent = new Intent(context, ArticleWebViewActivity.class);
                intent.putExtra("caseUrl", caseUrl);
                intent.putExtra("toolbarName", context.getString(R.string.home_feed_case_details));
                context.startActivity(intent);
            }
        }, error -> Log.d(tag, "case detail error--" + error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", preferences.getUid());
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    // REQUESTS

    /**
     * A form POST with the user's uid as Authorization; onSuccess runs when "error" is "false",
     * onFailure on any other answer or a network error.
     */
    private void post(String url, Map<String, String> params, SuccessListener onSuccess, Runnable onFailure) {
        // A StringRequest, so any body reaches the JSON parse below and a non-JSON answer ends in
        // onFailure instead of a Volley parse error.
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            Log.d(tag, "response of " + url + "--" + response);
            try {
                JSONObject object = new JSONObject(response);
                // Must be exactly "false"; "False" or a missing key ends in onFailure.
                if (object.getString("error").matches("false")) {
                    onSuccess.onSuccess(object);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after an error answer or a parse failure; success returns before this line.
            onFailure.run();
        }, error -> onFailure.run()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", preferences.getUid());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields in the body.
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    /**
     * status 1 likes, 0 unlikes. The button shows the new state at once; on success the count
     * follows it, and on failure the button goes back.
     */
    private void sendLike(ModelFeeds feed, int status, LikeButton likeButton, TextView likedPeople) {
        // Disabled until the answer arrives, so a second toggle cannot start an overlapping
        // request.
        likeButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put(isCase(feed) ? "caseId" : "feedId", itemId(feed));
        params.put("status", String.valueOf(status));
        post(isCase(feed) ? Config.URL_CASE_LIKES : Config.URL_LIKES, params, response -> {
            // Counted from the feed's stored value, not from the screen. For example, 4 likes and
            // a like give 5; 0 likes and an unlike give 0 rather than -1.
            int likes = Math.max(toInt(feed.getLikes()) + (status == 1 ? 1 : -1), 0);
            feed.setLikes(String.valueOf(likes));
            feed.setIsLiked(String.valueOf(status));
            // The row's views may show another post by now; then the next bind draws this one.
            if (likeButton.getTag() == feed) {
                likedPeople.setText(context.getString(R.string.home_feed_likes, likes));
                likeButton.setEnabled(true);
            }
            if (!isCase(feed)) {
                // Only feeds are cached, so a case's likes are never written to Room.
                updateCache(dao -> dao.updateLikes(Integer.parseInt(feed.getFeedId()), likes, status));
            }
        }, () -> {
            if (likeButton.getTag() == feed) {
                // Status 0 was an unlike, so a failure shows the button liked again, and the
                // reverse for a like.
                likeButton.setLiked(status == 0);
                likeButton.setEnabled(true);
            }
        });
    }

    /**
     * Called by the bookmark button's HomeFeedClickListener with the endpoint it was bound to
     * (bookmark or unbookmark) and the itemType. On success the icon and the listener flip, so
     * the next tap does the opposite.
     */
    public void onToggleBookmarkClick(ModelFeeds feed, String url, String mediaType, int position, RecyclerView.ViewHolder holder, View view) {
        // Disabled while the request runs, so repeated taps do not send overlapping requests.
        view.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId(feed));
        params.put("itemType", mediaType);
        // The direction comes from the endpoint. Any URL other than the bookmark one is treated as
        // a removal.
        boolean bookmarking = Config.URL_BOOKMARK.equals(url);
        post(url, params, response -> {
            // Stored as "true" or "false", which bindBookmark reads back on the next bind.
            feed.setIsBookmarked(String.valueOf(bookmarking));
            // The holder may show another row by now; then the next bind draws the new state.
            if (holder.getAdapterPosition() == position) {
                ((ImageView) view).setImageResource(bookmarking ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
                view.setOnClickListener(new HomeFeedClickListener(this, feed,
                        bookmarking ? Config.URL_REMOVE_BOOKMARK : Config.URL_BOOKMARK, mediaType, position, holder));
            }
            // Re-enabled even when the holder has moved on, so the view is never left disabled.
            view.setEnabled(true);
            if (!isCase(feed)) {
                updateCache(dao -> dao.updateBookMarks(Integer.parseInt(feed.getFeedId()), bookmarking));
            }
        }, () -> view.setEnabled(true));
    }

    private void deleteFeed(ModelFeeds feed, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("feedId", itemId(feed));
        params.put("feed_type", bookmarkType(feed));
        post(Config.URL_DELETE_FEED, params, response -> {
            // Looks the feed up again, since the bound position can be stale after earlier
            // removals. Gives -1 when the list was replaced in the meantime, and then nothing is
            // removed here.
            int index = feeds.indexOf(feed);
            if (index >= 0) {
                feeds.remove(index);
                notifyItemRemoved(index);
                // Rebinding the rows after the removed one refreshes the positions their listeners
                // captured.
                notifyItemRangeChanged(index, feeds.size());
            }
            Toast.makeText(context, R.string.home_feed_deleted, Toast.LENGTH_SHORT).show();
            if (!isCase(feed)) {
                // Only feeds are cached, so deleting a case leaves Room alone.
                updateCache(dao -> dao.deleteItemFeed(Integer.parseInt(feed.getFeedId())));
            }
            if (onCaseItemClicked != null) {
                // Called after the local removal, so the screen's refresh follows it.
                onCaseItemClicked.refreshData();
            }
        }, () -> Toast.makeText(context, R.string.error_occured, Toast.LENGTH_SHORT).show());
    }

    private void report(ModelFeeds feed) {
        // A post already marked "1" is refused locally, with no request sent.
        if ("1".equals(feed.getIsReported())) {
            Toast.makeText(context, R.string.home_feed_already_reported, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(isCase(feed) ? "caseId" : "feedId", itemId(feed));
        post(isCase(feed) ? Config.URL_REPORT_CASE : Config.URL_REPORT_FEED, params, response -> {
            // Marked on success, so a second report of the same post is refused without asking the
            // server.
            feed.setIsReported("1");
            Toast.makeText(context, R.string.home_feed_reported, Toast.LENGTH_SHORT).show();
        }, () -> Toast.makeText(context, R.string.error_occured, Toast.LENGTH_SHORT).show());
    }

    /**
     * Keeps the feed cache that MyServiceFeeds fills in step with a change made here. Room may not
     * be used on the main thread, so this runs in the background.
     */
    private void updateCache(CacheUpdate update) {
        // The DAO is fetched on the calling thread; only the write itself runs in the background.
        FeedDao dao = DatabaseClient.getInstance(context).getAppDatabase().feedDao();
        // Runs on the shared AsyncTask pool, so these cache writes are not ordered with the
        // network callbacks.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                update.apply(dao);
            } catch (NumberFormatException e) {
                Log.d(tag, "not a cached feed id", e);
            }
        });
    }

    private interface SuccessListener {
        /**
         * Receives the parsed answer whose "error" was "false".
         */
        void onSuccess(JSONObject response);
    }

    private interface CacheUpdate {
        /**
         * One write to the feed cache, run off the main thread by updateCache.
         */
        void apply(FeedDao dao);
    }

    // LISTENERS SET BY THE SCREENS

    /**
     * A feed's comments were asked for: the feed id, the row's position and its position in the
     * screen's list (the same here), which CommentActivity hands back as "feedPosition".
     */
    public interface OnItemClicked {
        void onItemClick(String feedId, int position, int feedPosition);
    }

    /**
     * A case's comments were asked for, as OnItemClicked for feeds; refreshData asks the screen to
     * show its list again after a post was deleted from it.
     */
    public interface onCaseItemClicked {
        void onCaseItemClick(String caseId, int position, int feedPosition);

        void refreshData();
    }

    /**
     * The poster confirmed deleting a post; the screen deletes it and updates its list.
     */
    public interface OnDeleteButtonClick {
        void onDeleteClick(String feedId, String feedType, int position);
    }

    // VIEW HOLDERS (bound by their HomeFeedAdapter$..._ViewBinding classes)

    static class ItemPostWithMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView postMediaUserName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postMediaTiming;
        @BindView(R.id.tv_item_home_user_post_content) TextView postMediaTextContent;
        @BindView(R.id.tv_liked_people) TextView postMediaLikedPeople;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        /**
         * Bound so that binding fails when the layout lacks it; onBindViewHolder never reads it.
         */
        @BindView(R.id.parent_home_feed) CardView parentLayout;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        /**
         * Present in this layout but always hidden on bind, since a post with media is not a case.
         */
        @BindView(R.id.case_title) TextView caseTitle;
        @BindView(R.id.case_speciality) TextView caseSpeciality;
        @BindView(R.id.tv_user_designation) TextView designation;
        @BindView(R.id.poster_slider) SliderLayout postSlider;
        @BindView(R.id.share_button) ImageView shareTextButton;
        @BindView(R.id.container) ConstraintLayout container;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;

        ItemPostWithMedia(View itemView) {
            super(itemView);
            // Fills every @BindView field by its id from the inflated row. Each id must exist in
            // that layout, or binding fails when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemPostWithoutMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView userName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postTiming;
        @BindView(R.id.tv_item_home_user_post_content) TextView postContent;
        @BindView(R.id.tv_liked_people) TextView likedPeople;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        @BindView(R.id.share_button) ImageView shareTextButton;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        @BindView(R.id.tv_user_designation) TextView designation;
        @BindView(R.id.container) ConstraintLayout parentView;

        ItemPostWithoutMedia(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemPostWithYoutubeAndText extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView postMediaUserName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postMediaTiming;
        @BindView(R.id.tv_item_home_user_post_content) TextView postMediaTextContent;
        @BindView(R.id.tv_liked_people) TextView postMediaLikedPeople;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        @BindView(R.id.tv_user_designation) TextView designation;
        @BindView(R.id.share_button) ImageView shareTextButton;
        /**
         * The YouTube thumbnail, which is also tappable, like the play button.
         */
        @BindView(R.id.iv_youtube_video_thumbnail) ImageView ivYoutubeVideoThumbnail;
        @BindView(R.id.iv_play_button) ImageView ivPlayButton;
        @BindView(R.id.container) ConstraintLayout parentLayout;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;

        ItemPostWithYoutubeAndText(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemPostLinkPreview extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView postMediaUserName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postMediaTiming;
        @BindView(R.id.tv_liked_people) TextView postMediaLikedPeople;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        @BindView(R.id.tv_user_designation) TextView designation;
        @BindView(R.id.share_button) ImageView shareTextButton;
        @BindView(R.id.image_card) CardView imageCard;
        @BindView(R.id.preview_title) TextView previewTitle;
        @BindView(R.id.preview_description) TextView previewDescription;
        @BindView(R.id.link_image) ImageView linkImage;
        @BindView(R.id.post_content) TextView postContent;
        @BindView(R.id.no_image_tv) TextView noImageTv;
        /**
         * Shown while the preview image loads and hidden when it is ready or has failed.
         */
        @BindView(R.id.link_preview_progress_bar) ProgressBar previewProgressBar;
        @BindView(R.id.container) ConstraintLayout parentView;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;

        ItemPostLinkPreview(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemPostDocument extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView userName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postTiming;
        @BindView(R.id.iv_document) ImageView ivDocument;
        @BindView(R.id.tv_document_name) TextView tvDocumentName;
        @BindView(R.id.tv_liked_people) TextView likedPeople;
        @BindView(R.id.tv_item_home_user_post_content) TextView postContent;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        @BindView(R.id.share_button) ImageView shareTextButton;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        @BindView(R.id.tv_user_designation) TextView designation;
        /**
         * The whole document block, which opens DocumentViewer when tapped.
         */
        @BindView(R.id.document_container) ConstraintLayout documentContainer;
        @BindView(R.id.container) ConstraintLayout parentView;

        ItemPostDocument(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemCasesPostWithMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView postMediaUserName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postMediaTiming;
        @BindView(R.id.tv_item_home_user_post_content) TextView postMediaTextContent;
        @BindView(R.id.tv_liked_people) TextView postMediaLikedPeople;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        /**
         * The share button, under a different field name than in the other holders.
         */
        @BindView(R.id.share_button) ImageView shareLayout;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        @BindView(R.id.case_title) TextView caseTitle;
        @BindView(R.id.case_speciality) TextView caseSpeciality;
        @BindView(R.id.tv_user_designation) TextView designation;
        /**
         * The case's title block, which asks the server for the case's detail page when tapped.
         */
        @BindView(R.id.linearLayout) LinearLayout caseClick;
        @BindView(R.id.container) ConstraintLayout container;
        @BindView(R.id.imageCollectionView) ImageCollectionView imageCollectionView;
        /**
         * Visible only for a case with images.
         */
        @BindView(R.id.viewImages) ImageView viewImages;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;

        ItemCasesPostWithMedia(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemDiscussionWithMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView postMediaUserName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postMediaTiming;
        @BindView(R.id.tv_item_home_user_post_content) TextView postMediaTextContent;
        @BindView(R.id.tv_liked_people) TextView postMediaLikedPeople;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        @BindView(R.id.share_button) ImageView shareButton;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        @BindView(R.id.case_title) TextView caseTitle;
        @BindView(R.id.case_speciality) TextView caseSpeciality;
        @BindView(R.id.tv_user_designation) TextView designation;
        @BindView(R.id.container) ConstraintLayout container;
        @BindView(R.id.imageCollectionView) ImageCollectionView imageCollectionView;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;

        ItemDiscussionWithMedia(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemDiscussionWithoutMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_user_name) TextView userName;
        @BindView(R.id.tv_item_home_user_post_time) TextView postTiming;
        @BindView(R.id.tv_item_home_user_post_content) TextView postContent;
        @BindView(R.id.tv_liked_people) TextView likedPeople;
        @BindView(R.id.like_button) LikeButton likeButton;
        @BindView(R.id.tv_comment_count) TextView commentCount;
        @BindView(R.id.bookmark_button) ImageView bookMarkButton;
        @BindView(R.id.comment_button) ImageView commentButton;
        @BindView(R.id.feed_type_tv) TextView feedTypeTv;
        @BindView(R.id.share_button) ImageView shareTextButton;
        @BindView(R.id.img_show_more) ImageView imgShowMore;
        @BindView(R.id.tv_user_designation) TextView designation;
        /**
         * The discussion's single document, shown by name or URL; hidden when there is none.
         */
        @BindView(R.id.more_docs_tv) TextView moreDocsTv;
        @BindView(R.id.container) ConstraintLayout parentView;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;

        ItemDiscussionWithoutMedia(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemPostForAnnouncement extends RecyclerView.ViewHolder {
        /**
         * Field names follow the layout ids; onBindViewHolder passes them to bindPost in place of
         * the other holders' names.
         */
        @BindView(R.id.tv_item_home_user_name) TextView tv_item_home_user_name;
        @BindView(R.id.tv_item_home_user_post_content) TextView tv_item_home_user_post_content;
        @BindView(R.id.bookmark_button) ImageView bookmark_button;
        @BindView(R.id.tv_item_home_user_post_time) TextView tv_item_home_user_post_time;
        /**
         * Visible only on the poster's own announcement, like the edit layout below.
         */
        @BindView(R.id.delete_layout) ConstraintLayout deleteLayout;
        @BindView(R.id.edit_layout) ConstraintLayout editLayout;
        @BindView(R.id.tv_user_designation) TextView designation;
        @BindView(R.id.container) ConstraintLayout parentLayout;
        @BindView(R.id.iv_home_profile_picture_circular) CircularImageView ivProfilePictureCircular;
        @BindView(R.id.iv_home_profile_picture_rounded) RoundedImageView ivProfilePictureRounded;
        @BindView(R.id.iv_home_profile_picture_hexagon) HexagonImageView ivProfilePictureHexagon;
        @BindView(R.id.iv_home_profile_picture_octagon) OctogonImageView ivProfilePictureOctagon;

        ItemPostForAnnouncement(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
