/*
 * Feeds a RecyclerView from one list of Post objects in which null entries stand for native ad
 * slots. getItemViewType turns each entry into a content or ad type, and onCreateViewHolder
 * inflates the matching card. onBindViewHolder then either copies the post's fields into the card
 * or asks the NativeAdsManager for its next ad, shrinking the slot to zero size when none is
 * available. Clicks on post cards reach the listener set through setOnItemClickListener; ad cards
 * have no item click. The list is held by reference, so changes the caller makes to it show up on
 * the next bind.
 */
package com.jalritor.resistorcolorcode.postAdapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.resistorcolorcode.R;
import com.jalritor.resistorcolorcode.utils.Post;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TechNewsdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType for null entries and compared against in both onCreateViewHolder
     * and onBindViewHolder.
     */
    public final static int ITEM_TYPE_AD = 1;
    private static final String TAG = "PostAdapter";
    private final static int ITEM_TYPE_CONTENT = 0;
    /**
     * Posts and ad slots share this one list, with a null entry marking an ad slot, so an adapter
     * position indexes it directly with no offset.
     */
    private ArrayList<Post> postArrayList;
    /**
     * Asked for an ad again on every ad bind, so a slot that is rebound after scrolling may show a
     * different ad or none.
     */
    private NativeAdsManager nativeAdsManager;
    /**
     * May be null; item clicks are dropped until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public TechNewsdapter(ArrayList<Post> postArrayList, NativeAdsManager nativeAdsManager) {
        this.postArrayList = postArrayList;
        this.nativeAdsManager = nativeAdsManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the ad type gets a post card.
        if (viewType == ITEM_TYPE_AD) {
            View adView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.single_card_item_native_ad, parent, false);
            return new ViewHolderAd(adView);
        }
        View postView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_card_item_post, parent, false);
        return new ViewHolderContent(postView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case ITEM_TYPE_CONTENT:
                ViewHolderContent vhContent = (ViewHolderContent) holder;
                // The position needs no adjustment, because ad slots occupy their own null entries
                // in this same list.
                Post post = postArrayList.get(position);
                Log.d(TAG, "onBindViewHolder: " + post);
                // A blank thumbnail string skips the network load; a failed load falls back to the
                // error drawable, and the placeholder colour shows while the load is pending.
                if (!post.getPostThumbnail().trim().isEmpty()) {
                    Picasso
                            .get()
                            .load(post.getPostThumbnail())
                            .fit()
                            .centerCrop()
                            .placeholder(R.color.colorPrimary)
                            .error(R.drawable.no_image_found_news)
                            .into(vhContent.ivThumbnail);
                } else {
                    // Loading the fallback through Picasso, not setting it directly, replaces any
                    // request still pending for this recycled image view, so an older post's image
                    // cannot arrive late.
                    Picasso
                            .get()
                            .load(R.drawable.no_image_found_news)
                            .fit()
                            .centerCrop()
                            .into(vhContent.ivThumbnail);
                }
                // Views are recycled, so an empty title, description or URL clears the text that
                // an earlier post left in place.
                if (!TextUtils.isEmpty(post.getPostTitle())) {
                    vhContent.tvTitle.setText(post.getPostTitle());
                } else {
                    vhContent.tvTitle.setText("");
                }

                if (!post.getPostDescription().trim().isEmpty()) {
                    vhContent.tvDescription.setText(post.getPostDescription());
                } else {
                    vhContent.tvDescription.setText("");
                }

                // The site name and its dot separator are shown or removed together, and GONE
                // frees their space so the line closes up.
                if (!post.getPostSiteName().trim().isEmpty()) {
                    Log.d(TAG, "onData siteName: " + post.getPostSiteName());
                    vhContent.tvSiteName.setText(post.getPostSiteName());
                    vhContent.tvSiteName.setVisibility(View.VISIBLE);
                    vhContent.tvDot.setVisibility(View.VISIBLE);
                } else {
                    vhContent.tvSiteName.setVisibility(View.GONE);
                    vhContent.tvDot.setVisibility(View.GONE);
                }

                if (!post.getPostUrl().trim().isEmpty()) {
                    vhContent.tvLinkURL.setText(post.getPostUrl());
                } else {
                    vhContent.tvLinkURL.setText("");
                }

                // Set on every bind, so a recycled card never keeps an earlier post's time.
                vhContent.tvCreatedAt.setText(TimeAgo.using(post.getCreatedAt()));
                break;
            case ITEM_TYPE_AD:
                Log.d(TAG, "onBindViewHolder: ITEM_TYPE_AD");
                ViewHolderAd vhAd = (ViewHolderAd) holder;
                // Returns null when the manager has no ad to give, which leads to the collapse
                // branch below.
                NativeAd nativeAd = nativeAdsManager.nextNativeAd();

                if (nativeAd != null) {
                    vhAd.cvNativeAd.setVisibility(View.VISIBLE);
                    // Restore the size that an earlier bind without an ad collapsed.
                    ViewGroup.LayoutParams adParams = vhAd.cvNativeAd.getLayoutParams();
                    adParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    adParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vhAd.cvNativeAd.setLayoutParams(adParams);
                    vhAd.nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    vhAd.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    vhAd.nativeAdBody.setText(nativeAd.getAdBodyText());
                    vhAd.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    vhAd.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViewList = new ArrayList<>();
                    // Only the title and call-to-action button respond as ad clicks; the body and
                    // social text do not.
                    clickableViewList.add(vhAd.nativeAdTitle);
                    clickableViewList.add(vhAd.nativeAdCallToAction);

                    // Hands the ad view, media view, icon view and clickable views to the SDK,
                    // which then handles the ad's clicks on them.
                    nativeAd.registerViewForInteraction(
                            vhAd.adView,
                            vhAd.nativeAdMedia,
                            vhAd.nativeAdIcon,
                            clickableViewList
                    );
                } else {
                    // No ad available: collapse the ad item view
                    ViewGroup.LayoutParams params = vhAd.cvNativeAd.getLayoutParams();
                    // Zero size hides the empty slot without removing it from the list, so post
                    // positions stay unchanged. A later bind with an ad restores the size.
                    params.height = 0;
                    params.width = 0;
                    vhAd.cvNativeAd.setLayoutParams(params);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null ad slots, so for [post, null, post] it is 3.
        return postArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For [post, null, post] this returns content, ad, content for positions 0, 1 and 2.
        if (postArrayList.get(position) == null) {
            return ITEM_TYPE_AD;
        }
        return ITEM_TYPE_CONTENT;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Post post);
    }

    class ViewHolderContent extends RecyclerView.ViewHolder {
        AppCompatImageView ivThumbnail;
        AppCompatTextView tvTitle;
        AppCompatTextView tvCreatedAt;
        AppCompatTextView tvSiteName;
        AppCompatTextView tvDescription;
        AppCompatTextView tvLinkURL;
        AppCompatTextView tvDot;
        ProgressBar progressBar;
        CardView cvPost;
        LinearLayoutCompat llcContainer;

        ViewHolderContent(View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCreatedAt = itemView.findViewById(R.id.tvCreatedAt);
            tvSiteName = itemView.findViewById(R.id.tvSiteName);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvLinkURL = itemView.findViewById(R.id.tvLinkURL);
            cvPost = itemView.findViewById(R.id.cvPost);
            tvDot = itemView.findViewById(R.id.tvDot);
            progressBar = itemView.findViewById(R.id.progressBar);
            llcContainer = itemView.findViewById(R.id.llcContainer);

            itemView.setOnClickListener(view -> {
                // NO_POSITION is reported while the item is being removed or laid out; without
                // this check, get would be called with -1 and throw.
                if (getAdapterPosition() != RecyclerView.NO_POSITION &&
                        onItemClickListener != null) {
                    onItemClickListener.onItemClick(postArrayList.get(getAdapterPosition()));
                }
            });

        }
    }

    /**
     * Builds the ad card once per holder: the ad layout is inflated without attaching, then added
     * to the NativeAdLayout, so recycled holders reuse the same views.
     */
    class ViewHolderAd extends RecyclerView.ViewHolder {

        NativeAdLayout nativeAdContainer;
        CardView cvNativeAd;
        LinearLayout adView;
        AdIconView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        TextView sponsoredLabel;
        Button nativeAdCallToAction;

        ViewHolderAd(View itemView) {
            super(itemView);
            nativeAdContainer = itemView.findViewById(R.id.nativeAdLayout);
            cvNativeAd = itemView.findViewById(R.id.cvNativeAd);

            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            // Inflate the ad view into the native ad container
            adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
            // This runs only in the constructor, so rebinding a holder never adds a second copy of
            // the ad layout.
            nativeAdContainer.addView(adView);

            nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            nativeAdBody = adView.findViewById(R.id.native_ad_body);
            sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        }
    }
}
