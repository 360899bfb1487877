/*
 * Holds one post record: a creation time plus six text fields (heading, title, description, URL,
 * site name and thumbnail), with a getter and setter for each public field. It implements
 * Android's Parcelable so a Post can be written into a Parcel and rebuilt from it. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds a Post through the Parcel
 * constructor, which reads them back in exactly that order. The two sides share nothing but that
 * order, so they must change together.
 */
package com.jalritor.resistorcolorcode.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class Post implements Parcelable {

    /**
     * These fields are public as well as exposed through accessors, so callers can bypass the
     * setters; no setter checks its input, and any string may be null.
     */
    public long createdAt;
    public String postHeading;
    public String postTitle;
    public String postDescription;
    public String postUrl;
    public String postSiteName;
    public String postThumbnail;

    /**
     * Leaves createdAt at 0 and every string null until setters or direct field writes fill them.
     */
    public Post() {
    }

    public Post(long createdAt, String postHeading, String postTitle, String postDescription, String postUrl, String postSiteName, String postThumbnail) {
        this.createdAt = createdAt;
        this.postHeading = postHeading;
        this.postTitle = postTitle;
        this.postDescription = postDescription;
        this.postUrl = postUrl;
        this.postSiteName = postSiteName;
        this.postThumbnail = postThumbnail;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getPostHeading() {
        return postHeading;
    }

    public void setPostHeading(String postHeading) {
        this.postHeading = postHeading;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public void setPostDescription(String postDescription) {
        this.postDescription = postDescription;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPostSiteName() {
        return postSiteName;
    }

    public void setPostSiteName(String postSiteName) {
        this.postSiteName = postSiteName;
    }

    public String getPostThumbnail() {
        return postThumbnail;
    }

    public void setPostThumbnail(String postThumbnail) {
        this.postThumbnail = postThumbnail;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example postTitle='null'.
        return "Post{" +
                "createdAt=" + createdAt +
                ", postHeading='" + postHeading + '\'' +
                ", postTitle='" + postTitle + '\'' +
                ", postDescription='" + postDescription + '\'' +
                ", postUrl='" + postUrl + '\'' +
                ", postSiteName='" + postSiteName + '\'' +
                ", postThumbnail='" + postThumbnail + '\'' +
                '}';
    }

    // parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long goes first and the six strings follow in declaration order. Reordering, adding
        // or removing a write without the matching read shifts every later field. A null string is
        // read back as null.
        dest.writeLong(this.createdAt);
        dest.writeString(this.postHeading);
        dest.writeString(this.postTitle);
        dest.writeString(this.postDescription);
        dest.writeString(this.postUrl);
        dest.writeString(this.postSiteName);
        dest.writeString(this.postThumbnail);
    }

    /**
     * Reads values by position, not by name, so it must mirror writeToParcel exactly; being
     * protected, it is reached from outside through CREATOR.
     */
    protected Post(Parcel in) {
        this.createdAt = in.readLong();
        this.postHeading = in.readString();
        this.postTitle = in.readString();
        this.postDescription = in.readString();
        this.postUrl = in.readString();
        this.postSiteName = in.readString();
        this.postThumbnail = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling; createFromParcel delegates
     * to the Parcel constructor, and newArray returns a typed array whose slots start as null.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
